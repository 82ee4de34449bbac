package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept as a map from each key to the collection of its values; totalSize counts the
 * values of all keys.
 */
public final class MapBasedMultimap {
    /**
     * Keys keep insertion order, so keySet iterates them in the order they were first put.
     */
    final Map map = new LinkedHashMap();
    private int totalSize;

    public static int getTotalSize(MapBasedMultimap multimap) {
        return multimap.totalSize;
    }

    /**
     * Set from outside so key removals can lower the count; it must stay equal to the sum of all
     * collection sizes.
     */
    public static void setTotalSize(MapBasedMultimap multimap, int totalSize) {
        multimap.totalSize = totalSize;
    }

    public void put(Object key, Object value) {
        Collection values = (Collection) map.get(key);
        if (values == null) {
            // Duplicates are kept: a value put twice under one key counts twice.
            values = new ArrayList();
            map.put(key, values);
        }
        values.add(value);
        totalSize++;
    }

    public int size() {
        return totalSize;
    }

    public Set keySet() {
        return new MultimapKeySet(this);
    }
}
