package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Interstitial ads of the config's interstitial list. A load walks the units from the pending one
 * until one fills; one loaded ad is kept until it is shown.
 */
public class IntersAdManager extends AdListManager {
    private static IntersAdManager instance;

    public InterstitialAd loadedAd;
    public boolean loading;
    /** The unit the next load starts at: the one after the unit that failed last; null for the first. */
    public String pendingAdId;
    /** Show requests since the last interstitial was shown. */
    public int requestCount;

    private IntersAdManager() {
        super(PrefKey.ERC_LIST_INTERS_AD_JS_ARR, PrefKey.ERC_ORDER_INTERS_AD);
    }

    public static synchronized IntersAdManager getInstance() {
        if (instance == null) {
            instance = new IntersAdManager();
        }
        return instance;
    }

    public String getPendingAdId() {
        return pendingAdId;
    }

    /**
     * Nothing is requested while an ad is loaded or a load runs.
     */
    public void loadAd(Context context) {
        if (loadedAd != null || loading) {
            return;
        }
        ArrayList<AdNetworkItem> units = getLoadableUnits();
        int start = 0;
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).id.equals(pendingAdId)) {
                start = i;
                break;
            }
        }
        if (!units.isEmpty()) {
            request(context, units, start, units.size());
        }
    }

    /**
     * Requests units[index]; on no fill the next unit is requested, until tries units have failed.
     */
    private void request(Context context, ArrayList<AdNetworkItem> units, int index, int tries) {
        loading = true;
        InterstitialAd.load(context, units.get(index).id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                loadedAd = ad;
                pendingAdId = null;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                int next = (index + 1) % units.size();
                pendingAdId = units.get(next).id;
                if (tries > 1) {
                    request(context, units, next, tries - 1);
                }
            }
        });
    }

    /**
     * Counts a show request and shows an interstitial on every getFullAdShowCount()-th one.
     */
    public boolean showAd(Activity activity) {
        requestCount++;
        if (requestCount < AdConfigManager.getInstance().getFullAdShowCount()) {
            return false;
        }
        return showIfReady(activity);
    }

    /**
     * Shows the loaded interstitial unless the user is premium or interstitials are disabled.
     * Without a loaded ad a load starts for a later call. A shown ad is replaced by a new load.
     */
    public boolean showIfReady(Activity activity) {
        if (ConfigManager2.getInstance().isPremium() || AdConfigManager.getInstance().isAllIntersDisabled()) {
            return false;
        }
        InterstitialAd ad = loadedAd;
        if (ad == null) {
            loadAd(activity);
            return false;
        }
        loadedAd = null;
        requestCount = 0;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd(activity);
            }
        });
        ad.show(activity);
        return true;
    }
}
