package viet.dev.apps.hotgirlhd;

import androidx.collection.SimpleArrayMap;

/**
 * A map whose entries can also be reached by index.
 */
public final class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
    public IndexedMap() {
    }

    public IndexedMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
