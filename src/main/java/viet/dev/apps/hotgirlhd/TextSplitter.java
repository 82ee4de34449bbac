package viet.dev.apps.hotgirlhd;

/**
 * Settings of a split: whether the empty parts between adjacent separators are left out.
 */
public final class TextSplitter {
    /**
     * Example: "a,,b" split on commas gives a, b instead of a, empty, b.
     */
    public final boolean omitEmptyStrings;

    public TextSplitter(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
