package viet.dev.apps.hotgirlhd;

/** Ends the analytics session: writes the counts of its events to the log. */
public final class StatsFlusher {
    private StatsFlusher() {
    }

    public static void flush() {
        // Uses the shared Analytics instance; nothing is kept here.
        Analytics.getInstance().flushSessionCounts();
    }
}
