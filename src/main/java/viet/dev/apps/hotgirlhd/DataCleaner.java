package viet.dev.apps.hotgirlhd;

/** At app start, drops the install data read by an earlier run in this process. */
public final class DataCleaner {
    private DataCleaner() {
    }

    public static void clear() {
        // The next install-info getter reads the package info again.
        ConfigManager.getInstance().clearInstallInfo();
    }
}
