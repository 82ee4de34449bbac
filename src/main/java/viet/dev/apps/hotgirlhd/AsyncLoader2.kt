package viet.dev.apps.hotgirlhd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncLoader2 {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; after cancel() no new
     * jobs run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    fun cancel(){
        try {
            scope.cancel()
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }
    fun startDelayed(delayMs:Long, listener: LoadCallback): Job{
        return scope.launch {
            // Cancellation during the delay ends the job without calling the listener.
            delay(delayMs)
            if(isActive){
                withContext(Dispatchers.Main){
                    listener.onLoaded()
                }
            }
        }
    }
    /**
     * Compute runs on IO; onResult runs on Main, with null on any failure.
     */
    fun <P,T> startVarargJob(listener: VarargJobCallback<P,T>, vararg params:P){
        try {
            scope.launch {
                try {
                    val result=listener.compute(*params)
                    // A cancelled scope drops the result silently, so onResult may never be
                    // called.
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(result)
                        }
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            // If launching itself throws, null is delivered on the calling thread, not Main.
            ex.printStackTrace()
            listener.onResult(null)
        }
    }
    fun <T> startSimpleJob(listener: SimpleJobCallback<T>){
        try {
            scope.launch {
                try {
                    val result=listener.compute()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(result)
                        }
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onResult(null)
        }
    }
    /**
     * Returns the job so one load can be cancelled; null when launching failed.
     */
    fun <P,T> startJobWithParam(param:P, listener: BitmapCallback<P,T>):Job?{
        var result:Job?=null
        try {
            result=scope.launch {
                try {
                    val bmp=listener.doInBackground(param)
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(bmp)
                        }
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onResult(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onResult(null)
        }
        return result
    }
}
