package viet.dev.apps.hotgirlhd;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map that keeps up to MAX_COMPACT_SIZE entries in two parallel arrays and moves them into a
 * LinkedHashMap delegate once it outgrows them.
 */
public final class CompactMap {
    /**
     * A private sentinel, so a stored null value is not mistaken for a missing key.
     */
    private static final Object NOT_FOUND = new Object();
    private static final int MAX_COMPACT_SIZE = 8;

    Object[] keys = new Object[MAX_COMPACT_SIZE];
    Object[] values = new Object[MAX_COMPACT_SIZE];
    int size;
    private Map delegate;

    /**
     * The map that holds the entries once the arrays are outgrown, else null.
     */
    public Map delegateOrNull() {
        return delegate;
    }

    /**
     * The value that removeEntry returns when the key has no entry.
     */
    public static Object notFound() {
        return NOT_FOUND;
    }

    /**
     * Removes the array entry of key and returns its value, or notFound() when there is none.
     */
    public static Object removeEntry(CompactMap map, Object key) {
        int index = map.indexOf(key);
        if (index < 0) {
            return NOT_FOUND;
        }
        Object value = map.values[index];
        map.removeAt(index);
        return value;
    }

    int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets null act as a key.
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    void removeAt(int index) {
        size--;
        // size already counts one fewer, so size - index entries shift left by one. Example:
        // removing index 2 of 5 moves 2 entries.
        System.arraycopy(keys, index + 1, keys, index, size - index);
        System.arraycopy(values, index + 1, values, index, size - index);
        // Clears the freed last slot so it keeps no reference.
        keys[size] = null;
        values[size] = null;
    }

    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // The ninth new key moves all eight entries into the delegate in their order, then goes
        // there itself.
        if (size == MAX_COMPACT_SIZE) {
            Map map = new LinkedHashMap();
            for (int i = 0; i < size; i++) {
                map.put(keys[i], values[i]);
            }
            // clear runs while delegate is still null, so it empties only the arrays.
            clear();
            delegate = map;
            return delegate.put(key, value);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public boolean containsKey(Object key) {
        return delegate != null ? delegate.containsKey(key) : indexOf(key) >= 0;
    }

    public int size() {
        return delegate != null ? delegate.size() : size;
    }

    public void clear() {
        if (delegate != null) {
            delegate.clear();
        }
        for (int i = 0; i < size; i++) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
    }

    public Set keySet() {
        return new MapKeySetView(this);
    }
}
