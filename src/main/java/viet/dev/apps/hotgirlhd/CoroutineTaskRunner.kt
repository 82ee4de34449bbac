/*
 * Runs callback-style tasks on one shared IO coroutine scope and hands their results to the Main
 * dispatcher. Each task type splits into doInBackground, called on IO, and onPostExecute, called
 * on Main with the result, or with null when the work throws. The SupervisorJob keeps one failed
 * task from cancelling the others. After cancel(), pending results are dropped and coroutines
 * launched later do not run their bodies, so a runner is single-use.
 */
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

class CoroutineTaskRunner {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Cancels every job in the scope, and the scope cannot be reused afterwards.
     */
    fun cancel(){
        try {
            scope.cancel()
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }
    /**
     * Calls listener.onLoaded on Main after delayMs, unless the returned Job or the scope is
     * cancelled first; delay throws on cancellation, so the callback is skipped.
     */
    fun startDelayed(delayMs:Long, listener: LoadCallback): Job{
        return scope.launch {
            delay(delayMs)
            if(isActive){
                withContext(Dispatchers.Main){
                    listener.onLoaded()
                }
            }
        }
    }
    /**
     * doInBackground runs on IO; onPostExecute runs on Main, with null on any failure.
     */
    fun <P,T> executeWithArgs(listener: VarargTask<P,T>, vararg params:P){
        try {
            scope.launch {
                try {
                    val result=listener.doInBackground(*params)
                    // A cancelled scope drops the result silently, so onPostExecute may never be
                    // called.
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(result)
                        }
                    }
                }catch (ex:Throwable){
                    // Throwable includes CancellationException, but after cancellation isActive is
                    // false, so no null result is delivered.
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            // Reached only if launch itself throws; onPostExecute(null) then runs synchronously on
            // the caller's thread.
            ex.printStackTrace()
            listener.onPostExecute(null)
        }
    }
    fun <T> execute(listener: BackgroundTask<T>){
        try {
            scope.launch {
                try {
                    val result=listener.doInBackground()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(result)
                        }
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onPostExecute(null)
        }
    }
    /**
     * Same flow for a single parameter, but returns the Job so the caller can cancel just this
     * task, or null if launching threw.
     */
    fun <P,T> executeWith(param:P, listener: ParamTask<P,T>):Job?{
        var result:Job?=null
        try {
            result=scope.launch {
                try {
                    val bmp=listener.doInBackground(param)
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(bmp)
                        }
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    if(isActive){
                        withContext(Dispatchers.Main){
                            listener.onPostExecute(null)
                        }
                    }
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onPostExecute(null)
        }
        return result
    }
}
