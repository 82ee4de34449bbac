/*
 * Robolectric tests of Play Services task and connection plumbing. They cover listener-removal
 * calls that complete a TaskCompletionSource, the mapping of a remote exception to a Status, and a
 * singleton listener registry with its read-only view. They also cover a binding that registers
 * itself on a client, a service connection that passes changes to a controller through its
 * Handler, a connection-failure notifier, and a status-result builder's required fields.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPlumbingTest {

    @Test
    public void removingAnUnregisteredListenerCompletesFalseAndAFailureStatusFailsTheTask() throws Exception {
        TaskCompletionSource<Boolean> removal = new TaskCompletionSource<>();
        // The key was never registered, so the request completes the task with false rather than
        // failing it.
        new ListenerRemovalCall(new ListenerKey<>(), removal).onRequest(new ApiConnection<>(new Object()));
        assertFalse(removal.getTask().getResult());

        Status status = ApiCallHandler.statusFromException(new DeadObjectException("gone"));
        // A DeadObjectException maps to status code 19, and the message is the exception's simple
        // class name, a colon and its own message.
        assertEquals(19, status.getStatusCode());
        assertEquals("DeadObjectException: gone", status.getStatusMessage());
        TaskCompletionSource<Boolean> failed = new TaskCompletionSource<>();
        new ListenerRemovalCall(new ListenerKey<>(), failed).onStatus(status);
        // A failure status fails the task with an ApiException that carries the same code.
        assertEquals(19, ((ApiException) failed.getTask().getException()).getStatusCode());
    }

    @Test
    public void registryIsOneLiveReadOnlyViewAndABindingObservesItsClient() {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        assertSame(registry, ListenerRegistry.getInstance());
        Set<ListenerRegistry.Listener> view = registry.getListeners();
        ListenerRegistry.Listener listener = new ListenerRegistry.Listener() { };
        // Added to the backing set directly. The view from getListeners sees the listener at once,
        // but it rejects removal.
        registry.listeners.add(listener);
        assertTrue(view.contains(listener));
        assertThrows(UnsupportedOperationException.class, () -> view.remove(listener));

        ObservableClient client = new ObservableClient();
        ListenerBinding binding = new ListenerBinding(client, listener);
        // Constructing a binding registers an observer on the client that points back to the
        // binding.
        assertSame(binding, client.observers.get(0).binding);
    }

    @Test
    public void serviceConnectionChangesRunOnTheControllersHandler() {
        ServiceController controller = new ServiceController(new FormatLogger("Service"),
                new Handler(Looper.getMainLooper()));
        ServiceBinder connection = new ServiceBinder(controller, new ServiceSetup());
        ComponentName name = new ComponentName("viet.dev.apps.hotgirlhd", "Service");
        Binder service = new Binder();
        connection.onServiceConnected(name, service);
        // The connection is posted to the handler, so the controller has no service until the main
        // looper runs.
        assertNull(controller.service);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, controller.service);

        // Disconnection is posted the same way and clears the service once the looper runs.
        connection.onServiceDisconnected(name);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.service);
    }

    @Test
    public void failureNotifierReportsSignInRequired() {
        ConnectionResult[] reported = new ConnectionResult[1];
        // The notifier reports through the handler's callback; the one-element array captures the
        // result from inside the lambda.
        new ConnectionFailureNotifier(new ConnectionHandler(result -> reported[0] = result)).run();
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, reported[0].getErrorCode());
    }

    @Test
    public void statusResultNeedsAStatusCodeButNoMessage() {
        // The build fails without a status code, even when a message is set.
        assertThrows(IllegalStateException.class, () -> new StatusResultBuilder().setMessage("m").build());
        StatusResultImpl result = (StatusResultImpl) new StatusResultBuilder().setStatusCode(0).build();
        assertEquals(0, result.statusCode);
        // The message is optional and stays null when it is not set.
        assertNull(result.message);
    }
}
