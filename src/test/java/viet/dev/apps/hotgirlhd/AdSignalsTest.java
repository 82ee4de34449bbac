/*
 * Checks small ad-signal parts against the flags in zzba.zzc().values: the topics and
 * extension-version bundle writers, builder copying, a scheduler provider and an audio state
 * collector. Tests change flags through set, and resetFlags clears the values afterwards so every
 * test starts from the defaults.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.k0;
import com.google.android.gms.internal.ads.x;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class AdSignalsTest {

    @After
    public void resetFlags() {
        // Clearing drops every flag a test set, so later tests see the defaults.
        zzba.zzc().values.clear();
    }

    @Test
    public void topicsFillerWritesAndOmitsItsKeysByTheFlag() {
        Bundle bundle = new Bundle();
        // A topics string and a value of 2 write the topics and atps keys.
        new TopicsBundleFiller("t1", 2, new TopicsFillerFactory()).writeToBundle(bundle);
        assertEquals("t1", bundle.getString("topics"));
        assertEquals(2, bundle.getInt("atps"));

        Bundle noValues = new Bundle();
        // With no topics and -1, nothing is written.
        new TopicsBundleFiller("", -1, null).writeToBundle(noValues);
        assertTrue(noValues.isEmpty());

        // With TOPICS_SIGNALS off, even real values are left out.
        zzba.zzc().set(AdFlags.TOPICS_SIGNALS, false);
        Bundle flagOff = new Bundle();
        new TopicsBundleFiller("t1", 2, null).writeToBundle(flagOff);
        assertTrue(flagOff.isEmpty());
    }

    @Test
    public void extensionVersionIsWrittenOnlyWhileTheFlagIsOn() {
        Bundle bundle = new Bundle();
        ExtensionVersionSignal.fromConfig().writeToBundle(bundle);
        // aos is written when no flag has been set, so sdkExtensionVersionEnabled is on by
        // default.
        assertTrue(bundle.containsKey("aos"));

        zzba.zzc().set(AdFlags.sdkExtensionVersionEnabled, false);
        Bundle flagOff = new Bundle();
        ExtensionVersionSignal.fromConfig().writeToBundle(flagOff);
        assertFalse(flagOff.containsKey("aos"));
    }

    @Test
    public void buildersCopyTheDefaultInstanceBeforeTheFirstChange() {
        // Each setter changes builder.instance. The asserts show that instance is not the object
        // x.N() returns, and x.N() keeps visible false.
        AdFlagsBuilder builder = new AdFlagsBuilder().setVisible(true).setMuted(true).setLimit(3);
        x flags = builder.instance;
        assertTrue(flags.visible && flags.muted);
        assertEquals(3, flags.limit);
        assertNotSame(x.N(), flags);
        assertFalse(x.N().visible);
        // An AdRequestBuilder with no changes keeps the very object k0.M() returns.
        assertSame(k0.M(), new AdRequestBuilder(new BuilderAccess()).instance);
    }

    @Test
    public void schedulerGivesATimedTaskOnlyWhileTheFlagIsOn() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        try {
            // The clock and executor are passed as suppliers; the executor is checked below as the
            // task's.
            SchedulerProvider provider = new SchedulerProvider(DefaultClock::getInstance, () -> executor);
            // With no flag set, the provider gives an empty value.
            assertNull(((OptionalValue) provider.get()).value);

            zzba.zzc().set(AdFlags.timedTaskEnabled, true);
            // The 250 passes straight through as the task's delay.
            zzba.zzc().set(AdFlags.timedTaskDelay, 250);
            TimedTask task = (TimedTask) ((OptionalValue) provider.get()).value;
            assertEquals(250, task.delay);
            assertSame(executor, task.executor);
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void audioStateIsReadOnTheTaskRunnerAndExtendedByTheFlag() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        // The collector must report this music volume of 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        List<Runnable> queued = new ArrayList<>();
        // This TaskExecutor only queues tasks, so collect returns a result that stays not done
        // until the queued task runs.
        FutureResult result = new AudioStateProvider(new TaskExecutor(queued::add), context).collect();
        assertFalse(result.isDone());
        queued.get(0).run();
        AudioState state = (AudioState) result.get();
        assertEquals(7, state.musicVolume);
        // Without the extended flag the max volume stays at -1.
        assertEquals(-1, state.musicMaxVolume);

        zzba.zzc().set(AdFlags.extendedAudioSignals, true);
        // Runnable::run runs the task at once, so get returns without waiting.
        AudioState extended = (AudioState) new AudioStateProvider(new TaskExecutor(Runnable::run), context)
                .collect().get();
        // With extendedAudioSignals on, the max volume comes from the AudioManager.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), extended.musicMaxVolume);
    }
}
