package viet.dev.apps.hotgirlhd;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks on its executor and hands back their results to come.
 */
public final class TaskExecutor {
    public final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public final <V> FutureResult<V> submit(Callable<V> task) {
        FutureResult<V> result = new FutureResult<>(task);
        // The executor decides the thread; the result may still be pending when returned.
        executor.execute(result);
        return result;
    }
}
