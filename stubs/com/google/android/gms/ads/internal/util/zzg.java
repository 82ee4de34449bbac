// Stand-in for the Google Mobile Ads SDK's preference store (zzg) as the signal collector uses it: zzt/zzd
// keep the time the session was last put aside, zzK/zzc the time of its last ad request (in memory here).
package com.google.android.gms.ads.internal.util;

public final class zzg {
    public volatile long savedTime;
    public volatile long lastRequestTime = -1;

    public final long zzc() {
        return lastRequestTime;
    }

    public final long zzd() {
        return savedTime;
    }

    public final void zzt(long time) {
        savedTime = time;
    }

    public final void zzK(long time) {
        lastRequestTime = time;
    }
}
