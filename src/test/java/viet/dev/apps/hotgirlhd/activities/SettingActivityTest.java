/*
 * Exercises SettingActivity and the screens it starts, building each activity after the prefs it
 * depends on have been written. The first test enters from the home screen's settings button and
 * follows the rate, share and privacy buttons to their intents. The second shows and hides the
 * recommended-apps button through config prefs and follows it into RcmAppActivity and then the
 * store. The third drives the test-config switches, which save their prefs and restart through
 * SplashActivity.
 */
package viet.dev.apps.hotgirlhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import viet.dev.apps.hotgirlhd.HomeFragment;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.PrefStore;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.MainScreenSetup;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        MainScreenSetup.prepare("{}");
    }

    /**
     * The intent from the home button is passed into the built SettingActivity, so it starts as it
     * would from home.
     */
    @Test
    public void homeSettingsButtonOpensSettingsWhoseButtonsStartTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        home.binding.settingsButton.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        assertEquals("4.3", settings.binding.tvVersion.getText().toString());
        // Rate opens the store listing with ACTION_VIEW, and Share sends text ending in the same
        // details link.
        settings.binding.btnRate.performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
        settings.binding.btnShare.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        settings.binding.btnPrivacy.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The button is hidden by default. It appears once hiding is turned off and a list is given,
     * and it hides again when the temporary-disable flag is set, even with the list present. A new
     * activity is built after each pref change.
     */
    @Test
    public void rcmAppsButtonFollowsTheConfigAndOpensTheList() {
        SettingActivity hidden = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, hidden.binding.btnRcmApp.getVisibility());

        PrefStore.getInstance().putBoolean(PrefKey.ERC_HIDE_RCM_APP_BOOL.key, false);
        PrefStore.getInstance().putString(PrefKey.ERC_LIST_RCM_APP_JS_ARR.key,
                "[{\"package\":\"com.example.one\",\"name\":\"One\"}]");
        SettingActivity shown = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown.binding.btnRcmApp.getVisibility());
        shown.binding.btnRcmApp.performClick();
        Intent opened = shadowOf(shown).getNextStartedActivity();
        // The started intent is replayed into RcmAppActivity, whose list shows each entry's name
        // and opens its store details on click.
        RcmAppActivity list = Robolectric.buildActivity(RcmAppActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        ListView apps = list.findViewById(R.id.listRcmApp);
        assertEquals("One", apps.getAdapter().getItem(0));
        shadowOf(apps).performItemClick(0);
        assertEquals("market://details?id=com.example.one",
                shadowOf(list).getNextStartedActivity().getDataString());

        PrefStore.getInstance().putBoolean(PrefKey.ERC_TMP_DIS_BOOL.key, true);
        SettingActivity disabled = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, disabled.binding.btnRcmApp.getVisibility());
    }

    /**
     * The test-config block shows only on a test device, which SecretUtils decides by decoding:
     * here the block stays hidden and its switches and edit button are driven directly.
     */
    @Test
    public void testConfigSwitchesSaveTheirPrefsAndRestartTheSplash() {
        // Switching on writes is_test_config, starts SplashActivity and finishes the settings
        // screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.binding.layoutTestConfig.getVisibility());
        settings.binding.swTestConfig.setChecked(true);
        assertTrue(PrefStore.getInstance().getBoolean("is_test_config", false));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // A new instance reads the saved pref back into the switch.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.binding.swTestConfig.isChecked());
        // The local-config switch behaves the same way: it saves is_use_local_config and restarts
        // through the splash.
        settings.binding.swUseLocalConfig.setChecked(true);
        assertTrue(PrefStore.getInstance().getBoolean("is_use_local_config", false));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The edit button opens EditLocalConfigActivity, even while the block holding it is
        // hidden.
        settings.binding.btnEditLocalConfig.performClick();
        assertEquals(EditLocalConfigActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
