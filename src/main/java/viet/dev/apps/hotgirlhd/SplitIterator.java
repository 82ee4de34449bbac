/*
 * Splits a CharSequence lazily: hasNext computes at most one part ahead and caches it in nextPart,
 * and next hands that part out and clears the cache. offset marks where the next part begins, or
 * -1 once the last part has been produced. With omitEmptyStrings, parts of zero length are
 * skipped.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a CharSequence and gives the parts between the separators: findMatch(start) gives the
 * index of the next separator at or after start (or -1), advance(index) the index just past it.
 */
public abstract class SplitIterator implements Iterator {
    public final CharSequence sequence;
    final boolean omitEmptyStrings;
    private int offset;
    private String nextPart;

    public SplitIterator(TextSplitter splitter, CharSequence sequence) {
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.sequence = sequence;
    }

    public abstract int findMatch(int i);

    public abstract int advance(int i);

    @Override
    public final boolean hasNext() {
        if (nextPart == null) {
            nextPart = computeNext();
        }
        return nextPart != null;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String part = nextPart;
        nextPart = null;
        return part;
    }

    /**
     * Example, splitting "a,,b" on ",": first "a" (0..1, offset becomes 2). The empty part 2..2 is
     * skipped when omitting, otherwise returned. Then comes "b" (3..4), with offset set to -1. An
     * empty sequence gives one empty part unless empty parts are omitted.
     */
    private String computeNext() {
        int start = offset;
        while (offset != -1) {
            int end;
            int separator = findMatch(offset);
            if (separator == -1) {
                end = sequence.length();
                offset = -1;
            } else {
                end = separator;
                offset = advance(separator);
            }
            if (omitEmptyStrings && start == end) {
                start = offset;
                continue;
            }
            return sequence.subSequence(start, end).toString();
        }
        return null;
    }
}
