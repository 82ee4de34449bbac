package viet.dev.apps.hotgirlhd;

import java.io.File;

/**
 * Told on the main thread how a download of url ended; file is null when it failed.
 */
public interface DownloadCallback {
    /**
     * When DownloadHelper calls this, success always equals file != null.
     */
    void onDownloaded(String url, boolean success, File file);
}
