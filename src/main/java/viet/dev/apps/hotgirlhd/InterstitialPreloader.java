package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Holds the splash back while the first interstitial of a config is being requested, so that
 * MainActivity can show it: prepare starts that request and answers whether there is one to wait
 * for; isReady answers whether it has been answered (filled or not). Banner, native and rewarded
 * ads load when a screen asks for them, so nothing waits for them.
 */
public class InterstitialPreloader {
    public boolean prepare(String bannerList, String nativeList, String intersList, String rewardList) {
        IntersAdManager inters = IntersAdManager.getInstance();
        // Nothing to wait for when the config lists no interstitials, all are switched off, or no
        // unit can load now; the splash then goes on at once.
        if (TextUtils.isEmpty(intersList) || AdConfigManager.getInstance().isAllIntersDisabled()
                || inters.getLoadableUnits().isEmpty()) {
            return false;
        }
        inters.loadAd(MyApplication.getAppContext());
        return true;
    }

    public boolean isReady() {
        // False again once the request is answered, and also when prepare never started one.
        return !IntersAdManager.getInstance().loading;
    }
}
