package viet.dev.apps.hotgirlhd;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder into a SignalUriCallback.
 */
public final class SignalUriCallbackStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.signals.ISignalUriCallback";

    /** Null for a null binder, the local callback when it lives in this process, else one reached through it. */
    public static SignalUriCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A remote binder is wrapped in a lambda whose asBinder returns it, so it passes on
        // unchanged.
        return local instanceof SignalUriCallback ? (SignalUriCallback) local : () -> binder;
    }
}
