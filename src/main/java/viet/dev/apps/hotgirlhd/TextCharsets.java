package viet.dev.apps.hotgirlhd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the app's text is in. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
