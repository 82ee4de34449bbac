package viet.dev.apps.hotgirlhd;

/**
 * The orderings that comparators share.
 */
public final class OrderingRegistry {
    public static final ValueOrdering defaultOrdering = new ValueOrdering();
}
