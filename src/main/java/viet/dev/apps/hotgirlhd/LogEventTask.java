/*
 * Captures every argument of one EventLogger.logEvent call and makes that call when run, so it can
 * be queued on an executor or thread. The fields are final, so every run passes the same values
 * and references in the constructor's order.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final EventLogger logger;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final String extra;

    public LogEventTask(EventLogger logger, String name, String origin,
                 long timestamp, Bundle params,
                 boolean flag1, boolean flag2, boolean flag3, String extra) {
        this.logger = logger;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.extra = extra;
    }

    @Override
    public final void run() {
        logger.logEvent(name, origin, timestamp, params, flag1, flag2, flag3, extra);
    }
}
