package viet.dev.apps.hotgirlhd;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Runs its callable once on the given executor. Its listeners run when it is done: on the main
 * thread when useMainThread is set, else on the holder's shared executor.
 */
public final class CallableTask<V> extends FutureTask<V> implements ListenableFuture<V> {
    private final List<Runnable> listeners = new ArrayList<>();
    private final Executor listenerExecutor;
    private boolean finished;

    public CallableTask(ExecutorHolder executorHolder, boolean useMainThread, Executor executor, Callable<V> callable) {
        super(callable);
        // Posting to a main-looper Handler serves as the Executor.
        this.listenerExecutor = useMainThread ? new Handler(Looper.getMainLooper())::post : executorHolder.get();
        // The task starts inside the constructor, so a listener may be added only after the task
        // has already finished.
        executor.execute(this);
    }

    @Override
    public void addListener(Runnable listener) {
        synchronized (listeners) {
            // The check and the add hold the same lock that done takes. A listener is therefore
            // never added after done's copy and then lost.
            if (!finished) {
                listeners.add(listener);
                return;
            }
        }
        // Already finished, so the listener is handed straight to its executor, outside the lock.
        listenerExecutor.execute(listener);
    }

    @Override
    protected void done() {
        List<Runnable> pending;
        synchronized (listeners) {
            finished = true;
            // Copied under the lock and run outside it, so no listener runs while the lock is
            // held.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listenerExecutor.execute(listener);
        }
    }
}
