package viet.dev.apps.hotgirlhd;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call to a remote API whose outcome completes a task: runOn, which subclasses write, makes the call on the
 * connection; a failure status or exception fails the task.
 */
public abstract class ApiTaskCall<T> extends ApiCallHandler {
    public final TaskCompletionSource<T> taskSource;

    public ApiTaskCall(int statusCode, TaskCompletionSource<T> taskSource) {
        super(statusCode);
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatus(Status status) {
        // trySetException leaves a task that is already complete as it is, instead of throwing on
        // a second outcome.
        taskSource.trySetException(new ApiException(status));
    }

    @Override
    public final void onException(Exception exception) {
        taskSource.trySetException(exception);
    }

    /**
     * A dead connection fails the task and is thrown on, so the caller can reconnect; other failures only fail
     * the task.
     */
    @Override
    public final void onRequest(ApiConnection<?> connection) throws DeadObjectException {
        try {
            runOn(connection);
        } catch (DeadObjectException e) {
            onStatus(statusFromException(e));
            // The task has already failed when this is rethrown. A retry after reconnecting needs
            // a new TaskCompletionSource.
            throw e;
        } catch (RemoteException e) {
            onStatus(statusFromException(e));
        } catch (RuntimeException e) {
            // Runtime exceptions thrown by runOn fail the task and are not rethrown to the caller.
            taskSource.trySetException(e);
        }
    }

    public abstract boolean shouldResolveMissingFeatures(ApiConnection<?> connection);

    public abstract Feature[] getRequiredFeatures(ApiConnection<?> connection);

    public abstract void runOn(ApiConnection<?> connection) throws RemoteException;
}
