package viet.dev.apps.hotgirlhd;

/**
 * The single value that a finished load reports, where a callback returns nothing else.
 */
public final class LoadResultState {
    public static final LoadResultState INSTANCE = new LoadResultState();

    private LoadResultState() {
    }
}
