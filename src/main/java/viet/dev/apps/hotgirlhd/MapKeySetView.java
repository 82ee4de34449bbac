/*
 * Presents the keys of a CompactMap as a live Set. Each call goes through the map's delegate when
 * delegateOrNull returns one, and otherwise through CompactMap's own key storage.
 */
package viet.dev.apps.hotgirlhd;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapKeySetView extends AbstractSet {
    public final CompactMap map;

    public MapKeySetView(CompactMap compactMap) {
        this.map = compactMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegateOrNull();
        // With a delegate, the delegate's own key iterator is returned; otherwise a
        // CompactMapKeyIterator walks the compact storage.
        return delegate != null ? delegate.keySet().iterator() : new CompactMapKeyIterator(compactMap);
    }

    @Override
    public final boolean remove(Object obj) {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        // removeEntry returns the notFound sentinel when the key is absent, so the result is true
        // only when an entry was removed.
        return CompactMap.removeEntry(compactMap, obj) != CompactMap.notFound();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
