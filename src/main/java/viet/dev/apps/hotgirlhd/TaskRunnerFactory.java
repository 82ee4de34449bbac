/*
 * Creates a new CallableTask on every submit call, pairing the stored executor holder and
 * main-thread flag with the caller's executor and callable, and returns the task as a
 * ListenableFuture.
 */
package viet.dev.apps.hotgirlhd;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunnerFactory {

    public final boolean useMainThread;
    public final ExecutorHolder executorService;

    public TaskRunnerFactory(boolean useMainThread, ExecutorHolder executorService, TaskRunnerBuilder builder) {
        this.useMainThread = useMainThread;
        this.executorService = executorService;
    }

    public final ListenableFuture submit(Callable callable, Executor executor) {
        return new CallableTask(this.executorService, this.useMainThread, executor, callable);
    }
}
