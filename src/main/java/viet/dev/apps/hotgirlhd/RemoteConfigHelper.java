/*
 * Loads and reconciles app configuration from two sources: the remote config client and a JSON
 * file downloaded into the app's files directory as myDataConfig.json. syncConfigVersion compares
 * the versions last seen from each source, kept in PrefStore, and hands the newer source to a
 * ConfigCallback. downloadDbConfig and fetchDbConfig refresh that file only when needsDownload
 * allows it. The same config sources drive a device blacklist check, a verification step and an
 * interstitial shown once a stored number of hours has passed. getRemoteConfig creates the client
 * lazily.
 */
package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

public class RemoteConfigHelper {
    /**
     * Created on first use by getRemoteConfig through initRemoteConfig, so read it through that
     * getter.
     */
    public ConfigClient remoteConfig;
    /**
     * -1 means not loaded yet; getMaxTimeSaveState fills it from prefs, and buildRemoteItems
     * overwrites it with the remote value.
     */
    public float cachedMaxTimeSaveState = -1f;

    /**
     * Scans numbered ERC_BLACKLIST entries ("1", "2", ...) for this device's id, resuming from the
     * list index and per-list position saved in prefs so items already checked are not compared
     * again. On a match it finishes the activity and returns true; it returns false at the first
     * empty entry or on any exception.
     */
    public boolean handleBlackList(Activity activity, ConfigSource config) {
        try {
            // Entry "1" is the gate: when the first list is empty there is nothing to check.
            String shortUrl = config.getString(PrefKey.ERC_BLACKLIST, "1");
            if (TextUtils.isEmpty(shortUrl)) return false;

            int startAt = getPrefs().getInt("index_list_black_list");
            // The saved index starts at 1, so 0 or a negative value from prefs is raised to 1.
            if (startAt < 1) startAt = 1;

            int index = startAt;
            while (true) {
                String indexStr = "" + index;
                String elements = config.getString(PrefKey.ERC_BLACKLIST, indexStr);
                // The first empty entry ends the scan, so lists must be numbered without gaps.
                if (TextUtils.isEmpty(elements)) return false;
                try {
                    // Saved before scanning so the next run starts at this list instead of
                    // re-reading earlier ones.
                    getPrefs().setInt("index_list_black_list", index);
                    // Ids are separated by '$', e.g. "a$b$c" gives three items; split takes a
                    // regex, hence the escape.
                    String[] items = elements.split("\\$");
                    // Count of items already checked in this list: if list 2 had 3 items last time
                    // and now has 5, only items at positions 3 and 4 are compared.
                    int posLastChecked = getPrefs().getIntWithDefault("posLastChecked" + indexStr, 0);

                    // When nothing was added since the last check, the list is skipped without
                    // writing prefs.
                    if (posLastChecked < items.length) {
                        boolean itemExist = false;
                        for (int i = posLastChecked; i < items.length; i++) {
                            if (items[i].equals(MyApplication.getAndroidDeviceId())) {
                                itemExist = true;
                                break;
                            }
                        }

                        if (itemExist) {
                            // With the recheck flag true, isBlackList is stored as false and
                            // markBlackList is skipped, but the event is still logged and the
                            // activity still finished.
                            boolean on = !config.getBool(PrefKey.ERC_RECHECK_BLACKLIST_BOOL);
                            getPrefs().put(new BoolPref("isBlackList", on));
                            Analytics.logEvent("BL_" + MyApplication.getAndroidDeviceId() + "_" + MyApplication.getDeviceName());
                            if (on) AdConfigManager.getInstance().markBlackList();
                            activity.finish();
                            return true;
                        } else {
                            // Every item of this list has been checked, skip them next time
                            getPrefs().setInt("posLastChecked" + indexStr, items.length);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // A failure on one list stops the whole scan instead of moving on to the next
                    // index.
                    return false;
                }
                index++;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a JSON object from ERC_VERIFY with fields id, key, pos and first, and passes key, pos
     * and first to SecretUtils when id is empty or equals this device's id. Bad JSON is caught and
     * logged, and the SecretUtils result is not used.
     */
    public void applyVerification(Activity activity, ConfigSource config) {
        String verifyJsonInfo = config.getString(PrefKey.ERC_VERIFY);
        if (TextUtils.isEmpty(verifyJsonInfo)) return;
        try {
            JSONObject verifyInfo = new JSONObject(verifyJsonInfo);
            String verifyId = verifyInfo.optString("id");
            if (!TextUtils.isEmpty(verifyId) && !MyApplication.getAndroidDeviceId().equals(verifyId)) return;

            String decAfterSplit = verifyInfo.optString("key");
            if (TextUtils.isEmpty(decAfterSplit)) return;

            // pos falls back to -1 when absent or not a number.
            int splitPos = verifyInfo.optInt("pos", -1);
            String decBeforeSplit = verifyInfo.optString("first");

            SecretUtils.getSharedInstance().isDecryptedEmpty(activity, decAfterSplit, splitPos, decBeforeSplit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an interstitial when the time from beginDateAds to endDateAds, or to now when
     * endDateAds is 0, exceeds the stored limit in hours. With a limit of 2 the threshold is
     * 7,200,000 ms, so a begin time 3 hours ago triggers it.
     */
    public boolean showIfInactive(Activity activity, long beginDateAds, long endDateAds) {
        if (beginDateAds <= 0) return false;
        try {
            float timeSaveState = getMaxTimeSaveState();
            // A zero or negative limit turns the check off.
            if (timeSaveState <= 0) return false;

            long dateApplyAds = endDateAds == 0 ? System.currentTimeMillis() : endDateAds;
            if (dateApplyAds - beginDateAds > timeSaveState * 60 * 60 * 1000) {
                IntersAdManager.getInstance().showIfReady(activity);
                // True means the threshold was passed, whatever showIfReady then does.
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the version carried by the source just fetched (remote when lastCheckIsFb, otherwise
     * the downloaded file), reads the other source's last version from prefs, and applies the
     * newer one through the coordinator with a source tag and a "chosen-other" version string. For
     * example fbVer 5 and dbVer 3 gives applyConfig(remote, "Fb", "5-3"). Returns applyConfig's
     * result, true for the both-zero callbacks, and false if anything throws.
     */
    public boolean syncConfigVersion(ConfigSource remote, boolean lastCheckIsFb, boolean hasExist, ConfigCallback coordinator) {
        try {
            if (lastCheckIsFb) {
                long fbVer = remote.getLong(PrefKey.ERC_CONFIG_VERSION_DOUBLE);
                getPrefs().setLong("fb_config_ver", fbVer);
                long dbVer = getPrefs().getLongWithDefault("db_config_ver", 0L);
                // Neither source has a version yet; hasExist selects the default-config callback
                // over the up-to-date one.
                if (fbVer == 0 && dbVer == 0) {
                    if (hasExist) {
                        coordinator.onDefaultConfig(true);
                    } else {
                        coordinator.onUpToDate();
                    }
                    return true;
                }
                // A tie goes to the remote source here, and also in the other branch, where dbVer
                // must be strictly greater.
                if (fbVer >= dbVer) {
                    return coordinator.applyConfig(remote, "Fb", fbVer + "-" + dbVer);
                } else {
                    // The file is newer, so it is re-read from disk; if it is missing the remote
                    // source is used anyway under the tag FbDbNull.
                    ConfigSource localSrc = getLocalConfig();
                    if (localSrc != null) {
                        return coordinator.applyConfig(localSrc, "DbDLFb", dbVer + "-" + fbVer);
                    } else {
                        return coordinator.applyConfig(remote, "FbDbNull", fbVer + "-" + dbVer);
                    }
                }
            } else {
                long dbVer = remote.getLong(PrefKey.ERC_CONFIG_VERSION_DOUBLE);
                getPrefs().setLong("db_config_ver", dbVer);
                long fbVer = getPrefs().getLongWithDefault("fb_config_ver", 0L);
                if (fbVer == 0 && dbVer == 0) {
                    coordinator.onUpToDate();
                    return true;
                }
                if (dbVer > fbVer) {
                    return coordinator.applyConfig(remote, "DbDLDb", dbVer + "-" + fbVer);
                } else {
                    // The remote version is newer or equal, so a fresh wrapper over the remote
                    // client is applied instead of the file just read.
                    return coordinator.applyConfig(getConfigWrapper(), "FbDLDb", fbVer + "-" + dbVer);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads the config file from the given URL when needsDownload allows it and the network is
     * up, and records the download time on success. It returns the file's JSON whenever the file
     * exists, including an older copy when the download is skipped or fails, and null when there
     * is no file.
     */
    public JSONObject downloadDbConfig(String encryptedUrl, boolean forceDownload) throws Throwable {
        File configFile = getConfigFile();
        boolean shouldDownload = needsDownload(configFile, forceDownload);
        if (shouldDownload && !TextUtils.isEmpty(encryptedUrl) && MyApplication.isNetworkAvailable()) {
            boolean downloaded = FileUtils.download(encryptedUrl, null, MyApplication.getAppContext().getFilesDir(), "myDataConfig.json", "dlDataConfig");
            if (downloaded) {
                getPrefs().setLong("last_time_dl_db_config", System.currentTimeMillis());
            }
        }
        return configFile.exists() ? FileUtils.readJson(configFile) : null;
    }

    /**
     * Like downloadDbConfig, but builds the URL itself: a test device uses the test key when
     * is_test_config is set and gets no URL when is_use_local_config is set; any other device uses
     * the normal key.
     */
    public JSONObject fetchDbConfig(boolean forceDownload) throws Throwable {
        File configFile = getConfigFile();
        boolean shouldDownload = needsDownload(configFile, forceDownload);
        if (shouldDownload) {
            String encryptedUrl = null;
            if (SecretUtils.getSharedInstance().isTestDevice(MyApplication.getAppContext())) {
                if (getPrefs().getBoolean("is_test_config")) {
                    encryptedUrl = SecretUtils.getSharedInstance().buildKey(MyApplication.getAppContext(), true);
                } else if (!getPrefs().getBoolean("is_use_local_config")) {
                    encryptedUrl = SecretUtils.getSharedInstance().buildKey(MyApplication.getAppContext(), false);
                }
            } else {
                encryptedUrl = SecretUtils.getSharedInstance().buildKey(MyApplication.getAppContext(), false);
            }
            if (!TextUtils.isEmpty(encryptedUrl) && MyApplication.isNetworkAvailable()) {
                boolean downloaded = FileUtils.download(encryptedUrl, null, MyApplication.getAppContext().getFilesDir(), "myDataConfig.json", "dlNewDbConfig");
                if (downloaded) {
                    getPrefs().setLong("last_time_dl_db_config", System.currentTimeMillis());
                }
            }
        }
        return configFile.exists() ? FileUtils.readJson(configFile) : null;
    }

    public final File getConfigFile() {
        return new File(MyApplication.getAppContext().getFilesDir(), "myDataConfig.json");
    }

    public ConfigWrapper getConfigWrapper() {
        return new ConfigWrapper(getRemoteConfig());
    }

    public ConfigClient getRemoteConfig() {
        if (remoteConfig == null) {
            initRemoteConfig();
        }
        return remoteConfig;
    }

    public interface ConfigCallback {
        void onUpToDate();

        boolean applyConfig(ConfigSource config, String source, String versions);

        void onDefaultConfig(boolean isFromDb);
    }

    public final float getMaxTimeSaveState() {
        if (cachedMaxTimeSaveState == -1) {
            cachedMaxTimeSaveState = getPrefs().getFloat(PrefKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE);
        }
        return cachedMaxTimeSaveState;
    }

    public final PrefStore getPrefs() {
        return PrefStore.getInstance();
    }

    /**
     * A download is needed when forced, when the file is missing, when ERC_TMP_DIS_BOOL is set,
     * when no download time is recorded, or when the last one is at least
     * ERC_TIME_DL_CONFIG_DOUBLE hours old. A setting of 6 gives a window of 21,600,000 ms.
     */
    public final boolean needsDownload(File configFile, boolean forceDownload) {
        boolean shouldDownload = forceDownload;
        if (!shouldDownload) {
            shouldDownload = !configFile.exists();
        }
        if (!shouldDownload) {
            shouldDownload = getPrefs().getBoolean(PrefKey.ERC_TMP_DIS_BOOL);
        }
        if (!shouldDownload) {
            float timeDl = getPrefs().getFloat(PrefKey.ERC_TIME_DL_CONFIG_DOUBLE);
            // An unset or non-positive interval falls back to 1 hour.
            if (timeDl <= 0) timeDl = 1f;
            float timeDlInMs = timeDl * 60 * 60 * 1000;
            long lastTimeDl = getPrefs().getLong("last_time_dl_db_config");
            // Math.abs makes a stored time in the future count by its distance from now, so a
            // clock moved back far enough also triggers a download.
            if (lastTimeDl > 0 && !(Math.abs(System.currentTimeMillis() - lastTimeDl) >= timeDlInMs)) {
                shouldDownload = false;
            } else {
                shouldDownload = true;
            }
        }
        return shouldDownload;
    }

    /**
     * Wraps the downloaded file as a ConfigSource, or returns null when the file is absent or
     * cannot be read or parsed.
     */
    public ConfigSource getLocalConfig() {
        try {
            File configFile = getConfigFile();
            if (configFile.exists()) {
                return new RemoteConfigPayload(FileUtils.readJson(configFile));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Appends preference entries from config to mItems and returns the same list. The test device
     * id is added only when updateTestDeviceId returns true, the recommendation URL only when it
     * is non-empty and differs from AppHelper's, min-SDK only when non-empty, and the review delay
     * only when positive; the other entries are always added.
     */
    public List<ConfigItem> buildRemoteItems(ConfigSource config, List<ConfigItem> mItems) {
        String testId = config.getString(PrefKey.ERC_ID_TEST_DEVICE);
        if (SecretUtils.getSharedInstance().updateTestDeviceId(testId)) {
            mItems.add(new StringPref(PrefKey.ERC_ID_TEST_DEVICE, testId));
        }

        String oldUrlInfo = AppHelper.getInstance().getRcmInfoUrl();
        String newUrlInfo = config.getString(PrefKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR);
        if (!TextUtils.isEmpty(newUrlInfo) && !newUrlInfo.equals(oldUrlInfo)) {
            mItems.add(new StringPref(PrefKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR, newUrlInfo));
            // AppHelper is updated at once, before the list is even returned.
            AppHelper.getInstance().setRcmInfoUrl(newUrlInfo);
        }

        mItems.add(new IntPref(PrefKey.ERC_MAX_DL_RCM_AT_ONCE_INT, config.getInt(PrefKey.ERC_MAX_DL_RCM_AT_ONCE_INT)));

        String minSdkJsonArray = config.getString(PrefKey.ERC_MIN_SDK_JS_ARR);

        if (!TextUtils.isEmpty(minSdkJsonArray)) {
            mItems.add(new StringPref(PrefKey.ERC_MIN_SDK_JS_ARR, minSdkJsonArray));
        }

        mItems.add(new BoolPref(PrefKey.ERC_DIS_IN_APP_REVIEW_BOOL, config.getBool(PrefKey.ERC_DIS_IN_APP_REVIEW_BOOL)));
        int timeDelayInAppReview = config.getInt(PrefKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT);
        if (timeDelayInAppReview > 0) {
            mItems.add(new IntPref(PrefKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT, timeDelayInAppReview));
        }

        mItems.add(new FloatPref(PrefKey.ERC_TIME_DL_CONFIG_DOUBLE, config.getFloat(PrefKey.ERC_TIME_DL_CONFIG_DOUBLE)));
        // Refreshing the cache here lets getMaxTimeSaveState see the new value without reading
        // prefs again.
        cachedMaxTimeSaveState = config.getFloat(PrefKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE);
        mItems.add(new FloatPref(PrefKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE, cachedMaxTimeSaveState));
        return mItems;
    }

    /**
     * Sets the client's fetch interval to 0 seconds when temporarily disabled, else 3600. The flag
     * comes from prefs when stored; otherwise from the client, but only when its ERC_TMP_VER_INT
     * is 23 or lower.
     */
    public void initRemoteConfig() {
        remoteConfig = ConfigClient.getInstance();
        boolean tmpDisable = false;
        try {
            if (getPrefs().hasKey(PrefKey.ERC_TMP_DIS_BOOL)) {
                tmpDisable = getPrefs().getBoolean(PrefKey.ERC_TMP_DIS_BOOL);
            } else {
                long tmpVer = 23;
                long webVer = remoteConfig.getLong(PrefKey.ERC_TMP_VER_INT.key);
                if (webVer <= tmpVer) {
                    tmpDisable = remoteConfig.getBoolean(PrefKey.ERC_TMP_DIS_BOOL.key);
                }
            }
        } catch (Exception e) {
            // A failure while reading the flag leaves it false, so the one-hour interval applies.
            e.printStackTrace();
        }

        ConfigSettings configSettings = new ConfigSettings.Builder()
                .setFetchInterval(tmpDisable ? 0 : 3600)
                .build();
        remoteConfig.setConfigSettings(configSettings);
    }
}
