package viet.dev.apps.hotgirlhd;

/**
 * Splits text at each char that charMatcher matches.
 */
public final class CharSplitStrategy {
    /**
     * The matched chars are the separators between the parts.
     */
    public final CharMatcher charMatcher;

    public CharSplitStrategy(CharMatcher charMatcher) {
        this.charMatcher = charMatcher;
    }
}
