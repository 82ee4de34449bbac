package viet.dev.apps.hotgirlhd;

import java.util.regex.Pattern;

/**
 * The raw forms of a true and of a false flag value, in any case.
 */
public final class BooleanPatterns {
    /**
     * Anchored at both ends, so only a whole value matches. "yes " with a trailing space matches
     * neither pattern.
     */
    public static final Pattern truePattern = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern falsePattern = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
}
