package viet.dev.apps.hotgirlhd;

import java.io.File;
import java.util.Map;

import kotlinx.coroutines.Job;

/**
 * Downloads a file through the task runner, tracked in tasks under its url until it ends, so that
 * cancelling the url's job drops the result.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    /** index and tag name the download in the log. */
    public static void start(CoroutineTaskRunner runner, final Map<String, Job> tasks, final String url, final File dir,
                             final String fileName, final int index, final String tag, final DownloadCallback callback) {
        Job job = runner.executeWith(url, new ParamTask<String, File>() {
            @Override
            public File doInBackground(String param) {
                // The File is built only when the download reports success; null makes
                // onPostExecute report a failure.
                return FileUtils.download(param, null, dir, fileName, tag + index) ? new File(dir, fileName) : null;
            }

            @Override
            public void onPostExecute(File file) {
                // The entry is removed before the callback, so the callback may start a new
                // download of the same url.
                tasks.remove(url);
                callback.onDownloaded(url, file != null, file);
            }
        });
        // job is null only when launching failed, and then onPostExecute has already run on the
        // caller thread. Called on the main thread, this put always comes before the remove.
        if (job != null) tasks.put(url, job);
    }
}
