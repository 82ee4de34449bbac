package viet.dev.apps.hotgirlhd;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The timer, the delay (in milliseconds) and the scheduled executor of a timed task.
 */
public final class TimedTask {
    public final TaskTimer timer;
    /**
     * Milliseconds; as an int, delays stay under about 24.8 days.
     */
    public final int delay;
    public final ScheduledExecutorService executor;

    public TimedTask(TaskTimer timer, int delay, ScheduledExecutorService executor) {
        this.timer = timer;
        this.delay = delay;
        this.executor = executor;
    }
}
