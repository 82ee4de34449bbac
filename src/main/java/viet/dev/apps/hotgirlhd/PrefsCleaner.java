package viet.dev.apps.hotgirlhd;

/** At app start, drops values read from the preferences by an earlier run in this process. */
public final class PrefsCleaner {
    /**
     * Only static use; never instantiated.
     */
    private PrefsCleaner() {
    }

    public static void clear() {
        // Runs at app start, before anything reads through AppHelper.
        AppHelper.getInstance().clear();
    }
}
