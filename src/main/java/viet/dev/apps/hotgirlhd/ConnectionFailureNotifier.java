package viet.dev.apps.hotgirlhd;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reports a sign-in-required connection result to the callback of a {@link ConnectionHandler}.
 */
public final class ConnectionFailureNotifier implements Runnable {

    public final ConnectionHandler target;

    public ConnectionFailureNotifier(ConnectionHandler notifier) {
        this.target = notifier;
    }

    @Override
    public final void run() {
        // Always reports code 4, sign-in required, no matter why this runs.
        ConnectionHandler.getCallback(target).report(
                new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED)
        );
    }
}
