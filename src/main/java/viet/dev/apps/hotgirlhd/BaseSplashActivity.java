package viet.dev.apps.hotgirlhd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base of the splash: launcher re-entry check, ad loading for splashes that show ads, and the
 * checks its config flow makes.
 */
public class BaseSplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads start loading at creation, while the splash is still working through its own flow.
        if (shouldShowAds()) AdConfigManager.getInstance().loadAds(this);
    }

    public boolean shouldShowAds() {
        return true;
    }

    /**
     * When the splash is started again into a task that already runs the app (it is not the task
     * root), it finishes after delayMs so the running screen comes back, and returns true.
     * launcherOnly limits this to a start from the launcher icon.
     */
    public boolean checkAndRedirect(long delayMs, boolean launcherOnly) {
        Intent intent = getIntent();
        boolean fromLauncher = intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
        // As the task root, this is a fresh start, so the splash goes on as normal.
        if (isTaskRoot() || (launcherOnly && !fromLauncher)) return false;
        // Finishing shows the screen below it in the task again.
        postDelayed(delayMs, this::finish);
        return true;
    }

    /** A review request makes no sense for an install that did not come from the store. */
    public boolean shouldSkipReviewRequest() {
        return ConfigManager.getInstance().isInstalledFromUnknownSource(this);
    }

    /** A config value holding a JSON object or array. */
    public boolean isValidConfigValue(String value) {
        if (TextUtils.isEmpty(value)) return false;
        try {
            // nextValue reads only the first value. A bare string or number fails the check, text
            // after the value is not checked, and malformed text throws.
            Object parsed = new JSONTokener(value).nextValue();
            return parsed instanceof JSONObject || parsed instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }
}
