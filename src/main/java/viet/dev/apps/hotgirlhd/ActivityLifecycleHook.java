package viet.dev.apps.hotgirlhd;

import android.app.Application;

/**
 * One activity lifecycle event, to be sent to any lifecycle callback.
 */
public interface ActivityLifecycleHook {
    /**
     * One event can be dispatched to several callbacks, one call each.
     */
    void dispatch(Application.ActivityLifecycleCallbacks callback);
}
