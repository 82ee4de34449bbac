/*
 * Gathers ad signal data into a Bundle. Records queued through addSignal or addPendingSignals wait
 * in pendingSignals until collectSignals drains them. The result holds storage data under "app", a
 * "slots" bundle and the drained records under "ads". One lock guards pendingSignals and each
 * SignalStorage operation, and zza updates ready and the storage's lastTime on foreground and
 * hands time values to timeSource otherwise.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SignalBundleCollector implements SignalCollector{
    public final Object lock = new Object();
    public final SignalStorage signalStorage;
    public final zzg timeSource;
    public final IdGenerator idGenerator;
    /**
     * A record added twice before collection appears once, as decided by its equals and hashCode.
     */
    public final HashSet pendingSignals = new HashSet();
    public final HashSet slotSignals = new HashSet();
    /**
     * Starts false and is set only by zza(true).
     */
    public boolean ready = false;
    public SignalBundleCollector(String name, zzg timeSource) {
        this.signalStorage = new SignalStorage(name, timeSource);
        this.timeSource = timeSource;
        this.idGenerator = new IdGenerator();
    }

    public final int getSize() {
        int size;
        synchronized (this.lock) {
            size = this.signalStorage.getSize();
        }
        return size;
    }

    public final SignalRecord createSignal(AdFormat adFormat, String slotId) {
        // Each record gets a fresh id from idGenerator but is not queued until passed to
        // addSignal.
        return new SignalRecord(adFormat, this, this.idGenerator.nextId(), slotId);
    }

    public final String getSignalId() {
        // Reads the current id without advancing it; collectSignals passes this same id to
        // storage.
        return this.idGenerator.currentId();
    }

    public final void addSignal(SignalRecord record) {
        synchronized (this.lock) {
            this.pendingSignals.add(record);
        }
    }

    public final void loadStorage() {
        synchronized (this.lock) {
            this.signalStorage.loadStorage();
        }
    }

    public final void saveStorage() {
        synchronized (this.lock) {
            this.signalStorage.saveStorage();
        }
    }

    public final void clearStorage() {
        synchronized (this.lock) {
            this.signalStorage.clearStorage();
        }
    }

    public final void flushStorage() {
        synchronized (this.lock) {
            this.signalStorage.flushStorage();
        }
    }

    public final void updateFromAd(zzl adRequest, long requestTime) {
        synchronized (this.lock) {
            this.signalStorage.updateFromAd(adRequest, requestTime);
        }
    }

    public final void resetCounters() {
        synchronized (this.lock) {
            this.signalStorage.resetCounters();
        }
    }

    public final void addPendingSignals(HashSet set) {
        synchronized (this.lock) {
            this.pendingSignals.addAll(set);
        }
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final Bundle collectSignals(Context context, CollectionListener callback) {
        // Copying and clearing in one locked step puts a concurrently added record in this batch
        // or the next, never both or neither.
        HashSet hashSet = new HashSet();
        synchronized (this.lock) {
            hashSet.addAll(this.pendingSignals);
            this.pendingSignals.clear();
        }

        Bundle bundle = new Bundle();
        // Storage is read under the lock, like the other storage calls.
        synchronized (this.lock) {
            bundle.putBundle("app", this.signalStorage.collect(context, this.idGenerator.currentId()));
        }
        Bundle slots = new Bundle();
        Iterator it = this.slotSignals.iterator();
        if (it.hasNext()) {
            SlotSignal slotSignal = (SlotSignal) it.next();
            throw null;
        }
        bundle.putBundle("slots", slots);
        ArrayList arrayList = new ArrayList();
        // Each drained record becomes one bundle in the "ads" list.
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            arrayList.add(((SignalRecord) it2.next()).toBundle());
        }
        bundle.putParcelableArrayList("ads", arrayList);
        // The callback gets the same drained set after the bundle is built and before it is
        // returned.
        callback.onSignalsCollected(hashSet);
        return bundle;
    }

    @Override
    public final void zza(boolean foreground) {
        long now = zzt.zzB().currentTimeMillis();
        if (foreground) {
            // The test is strictly greater. With a flag value of 30000 and 45000 elapsed since
            // zzd(), lastTime becomes -1; at exactly 30000 it is restored from zzc().
            if (now - this.timeSource.zzd() > ((Long) zzba.zzc().a(AdFlags.SESSION_TIMEOUT)).longValue()) {
                this.signalStorage.lastTime = -1;
            } else {
                this.signalStorage.lastTime = this.timeSource.zzc();
            }
            this.ready = true;
            return;
        }
        // When not in the foreground, ready is left as it was and only the time values are handed
        // on.
        this.timeSource.zzt(now);
        this.timeSource.zzK(this.signalStorage.lastTime);
    }

}
