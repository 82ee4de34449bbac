package viet.dev.apps.hotgirlhd;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * What the app knows about its install and use: version code, days since install, the installer
 * (the store it came from) and the number of logins (splash runs that reached the main screen).
 */
public final class ConfigManager {
    private static final String PREF_LOGIN_COUNT = "pref_count_login";
    private static final String PLAY_STORE = "com.android.vending";
    /**
     * 86,400,000 ms.
     */
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;
    /** Longest video album (seconds) offered on a low-RAM device. */
    private static final int LOW_RAM_MAX_DURATION = 30;
    /**
     * Built eagerly, so getInstance needs no locking.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * Set even when the lookup fails, so a failed lookup is not retried until clearInstallInfo.
     */
    private boolean installInfoLoaded;
    private String installer;
    private long firstInstallTime;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Counts one login: the splash is done and opens the main screen. */
    public void onSplashFinished() {
        // Stores the current count plus one; the read and the write are separate calls.
        PrefStore.getInstance().putInt(PREF_LOGIN_COUNT, getLoginCount() + 1);
    }

    public int getLoginCount() {
        return PrefStore.getInstance().getInt(PREF_LOGIN_COUNT);
    }

    public int getVersionCode() {
        // The version code is narrowed to int.
        return (int) MyApplication.getAppVersionCode();
    }

    public void loadInstallInfo() {
        loadInstallInfo(MyApplication.getAppContext());
    }

    private void loadInstallInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            firstInstallTime = pm.getPackageInfo(packageName, 0).firstInstallTime;
            // From API 30 getInstallSourceInfo is used, since getInstallerPackageName is
            // deprecated there; either may give null.
            installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : pm.getInstallerPackageName(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the fields keep the values they had, and installInfoLoaded is still set
            // below.
            e.printStackTrace();
        }
        installInfoLoaded = true;
    }

    /** The installing package, "" when none is known (a sideloaded or adb install). */
    public String getInstaller(Context context) {
        // The context is used only for the first load; later calls ignore it.
        if (!installInfoLoaded) loadInstallInfo(context);
        return installer == null ? "" : installer;
    }

    public boolean isInstalledFromUnknownSource(Context context) {
        // Also true when the installer is unknown, because "" is not the store package.
        return !PLAY_STORE.equals(getInstaller(context));
    }

    /** Whole days since the first install; 0 when the install time is unknown. */
    public int getDaysInstalled() {
        if (!installInfoLoaded) loadInstallInfo();
        if (firstInstallTime <= 0L) return 0;
        // Example: installed 36 hours ago gives 129,600,000 / 86,400,000 = 1 day. Integer division
        // rounds down.
        return (int) ((System.currentTimeMillis() - firstInstallTime) / DAY_MS);
    }

    /** The longest video album duration this device is offered: capped on low-RAM devices only. */
    public int getMaxDuration() {
        ActivityManager am = (ActivityManager) MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager no cap applies.
        return am != null && am.isLowRamDevice() ? LOW_RAM_MAX_DURATION : Integer.MAX_VALUE;
    }

    /** Forgets the install info read before, so it is read again. */
    public void clearInstallInfo() {
        // Clearing the flag makes the next getter read the package info again.
        installInfoLoaded = false;
        installer = null;
        firstInstallTime = 0L;
    }
}
