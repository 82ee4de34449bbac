package viet.dev.apps.hotgirlhd;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The ad SDK's internal load callback: zze gets a bare error code, zzf a failed load's error and
 * zzg a successful load. Adapters hand these on to the public load callbacks.
 */
public abstract class AdCallbackBase {
    public abstract void zze(int errorCode);

    /**
     * The parameter type is the imported zze class, not the zze method above.
     */
    public abstract void zzf(zze error);

    public abstract void zzg();
}
