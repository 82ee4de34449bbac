package viet.dev.apps.hotgirlhd;

/**
 * Told on the main thread that a load or step has finished.
 */
public interface LoadCallback {
    /**
     * Runs on the main thread, so views may be touched here without posting.
     */
    void onLoaded();
}
