package viet.dev.apps.hotgirlhd;

/** Starts a fresh analytics session at app start: no event counts and no screen left from before. */
public final class LogCleaner {
    private LogCleaner() {
    }

    /**
     * Call once at app start, before any event of the new session is logged.
     */
    public static void clear() {
        Analytics.getInstance().clearSession();
    }
}
