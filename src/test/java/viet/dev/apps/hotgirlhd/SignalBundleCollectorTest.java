/*
 * Checks that SignalBundleCollector builds a bundle with "app", "ads" and "slots" sections from
 * its pending records, reporting the sent records through a callback. It also checks how it keeps
 * the last request time in a zzg preference store across foregrounding and the flush, load and
 * clear calls. One collector with session id "session-1" and a fresh store is used per test.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SignalBundleCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final zzg prefs = new zzg();
    private final SignalBundleCollector collector = new SignalBundleCollector("session-1", prefs);

    @Test
    public void collectionSendsThePendingRecordsOnce() {
        SignalRecord record = collector.createSignal(AdFormat.BANNER, "slot-a");
        collector.addSignal(record);
        // Sets the request time to 5000, which shows up as currts, and counts one pending request
        // (preqs 1).
        collector.updateFromAd(new zzl(), 5000L);
        // An array lets the lambda hand the reported records back to the test.
        HashSet[] told = new HashSet[1];

        Bundle bundle = collector.collectSignals(context, records -> told[0] = records);
        Bundle app = bundle.getBundle("app");
        assertEquals("session-1", app.getString("session_id"));
        // The first collection carries sequence number "1".
        assertEquals("1", app.getString("seq_num"));
        assertEquals(5000L, app.getLong("currts"));
        assertEquals(1, app.getInt("preqs"));
        ArrayList<Bundle> ads = bundle.getParcelableArrayList("ads");
        assertEquals("slot-a", ads.get(0).getString("slot"));
        assertEquals("BANNER", ads.get(0).getString("format"));
        // The callback receives exactly the set of records that went into "ads".
        assertEquals(Collections.singleton(record), told[0]);
        assertTrue(bundle.getBundle("slots").isEmpty());

        // A second collection has no ads: each record is sent only once.
        assertTrue(collector.collectSignals(context, records -> { }).getParcelableArrayList("ads").isEmpty());
    }

    @Test
    public void foregroundRestoresTheLastRequestTimeUnlessTheSessionTimedOut() {
        collector.updateFromAd(null, 1234L);
        assertFalse(collector.isReady());
        // Before foregrounding the collector is not ready. zza(false) writes the request time 1234
        // into the store.
        collector.zza(false);
        assertEquals(1234L, prefs.zzc());

        collector.signalStorage.lastTime = -1;
        // zza(true) restores the stored 1234 into lastTime and makes the collector ready.
        collector.zza(true);
        assertEquals(1234L, collector.signalStorage.lastTime);
        assertTrue(collector.isReady());

        // After zzt(0) on the store, foregrounding leaves lastTime at -1: this is the timed-out
        // case named by the test.
        prefs.zzt(0);
        collector.zza(true);
        assertEquals(-1, collector.signalStorage.lastTime);
    }

    @Test
    public void storageCallsKeepTheRequestTimeInThePreferenceStore() {
        collector.updateFromAd(null, 99L);
        // Flushing stores the request time 99 and leaves no records.
        collector.flushStorage();
        assertEquals(99L, prefs.zzc());
        assertEquals(0, collector.getSize());

        prefs.zzK(42L);
        // Loading reads the stored 42 back into lastTime.
        collector.loadStorage();
        assertEquals(42L, collector.signalStorage.lastTime);
        collector.updateFromAd(null, 50L);
        // Clearing sets the stored time to -1 and empties the collector, even after a newer
        // request time.
        collector.clearStorage();
        assertEquals(-1, prefs.zzc());
        assertEquals(0, collector.getSize());
    }
}
