/*
 * A task call that removes the registration for apiKey from a connection's listener registrations
 * and reports through its TaskCompletionSource. When no registration is present, runOn completes
 * the task with FALSE, shouldResolveMissingFeatures returns false and getRequiredFeatures returns
 * null. trackResult does nothing.
 */
package viet.dev.apps.hotgirlhd;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalCall extends ApiTaskCall<Boolean> {
    public final ListenerKey<?> apiKey;

    public ListenerRemovalCall(ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.apiKey = listenerKey;
    }

    @Override
    public final void trackResult(ResultTracker tracker, boolean delayed) {
    }

    @Override
    public final boolean shouldResolveMissingFeatures(ApiConnection<?> connection) {
        if (connection.getListenerRegistrations().get(this.apiKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection<?> connection) {
        if (connection.getListenerRegistrations().get(this.apiKey) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void runOn(ApiConnection<?> connection) throws RemoteException {
        // remove both checks for and takes out the entry, so a second run finds nothing and
        // completes the task with FALSE.
        if (connection.getListenerRegistrations().remove(this.apiKey) != null) {
            connection.prepareConnection();
            throw null;
        }
        this.taskSource.trySetResult(Boolean.FALSE);
    }
}
