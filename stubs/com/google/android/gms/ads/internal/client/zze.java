// Stand-in for Google Mobile Ads' internal ad error parcel (com.google.android.gms.ads.internal.client.zze),
// which the SDK hands its load-callback adapters; zzb() turns it into the public LoadAdError.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.LoadAdError;

public final class zze {
    public final int zza;
    public final String zzb;
    public final String zzc;

    public zze(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }

    public final LoadAdError zzb() {
        return new LoadAdError(zza, zzb, zzc);
    }
}
