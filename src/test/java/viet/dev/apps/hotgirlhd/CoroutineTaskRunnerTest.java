/*
 * Tests CoroutineTaskRunner. It runs a BackgroundTask's doInBackground off the main thread and
 * delivers the result to onPostExecute on the main looper. Recorder stores each delivered value
 * with the thread it arrived on, and also the thread that did the work. awaitCalls pumps
 * Robolectric's main looper until a delivery shows up. One test covers a success, a failure that
 * delivers null, and the two threads; the other shows that a runner cancelled before execute
 * delivers nothing.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoroutineTaskRunnerTest {

    /** Collects what onPostExecute hears, with the thread of each call. */
    private static final class Recorder<T> implements BackgroundTask<T> {
        /**
         * results and threads grow together, one entry per onPostExecute call, so the same index
         * in each refers to the same call.
         */
        final List<Object> results = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        Thread workThread;
        private final T value;

        Recorder(T value) {
            this.value = value;
        }

        @Override
        public T doInBackground() {
            workThread = Thread.currentThread();
            // A null value makes the work throw; the runner is expected to turn that into
            // onPostExecute(null).
            if (value == null) throw new IllegalStateException("failed");
            return value;
        }

        @Override
        public void onPostExecute(T result) {
            results.add(result);
            threads.add(Thread.currentThread());
        }
    }

    /**
     * Posted main-looper work runs only when the looper is idled, so this loop idles in 10 ms
     * steps and sleeps 5 ms to let the worker post. After 5 s it returns quietly, and the asserts
     * that follow report the missing call.
     */
    private static void awaitCalls(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Test
    public void resultComesOnMainLooperAndFailureGivesNull() throws Exception {
        CoroutineTaskRunner loader = new CoroutineTaskRunner();
        Recorder<String> ok = new Recorder<>("done");
        Recorder<String> failing = new Recorder<>(null);
        loader.execute(ok);
        loader.execute(failing);
        awaitCalls(ok);
        awaitCalls(failing);

        assertEquals(List.of("done"), ok.results);
        // The work must have run on a thread other than the main looper's, and the delivery on the
        // main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ok.workThread);
        assertSame(Looper.getMainLooper().getThread(), ok.threads.get(0));
        assertEquals(1, failing.results.size());
        assertNull(failing.results.get(0));
    }

    @Test
    public void cancelledLoaderDeliversNothing() throws Exception {
        CoroutineTaskRunner loader = new CoroutineTaskRunner();
        // cancel comes before execute; the sleep and idle below give a delivery time to arrive if
        // one were coming.
        loader.cancel();
        Recorder<String> late = new Recorder<>("late");
        loader.execute(late);
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(0, late.results.size());
    }
}
