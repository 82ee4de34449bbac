package viet.dev.apps.hotgirlhd;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection to one remote API client, with the listener registrations made through it by key.
 */
public class ApiConnection<T> {
    public final T client;
    /**
     * ListenerKey equality decides whether a second registration under a key replaces the first.
     */
    public final Map<ListenerKey<?>, Object> listenerRegistrations = new HashMap<>();

    public ApiConnection(T client) {
        this.client = client;
    }

    public Map<ListenerKey<?>, Object> getListenerRegistrations() {
        return listenerRegistrations;
    }

    /** The client that the calls on this connection go to. */
    public T prepareConnection() {
        // Every call returns the same client object that the connection was made with.
        return client;
    }
}
