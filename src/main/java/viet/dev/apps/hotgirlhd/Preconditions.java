package viet.dev.apps.hotgirlhd;

/**
 * Argument and state checks that throw with the caller's message.
 */
public final class Preconditions {
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Checks that index is a position in a sequence of the given size: from 0 up to size itself.
     */
    public static void checkIndex(int index, int size, String description) {
        // size itself passes, as for an insert position. With size 3, indexes 0 to 3 pass and 4
        // throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(description + " (" + index + ") must be between 0 and " + size);
        }
    }
}
