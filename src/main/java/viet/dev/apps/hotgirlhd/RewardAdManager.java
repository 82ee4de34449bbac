package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

/**
 * Rewarded ads of the config's reward list, for the rewarded unlock. A load walks the units in
 * list order until one fills; one loaded ad is kept until it is shown.
 */
public class RewardAdManager extends AdListManager {
    private static RewardAdManager instance;

    public RewardedAd loadedAd;
    public boolean loading;
    /** Told the result of the load that runs; null for a preload. */
    public AdLoadListener listener;

    private RewardAdManager() {
        super(PrefKey.ERC_LIST_REWARD_AD_JS_ARR, PrefKey.ERC_ORDER_REWARD_AD);
    }

    public static synchronized RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * Hands the listener (null to preload) the loaded ad, or the result of the load that runs or
     * starts now. Disabled rewards or an empty list fail at once.
     */
    public void loadAd(Context context, AdLoadListener listener) {
        // A loaded ad goes to the caller at once and stays loaded until showAd takes it.
        if (loadedAd != null) {
            if (listener != null) listener.onAdLoaded(loadedAd);
            return;
        }
        // A newer listener replaces one still waiting, which then hears nothing. A null listener
        // leaves the waiting one in place.
        if (listener != null) this.listener = listener;
        // A load already runs; the listener hears its result through finishLoad.
        if (loading) {
            return;
        }
        ArrayList<AdNetworkItem> units = getLoadableUnits();
        if (AdConfigManager.getInstance().isRewardDisabled() || units.isEmpty()) {
            finishLoad(null);
            return;
        }
        request(context, units, 0);
    }

    private void request(Context context, ArrayList<AdNetworkItem> units, int index) {
        // Set before every attempt, retries included, and cleared only in finishLoad.
        loading = true;
        com.google.android.gms.ads.rewarded.RewardedAd.load(context, units.get(index).id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd ad) {
                finishLoad(new RewardedAd(ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Each failure moves to the next unit; with three units, the third failure ends
                // the load.
                if (index + 1 < units.size()) {
                    request(context, units, index + 1);
                } else {
                    finishLoad(null);
                }
            }
        });
    }

    private void finishLoad(RewardedAd ad) {
        loading = false;
        // loading and listener are cleared before the callback, so a loadAd from inside it starts
        // a fresh load.
        AdLoadListener waiting = listener;
        listener = null;
        // Only a filled load sets loadedAd.
        if (ad != null) loadedAd = ad;
        if (waiting == null) return;
        if (ad != null) {
            waiting.onAdLoaded(ad);
        } else {
            waiting.onAdFailed(ad);
        }
    }

    /**
     * Shows the loaded ad; rewardBusy stays set while it is on screen. Without a loaded ad the
     * listener hears onDismissed(false) at once.
     */
    public void showAd(Activity activity, AdShowListener listener) {
        RewardedAd ad = loadedAd;
        // Cleared before showing, so one ad is shown at most once and the next loadAd loads
        // another.
        loadedAd = null;
        if (ad == null) {
            listener.onDismissed(false);
            return;
        }
        AdConfigManager.getInstance().rewardBusy = true;
        // An array, so the reward lambda can set it. Dismissal then reports whether the reward
        // came first.
        boolean[] rewarded = {false};
        ad.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdConfigManager.getInstance().rewardBusy = false;
                listener.onDismissed(rewarded[0]);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // Reset on a failed show as well as on dismissal, so rewardBusy is not left set.
                AdConfigManager.getInstance().rewardBusy = false;
                listener.onDismissed(false);
            }
        });
        ad.ad.show(activity, reward -> {
            rewarded[0] = true;
            listener.onRewarded();
        });
    }
}
