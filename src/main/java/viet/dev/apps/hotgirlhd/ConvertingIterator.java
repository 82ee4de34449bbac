/*
 * A lazy mapping view over another iterator. Each next() takes one element from backingIterator
 * and passes it through the subclass's transform, while hasNext and remove go straight to the
 * backing iterator.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Iterator;

/**
 * Gives the elements of the wrapped iterator, each converted by transform.
 */
public abstract class ConvertingIterator implements Iterator {
    final Iterator backingIterator;

    public ConvertingIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    /**
     * Runs once per next() on the element just taken. A later remove() acts on the backing
     * iterator, so it drops that source element, not the converted value.
     */
    public abstract Object transform(Object obj);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
