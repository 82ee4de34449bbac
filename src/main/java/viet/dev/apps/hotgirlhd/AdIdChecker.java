package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

/**
 * Tells whether an ad unit id from the config can be requested.
 */
public final class AdIdChecker {

    /**
     * An id is usable when it has something besides blanks.
     */
    public static boolean isValid(String id) {
        // isEmpty runs first so that null never reaches trim(). An id made only of spaces or tabs
        // fails.
        return !TextUtils.isEmpty(id) && !id.trim().isEmpty();
    }
}
