package viet.dev.apps.hotgirlhd;

import com.google.android.gms.ads.internal.client.zzba;

/**
 * The ad SDK flags that the ad-signal pieces read through zzba.zzc().a(flag), each with its default.
 */
public final class AdFlags {
    /**
     * Each default also fixes the flag's value type: Boolean here, Integer 1000 for
     * timedTaskDelay, and Long 1,800,000 ms (30 minutes) for SESSION_TIMEOUT.
     */
    public static final zzba.Flag TOPICS_SIGNALS = new zzba.Flag(Boolean.TRUE);
    public static final zzba.Flag sdkExtensionVersionEnabled = new zzba.Flag(Boolean.TRUE);
    public static final zzba.Flag extendedAudioSignals = new zzba.Flag(Boolean.FALSE);
    public static final zzba.Flag timedTaskEnabled = new zzba.Flag(Boolean.FALSE);
    /** Delay of the timed task, in milliseconds. */
    public static final zzba.Flag timedTaskDelay = new zzba.Flag(1000);
    /** Idle time after which a new signal session starts, in milliseconds. */
    public static final zzba.Flag SESSION_TIMEOUT = new zzba.Flag(30 * 60 * 1000L);
}
