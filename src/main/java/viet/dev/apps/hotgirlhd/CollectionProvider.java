package viet.dev.apps.hotgirlhd;

import java.util.Set;

/**
 * Provides the set it was made with.
 */
public final class CollectionProvider implements ServiceProvider {
    public final Set set;

    public CollectionProvider(Set set) {
        this.set = set;
    }

    @Override
    public final Set get() {
        // Returns the same set on each call; nothing is copied.
        return set;
    }
}
