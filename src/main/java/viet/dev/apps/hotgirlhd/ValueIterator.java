/*
 * Wraps an iterator over Map.Entry objects so that each step yields the entry's value instead.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator extends ConvertingIterator {
    public ValueIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
