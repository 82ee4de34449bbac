// Stand-in for the Google Mobile Ads SDK's ad flags proto message (x): N() is the shared default instance,
// O, P and Q set whether the ad is visible, whether it is muted, and its limit.
package com.google.android.gms.internal.ads;

public final class x {
    public static final x DEFAULT_INSTANCE = new x();
    public boolean visible;
    public boolean muted;
    public int limit;

    x() {
    }

    public static x N() {
        return DEFAULT_INSTANCE;
    }

    public static void O(x message, boolean visible) {
        message.visible = visible;
    }

    public static void P(x message, boolean muted) {
        message.muted = muted;
    }

    public static void Q(x message, int limit) {
        message.limit = limit;
    }
}
