/*
 * Orders ScoredItem objects by ascending score via Float.compare, which ranks NaN above every
 * other value and -0.0 below 0.0.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Comparator;

public final class FloatComparator implements Comparator {
    public static final FloatComparator INSTANCE = new FloatComparator();

    @Override
    public final int compare(Object o, Object o2) {
        ScoredItem first = (ScoredItem) o;
        ScoredItem second = (ScoredItem) o2;
        return Float.compare(first.score, second.score);
    }
}
