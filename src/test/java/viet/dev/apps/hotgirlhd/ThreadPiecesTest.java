/*
 * Tests small threading helpers under Robolectric, where the test thread is the main looper thread
 * and main-looper work runs only when the test idles or steps the looper. Each test checks one
 * helper: event posting onto the main thread, state changes handed to a controller through a
 * Handler, task submission with listeners, and lazy creation of the service locator singleton.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPiecesTest {
    @Test
    public void mainLooperFactoryPostsEventsOnTheMainThreadAndYieldsTheLooper() throws Exception {
        MainLooperFactory factory = new MainLooperFactory();
        // The test thread counts as the main thread, while a newly started thread does not. The
        // one-element array carries that thread's answer back.
        assertTrue(factory.isMainThread());
        boolean[] onMain = new boolean[1];
        Thread other = new Thread(() -> onMain[0] = factory.isMainThread());
        other.start();
        other.join();
        assertFalse(onMain[0]);

        List<Object> delivered = new ArrayList<>();
        EventPoster poster = factory.createPoster((subscriber, event) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            delivered.add(event);
            // Each delivery sleeps 11 ms of SystemClock time. Running one looper task delivers
            // only the first event, and idling delivers the second.
            SystemClock.sleep(11);
        });
        poster.enqueue("subscriber", "first");
        poster.enqueue("subscriber", "second");
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, delivered.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
    }

    @Test
    public void handlerMessageListenerHandsStateChangesToTheControllerHandler() {
        StateMonitor monitor = new StateMonitor();
        StateController controller = new StateController(Looper.getMainLooper(), monitor);
        monitor.setState(true);
        // setState does not change the controller at once; the change reaches it only when the
        // main looper runs the posted message.
        assertFalse(controller.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.state);
    }

    @Test
    public void taskRunnerFactoryRunsOnTheCallersExecutorAndListenersWhereSet() throws Exception {
        TaskRunnerFactory onMain = new TaskRunnerFactory(true, new ExecutorHolder(), new TaskRunnerBuilder());
        ListenableFuture future = onMain.submit(() -> "done", Runnable::run);
        // With a direct executor the result is ready as soon as submit returns.
        assertEquals("done", future.get());
        List<String> ran = new ArrayList<>();
        future.addListener(() -> ran.add(Thread.currentThread().getName()));
        // With the main-thread flag the listener is queued on the main looper rather than run
        // inline. It runs, on the main thread, once the looper idles.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread().getName(), ran.get(0));

        TaskRunnerFactory inBackground = new TaskRunnerFactory(false, new ExecutorHolder(), new TaskRunnerBuilder());
        CountDownLatch listened = new CountDownLatch(1);
        ListenableFuture failed = inBackground.submit(() -> {
            throw new IllegalStateException("broken");
        }, command -> new Thread(command).start());
        failed.addListener(listened::countDown);
        try {
            failed.get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            assertEquals("broken", expected.getCause().getMessage());
        }
        // The listener still runs when the task fails.
        assertTrue(listened.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void serviceLocatorCreatesOneDefaultInstance() {
        // Clears the static instance so getInstance must build a new one. The second call returns
        // that same object.
        ServiceLocator.instance = null;
        ServiceLocator locator = ServiceLocator.getInstance();
        assertTrue(locator instanceof DefaultServiceLocator);
        assertSame(locator, ServiceLocator.getInstance());
    }
}
