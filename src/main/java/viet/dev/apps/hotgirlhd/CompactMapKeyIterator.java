/*
 * Walks a CompactMap's keys by array index and reads map.size on every hasNext, so removals made
 * through this iterator are seen. remove() deletes the last returned key by index, then moves
 * nextIndex back to that slot, so whatever the map keeps there afterwards is read next.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the keys that a CompactMap keeps in its arrays; remove() takes out the last key returned.
 */
public final class CompactMapKeyIterator implements Iterator {
    private final CompactMap map;
    private int nextIndex;
    /**
     * A value of -1 means there is nothing to remove, both before the first next() and right after
     * each remove().
     */
    private int lastIndex = -1;

    public CompactMapKeyIterator(CompactMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return nextIndex < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = nextIndex++;
        return map.keys[lastIndex];
    }

    @Override
    public void remove() {
        Preconditions.checkState(lastIndex >= 0, "no calls to next() since the last call to remove()");
        map.removeAt(lastIndex);
        // Reads the removed slot again: after next() returned keys[2], nextIndex is 3, and it
        // falls back to 2 here.
        nextIndex = lastIndex;
        lastIndex = -1;
    }
}
