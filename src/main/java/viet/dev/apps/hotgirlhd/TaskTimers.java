package viet.dev.apps.hotgirlhd;

import android.os.SystemClock;

/**
 * Makes task timers.
 */
public final class TaskTimers {
    /** A timer started now. */
    public static TaskTimer create() {
        // Compare only with other elapsedRealtime readings, never with wall-clock time.
        return new TaskTimer(SystemClock.elapsedRealtime());
    }
}
