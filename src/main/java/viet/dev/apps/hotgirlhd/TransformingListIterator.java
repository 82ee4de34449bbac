/*
 * Shows a list iterator's elements through extractName while keeping its position: movement and
 * index methods go straight to the backing iterator, so both stay in step. Every change is refused
 * with UnsupportedOperationException.
 */
package viet.dev.apps.hotgirlhd;

import java.util.ListIterator;

/**
 * A read-only list iterator that gives extractName of each element of the wrapped one.
 */
public abstract class TransformingListIterator implements ListIterator {
    final ListIterator backingIterator;

    public TransformingListIterator(ListIterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object extractName(Object obj);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        // extractName runs on each visit and its result is not cached, so walking forward and then
        // back over one element calls it twice.
        return extractName(backingIterator.next());
    }

    @Override
    public final boolean hasPrevious() {
        return backingIterator.hasPrevious();
    }

    @Override
    public final Object previous() {
        return extractName(backingIterator.previous());
    }

    @Override
    public final int nextIndex() {
        return backingIterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return backingIterator.previousIndex();
    }

    /**
     * Refusing here means the backing list cannot be changed through this iterator.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
