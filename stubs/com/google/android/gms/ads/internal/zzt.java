// Stand-in for the Google Mobile Ads SDK's holder of shared services (zzt): zzB() the clock, zzp() and zzq()
// the device utilities, zzr() the app volume settings (full volume and not muted until changed).
package com.google.android.gms.ads.internal;

import android.media.AudioManager;
import android.os.Build;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzt {
    public static final DeviceUtil deviceUtil = new DeviceUtil();
    public static final AppVolume appVolume = new AppVolume();

    public static Clock zzB() {
        return DefaultClock.getInstance();
    }

    public static DeviceUtil zzp() {
        return deviceUtil;
    }

    public static DeviceUtil zzq() {
        return deviceUtil;
    }

    public static AppVolume zzr() {
        return appVolume;
    }

    public static final class DeviceUtil {
        /** The lowest volume of the music stream; 0 before Android 9, which cannot tell it. */
        public final int zzj(AudioManager audioManager) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
        }
    }

    public static final class AppVolume {
        public volatile float volume = 1f;
        public volatile boolean muted;

        public final float zza() {
            return volume;
        }

        public final boolean zze() {
            return muted;
        }
    }
}
