package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzg;

/**
 * The app part of the ad signals: the session name, the number of ad requests and the time of the last one
 * (-1 for none); the time is loaded from and saved to the ad SDK's preference store.
 */
public final class SignalStorage {
    public final String name;
    public final zzg store;
    /**
     * -1 means no request yet; clearStorage restores it and writes it to the store.
     */
    public long lastTime = -1;
    public int requestCount;

    public SignalStorage(String name, zzg store) {
        this.name = name;
        this.store = store;
    }

    public final int getSize() {
        return requestCount;
    }

    public final void loadStorage() {
        // Overwrites the in-memory time with the stored one; the count is not loaded.
        lastTime = store.zzc();
    }

    public final void saveStorage() {
        store.zzK(lastTime);
    }

    /** Forgets the requests, here and in the store. */
    public final void clearStorage() {
        resetCounters();
        lastTime = -1;
        // Saved after the reset so the store also holds -1.
        saveStorage();
    }

    /** Saves, then starts counting afresh. */
    public final void flushStorage() {
        saveStorage();
        // Save comes first so the store keeps the last time; only the count is zeroed, lastTime
        // stays.
        resetCounters();
    }

    public final void updateFromAd(zzl adRequest, long requestTime) {
        requestCount++;
        lastTime = requestTime;
    }

    public final void resetCounters() {
        requestCount = 0;
    }

    public final Bundle collect(Context context, String signalId) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", name);
        bundle.putString("seq_num", signalId);
        bundle.putLong("currts", lastTime);
        bundle.putInt("preqs", requestCount);
        return bundle;
    }
}
