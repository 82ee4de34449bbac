package viet.dev.apps.hotgirlhd;

import android.os.Bundle;

/**
 * Takes one analytics event with all its details.
 */
public interface EventLogger {
    void logEvent(String name, String origin, long timestamp, Bundle params,
                  boolean flag1, boolean flag2, boolean flag3, String extra);
}
