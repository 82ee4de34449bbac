package viet.dev.apps.hotgirlhd;

import android.util.Log;

import java.util.Locale;

/**
 * Writes debug lines under one tag, each formatted from a format string and its arguments.
 */
public final class FormatLogger {
    public final String tag;

    public FormatLogger(String tag) {
        this.tag = tag;
    }

    public final void d(String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }
}
