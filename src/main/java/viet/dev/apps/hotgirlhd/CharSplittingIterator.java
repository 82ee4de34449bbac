/*
 * Splits text on single characters: each separator is a character accepted by the strategy's
 * matcher, and it is stepped over one position at a time.
 */
package viet.dev.apps.hotgirlhd;

public final class CharSplittingIterator extends SplitIterator {
    public final CharSplitStrategy matcher;

    public CharSplittingIterator(CharSplitStrategy strategy, TextSplitter splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.matcher = strategy;
    }

    /**
     * Every separator is exactly one character long, so the next piece starts one position after
     * the match.
     */
    @Override
    public final int advance(int i) {
        return i + 1;
    }

    /**
     * Scans forward from i and returns the first index whose character matches, or -1 when none
     * remains.
     */
    @Override
    public final int findMatch(int i) {
        CharSequence charSequence = this.sequence;
        int length = charSequence.length();
        Preconditions.checkIndex(i, length, "index");
        while (i < length) {
            if (this.matcher.charMatcher.matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
