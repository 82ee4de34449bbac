// Stand-in for the Google Mobile Ads SDK's flag registry (zzba): zzc() gives the registry and a(flag) reads
// a flag's value, which is the flag's default until set(flag, value) gives it another.
package com.google.android.gms.ads.internal.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class zzba {
    public static final zzba instance = new zzba();
    public final Map<Flag, Object> values = new ConcurrentHashMap<>();

    public static zzba zzc() {
        return instance;
    }

    public final Object a(Flag flag) {
        Object value = values.get(flag);
        return value != null ? value : flag.defaultValue;
    }

    public final void set(Flag flag, Object value) {
        values.put(flag, value);
    }

    /** One flag of the ad SDK, with the value it has until set. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
