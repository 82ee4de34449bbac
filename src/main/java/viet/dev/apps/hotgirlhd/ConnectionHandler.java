package viet.dev.apps.hotgirlhd;

import com.google.android.gms.common.ConnectionResult;

/**
 * Hands connection results to its callback.
 */
public final class ConnectionHandler {
    public final Callback callback;

    public ConnectionHandler(Callback callback) {
        this.callback = callback;
    }

    /**
     * Same as reading the field; the handler must not be null.
     */
    public static Callback getCallback(ConnectionHandler handler) {
        return handler.callback;
    }

    /** Receives a connection result. */
    public interface Callback {
        void report(ConnectionResult result);
    }
}
