/*
 * Holds one zzcei and returns that same reference from both getAdConfig and the ServiceProvider
 * get.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.internal.ads.zzcei;

/**
 * Provides the ads configuration it was made with.
 */
public final class AdConfigWrapper implements ServiceProvider {
    public final zzcei value;

    public AdConfigWrapper(zzcei value) {
        this.value = value;
    }

    public final zzcei getAdConfig() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
