package viet.dev.apps.hotgirlhd;

import android.app.WallpaperManager;

/**
 * Which screen a photo is set on, with the WallpaperManager flags for it.
 */
public enum WallpaperTarget {
    HOME_SCREEN(WallpaperManager.FLAG_SYSTEM),
    LOCK_SCREEN(WallpaperManager.FLAG_LOCK),
    /**
     * The two flags are OR-ed, so one call sets both screens.
     */
    BOTH(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);

    public final int flags;

    WallpaperTarget(int flags) {
        this.flags = flags;
    }
}
