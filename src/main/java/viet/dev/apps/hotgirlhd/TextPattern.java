package viet.dev.apps.hotgirlhd;

import java.util.regex.Pattern;

/** A compiled regular expression that splits text. */
public final class TextPattern {
    private final Pattern pattern;

    public TextPattern(String regex) {
        pattern = Pattern.compile(regex);
    }

    /** As Pattern.split: with limit 0, trailing empty strings are dropped. */
    public String[] split(CharSequence input, int limit) {
        return pattern.split(input, limit);
    }
}
