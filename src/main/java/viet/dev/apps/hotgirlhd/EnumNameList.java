/*
 * A read-only view that turns each ValueKind in kinds into its name() whenever get is called,
 * without copying. size and iteration follow the backing list, and listIterator wraps the backing
 * list's iterator in an EnumNameIterator.
 */
package viet.dev.apps.hotgirlhd;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/**
 * The names of a list of ValueKind values, read-only.
 */
public final class EnumNameList extends AbstractList {
    final List kinds;

    public EnumNameList(List kinds) {
        this.kinds = kinds;
    }

    @Override
    public Object get(int index) {
        // An element that is not a ValueKind makes this cast throw ClassCastException when that
        // element is read.
        return ((ValueKind) kinds.get(index)).name();
    }

    @Override
    public int size() {
        return kinds.size();
    }

    @Override
    public ListIterator listIterator(int index) {
        return new EnumNameIterator(this, kinds.listIterator(index));
    }
}
