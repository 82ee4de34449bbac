/*
 * Holds one activity and, when dispatched, reports it as started to whichever lifecycle callback
 * it is handed, so one start event can be replayed to many callbacks.
 */
package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.app.Application;

public final class ActivityStartedDispatcher implements ActivityLifecycleHook {
    public final Activity activity;

    public ActivityStartedDispatcher(
            ActivityFactory activityFactory,
            Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityStarted(this.activity);
    }
}
