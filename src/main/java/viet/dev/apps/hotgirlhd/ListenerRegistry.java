/*
 * Process-wide listener registry, created lazily as a singleton and exposing its set only as a
 * read-only view.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    /** A listener kept in the registry. */
    public interface Listener {
    }

    public static volatile ListenerRegistry instance;
    public final Set<Listener> listeners = new HashSet<>();

    public static ListenerRegistry getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public Set<Listener> getListeners() {
        synchronized (listeners) {
            // The returned view is live, so later changes to the set show through it; the lock
            // guards only creating the view.
            return Collections.unmodifiableSet(listeners);
        }
    }
}
