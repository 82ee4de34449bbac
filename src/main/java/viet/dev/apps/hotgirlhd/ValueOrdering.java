package viet.dev.apps.hotgirlhd;

import java.util.Comparator;

/**
 * Orders Comparable values by their natural order.
 */
public final class ValueOrdering implements Comparator<Comparable> {
    @Override
    public int compare(Comparable first, Comparable second) {
        return first.compareTo(second);
    }
}
