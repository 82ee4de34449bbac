package viet.dev.apps.hotgirlhd;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The result of a task submitted to a {@link TaskExecutor}; get() waits until the task has run.
 */
public final class FutureResult<V> extends FutureTask<V> {
    public FutureResult(Callable<V> task) {
        super(task);
    }
}
