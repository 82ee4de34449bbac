package viet.dev.apps.hotgirlhd;

import android.content.Context;

/**
 * Detector to determine if application is running in instant mode.
 */
public class InstantAppDetector {
    public static Boolean cachedInstantApp;
    public static Context appContext;

    /**
     * Checks if the app is running as an Instant App.
     * Caches the result per application context.
     */
    public synchronized static boolean isInstantApp(Context context) {

        Context applicationContext = context.getApplicationContext();

        // Checks again when nothing is cached or the application context has changed.
        if (appContext == null
                || cachedInstantApp == null
                || appContext != applicationContext) {

            cachedInstantApp = null;

            if (ApiLevels.hasInstantAppApi()) {
                cachedInstantApp =
                        applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Older Android versions have no API for this, so the presence of the instant
                    // apps runtime class is used instead.
                    context.getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }

            appContext = applicationContext;
        }
        return cachedInstantApp;
    }
}
