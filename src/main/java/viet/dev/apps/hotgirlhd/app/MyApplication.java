/*
 * Keeps the process's Application in a static field and offers static helpers: network state,
 * country, a persistent random user id, device and package info, and the hidden-mode settings that
 * bound the content types queries return. Any helper that calls getAppContext needs onCreate to
 * have run first, because they all read the instance it sets. The hidden-mode flag and max type
 * live only in memory, so each process starts with them off and at -1.
 */
package viet.dev.apps.hotgirlhd.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import viet.dev.apps.hotgirlhd.AdConfigManager;
import viet.dev.apps.hotgirlhd.PrefStore;

public class MyApplication extends Application {

    private static final String PREF_USER_ID = "pref_my_user_id";

    private static MyApplication instance;
    private static boolean hiddenMode;
    /**
     * Stays -1 until setMaxTypeHidden is called.
     */
    private static int maxTypeHidden = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active.
        return info != null && info.isConnected();
    }

    /** The SIM's or network's country, else the locale's, upper case. */
    public static String getCountry() {
        TelephonyManager tm = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (tm != null) {
            country = tm.getSimCountryIso();
            // The network country is used only when the SIM gives none.
            if (TextUtils.isEmpty(country)) country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        // Upper-casing with Locale.US keeps the result independent of the device locale's casing
        // rules, so "vn" becomes "VN".
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static String getAppUserId() {
        PrefStore prefs = PrefStore.getInstance();
        String id = prefs.getString(PREF_USER_ID, null);
        // A null read means no id is stored yet; the new UUID is saved so every later call returns
        // the same one.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.putString(PREF_USER_ID, id);
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceId() {
        String id = Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static long getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 when the package info could not be read.
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void setHiddenMode(boolean hidden) {
        hiddenMode = hidden;
    }

    public static void setMaxTypeHidden(int maxType) {
        maxTypeHidden = maxType;
    }

    /**
     * The highest content type that queries may return: in hidden mode the max hidden type
     * (-1 once hiding has expired), otherwise 0; a value of 0 or below sets no bound.
     */
    public static int getRequestConfig() {
        // With hidden mode on and max type 3, queries stop at type 3. With hidden mode off the
        // result is 0, which sets no bound.
        return hiddenMode ? maxTypeHidden : 0;
    }

    public static int getFilterMode() {
        // Filtering and requests share one value, so a change to getRequestConfig changes both.
        return getRequestConfig();
    }

    /** Ads run unless the config switches them all off for now (ERC_TMP_DIS_BOOL). */
    public static boolean isAdsEnabled() {
        return !AdConfigManager.getInstance().isTmpDisabled();
    }
}
