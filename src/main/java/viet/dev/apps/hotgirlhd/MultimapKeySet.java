package viet.dev.apps.hotgirlhd;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The keys of a MapBasedMultimap; removing a key removes all its values.
 */
public final class MultimapKeySet extends AbstractSet {
    public final MapBasedMultimap multimap;

    public MultimapKeySet(MapBasedMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        // Iterates the live map, so removing through the iterator changes the multimap itself.
        return new MultimapKeyIterator(this, multimap.map.entrySet().iterator());
    }

    @Override
    public int size() {
        // Counts keys, not values; the multimap's size counts values.
        return multimap.map.size();
    }
}
