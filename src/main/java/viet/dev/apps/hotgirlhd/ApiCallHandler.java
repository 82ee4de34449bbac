package viet.dev.apps.hotgirlhd;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Base class for handlers of calls to a remote API.
 */
public abstract class ApiCallHandler {

    public final int statusCode;

    public ApiCallHandler(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Builds a status with code 19 whose message names the exception class and its message. */
    public static Status statusFromException(RemoteException e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, simpleName + ": " + localizedMessage);
    }

    public abstract void onStatus(Status status);

    public abstract void onException(Exception exception);

    public abstract void onRequest(ApiConnection<?> result) throws DeadObjectException;

    /**
     * The flag tells whether completion was delayed.
     */
    public abstract void trackResult(ResultTracker status, boolean delayed);
}
