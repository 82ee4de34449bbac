/*
 * Iterates the keys of a map-based multimap by walking its entries.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeyIterator implements Iterator {
    public Map.Entry currentEntry;
    public final Iterator entryIterator;
    public final MultimapKeySet keySet;

    public MultimapKeyIterator(MultimapKeySet keySet, Iterator iterator) {
        this.entryIterator = iterator;
        this.keySet = keySet;
    }

    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.entryIterator.next();
        this.currentEntry = entry;
        return entry.getKey();
    }

    /**
     * Removal needs a preceding next call and clears currentEntry afterwards, so a second remove
     * fails the state check. The collection's size is read before it is cleared, so the multimap's
     * total drops by the number of removed values; for example, a key holding 3 values lowers a
     * total of 10 to 7.
     */
    @Override
    public final void remove() {
        Collection collection;
        MapBasedMultimap multimap;
        Preconditions.checkState(this.currentEntry != null, "no calls to next() since the last call to remove()");
        collection = (Collection) this.currentEntry.getValue();
        this.entryIterator.remove();
        multimap = this.keySet.multimap;
        MapBasedMultimap.setTotalSize(multimap, MapBasedMultimap.getTotalSize(multimap) - collection.size());
        collection.clear();
        this.currentEntry = null;
    }
}
