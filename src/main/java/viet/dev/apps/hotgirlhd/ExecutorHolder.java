package viet.dev.apps.hotgirlhd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds one executor service, created on first use, that the tasks of a TaskRunnerFactory share.
 */
public final class ExecutorHolder {
    private ExecutorService executorService;

    public synchronized ExecutorService get() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }
}
