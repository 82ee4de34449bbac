/*
 * Checks three small pieces: the string parsers of BooleanFlag and LongFlag, the cache that
 * InstantAppDetector keeps of its answer, and ActivityStartedDispatcher sending one lifecycle
 * callback. A dynamic proxy stands in as the lifecycle callbacks and records each method called
 * with whether its argument was the activity.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlagsAndDetectorsTest {

    @Test
    public void flagsParseTheirValuesAndRejectOthersWithNull() {
        BooleanFlag booleanFlag = new BooleanFlag(new FlagSource(), "enabled", false, false);
        // "Yes" parses to TRUE and "off" to FALSE, while unknown text such as "maybe" gives null
        // rather than the flag's default.
        assertEquals(Boolean.TRUE, booleanFlag.parse("Yes"));
        assertEquals(Boolean.FALSE, booleanFlag.parse("off"));
        assertNull(booleanFlag.parse("maybe"));

        LongFlag longFlag = new LongFlag(new FlagSource(), "limit", 0L, false);
        assertEquals(12L, longFlag.parse("12"));
        // Trailing letters and a null input both give null rather than throwing.
        assertNull(longFlag.parse("12a"));
        assertNull(longFlag.parse(null));
    }

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(InstantAppDetector.isInstantApp(app));
        // Once the cached field is forced true, the same application context gets true, so the
        // stored answer is used instead of a fresh check.
        InstantAppDetector.cachedInstantApp = true;
        assertTrue(InstantAppDetector.isInstantApp(app));

        // This wrapper returns itself as its application context, so it counts as a different
        // application, the cache doesn't apply, and the real answer, false, comes back.
        Context otherApp = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertFalse(InstantAppDetector.isInstantApp(otherApp));
    }

    @Test
    public void dispatcherSendsActivityStartedForItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<String> events = new ArrayList<>();
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(Application.ActivityLifecycleCallbacks.class.getClassLoader(),
                        new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                            // The recorded entry is the method name followed by true or false, so
                            // "onActivityStartedtrue" shows the started callback got this very
                            // activity.
                            events.add(method.getName() + (args[0] == activity));
                            return null;
                        });
        new ActivityStartedDispatcher(new ActivityFactory(), activity).dispatch(callbacks);
        assertEquals(List.of("onActivityStartedtrue"), events);
    }
}
