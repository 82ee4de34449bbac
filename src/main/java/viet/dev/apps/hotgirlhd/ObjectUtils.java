package viet.dev.apps.hotgirlhd;

import java.util.Objects;

public final class ObjectUtils {
    /**
     * Whether both are null or a equals b.
     */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
