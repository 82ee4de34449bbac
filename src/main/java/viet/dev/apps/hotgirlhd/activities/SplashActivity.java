/*
 * Runs the startup sequence: after resetting ad, data and preference helpers, it loads a config,
 * applies it, refreshes recommended albums and daily download allowances, then opens MainActivity.
 * The config comes from a key-based DB download on test devices with a flag set, and otherwise
 * from the remote config service, and fetchConfigFromDb and loadRemoteConfig can hand off to each
 * other when a result is missing. processConfig turns the chosen config into saved preferences and
 * sets waitForInterstitial, which proceedLocal reads to decide whether to poll the preloader
 * through scheduleRetry before leaving. Steps that need the network show one reused dialog whose
 * retry and settings buttons re-enter startConfigLoad.
 */
package viet.dev.apps.hotgirlhd.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.AdConfigManager;
import viet.dev.apps.hotgirlhd.AdManager;
import viet.dev.apps.hotgirlhd.Album;
import viet.dev.apps.hotgirlhd.AnalyticsEvent;
import viet.dev.apps.hotgirlhd.Analytics;
import viet.dev.apps.hotgirlhd.BaseSplashActivity;
import viet.dev.apps.hotgirlhd.ParamTask;
import viet.dev.apps.hotgirlhd.BoolPref;
import viet.dev.apps.hotgirlhd.ConfigSource;
import viet.dev.apps.hotgirlhd.ConfigItem;
import viet.dev.apps.hotgirlhd.ConfigManager;
import viet.dev.apps.hotgirlhd.ConfigMerger;
import viet.dev.apps.hotgirlhd.UpdateDialog;
import viet.dev.apps.hotgirlhd.DataCleaner;
import viet.dev.apps.hotgirlhd.FileUtils;
import viet.dev.apps.hotgirlhd.IntPref;
import viet.dev.apps.hotgirlhd.LayoutDialog;
import viet.dev.apps.hotgirlhd.LogCleaner;
import viet.dev.apps.hotgirlhd.FloatPref;
import viet.dev.apps.hotgirlhd.ParseResult;
import viet.dev.apps.hotgirlhd.PrefsCleaner;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.InterstitialPreloader;
import viet.dev.apps.hotgirlhd.RcmDataManager;
import viet.dev.apps.hotgirlhd.RemoteConfigHelper;
import viet.dev.apps.hotgirlhd.RemoteConfigPayload;
import viet.dev.apps.hotgirlhd.ScreenMetrics;
import viet.dev.apps.hotgirlhd.StringPref;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

/**
 * Splash flow: pick a config source (test DB, local DB or remote), apply it in processConfig, top
 * up daily download allowances, then wait for the first interstitial before opening MainActivity.
 */
public class SplashActivity extends BaseSplashActivity {

    public RcmDataManager rcmDataManager;
    public Handler handler;
    /**
     * Set true once loadRemoteConfig runs, so a later fetch completion does not apply the config a
     * second time; startConfigLoad clears it before a retry.
     */
    public boolean configRequested;
    public Dialog networkDialog;

    public final int defaultDelayMs;
    /**
     * Shared by scheduleRetry and onDestroy, so the same instance that is posted is the one
     * removed.
     */
    public Runnable retryRunnable;
    public InterstitialPreloader interstitialPreloader;
    /**
     * Set by processConfig from the preloader's prepare result; while it is false, proceedLocal
     * opens MainActivity without polling.
     */
    public boolean waitForInterstitial;
    /**
     * Counts posted polls toward the cap in checkRetryOrProceed.
     */
    public int retryCount;
    public final RemoteConfigHelper remoteConfigHelper;

    public SplashActivity() {
        remoteConfigHelper = new RemoteConfigHelper();
        handler = new Handler();
        configRequested = false;
        defaultDelayMs = 500;
        interstitialPreloader = null;
        waitForInterstitial = false;
        retryCount = 0;
        retryRunnable = () -> checkRetryOrProceed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isActivityDestroyed()) return;
        if (checkAndRedirect(0L, true)) return;
        setContentView(R.layout.activity_splash);
        // A blacklisted install logs its version name and code and closes before any config is
        // loaded or any helper is reset.
        if (AdConfigManager.getInstance().isBlackListed()) {
            Analytics.logMessage("RO_" + MyApplication.getAppVersionName() + "_" + MyApplication.getAppVersionCode());
            finish();
            return;
        }
        initServices();
    }

    public final void initServices() {
        // The reset calls share one catch, so if one throws, the rest of this block is skipped,
        // but the delayed config start below is still posted.
        try {
            LogCleaner.clear();
            AdManager.reset();
            DataCleaner.clear();
            PrefsCleaner.clear();
            AdConfigManager.getInstance().resetAll();
            ScreenMetrics.getInstance().init(MyApplication.getAppContext());

        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            // The config flow starts 500 ms later through the handler, and onDestroy clears it if
            // the activity goes away first.
            handler.postDelayed(this::startConfigFlow, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldShowAds() {
        return false;
    }

    public final void startConfigFlow() {
        try {
            // A test device with either flag set skips the network check here and downloads from
            // the DB, with the test flag winning when both are set; every other case uses remote
            // config.
            if (SecretUtils.getSharedInstance().isTestDevice(getActivityContext())) {
                if (getBoolPref("is_test_config")) {
                    fetchConfigFromDb(SecretUtils.getSharedInstance().buildKey(getActivityContext(), true), true, true);
                    return;

                } else if (getBoolPref("is_use_local_config")) {
                    fetchConfigFromDb(null, true, true);
                    return;
                }
            }
            remoteConfigHelper.initRemoteConfig();
            if (MyApplication.isNetworkAvailable()) {
                fetchRemoteConfig();
            } else {
                showNetworkDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the flow moves on through loadRcmAndProceed instead of stopping on
            // the splash.
            loadRcmAndProceed();
        }
    }

    /**
     * Re-entry point for the network dialog and the settings return. Unlike startConfigFlow, it
     * clears configRequested and checks the network before the test-device branch, and when
     * offline it shows the dialog again after 500 ms.
     */
    public final void startConfigLoad() {
        configRequested = false;
        if (MyApplication.isNetworkAvailable()) {
            if (SecretUtils.getSharedInstance().isTestDevice(getActivityContext())) {
                if (getBoolPref("is_test_config")) {
                    fetchConfigFromDb(SecretUtils.getSharedInstance().buildKey(getActivityContext(), true), true, true);
                    return;

                } else if (getBoolPref("is_use_local_config")) {
                    fetchConfigFromDb(null, true, true);
                    return;
                }
            }
            fetchRemoteConfig();

        } else {
            handler.postDelayed(this::showNetworkDialog, 500L);
        }
    }

    public final void fetchConfigFromDb(final String userConfigKey, final boolean tryRemote, final boolean isTestConfig) {
        try {
            // The download runs in doInBackground, where any throwable becomes a null result, and
            // onPostExecute handles that result afterwards.
            getTaskRunner().executeWith(userConfigKey, new ParamTask<String, JSONObject>() {
                @Override
                public JSONObject doInBackground(String key) {
                    try {
                        return remoteConfigHelper.downloadDbConfig(key, isTestConfig);

                    } catch (Throwable e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public void onPostExecute(final JSONObject resultObject) {
                    try {
                        if (SplashActivity.this.isActivityDestroyed()) return;
                        // For a missing result: when offline the dialog is shown; otherwise
                        // tryRemote true starts a fresh remote fetch, while false, as
                        // onDefaultConfig passes it, loads remote values with allowFallback false.
                        if (resultObject == null) {
                            if (!MyApplication.isNetworkAvailable()) {
                                showNetworkDialog();
                                return;
                            }
                            if (tryRemote) {
                                fetchRemoteConfig();
                            } else {
                                loadRemoteConfig(false);
                            }
                            return;
                        }
                        Analytics.logSimpleEvent("GetConfigFromDb", true);
                        // When syncConfigVersion returns true the flow stops here; a false result
                        // or an exception falls through to loadRcmAndProceed.
                        if (remoteConfigHelper.syncConfigVersion(new RemoteConfigPayload(resultObject), false, false, new RemoteConfigHelper.ConfigCallback() {
                            @Override
                            public void onUpToDate() {
                                showNetworkDialog();
                            }

                            @Override
                            public void onDefaultConfig(boolean fromCache) {

                            }

                            @Override
                            public boolean applyConfig(ConfigSource config, String source, String versions) {
                                return processConfig(config, source, versions);
                            }
                        })) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadRcmAndProceed();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void fetchRemoteConfig() {
        try {
            if (isActivityDestroyed()) return;
            // The listener is bound to this activity, so under the Tasks API it is removed when
            // the activity stops.
            remoteConfigHelper.getRemoteConfig().fetchConfig()
                    .addOnCompleteListener(this, this::onRemoteConfigFetched);

        } catch (Exception e) {
            e.printStackTrace();
            // If the fetch cannot even start, loading still goes ahead with fallback allowed.
            loadRemoteConfig(true);
        }
    }

    private void onRemoteConfigFetched(Task task) {
        try {
            if (isActivityDestroyed()) return;
            // A failed task is not treated as an error; only the analytics event depends on
            // success, and loading still goes ahead below.
            if (task.isSuccessful()) {
                Analytics.logEvent(new AnalyticsEvent("Actions", "FetchRemoteConfigService"));
            }
            // configRequested keeps a late completion from loading a second time once a load has
            // already started.
            if (!configRequested) {
                loadRemoteConfig(true);
                Analytics.logSimpleEvent("GetConfigFromFb", true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!configRequested) {
                loadRemoteConfig(true);
            }
        }
    }

    public final void loadRemoteConfig(boolean allowFallback) {
        try {
            // Set before syncing so that a fetch completion arriving later skips its own load.
            configRequested = true;
            if (remoteConfigHelper.syncConfigVersion(remoteConfigHelper.getConfigWrapper(), true, allowFallback, new RemoteConfigHelper.ConfigCallback() {
                @Override
                public void onUpToDate() {
                    showNetworkDialog();
                }

                @Override
                public void onDefaultConfig(boolean fromCache) {
                    // With default config, the DB is tried with a non-test key and tryRemote
                    // false, so a null DB result comes back through loadRemoteConfig(false).
                    fetchConfigFromDb(SecretUtils.getSharedInstance().buildKey(getActivityContext(), false),
                            false, true);
                }

                @Override
                public boolean applyConfig(ConfigSource config, String source, String versions) {
                    return processConfig(config, source, versions);
                }
            }))
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadRcmAndProceed();
    }

    /**
     * Returns true only when the update dialog is shown or handleBlackList reports true, telling
     * the caller the flow has been taken over; every other path, including an exception, returns
     * false.
     */
    public final boolean processConfig(ConfigSource config, String configKey, String saveTag) {
        try {
            Analytics.logEventWithParams("Config" + configKey, false, true,
                    new AnalyticsEvent("OtherActions", saveTag));

            remoteConfigHelper.applyVerification(getActivityContext(), config);

            // A non-empty new-package link shows the update dialog and returns before anything is
            // saved.
            String newUrl = config.getString(PrefKey.ERC_NEW_PACKAGE);
            if (!TextUtils.isEmpty(newUrl)) {
                showUpdateDialog(newUrl);
                return true;
            }
            ArrayList<ConfigItem> result = new ArrayList<>();
            ParseResult parseResult = AdConfigManager.getInstance().buildConfigList(config, result);

            List<ConfigItem> tmpResult = ConfigMerger.getInstance().merge(config, parseResult.items);

            // The result of prepare decides whether proceedLocal later waits for the interstitial.
            waitForInterstitial = getInterstitialPreloader().prepare(parseResult.bannerList, parseResult.nativeList,
                    parseResult.intersList, parseResult.rewardList);

            boolean isHidden = config.getBool(PrefKey.ERC_IS_HIDDEN_BOOL);
            // ignoreHidden overrides the config, so both the saved flag and the hidden-mode state
            // become false.
            if (parseResult.ignoreHidden) isHidden = false;
            tmpResult.add(new BoolPref(PrefKey.ERC_IS_HIDDEN_BOOL, isHidden));
            MyApplication.setHiddenMode(isHidden);

            String countryShow = config.getString(PrefKey.ERC_COUNTRY_SHOW_HIDDEN);
            tmpResult.add(new StringPref(PrefKey.ERC_COUNTRY_SHOW_HIDDEN, countryShow));

            String strAdClickManagerJs = config.getString(PrefKey.ERC_AD_CLICK_MANAGER_JS);
            if (isValidConfigValue(strAdClickManagerJs)) {
                tmpResult.add(new StringPref(PrefKey.ERC_AD_CLICK_MANAGER_JS, strAdClickManagerJs));
            }

            // Stays -1 once the update count has passed every day threshold,
            // otherwise the highest hidden type among the thresholds already passed
            int maxTypeHidden = -1;

            // Hidden levels apply only when hidden mode is on and the device country is not in the
            // show list. Example: an update count of 5 with [{num_day 3, type 2}, {num_day 7, type
            // 3}] passes only the first entry, giving 2; at a count of 8 both are passed and the
            // value stays -1. When no entry is passed, the type stays 1.
            if (!parseResult.ignoreHidden && isHidden && !containsCountry(countryShow)) {
                final int curUpdateDay = getIntPref("pref_count_update_dl_daily");
                final String hiddenTypeInfo = config.getString(PrefKey.ERC_TYPE_HIDDEN_INFO_JS_ARR);
                int typeHidden = 1;
                boolean hiddenExpired = false;
                try {
                    // An empty string falls back to the single ERC_NUM_DAY_SHOW_HIDDEN_INT
                    // threshold, as does a parse error in the catch below; an empty array passes
                    // nothing and leaves type 1.
                    if (!TextUtils.isEmpty(hiddenTypeInfo)) {
                        final JSONArray array = new JSONArray(hiddenTypeInfo);
                        if (array.length() > 0) {
                            boolean allExpired = true;
                            for (int i = 0; i < array.length(); ++i) {
                                final JSONObject obj = array.getJSONObject(i);
                                if (curUpdateDay > obj.getInt("num_day")) {
                                    typeHidden = Math.max(typeHidden, obj.getInt("type"));
                                } else {
                                    allExpired = false;
                                }
                            }
                            if (allExpired) hiddenExpired = true;
                        }

                    } else {
                        if (curUpdateDay > config.getInt(PrefKey.ERC_NUM_DAY_SHOW_HIDDEN_INT)) {
                            hiddenExpired = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (curUpdateDay > config.getInt(PrefKey.ERC_NUM_DAY_SHOW_HIDDEN_INT)) {
                        hiddenExpired = true;
                    }
                }
                if (!hiddenExpired) {
                    maxTypeHidden = typeHidden;
                }
            }
            tmpResult.add(new IntPref("max_type_hidden", maxTypeHidden));
            MyApplication.setMaxTypeHidden(maxTypeHidden);

            int remoteNumberMore = config.getInt(PrefKey.ERC_NUM_CAN_DL_MORE_INT);
            int localNumberMore = getConfigIntOrDefault(PrefKey.ERC_NUM_CAN_DL_MORE_INT, 0);
            // Only increases are credited. Example: remote 15, local 10, current allowance 2 gives
            // 7. A remote value at or below the local one adds nothing. It goes to album 1 (the
            // default album), under the key RcmDataManager reads with the album's suffix.
            if (remoteNumberMore > localNumberMore) {
                int addable = remoteNumberMore - localNumberMore;
                int currentValue = getIntPrefOrDefault("pref_num_can_dl_more1", 0);
                tmpResult.add(new IntPref("pref_num_can_dl_more1", currentValue + addable));
            }

            tmpResult.add(new IntPref(PrefKey.ERC_NUM_CAN_DL_MORE_INT, remoteNumberMore));
            tmpResult.add(new IntPref(PrefKey.ERC_NUM_CAN_DL_DAILY_INT, config.getInt(PrefKey.ERC_NUM_CAN_DL_DAILY_INT)));
            tmpResult.add(new IntPref(PrefKey.ERC_MAX_TOTAL_DL_DAILY_INT, config.getInt(PrefKey.ERC_MAX_TOTAL_DL_DAILY_INT)));
            tmpResult.add(new FloatPref(PrefKey.ERC_INTERVAL_TIME_DL_DAILY_INT, config.getFloat(PrefKey.ERC_INTERVAL_TIME_DL_DAILY_INT)));

            // This method only adds the review-request flag as true and never clears it, and only
            // while review is not skipped and the user has not rated.
            if (!(shouldSkipReviewRequest() || getBoolPref("pref_has_rated"))) {
                tmpResult.add(new BoolPref("pref_is_show_request_review", true));
            }

            List<ConfigItem> remoteItems = remoteConfigHelper.buildRemoteItems(config, tmpResult);
            remoteItems.add(new StringPref(PrefKey.ERC_ENC_DATA_VIDEO_RCM_JS_ARR,
                    config.getString(PrefKey.ERC_ENC_DATA_VIDEO_RCM_JS_ARR)));

            // Photo data is rewritten only when it differs from the stored value, with a missing
            // stored value counting as empty.
            String dataPhotoOld = getConfigString(PrefKey.ERC_DATA_RCM_PHOTO_JS_ARR);
            if (dataPhotoOld == null) {
                dataPhotoOld = "";
            }
            String dataPhotoNew = config.getString(PrefKey.ERC_DATA_RCM_PHOTO_JS_ARR);
            if (!dataPhotoOld.equals(dataPhotoNew)) {
                remoteItems.add(new StringPref(PrefKey.ERC_DATA_RCM_PHOTO_JS_ARR, dataPhotoNew));
            }
            // Random recommendation turns on by flag, or automatically once launchCount exceeds
            // the threshold, which is at least 1. A threshold of 0 or 1 needs 2 launches, and a
            // threshold of 5 needs 6.
            boolean rcmShow = config.getBool(PrefKey.ERC_IS_RANDOM_RCM_BOOL) ||
                    (config.getBool(PrefKey.ERC_AUTO_ENABLE_RANDOM_RCM_BOOL) &&
                            parseResult.launchCount > Math.max(config.getInt(PrefKey.ERC_TIME_ENABLE_RANDOM_RCM_INT), 1));

            remoteItems.add(new BoolPref(PrefKey.ERC_IS_RANDOM_RCM_BOOL, rcmShow));
            // Prefs are saved before the blacklist check, so a blacklisted config is still stored.
            savePrefs(remoteItems);
            if (remoteConfigHelper.handleBlackList(getActivityContext(), config)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean containsCountry(String countryList) {
        try {
            final String curCountry = this.getResources().getConfiguration().locale.getCountry();
            // The list is matched as the country code followed by '$'. With locale country US,
            // 'VN$US$' matches.
            return !TextUtils.isEmpty(countryList) && countryList.contains(curCountry + "$");

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void scheduleRetry() {
        try {
            retryCount++;
            // Polls are 200 ms apart; if posting fails, the splash leaves at once instead of
            // stalling.
            handler.postDelayed(retryRunnable, 200L);

        } catch (Throwable e) {
            e.printStackTrace();
            goToMain();
        }
    }

    private void checkRetryOrProceed() {
        try {
            if (isActivityDestroyed()) return;
            // Retries are capped at 10, about 2 s of polling (10 × 200 ms), after which
            // MainActivity opens even if the interstitial is not answered.
            if (getInterstitialPreloader().isReady() || retryCount >= 10) {
                goToMain();
            } else {
                scheduleRetry();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void goToMain() {
        try {
            // ConfigManager is told the splash is done before MainActivity starts.
            ConfigManager.getInstance().onSplashFinished();
            startActivity(new Intent(this, MainActivity.class));
            finish();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadRcmAndProceed() {
        try {
            boolean canFetchRcm = true;
            ArrayList<Album> rcmList = getRcmDataManager().parseRemoteList();
            // Without recommended albums, or without network, the album load is skipped and the
            // splash moves straight on.
            if (rcmList == null || rcmList.isEmpty()) {
                canFetchRcm = false;
            }
            if (!canFetchRcm) {
                proceedLocal(true);
                return;
            }
            if (!MyApplication.isNetworkAvailable()) {
                proceedLocal(true);
                return;
            }
            // continueSplash is the callback, so the flow resumes only when the load reports back.
            getRcmDataManager().load("Splash", this::continueSplash);

        } catch (Throwable e) {
            e.printStackTrace();
            proceedLocal(true);
        }
    }

    private void continueSplash() {
        try {
            if (isActivityDestroyed()) return;
            proceedLocal(true);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void proceedLocal(boolean updateCounts) {
        try {
            // While this pref is false, the splash stops at the network dialog and goes no
            // further.
            if (!getBoolPref("dataPhotoId1Ver_isLoadedVer_0")) {
                showNetworkDialog();
                return;
            }
            // Allowances are topped up before the network check, so they are credited even when
            // the dialog is shown next.
            updateDailyCounts();
            if (!MyApplication.isNetworkAvailable()) {
                showNetworkDialog();
                return;
            }
            // The splash waits only when processConfig set waitForInterstitial.
            if (waitForInterstitial && !getInterstitialPreloader().isReady()) {
                scheduleRetry();
            } else {
                goToMain();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateDailyCounts() {
        try {
            // Each due run credits every album, then stamps the time and bumps the update count
            // that processConfig compares with the hidden-type day thresholds.
            if (isDailyUpdateDue()) {
                ArrayList<Album> rcmList = getRcmDataManager().parseRemoteList();
                if (rcmList == null || rcmList.isEmpty()) {
                    rcmList = new ArrayList<>();
                    // With no recommended albums, one fallback album built from the config's daily
                    // and max-total values is used.
                    rcmList.add(new Album(0, getConfigInt(PrefKey.ERC_NUM_CAN_DL_DAILY_INT),
                            getConfigInt(PrefKey.ERC_MAX_TOTAL_DL_DAILY_INT)));
                }
                List<ConfigItem> updates = new ArrayList<>();
                for (Album album : rcmList) {
                    // A missing pref reads as -1 and is treated as 0. Example: current 8, daily 5
                    // and limit 10 give 13, capped to 10. At 10 the album is skipped. A limit of 0
                    // or less means no cap, so 3 plus 5 gives 8. A daily of 0 or less writes
                    // nothing.
                    int currentDaily = getIntPrefOrDefault("pref_num_can_dl_daily" + album.getPrefSuffix(), -1);
                    int limit = album.maxDaily;
                    if (limit <= 0 || currentDaily < limit) {
                        if (currentDaily < 0) {
                            currentDaily = 0;
                        }
                        int increment = album.dlDaily;
                        if (increment > 0) {
                            int newDailyVal = currentDaily + increment;
                            if (limit > 0 && newDailyVal > limit) {
                                newDailyVal = limit;
                            }
                            updates.add(new IntPref("pref_num_can_dl_daily" + album.getPrefSuffix(), newDailyVal));
                        }
                    }
                }
                // The time is saved directly, not through savePrefs, and is saved even when no
                // album changed.
                saveLastUpdateTime();
                updates.add(new IntPref("pref_count_update_dl_daily",
                        getIntPref("pref_count_update_dl_daily") + 1));
                savePrefs(updates);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final boolean isDailyUpdateDue() {
        long lastUpdateTime = getLongPref("pref_last_time_update_dl_daily");
        float intervalHours = getConfigFloat(PrefKey.ERC_INTERVAL_TIME_DL_DAILY_INT);
        // The interval is configured in hours: 1.5 gives 5,400,000 ms, and zero or a negative
        // value falls back to 3 hours, or 10,800,000 ms.
        float intervalMs = intervalHours * 60 * 60 * 1000;
        if (intervalMs <= 0) {
            intervalMs = 3 * 60 * 60 * 1000;
        }
        return System.currentTimeMillis() - lastUpdateTime > intervalMs;
    }

    public final void saveLastUpdateTime() {
        putLongPref("pref_last_time_update_dl_daily", System.currentTimeMillis());
    }

    public RcmDataManager getRcmDataManager() {
        // Created lazily so that loadRcmAndProceed and updateDailyCounts share one manager.
        if (rcmDataManager == null) {
            rcmDataManager = new RcmDataManager(true);
        }
        return rcmDataManager;
    }

    public final InterstitialPreloader getInterstitialPreloader() {
        if (interstitialPreloader == null) {
            interstitialPreloader = new InterstitialPreloader();
        }
        return interstitialPreloader;
    }

    public final void showUpdateDialog(final String newLink) {
        try {
            UpdateDialog dialog = new UpdateDialog(SplashActivity.this, true, new UpdateDialog.Listener() {
                @Override
                public void onUpdateChoice(boolean isForce) {
                    try {
                        // Choosing update opens the store at the config's link and closes the
                        // splash; cancel does nothing, so the splash stays open.
                        FileUtils.openStore(getActivityContext(), newLink);
                        SplashActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNetworkDialog() {
        try {
            // The dialog is built once and reused, so repeated calls only show it again.
            if (this.networkDialog == null) {
                networkDialog = new LayoutDialog(this, R.layout.dialog_request_network, false);
                networkDialog.findViewById(R.id.btnOpenSetting).setOnClickListener(this::onOpenSettingClick);
            }
            networkDialog.findViewById(R.id.btnRetry).setOnClickListener(this::onRetryClick);
            networkDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOpenSettingClick(View view) {
        try {
            networkDialog.dismiss();
            // Request code 12368 is matched in onActivityResult, which restarts the config load
            // when the user returns from Wi-Fi settings.
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 12368);
            Analytics.logEvent(new AnalyticsEvent("Actions", "RequestNetworkOpenSetting"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRetryClick(View view) {
        try {
            networkDialog.dismiss();
            startConfigLoad();
            Analytics.logEvent(new AnalyticsEvent("Actions", "RequestNetworkRetry"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, including a cancel, restarts the
        // load.
        if (requestCode == 12368) {
            startConfigLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes the pending retry, config start and dialog show, so none runs after
            // destroy, and dismisses the dialog so its window does not outlive the activity.
            if (handler != null) {
                handler.removeCallbacks(retryRunnable);
                handler.removeCallbacksAndMessages(null);
            }
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
                networkDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLogTag() {
        return "SplashActivity";
    }
}
