/*
 * Holds a boolean that starts false and notifies listeners synchronously, on the caller's thread,
 * only when a set actually changes it; setting false first notifies nobody.
 */
package viet.dev.apps.hotgirlhd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a boolean state and tells its listeners each time it changes.
 */
public final class StateMonitor {
    public interface Listener {
        void onChanged(boolean state);
    }

    /**
     * Copy-on-write lets a listener be added during a notification loop, which keeps iterating the
     * earlier snapshot.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean state;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setState(boolean state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        for (Listener listener : listeners) {
            listener.onChanged(state);
        }
    }
}
