package viet.dev.apps.hotgirlhd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Native ads of the config's native list for the ad pages (type 3 is the detail pager). Loaded
 * ads wait in a pool; a page key takes one from it and keeps it while it is valid.
 */
public class AdManager extends AdListManager {
    private static AdManager instance;

    public final ArrayList<AdItem> pool = new ArrayList<>();
    /** The ad each page shows, by type and key. */
    public final HashMap<String, AdItem> pageAds = new HashMap<>();
    /** The ad handed out last, by type. */
    public final HashMap<Integer, AdItem> lastAds = new HashMap<>();
    public int loadingCount;
    public int nextUnit;

    private AdManager() {
        // There is no order key, so this list never saves a network order.
        super(PrefKey.ERC_LIST_NATIVE_AD_JS_ARR, null);
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Frees the held ads and drops the instance, so the native list is read again from the store.
     */
    public static synchronized void reset() {
        release();
        instance = null;
    }

    /**
     * Frees every held ad.
     */
    public static synchronized void release() {
        if (instance == null) return;
        for (AdItem ad : instance.pool) ad.destroy();
        // Every ad in lastAds was also put into pageAds by getPrimary, so lastAds is only cleared
        // below.
        for (AdItem ad : instance.pageAds.values()) ad.destroy();
        instance.pool.clear();
        instance.pageAds.clear();
        instance.lastAds.clear();
    }

    /**
     * Loads ads until loaded and loading ones reach getPreloadNativeCount(), taking the units in
     * turn. Nothing loads while native ads are disabled (premium included).
     */
    public void loadAds() {
        AdConfigManager config = AdConfigManager.getInstance();
        ArrayList<AdNetworkItem> units = getLoadableUnits();
        // Returning early on an empty unit list also keeps the modulo below from dividing by zero.
        if (config.isNativeAdDisabled() || units.isEmpty()) return;
        // Expired ads leave the pool first so they do not count toward the preload target.
        pool.removeIf(AdItem::isExpired);
        while (pool.size() + loadingCount < config.getPreloadNativeCount()) {
            // nextUnit carries over between calls. With two units, loads go to unit 0, 1, 0, 1 and
            // so on.
            AdNetworkItem unit = units.get(nextUnit++ % units.size());
            // The count rises before the request is sent so that the loop condition advances. Both
            // callbacks lower it again so that a later call can refill the pool.
            loadingCount++;
            new AdLoader.Builder(MyApplication.getAppContext(), unit.id)
                    .forNativeAd(ad -> {
                        loadingCount--;
                        pool.add(new AdItem(ad));
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            loadingCount--;
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public AdItem getLoaded(int type, int key) {
        return pageAds.get(pageKey(type, key));
    }

    private static String pageKey(int type, int key) {
        // For example, type 3 and key 12 give "3_12".
        return type + "_" + key;
    }

    /**
     * The page's own valid ad, else, when firstAdEnabled, a fresh one from the pool; null when
     * neither is there.
     */
    public AdItem getPrimary(int type, int key, boolean firstAdEnabled) {
        AdItem ad = getLoaded(type, key);
        // An expired ad the page holds is replaced below by a pool ad under the same key.
        if (ad != null && !ad.isExpired()) return ad;
        pool.removeIf(AdItem::isExpired);
        if (!firstAdEnabled || pool.isEmpty()) return null;
        // The oldest ad in the pool is handed out first.
        ad = pool.remove(0);
        pageAds.put(pageKey(type, key), ad);
        lastAds.put(type, ad);
        return ad;
    }

    /**
     * The ad handed out last for the type, shown again; when a fresh ad was wanted (firstAdEnabled)
     * it is refreshable and a load starts for the fresh one.
     */
    public AdItem getSecondary(int type, int key, boolean firstAdEnabled) {
        AdItem ad = lastAds.get(type);
        if (ad == null || ad.isExpired()) return null;
        // When no fresh ad was wanted, this resets a refreshable mark left by an earlier call.
        ad.refreshable = firstAdEnabled;
        if (firstAdEnabled) loadAds();
        return ad;
    }
}
