package viet.dev.apps.hotgirlhd;

import android.app.PendingIntent;

/**
 * A status code with its message and the intent that resolves it; message and resolution may be null.
 */
public final class StatusResultImpl extends StatusResult {
    public final int statusCode;
    public final String message;
    public final PendingIntent resolution;

    /**
     * Nulls are kept as given: a status without message or resolution is valid.
     */
    public StatusResultImpl(int statusCode, String message, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.message = message;
        this.resolution = resolution;
    }
}
