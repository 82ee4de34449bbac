package viet.dev.apps.hotgirlhd;

/**
 * Source of a value that may change between calls.
 */
public interface ValueSource {
    /**
     * A value fetched earlier may be stale; call again for the current one.
     */
    Value get();
}
