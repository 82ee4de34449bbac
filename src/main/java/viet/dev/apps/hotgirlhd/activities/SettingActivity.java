/*
 * Settings screen that wires its buttons and switches to their actions once the layout is
 * inflated. On test devices it shows two switches that store the test-config and local-config
 * flags and then restart the app at SplashActivity, which reads those flags to pick its config
 * source. A recommended-apps button is fetched asynchronously and shown only when config and
 * premium state allow it. The rate, share and privacy buttons open the store, a text share intent
 * and the policy screen, and log analytics events.
 */
package viet.dev.apps.hotgirlhd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

import viet.dev.apps.hotgirlhd.BaseActivity;
import viet.dev.apps.hotgirlhd.ConfigManager2;
import viet.dev.apps.hotgirlhd.FileUtils;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.RcmAppItem;
import viet.dev.apps.hotgirlhd.SettingBinding;
import viet.dev.apps.hotgirlhd.AnalyticsEvent;
import viet.dev.apps.hotgirlhd.Analytics;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

public class SettingActivity extends BaseActivity {
    public SettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and setting the binding must come before setupViews, since every view
        // reference there comes from it.
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    public final void setupViews() {
        // The whole test-config block is hidden unless SecretUtils reports a test device, so the
        // two switches below only matter there.
        binding.layoutTestConfig.setVisibility(SecretUtils.getSharedInstance().isTestDevice(this) ? View.VISIBLE : View.GONE);

        // Each switch gets its stored state before its listener is attached, so restoring the
        // state does not fire the listener and restart the app.
        binding.swTestConfig.setChecked(getBoolPref("is_test_config"));
        binding.swTestConfig.setOnCheckedChangeListener(this::onTestConfigChanged);

        binding.swUseLocalConfig.setChecked(getBoolPref("is_use_local_config"));
        binding.swUseLocalConfig.setOnCheckedChangeListener(this::onLocalConfigChanged);

        setOnClick(binding.btnEditLocalConfig, this::onEditLocalConfigClick);

        setOnClick(binding.btnClose, this::onCloseClick);

        binding.tvVersion.setText("4.3");

        loadRcmApps();
        setupBottomButtons();
    }

    public final void loadRcmApps() {
        try {
            // The list passed back by fetchRcmApps is not read for content; the callback only
            // decides whether the button is visible.
            ConfigManager2.getInstance().fetchRcmApps(this::showRcmAppIfAllowed);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRcmAppIfAllowed(final ArrayList<RcmAppItem> list) {
        try {
            // The callback can arrive after the activity is gone, so a destroyed activity is left
            // untouched.
            if (isActivityDestroyed()) return;
            // The button shows only when the temporary-disable flag is off, the user is not
            // premium and the hide flag is off, with true passed as the hide flag's default.
            boolean isShowRcmApps = !getConfigBool(PrefKey.ERC_TMP_DIS_BOOL) &&
                    !ConfigManager2.getInstance().isPremium() &&
                    !getConfigBoolOrDefault(PrefKey.ERC_HIDE_RCM_APP_BOOL, true);

            if (isShowRcmApps) {
                setOnClick(binding.btnRcmApp, this::openRcmApp);
                binding.btnRcmApp.setVisibility(View.VISIBLE);
            } else {
                binding.btnRcmApp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTestConfigChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored before the restart so that SplashActivity reads the new value when it
        // picks its config source.
        putBoolPref("is_test_config", isChecked);
        openActivity(SplashActivity.class);
    }

    private void onLocalConfigChanged(CompoundButton buttonView, boolean isChecked) {
        putBoolPref("is_use_local_config", isChecked);
        openActivity(SplashActivity.class);
    }

    private void onEditLocalConfigClick(View view) {
        openActivity(EditLocalConfigActivity.class);
    }

    private void openRcmApp(View view) {
        try {
            startActivity(new Intent(this, RcmAppActivity.class));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRateClick(View view) {
        rateApp();
    }

    private void onShareClick(View view) {
        shareApp();
    }
    private void onPrivacyClick(View view) {
        openPrivacyPolicy();
    }

    public final void openPrivacyPolicy() {
        try {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            Analytics.logEvent(new AnalyticsEvent("Actions", "ShowPolicy"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void rateApp() {
        try {
            Analytics.logEventWithParams(
                    "RateAppSetting", true,
                    false, new AnalyticsEvent("OtherActions", getLogTag()));

            FileUtils.openStore(this, getPackageName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupBottomButtons() {
        setOnClick(binding.btnRate, this::onRateClick);
        setOnClick(binding.btnShare, this::onShareClick);
        setOnClick(binding.btnPrivacy, this::onPrivacyClick);
    }

    public final void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String appName = getString(R.string.app_name);
            // The shared text is msg_sharing formatted with the app name and a store link built
            // from this package's id.
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String message = getString(R.string.msg_sharing, appName, appLink);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(sendIntent);
            Analytics.logEvent(new AnalyticsEvent("Actions", "ShareOther"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so the started activity
        // becomes the only one in the task; finish() then ends this one explicitly.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
