package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONObject;

/**
 * Sizes of the display and the app's window, the status bar, and the system-bar insets the main
 * screen keeps clear of.
 */
public final class ScreenMetrics {
    /**
     * Eager single instance; init must run before isSkipDelaySupported, which reads through
     * appContext.
     */
    private static final ScreenMetrics INSTANCE = new ScreenMetrics();

    private Context appContext;

    public static ScreenMetrics getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context that the device settings are read through. */
    public void init(Context context) {
        // The application context, not the caller's, so the singleton keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    /** The whole display, system bars included. */
    public Point getScreenSize(Activity activity) {
        Point size = new Point();
        // getRealSize counts the system bars too, unlike the display metrics read in
        // getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** The height the activity's window gets. */
    public int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform has no such dimension resource.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the window out edge to edge and pads the container by the system bars. */
    public void applyTo(Activity activity, View container) {
        // Lets content draw under the bars; the padding below then keeps it clear of them.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(container, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returned unconsumed, so the container's children still receive the insets.
            return insets;
        });
        // Asks for a fresh dispatch so the padding applies even if insets were already delivered.
        ViewCompat.requestApplyInsets(container);
    }

    /**
     * From Android 12 a new wallpaper recolours the system theme and so recreates the app's
     * activities, unless the user fixed the screen's colours to a preset; only then can setting a
     * wallpaper skip the wait for that recreation.
     */
    public boolean isSkipDelaySupported() {
        String overlays = Settings.Secure.getString(appContext.getContentResolver(), "theme_customization_overlay_packages");
        // Null when the setting was never written; that counts as no preset.
        if (overlays == null) return false;
        try {
            return "preset".equals(new JSONObject(overlays).optString("android.theme.customization.color_source"));
        } catch (Exception e) {
            return false;
        }
    }
}
