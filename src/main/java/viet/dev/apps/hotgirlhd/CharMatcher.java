package viet.dev.apps.hotgirlhd;

/**
 * Decides whether a char is one that the caller looks for.
 */
public interface CharMatcher {
    /**
     * Called once for each char; a true result marks that char as a split point.
     */
    boolean matches(char c);
}
