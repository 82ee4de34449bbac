/*
 * Checks MainActivity's unlock-by-video dialog against the two outcomes of a rewarded ad load.
 * Before each test the ad singletons are reset, any loaded ad is cleared and a one-entry admob
 * list is installed. The activity is then only created. watchAd opens the dialog, presses its
 * positive button and drains the main looper, recording the callback names in heard.
 */
package viet.dev.apps.hotgirlhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;


import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import viet.dev.apps.hotgirlhd.AdConfigManager;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.RewardAdManager;
import viet.dev.apps.hotgirlhd.RewardCallback;
import viet.dev.apps.hotgirlhd.MainScreenSetup;

@RunWith(RobolectricTestRunner.class)
public class RewardedUnlockTest {
    /**
     * Collects "unlock" or "cancel" from the callback, so an empty value means neither ran.
     */
    private final StringBuilder heard = new StringBuilder();
    private MainActivity main;

    @Before
    public void rewardList() throws Exception {
        // Begin behind the config download: a fresh config file, so MainActivity fetches nothing.
        MainScreenSetup.prepare("{}");
        AdConfigManager.reset();
        // Clears any ad the singleton still holds from an earlier test.
        RewardAdManager.getInstance().loadedAd = null;
        RewardAdManager.getInstance().updateAdList("[{\"network\":\"admob\",\"id\":\"ca-app-pub-1/3\"}]");
        main = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @After
    public void noFill() {
        // Restores the no-fill setting so the next test starts without an ad.
        MobileAds.setTestFill(false);
    }

    private void watchAd() {
        main.showRewardOrAdDialog(R.string.title_unlock_video, R.string.msg_notice_unlock_video, false, "Test",
                new RewardCallback() {
                    public void onUnlock() { heard.append("unlock"); }
                    public void onCancel() { heard.append("cancel"); }
                });
        // The positive button starts the ad load, and the idle lets its result reach the callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFillToastsAndUnlocksNothing() {
        watchAd();
        assertEquals("", heard.toString());
        assertEquals(main.getString(R.string.msg_ad_load_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With fill, the reward unlocks, the busy flag clears and the shown ad is released from the
     * manager.
     */
    @Test
    public void aFilledAdUnlocksOnReward() {
        MobileAds.setTestFill(true);
        watchAd();
        assertEquals("unlock", heard.toString());
        assertFalse(ShadowToast.showedToast(main.getString(R.string.msg_ad_load_failed)));
        assertFalse(AdConfigManager.getInstance().rewardBusy);
        assertTrue(RewardAdManager.getInstance().loadedAd == null);
    }
}
