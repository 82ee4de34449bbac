// Stand-in for the Google Mobile Ads SDK's ad request proto message (k0): M() is the shared default instance;
// it has no fields here.
package com.google.android.gms.internal.ads;

public final class k0 {
    public static final k0 DEFAULT_INSTANCE = new k0();

    k0() {
    }

    public static k0 M() {
        return DEFAULT_INSTANCE;
    }
}
