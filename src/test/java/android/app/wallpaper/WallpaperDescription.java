package android.app.wallpaper;

/** Test-only: Robolectric's WallpaperManager shadow refers to this Android 16 class. */
public final class WallpaperDescription {
}
