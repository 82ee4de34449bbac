package viet.dev.apps.hotgirlhd;

/**
 * Keeps the time, on the elapsed-realtime clock, at which a task's timing started.
 */
public final class TaskTimer {
    /**
     * Elapsed-realtime milliseconds, so deep sleep counts and wall-clock changes do not.
     */
    public final long startTime;

    public TaskTimer(long startTime) {
        this.startTime = startTime;
    }
}
