package viet.dev.apps.hotgirlhd;

import android.os.Build;

/**
 * Tells which platform APIs the device's Android version has.
 */
public final class ApiLevels {
    /** PackageManager.isInstantApp() came with Android 8.0 (API 26). */
    public static boolean hasInstantAppApi() {
        // Check this before calling isInstantApp(), because older devices lack that method.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
