/*
 * Holds one zzcei and returns that same reference from both session and the ServiceProvider get.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.internal.ads.zzcei;

/**
 * Provides the ads session it was made with.
 */
public final class AdsSessionModule implements ServiceProvider {
    public final zzcei value;

    public AdsSessionModule(zzcei value) {
        this.value = value;
    }

    public final zzcei session() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
