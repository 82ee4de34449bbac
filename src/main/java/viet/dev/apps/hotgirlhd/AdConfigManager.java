/*
 * Holds ad switches and counts that come from remote config, and starts the ad network SDKs. Flags
 * are ints meaning -1 not read yet, 0 false and 1 true, and counts are loaded from PrefStore on
 * first use with built-in defaults. buildConfigList takes fresh values from a ConfigFetcher and
 * works out the effective flags from the temporary-disable rule, the version-code enable-all rule
 * and the days-installed auto-enable rules. It writes each result straight into this singleton
 * through its setters and collects ConfigItems that the caller gets back in a ParseResult. loadAds
 * walks the inters, reward, native and banner ad lists and starts each network SDK once per pass,
 * using the initialized flags, then showPendingAd asks the managers to load.
 */
package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

/**
 * Shared singleton that is read and written from many places, so the getters load values lazily
 * and fall back to defaults instead of throwing.
 */
public class AdConfigManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object. After
     * reset sets it to null, the next getInstance builds a new one with every field back at its
     * initial value.
     */
    public static volatile AdConfigManager instance;
    /**
     * Count and index fields start at -1. Their getters treat -1, and in most cases any value at
     * or below zero, as not loaded yet.
     */
    public int nativeAdCount = -1;
    public int nativeGridCount = -1;
    public int nativeDetailCount = -1;
    public int nativeGridStartIndex = -1;
    public int nativeDetailStartIndex = -1;
    public int preloadNativeCount = -1;
    public int fullAdShowCount = -1;
    public int dlAdShowCount = -1;
    public int bhAdShowCount = -1;
    /**
     * Each disable and show field is tri-state: -1 means the getter must still read PrefStore, and
     * 0 or 1 is the cached answer.
     */
    public int disableAllInters = -1;
    public int disableIntersDl = -1;
    public int disableReward = -1;
    public int disableNativeAd = -1;
    public int disableBanner = -1;
    public int showAllBanner = -1;
    /**
     * Busy flags are only read and cleared in this class; isAnyBusy and
     * isRewardOrLiveWallpaperBusy combine them, and resetBusyFlags clears them.
     */
    public boolean wallpaperBusy;
    public boolean rewardBusy;
    public boolean liveWallpaperBusy;
    public int ggAdManagerType = -1;
    public int preloadGgAdManagerCount = -1;
    public int skipDelaySetWp = -1;
    public int useSystemExit = -1;
    /**
     * Spent by the first call to shouldShowFirstTime; resetAll sets it again.
     */
    public boolean firstCheck = true;
    public int disableFirstTimeInters = -1;
    public int tmpDisable = -1;
    /**
     * The initialized flags are set before the SDK init call is made, so they mean that init was
     * started, not that it finished. They also stop initSdkFor from starting a network twice in
     * one pass.
     */
    public boolean adMobInitialized = false;
    public boolean unityInitialized = false;
    public boolean applovinInitialized = false;
    public boolean facebookInitialized = false;
    /**
     * Starts false, so loadAds clears the initialized flags on every call until resetAll sets this
     * to true; the next loadAds then skips that clearing once.
     */
    public boolean firstLoad;
    /**
     * Set only by the AdMob and AppLovin init callbacks. isSdkInitDone reads them to tell whether
     * a started init has completed.
     */
    public boolean adMobReady = false;
    public boolean applovinReady = false;
    /**
     * Tri-state like the disable fields; markBlackList forces it to 1 without reading PrefStore.
     */
    public int blackListed = -1;

    /**
     * Drops the singleton, so every cached remote value is read again by the next instance.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two threads from each creating an instance.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * If PrefStore throws, the field stays -1, so this call returns false and the next call tries
     * the read again. The other lazy boolean getters follow the same pattern.
     */
    public boolean isIntersDlDisabled() {
        if (disableIntersDl == -1) {
            try {
                disableIntersDl = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_INTERS_DL_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableIntersDl == 1;
    }

    public boolean isBannerDisabled() {
        if (disableBanner == -1) {
            try {
                disableBanner = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_BANNER_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableBanner == 1;
    }

    public boolean isAllIntersDisabled() {
        if (disableAllInters == -1) {
            try {
                disableAllInters = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_ALL_INTERS_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableAllInters == 1;
    }

    /**
     * Premium users always count as having native ads disabled; that check runs before the cached
     * flag and does not change it.
     */
    public boolean isNativeAdDisabled() {
        if (ConfigManager2.getInstance().isPremium()) {
            return true;
        }
        if (disableNativeAd == -1) {
            try {
                disableNativeAd = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_NATIVE_AD_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableNativeAd == 1;
    }

    public boolean isRewardDisabled() {
        if (disableReward == -1) {
            try {
                disableReward = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_REWARD_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableReward == 1;
    }

    /**
     * Returns true unless the stored disable flag is exactly 1, so a failed read leaves first-time
     * inters enabled.
     */
    public final boolean isFirstTimeIntersEnabled() {
        if (disableFirstTimeInters == -1) {
            try {
                disableFirstTimeInters = getRemoteConfig().getBoolean(PrefKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return disableFirstTimeInters != 1;
    }

    /**
     * A from value of -1 means there is no previous position, so any move is allowed. With a
     * native ad count of 20: 0 to 19 is refused as a backward wrap, 19 to 0 is allowed as a
     * forward wrap, 3 to 5 is allowed, and 5 to 5 or 5 to 3 is refused.
     */
    public boolean canMoveFromTo(int fromPosition, int toPosition) {
        if (fromPosition == -1) {
            return true;
        }
        int adCount = getNativeAdCount();
        // Positions wrap around at the native ad count
        if (fromPosition == 0 && toPosition == adCount - 1) {
            return false;
        }
        if (fromPosition == adCount - 1 && toPosition == 0) {
            return true;
        }
        if (fromPosition >= toPosition) {
            return false;
        }
        return true;
    }

    public boolean isRewardOrLiveWallpaperBusy() {
        return rewardBusy || liveWallpaperBusy;
    }

    public boolean isAnyBusy() {
        return wallpaperBusy || rewardBusy || liveWallpaperBusy;
    }

    /**
     * Uses getBooleanOrDefault with false, so a missing key leaves show-all-banner off.
     */
    public boolean isAllBannerShown() {
        if (showAllBanner == -1) {
            try {
                showAllBanner = getRemoteConfig().getBooleanOrDefault(PrefKey.ERC_IS_SHOW_ALL_BANNER_BOOL, false) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return showAllBanner == 1;
    }

    /**
     * Only the first call after construction or resetAll can return true; every later call returns
     * false until firstCheck is set again.
     */
    public boolean shouldShowFirstTime() {
        if (firstCheck) {
            firstCheck = false;
            return isFirstTimeIntersEnabled();
        }
        return false;
    }

    /**
     * Below Android 12 (API S) this always returns true without reading config. From S on, the
     * device rules are checked once and the 0 or 1 result is cached.
     */
    public boolean isSkipDelayEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (skipDelaySetWp == -1) {
            try {
                skipDelaySetWp = checkDeviceRule(getRemoteConfig().getString(PrefKey.ERC_LIST_SKIP_DELAY_SET_WP_JS_ARR));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return skipDelaySetWp == 1;
    }

    /**
     * Cached copy of the temporary-disable switch, which buildConfigList also sets directly.
     */
    public boolean isTmpDisabled() {
        if (tmpDisable == -1) {
            try {
                tmpDisable = getRemoteConfig().getBoolean(PrefKey.ERC_TMP_DIS_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return tmpDisable == 1;
    }

    /**
     * Lazily read remote switch, cached as 0 or 1 like the disable flags.
     */
    public boolean isSystemExitUsed() {
        if (useSystemExit == -1) {
            try {
                useSystemExit = getRemoteConfig().getBoolean(PrefKey.ERC_USE_SYSTEM_EXIT_BOOL) ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return useSystemExit == 1;
    }

    public final void logAdType(String name) {}

    /**
     * With set true, the result is blocked while either AdMob or AppLovin has not been started.
     * With set false, it returns whether either of them has been started.
     */
    public boolean isInterBlocked(boolean set) {
        if (set) {
            return !adMobInitialized || !applovinInitialized;
        } else {
            return adMobInitialized || applovinInitialized;
        }
    }

    /**
     * Parses a JSON array of objects with manu, min and max keys. The first entry whose manu
     * matches Build.MANUFACTURER, ignoring case, decides: 0 if the SDK level is below a positive
     * min or above a positive max, otherwise 1. For example, [{"manu":"X","min":31,"max":33}] on
     * maker X at SDK 34 gives 0, and at SDK 32 gives 1.
     */
    public final int checkDeviceRule(String value) {
        try {
            String manufacturer = Build.MANUFACTURER;
            // An empty or null rule string skips parsing and goes straight to the ScreenMetrics
            // fallback.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONArray array = new JSONArray(value);

                    if (array.length() > 0) {
                        // Returns on the first entry that matches the maker, so later entries for
                        // the same maker are ignored.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            if (obj != null) {
                                String maker = obj.optString("manu");
                                if (maker.equalsIgnoreCase(manufacturer)) {
                                    int sdk = Build.VERSION.SDK_INT;

                                    // optInt gives 0 when the key is absent, and the positive
                                    // check then treats that bound as unset.
                                    int min = obj.optInt("min");
                                    if (min > 0 && sdk < min) {
                                        return 0;
                                    }

                                    int max = obj.optInt("max");
                                    if (max > 0 && sdk > max) {
                                        return 0;
                                    } else {
                                        return 1;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Reached when nothing matched or the JSON failed to parse; ScreenMetrics then decides
            // whether to return 1.
            if (ScreenMetrics.getInstance().isSkipDelaySupported()) return 1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * For non-premium users with inters allowed, this asks IntersAdManager to load. When there is
     * a pending ad id, that id must pass AdIdChecker; when there is none, the first entry of the
     * ad list must pass, or the list must be empty or null.
     */
    public final void showPendingAd(Activity activity) {
        try {
            if (!ConfigManager2.getInstance().isPremium()) {
                if (!isAllIntersDisabled()) {
                    String pendingAd = IntersAdManager.getInstance().getPendingAdId();
                    // A pending id that fails AdIdChecker skips the inters load entirely; the ad
                    // list is not checked as a fallback.
                    if (pendingAd != null) {
                        if (AdIdChecker.isValid(pendingAd)) {
                            IntersAdManager.getInstance().loadAd(activity);
                        }
                    } else {
                        ArrayList<AdNetworkItem> models = IntersAdManager.getInstance().getAdList();
                        // Only the first list entry is checked; an empty or null list still
                        // triggers a load.
                        if (models != null && !models.isEmpty()) {
                            String id = models.get(0).id;
                            if (AdIdChecker.isValid(id)) {
                                IntersAdManager.getInstance().loadAd(activity);
                            }
                        } else {
                            IntersAdManager.getInstance().loadAd(activity);
                        }
                    }
                }
            }
            // Runs for premium users too, and whether or not inters are disabled.
            AdManager.getInstance().loadAds();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the store read throws. isDifferent then reports a change whenever the
     * fetched value is not null, so the fetched value gets stored.
     */
    public final String getCachedValue(PrefKey prefKey) {
        String js = null;
        try {
            js = getRemoteConfig().getString(prefKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    /**
     * Appends to configList in place and returns that same list inside the ParseResult. tmpDis is
     * worked out first because it forces most disable flags and scales the day threshold used
     * later, and enableAll can then override both.
     */
    public ParseResult buildConfigList(ConfigFetcher fetcher, List<ConfigItem> configList) {
        //REAL_VERSION
        configList.add(
                new IntPref(PrefKey.ERC_REAL_VER_APP_INT, fetcher.fetchInt(PrefKey.ERC_REAL_VER_APP_INT)));

        //ENABLE ALL FUNCTION
        int maxEnableVerCode = fetcher.fetchInt(PrefKey.ERC_VER_CODE_ENABLE_ALL_FUNC_INT);
        // Enable-all holds only when the app's version code is strictly below the remote
        // threshold. For example, code 40 with threshold 41 gives true, code 41 gives false, and a
        // threshold of 0 gives false for any positive code.
        boolean enableAll = ConfigManager.getInstance().getVersionCode() < maxEnableVerCode;
        configList.add(new BoolPref("is_enable_all_function", enableAll));

        //disableGGUnknown
        configList.add(new BoolPref(PrefKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL,
                                    fetcher.fetchBoolean(PrefKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL)));

        //TMP VERSION
        boolean enableTmp = 23 >= fetcher.fetchInt(PrefKey.ERC_TMP_VER_INT);
        // The temporary disable applies only when the remote flag is true and 23 is at least the
        // remote tmp version value. For example, a remote value of 22 allows it and 24 does not.
        boolean tmpDis = fetcher.fetchBoolean(PrefKey.ERC_TMP_DIS_BOOL) && enableTmp;
        configList.add(new BoolPref(PrefKey.ERC_TMP_DIS_BOOL, tmpDis));
        // Each setter updates this singleton at once, so getters in the current session see the
        // new values before the caller stores configList.
        setTmpDisable(tmpDis);

        //VERSION APP
        configList.add(new IntPref(PrefKey.ERC_VER_APP_INT, fetcher.fetchInt(PrefKey.ERC_VER_APP_INT)));
        configList.add(new IntPref(PrefKey.ERC_REQUIRE_VER_APP_INT,
                                   fetcher.fetchInt(PrefKey.ERC_REQUIRE_VER_APP_INT)));

        //COUNT
        int fullShow = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_FULL_AD_INT);
        // The setter replaces values at or below zero with 10, but the raw fetched value is what
        // gets stored. Fetching 0 therefore stores 0, and the getter later falls back to 10 again
        // when it reads that 0.
        setFullAdShowCount(fullShow);
        configList.add(new IntPref(PrefKey.ERC_NUM_SHOW_FULL_AD_INT, fullShow));

        int dlShow = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_AD_DL_INT);
        setDlAdShowCount(dlShow);
        configList.add(new IntPref(PrefKey.ERC_NUM_SHOW_AD_DL_INT, dlShow));

        int bhShow = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_AD_BH_INT);
        setBhAdShowCount(bhShow);
        configList.add(new IntPref(PrefKey.ERC_NUM_SHOW_AD_BH_INT, bhShow));

        int cPreloadNative = fetcher.fetchInt(PrefKey.ERC_NUM_PRELOAD_NATIVE_INT);
        setPreloadNativeCount(cPreloadNative);
        configList.add(new IntPref(PrefKey.ERC_NUM_PRELOAD_NATIVE_INT, cPreloadNative));

        int ggManagerType = fetcher.fetchInt(PrefKey.ERC_TYPE_GG_AD_MANAGER_INT);
        configList.add(new IntPref(PrefKey.ERC_TYPE_GG_AD_MANAGER_INT, ggManagerType));
        setGgAdManagerType(ggManagerType);
        int cPreloadAdManager = fetcher.fetchInt(PrefKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT);
        configList.add(new IntPref(PrefKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT, cPreloadAdManager));
        setPreloadGgAdManagerCount(cPreloadAdManager);

        //set WP
        PrefKey ruleSkipDelay = PrefKey.ERC_LIST_SKIP_DELAY_SET_WP_JS_ARR;
        String jsSetWp = fetcher.fetchString(ruleSkipDelay);
        configList.add(new StringPref(ruleSkipDelay, jsSetWp));
        // On devices below API S this call does nothing, and isSkipDelayEnabled answers true there
        // without using the rules.
        setSkipDelayRules(jsSetWp);

        //SYS EXIT
        PrefKey sysExit = PrefKey.ERC_USE_SYSTEM_EXIT_BOOL;
        boolean sysExitRes = fetcher.fetchBoolean(sysExit);
        configList.add(new BoolPref(sysExit, sysExitRes));
        setUseSystemExit(sysExitRes);

        /*
            USE_NEW_RULE vs ENABLE ALL VERSION
         */

        boolean hideRcm = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_HIDE_RCM_APP_BOOL);
        // Under tmpDis every one of these disable flags starts as true, whatever its own remote
        // value is.
        boolean disableAllInters = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_DIS_ALL_INTERS_BOOL);
        boolean disableIntersDl = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_DIS_INTERS_DL_BOOL);
        boolean disableReward = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_DIS_REWARD_BOOL);
        boolean disableBanner = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_DIS_BANNER_BOOL);
        boolean disableNativeAdStuff = tmpDis || fetcher.fetchBoolean(PrefKey.ERC_DIS_NATIVE_AD_BOOL);
        boolean showAllBannerRes = fetcher.fetchBoolean(PrefKey.ERC_IS_SHOW_ALL_BANNER_BOOL);
        // The temporary disable also turns off show-all-banner, though the day rule further down
        // can turn it back on.
        showAllBannerRes = showAllBannerRes && !tmpDis;

        int c = fetcher.fetchInt(PrefKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT);
        // Under tmpDis the day threshold is tripled. For example, a remote value of 5 becomes 15
        // and is stored as 15.
        c = tmpDis ? (c * 3) : c;
        configList.add(new IntPref(PrefKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT, c));

        int daysInstalled = ConfigManager.getInstance().getDaysInstalled();
        // Enable-all clears every disable flag, including the ones forced by tmpDis.
        if (enableAll) { //ENABLE ALL VERSION
            // Inside enable-all, show-all-banner is switched on when the auto-show remote flag is
            // set, with no days check.
            if (!showAllBannerRes && fetcher.fetchBoolean(PrefKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL)) {
                hideRcm = false;
                disableAllInters = false;
                disableIntersDl = false;
                disableReward = false;
                disableBanner = false;
                disableNativeAdStuff = false;
                showAllBannerRes = true;
            } else {
                hideRcm = false;
                disableAllInters = false;
                disableIntersDl = false;
                disableReward = false;
                disableBanner = false;
                disableNativeAdStuff = false;
            }
        } else if (daysInstalled >= c) { //NEW RULE
            if (disableAllInters && fetcher.fetchBoolean(PrefKey.ERC_AUTO_ENABLE_INTERS_BOOL)) {
                disableAllInters = false;
            }
            if (disableIntersDl && fetcher.fetchBoolean(PrefKey.ERC_AUTO_ENABLE_INTERS_DL_BOOL)) {
                disableIntersDl = false;
            }
            if (disableReward && fetcher.fetchBoolean(PrefKey.ERC_AUTO_ENABLE_REWARD_BOOL)) {
                disableReward = false;
            }
            if (disableBanner && fetcher.fetchBoolean(PrefKey.ERC_AUTO_ENABLE_BANNER_BOOL)) {
                disableBanner = false;
            }
            if (disableNativeAdStuff && fetcher.fetchBoolean(PrefKey.ERC_AUTO_ENABLE_NATIVE_BOOL)) {
                disableNativeAdStuff = false;
            }
        }
        // Applies in every branch: auto-show turns on show-all-banner once the install age reaches
        // the required days. For example, with a requirement of 3, an install aged 3 days
        // qualifies and one aged 2 does not.
        if (!showAllBannerRes && fetcher.fetchBoolean(PrefKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL)) {
            int requiredDay = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_ALL_BANNER_INT);
            if (daysInstalled >= requiredDay) {
                showAllBannerRes = true;
            }
        }

        configList.add(new BoolPref(PrefKey.ERC_DIS_ALL_INTERS_BOOL, disableAllInters));
        setDisableAllInters(disableAllInters);

        configList.add(new BoolPref(PrefKey.ERC_DIS_INTERS_DL_BOOL, disableIntersDl));
        setDisableIntersDl(disableIntersDl);

        PrefKey firstTimeIntersKey = PrefKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL;
        boolean firstResult = fetcher.fetchBoolean(firstTimeIntersKey);
        configList.add(new BoolPref(firstTimeIntersKey, firstResult));
        // The first-time inters flag is taken as fetched; neither tmpDis nor enableAll changes it.
        setDisableFirstTimeInters(firstResult);

        configList.add(new BoolPref(PrefKey.ERC_DIS_REWARD_BOOL, disableReward));
        setDisableReward(disableReward);

        configList.add(new BoolPref(PrefKey.ERC_DIS_BANNER_BOOL, disableBanner));
        setDisableBanner(disableBanner);

        configList.add(new BoolPref(PrefKey.ERC_DIS_NATIVE_AD_BOOL, disableNativeAdStuff));
        setDisableNativeAd(disableNativeAdStuff);

        configList.add(new BoolPref(PrefKey.ERC_IS_SHOW_ALL_BANNER_BOOL, showAllBannerRes));
        setShowAllBanner(showAllBannerRes);

        // The ternary binds loosest, so this reads as (hideRcm && autoShow && days > limit) ?
        // false : hideRcm. The limit is c under tmpDis, otherwise the remote RCM day count. For
        // example, with tmpDis and c = 15, an install aged 16 days shows the apps and one aged 15
        // days keeps them hidden.
        hideRcm = hideRcm && fetcher.fetchBoolean(PrefKey.ERC_AUTO_SHOW_RCM_APP_BOOL) && daysInstalled > (tmpDis
                                                                                               ? c
                                                                                               : fetcher.fetchInt(
                                                                                                       PrefKey.ERC_NUM_DAY_SHOW_RCM_APP_INT)) ? false
                : hideRcm;
        configList.add(new BoolPref(PrefKey.ERC_HIDE_RCM_APP_BOOL, hideRcm));

        //RCM-HIDE
        RcmAppManager rcm = RcmAppManager.getInstance();
        PrefKey rcmKey = PrefKey.ERC_LIST_RCM_APP_JS_ARR;
        // The fetched list is stored only when RcmAppManager returns a non-null result.
        String rcmJs = rcm.processAppList(fetcher.fetchString(rcmKey));
        if (rcmJs != null) {
            configList.add(new StringPref(rcmKey, rcmJs));
        }

        //NATIVE AD
        int cNativeAd = fetcher.fetchInt(PrefKey.ERC_NUM_NATIVE_AD_INT);
        setNativeAdCount(cNativeAd);
        configList.add(new IntPref(PrefKey.ERC_NUM_NATIVE_AD_INT, cNativeAd));

        int cGrid = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_NATIVE_GRID_INT);
        setNativeGridCount(cGrid);
        configList.add(new IntPref(PrefKey.ERC_NUM_SHOW_NATIVE_GRID_INT, cGrid));

        int startNativeGrid = fetcher.fetchInt(PrefKey.ERC_START_INDEX_NATIVE_GRID_INT);
        setNativeGridStartIndex(startNativeGrid);
        configList.add(new IntPref(PrefKey.ERC_START_INDEX_NATIVE_GRID_INT, startNativeGrid));

        int cNativeDetail = fetcher.fetchInt(PrefKey.ERC_NUM_SHOW_NATIVE_DETAIL_INT);
        setNativeDetailCount(cNativeDetail);
        configList.add(new IntPref(PrefKey.ERC_NUM_SHOW_NATIVE_DETAIL_INT, cNativeDetail));

        int startNativeDetail = fetcher.fetchInt(PrefKey.ERC_START_INDEX_NATIVE_DETAIL_INT);
        setNativeDetailStartIndex(startNativeDetail);
        configList.add(new IntPref(PrefKey.ERC_START_INDEX_NATIVE_DETAIL_INT, startNativeDetail));

        PrefKey bannerList = PrefKey.ERC_LIST_BANNER_AD_JS_ARR;
        String bannerJs1 = getCachedValue(bannerList);
        String bannerJs2 = fetcher.fetchString(bannerList);
        // Ad list JSON is added only when it differs from the stored copy, which keeps unchanged
        // lists out of configList. Banner and native lists are only stored; inters and reward
        // lists also refresh their managers.
        if (isDifferent(bannerJs1, bannerJs2)) {
            configList.add(new StringPref(bannerList, bannerJs2));
        }
        PrefKey intersList = PrefKey.ERC_LIST_INTERS_AD_JS_ARR;
        String intersJs1 = getCachedValue(intersList);
        String intersJs2 = fetcher.fetchString(intersList);
        if (isDifferent(intersJs1, intersJs2)) {
            configList.add(new StringPref(intersList, intersJs2));
            // Updates IntersAdManager's ad list straight away, in the same call that adds the new
            // JSON to configList.
            IntersAdManager.getInstance().updateAdList(intersJs2);
        }
        PrefKey rewardList = PrefKey.ERC_LIST_REWARD_AD_JS_ARR;
        String rewardJs1 = getCachedValue(rewardList);
        String rewardJs2 = fetcher.fetchString(rewardList);
        if (isDifferent(rewardJs1, rewardJs2)) {
            configList.add(new StringPref(rewardList, rewardJs2));
            RewardAdManager.getInstance().updateAdList(rewardJs2);
        }
        PrefKey nativeList = PrefKey.ERC_LIST_NATIVE_AD_JS_ARR;
        String nativeJs1 = getCachedValue(nativeList);
        String nativeJs2 = fetcher.fetchString(nativeList);
        if (isDifferent(nativeJs1, nativeJs2)) {
            configList.add(new StringPref(nativeList, nativeJs2));
        }
        PrefKey erc_order_inter = PrefKey.ERC_ORDER_INTERS_AD;
        String order_inters = fetcher.fetchString(erc_order_inter);
        // The order string is stored, and the manager updated, only when the manager reports that
        // it differs from its current order.
        if (IntersAdManager.getInstance().isOrderChanged(order_inters)) {
            configList.add(new StringPref(erc_order_inter, order_inters));
            IntersAdManager.getInstance().updateOrder(order_inters);
        }
        PrefKey erc_order_reward = PrefKey.ERC_ORDER_REWARD_AD;
        String order_reward = fetcher.fetchString(erc_order_reward);
        if (RewardAdManager.getInstance().isOrderChanged(order_reward)) {
            configList.add(new StringPref(erc_order_reward, order_reward));
            RewardAdManager.getInstance().updateOrder(order_reward);
        }
        PrefKey erc_num_s_refresh_banner = PrefKey.ERC_NUM_S_REFRESH_BANNER_INT;
        int cRefreshBanner = fetcher.fetchInt(erc_num_s_refresh_banner);
        // The remote value is in seconds and the banner manager works in milliseconds. For
        // example, 30 becomes 30000 and is applied only when it differs from the current interval.
        if (BannerAdManager.getInstance().isRefreshIntervalChanged(cRefreshBanner * 1000L)) {
            configList.add(new IntPref(erc_num_s_refresh_banner, cRefreshBanner));
            BannerAdManager.getInstance().refreshInterval = cRefreshBanner * 1000L;
        }

        // The fetched list JSON is returned even when it was unchanged and left out of configList.
        return new ParseResult(configList,
                       daysInstalled,
                       bannerJs2,
                       nativeJs2,
                       intersJs2,
                       rewardJs2,
                       enableAll);
    }

    /**
     * Clears the busy flags together so that isAnyBusy and isRewardOrLiveWallpaperBusy both read
     * false afterwards.
     */
    public void resetBusyFlags() {
        wallpaperBusy = false;
        rewardBusy = false;
        liveWallpaperBusy = false;
    }

    /**
     * Re-arms firstLoad and firstCheck and clears SDK state. Cached remote values and blackListed
     * are kept.
     */
    public void resetAll() {
        firstLoad = true;
        firstCheck = true;
        resetBusyFlags();
        adMobInitialized = false;
        facebookInitialized = false;
        applovinInitialized = false;
        unityInitialized = false;

        adMobReady = false;
        applovinReady = false;
    }

    /**
     * Overrides the cached value so later isBlackListed calls return true without reading
     * PrefStore.
     */
    public void markBlackList() {
        blackListed = 1;
    }

    public void setDisableFirstTimeInters(boolean disableFirstTimeInters) {
        this.disableFirstTimeInters = disableFirstTimeInters ? 1 : 0;
    }

    public void setDisableIntersDl(boolean disableIntersDl) {
        this.disableIntersDl = disableIntersDl ? 1 : 0;
    }

    /**
     * Tests the networks in a fixed order and starts at most one SDK per call. Items that are not
     * AdNetworkItem instances are ignored.
     */
    public <T> void initSdkFor(T object) {
        if (object instanceof AdNetworkItem) {
            if (!adMobInitialized && ((AdNetworkItem) object).isAdMob()) initAdMob();
            else if (!facebookInitialized && ((AdNetworkItem) object).isFacebook()) initFacebook();
            else if (!applovinInitialized && ((AdNetworkItem) object).isAppLovin()) initAppLovin();
            else if (!unityInitialized && ((AdNetworkItem) object).isUnity()) initUnity();
        }
    }

    public void setDisableBanner(boolean disableBanner) {
        this.disableBanner = disableBanner ? 1 : 0;
    }

    /**
     * The inters list is always scanned. The reward list is scanned while any of the four SDKs has
     * not been started, and the native and banner lists while AdMob, Facebook or AppLovin has not
     * been started. showPendingAd then runs.
     */
    public final void loadAllAds(Activity activity) {
        processList(IntersAdManager.getInstance().getAdList());
        logAdType("Inters");
        // These checks read the flags after the earlier scans, so once those scans have started
        // every listed network, the remaining lists are skipped.
        if (!adMobInitialized || !facebookInitialized || !applovinInitialized || !unityInitialized) {
            processList(RewardAdManager.getInstance().getAdList());
            logAdType("Reward");
        }
        if (!adMobInitialized || !facebookInitialized || !applovinInitialized) {
            processList(AdManager.getInstance().getAdList());
            logAdType("Native");
            if (!adMobInitialized || !facebookInitialized || !applovinInitialized) {
                processList(BannerAdManager.getInstance().getAdList());
                logAdType("Banner");
            }
        }
        showPendingAd(activity);
    }

    public void setDisableAllInters(boolean disableAllInters) {
        this.disableAllInters = disableAllInters ? 1 : 0;
    }

    /**
     * If one item throws, the catch ends the whole loop and the remaining items are not processed.
     */
    public final <T> void processList(ArrayList<T> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (T item : list) {
                    initSdkFor(item);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setDisableNativeAd(boolean disableNativeAd) {
        this.disableNativeAd = disableNativeAd ? 1 : 0;
    }

    public void setDisableReward(boolean disableReward) {
        this.disableReward = disableReward ? 1 : 0;
    }

    /**
     * Zero or negative values count as unloaded; after a read, anything still at or below zero
     * becomes 3, so the result is always at least 1.
     */
    public int getPreloadNativeCount() {
        if (preloadNativeCount <= 0) {
            try {
                preloadNativeCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_PRELOAD_NATIVE_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (preloadNativeCount <= 0) {
                preloadNativeCount = 3;
            }
        }
        return preloadNativeCount;
    }

    public void setShowAllBanner(boolean showAllBanner) {
        this.showAllBanner = showAllBanner ? 1 : 0;
    }

    /**
     * Only -1 triggers a read, with a default of 5 when the key is missing. The setter stores
     * values unchanged, so any value other than -1 is returned as it is.
     */
    public int getPreloadGgAdManagerCount() {
        if (preloadGgAdManagerCount == -1) {
            try {
                preloadGgAdManagerCount = getRemoteConfig().getIntOrDefault(
                        PrefKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT,
                        5);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return preloadGgAdManagerCount;
    }

    /**
     * Zero or negative counts become 20, matching the fallback in getNativeAdCount.
     */
    public void setNativeAdCount(int nativeAdCount) {
        this.nativeAdCount = nativeAdCount <= 0 ? 20 : nativeAdCount;
    }

    /**
     * Only negative values count as unloaded here, so 0 is a valid count that is kept; a negative
     * read falls back to 3.
     */
    public int getBhAdShowCount() {
        if (bhAdShowCount < 0) {
            try {
                bhAdShowCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_SHOW_AD_BH_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (bhAdShowCount < 0) {
                bhAdShowCount = 3;
            }
        }
        return bhAdShowCount;
    }

    public void setPreloadNativeCount(int preloadNativeCount) {
        this.preloadNativeCount = preloadNativeCount <= 0 ? 3 : preloadNativeCount;
    }

    /**
     * Zero or negative counts fall back to 1, so at least one is always returned.
     */
    public int getDlAdShowCount() {
        if (dlAdShowCount <= 0) {
            try {
                dlAdShowCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_SHOW_AD_DL_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (dlAdShowCount <= 0) {
                dlAdShowCount = 1;
            }
        }
        return dlAdShowCount;
    }

    public void setPreloadGgAdManagerCount(int preloadGgAdManagerCount) {
        this.preloadGgAdManagerCount = preloadGgAdManagerCount;
    }

    /**
     * Zero or negative counts fall back to 10.
     */
    public int getFullAdShowCount() {
        if (fullAdShowCount <= 0) {
            try {
                fullAdShowCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_SHOW_FULL_AD_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (fullAdShowCount <= 0) {
                fullAdShowCount = 10;
            }
        }
        return fullAdShowCount;
    }

    public void setBhAdShowCount(int bhAdShowCount) {
        this.bhAdShowCount = bhAdShowCount < 0 ? 3 : bhAdShowCount;
    }

    /**
     * Zero or negative counts fall back to 4.
     */
    public int getNativeDetailCount() {
        if (nativeDetailCount <= 0) {
            try {
                nativeDetailCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_SHOW_NATIVE_DETAIL_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (nativeDetailCount <= 0) {
                nativeDetailCount = 4;
            }
        }
        return nativeDetailCount;
    }

    public void setDlAdShowCount(int dlAdShowCount) {
        this.dlAdShowCount = dlAdShowCount <= 0 ? 1 : dlAdShowCount;
    }

    /**
     * The reload triggers at zero or below, but after a read any value under 2 becomes 10. For
     * example, a stored 1 gives 10, and 2 or more is kept.
     */
    public int getNativeGridCount() {
        if (nativeGridCount <= 0) {
            try {
                nativeGridCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_SHOW_NATIVE_GRID_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (nativeGridCount < 2) {
                nativeGridCount = 10;
            }
        }
        return nativeGridCount;
    }

    public void setFullAdShowCount(int fullAdShowCount) {
        this.fullAdShowCount = fullAdShowCount <= 0 ? 10 : fullAdShowCount;
    }

    /**
     * Falls back to 20 when the stored value is not positive; canMoveFromTo wraps positions at
     * this count.
     */
    public int getNativeAdCount() {
        if (nativeAdCount <= 0) {
            try {
                nativeAdCount = getRemoteConfig().getInt(PrefKey.ERC_NUM_NATIVE_AD_INT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (nativeAdCount <= 0) {
                nativeAdCount = 20;
            }
        }
        return nativeAdCount;
    }

    public void setNativeDetailCount(int nativeDetailCount) {
        this.nativeDetailCount = nativeDetailCount < 1 ? 4 : nativeDetailCount;
    }

    public final PrefStore getRemoteConfig() {
        return PrefStore.getInstance();
    }

    public void setNativeGridCount(int nativeGridCount) {
        this.nativeGridCount = nativeGridCount < 2 ? 10 : nativeGridCount;
    }

    /**
     * Reads with a default of -1, and any result at or below zero becomes 1, so the index is
     * always at least 1.
     */
    public int getNativeDetailStartIndex() {
        if (nativeDetailStartIndex < 0) {
            try {
                nativeDetailStartIndex = getRemoteConfig().getIntOrDefault(PrefKey.ERC_START_INDEX_NATIVE_DETAIL_INT,
                                                             -1);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (nativeDetailStartIndex <= 0) {
                nativeDetailStartIndex = 1;
            }
        }
        return nativeDetailStartIndex;
    }

    /**
     * Below API S the field is left unchanged, since isSkipDelayEnabled does not consult it there.
     */
    public void setSkipDelayRules(String jsonRules) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        skipDelaySetWp = checkDeviceRule(jsonRules);
    }

    /**
     * Any result under 2 becomes 2. For example, 0 gives 2 and 5 is kept, matching the setter's
     * Math.max.
     */
    public int getNativeGridStartIndex() {
        if (nativeGridStartIndex < 0) {
            try {
                nativeGridStartIndex = getRemoteConfig().getIntOrDefault(PrefKey.ERC_START_INDEX_NATIVE_GRID_INT,
                                                           -1);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (nativeGridStartIndex < 2) {
                nativeGridStartIndex = 2;
            }
        }
        return nativeGridStartIndex;
    }

    public void setNativeDetailStartIndex(int nativeDetailStartIndex) {
        this.nativeDetailStartIndex = Math.max(nativeDetailStartIndex, 1);
    }

    /**
     * Only -1 triggers a read; a missing key gives 0.
     */
    public int getGgAdManagerType() {
        if (ggAdManagerType == -1) {
            try {
                ggAdManagerType = getRemoteConfig().getIntOrDefault(PrefKey.ERC_TYPE_GG_AD_MANAGER_INT, 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ggAdManagerType;
    }

    public void setNativeGridStartIndex(int nativeGridStartIndex) {
        this.nativeGridStartIndex = Math.max(nativeGridStartIndex, 2);
    }

    /**
     * Premium users skip ad loading entirely. On calls other than the one right after resetAll,
     * the initialized flags are cleared, so every SDK can be started again.
     */
    public void loadAds(Activity activity) {
        if (ConfigManager2.getInstance().isPremium()) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
        } else {
            adMobInitialized = false;
            facebookInitialized = false;
            applovinInitialized = false;
            unityInitialized = false;
        }
        loadAllAds(activity);
    }

    public void setTmpDisable(boolean tmpDisable) {
        this.tmpDisable = tmpDisable ? 1 : 0;
    }

    /**
     * Starts the Facebook SDK first if it has not been started. The AppLovin key comes from
     * SecretUtils, and readiness is reported later by onAppLovinInit.
     */
    public final void initAppLovin() {
        try {
            if (!facebookInitialized) {
                initFacebook();
            }
            // Set before the init call, so if initialization throws, the flag stays true and this
            // pass does not try again.
            applovinInitialized = true;
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(SecretUtils.getSharedInstance().getSecretM(
                                                                             MyApplication.getAppContext()),
                                                                     MyApplication.getAppContext()).setMediationProvider(
                    "max").build();
            // The method reference sets applovinReady when the SDK calls back.
            AppLovinSdk.getInstance(MyApplication.getAppContext()).initialize(initConfig, this::onAppLovinInit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onAppLovinInit(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        applovinReady = true;
    }

    public void setGgAdManagerType(int ggAdManagerType) {
        this.ggAdManagerType = ggAdManagerType;
    }

    /**
     * Sets the flag before calling the SDK; nothing here records readiness, so isSdkInitDone does
     * not wait for Facebook.
     */
    public final void initFacebook() {
        try {
            facebookInitialized = true;
            AudienceNetworkAds.initialize(MyApplication.getAppContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setUseSystemExit(boolean useSystemExit) {
        this.useSystemExit = useSystemExit ? 1 : 0;
    }

    /**
     * Readiness arrives through onAdMobInit, which sets adMobReady.
     */
    public final void initAdMob() {
        try {
            adMobInitialized = true;
            MobileAds.initialize(MyApplication.getAppContext(), this::onAdMobInit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onAdMobInit(InitializationStatus initializationStatus) {
        adMobReady = true;
    }

    /**
     * Takes its game id from SecretUtils. The listener's callbacks do nothing, so isSdkInitDone
     * does not wait for Unity.
     */
    public final void initUnity() {
        try {
            unityInitialized = true;
            UnityAds.initialize(MyApplication.getAppContext(),
                                SecretUtils.getSharedInstance().getSecretU(MyApplication.getAppContext()),
                                new IUnityAdsInitializationListener() {
                                    @Override
                                    public void onInitializationComplete() { }

                                    @Override
                                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) { }
                                });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A network that was never started counts as done. For example, AdMob started but with no
     * callback yet gives false, and AdMob never started gives true.
     */
    public boolean isSdkInitDone() {
        if (adMobInitialized && !adMobReady) {
            return false;
        }
        if (applovinInitialized && !applovinReady) {
            return false;
        }
        return true;
    }

    /**
     * Reads the flag by the raw key name isBlackList rather than through a PrefKey.
     */
    public boolean isBlackListed() {
        if (blackListed == -1) {
            try {
                blackListed = getRemoteConfig().getBooleanByName("isBlackList") ? 1 : 0;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return blackListed == 1;
    }

    /**
     * Null-safe comparison: both null gives false, and only one null gives true.
     */
    public final boolean isDifferent(String js1, String js2) {
        if (js1 == null) {
            return js2 != null;
        }
        return !js1.equals(js2);
    }
}
