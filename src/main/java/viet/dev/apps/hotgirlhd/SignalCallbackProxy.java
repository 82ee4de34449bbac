package viet.dev.apps.hotgirlhd;

import android.os.IBinder;

/**
 * A signal callback that lives in another process, reached through its binder.
 */
public final class SignalCallbackProxy implements SignalCallback {
    public final IBinder remote;

    public SignalCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Writing this proxy into a parcel passes the remote binder itself on.
        return remote;
    }
}
