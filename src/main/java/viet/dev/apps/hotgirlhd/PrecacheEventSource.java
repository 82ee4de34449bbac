/*
 * Keeps listeners grouped by event name; each dispatch calls that name's listeners in the order
 * they were added, and a name with none is ignored.
 */
package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each named event to the listeners added for that name.
 */
public class PrecacheEventSource {
    public interface Listener {
        void onEvent(Map event);
    }

    private final Map<String, List<Listener>> listeners = new HashMap<>();

    public void addListener(String eventName, Listener listener) {
        List<Listener> named = listeners.get(eventName);
        // The first listener for a name creates its list.
        if (named == null) {
            named = new ArrayList<>();
            listeners.put(eventName, named);
        }
        named.add(listener);
    }

    public static void dispatchEvent(PrecacheEventSource source, String eventName, Map event) {
        List<Listener> named = source.listeners.get(eventName);
        if (named != null) {
            // A listener added twice under one name runs twice per dispatch.
            for (Listener listener : named) {
                listener.onEvent(event);
            }
        }
    }
}
