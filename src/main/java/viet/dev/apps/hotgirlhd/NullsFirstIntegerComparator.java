/*
 * Orders Integer values with -1 placed before every other value.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Comparator;

public final class NullsFirstIntegerComparator implements Comparator {
    public static final NullsFirstIntegerComparator INSTANCE = new NullsFirstIntegerComparator();

    @Override
    public final int compare(Object first, Object second) {
        int firstValue = ((Integer) first).intValue();
        int secondValue = ((Integer) second).intValue();
        // Two -1 values compare equal, and -1 sorts before any other value. Other pairs return the
        // sign of their difference, so 2 and 5 give -3.
        if (firstValue == -1) {
            return secondValue == -1 ? 0 : -1;
        }
        if (secondValue == -1) {
            return 1;
        }
        return firstValue - secondValue;
    }
}
