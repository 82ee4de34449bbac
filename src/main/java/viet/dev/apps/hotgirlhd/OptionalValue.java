/*
 * Wraps a value that may be absent; one shared instance holding null stands for absence, and every
 * absent() call returns it.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A value that may be absent; value is null when absent.
 */
public final class OptionalValue<T> {
    public static final OptionalValue<?> ABSENT = new OptionalValue<>(null);
    public final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        // Rejects null, so a present value is never null.
        return new OptionalValue<>(Preconditions.checkNotNull(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> absent() {
        return (OptionalValue<T>) ABSENT;
    }
}
