package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;

/**
 * Runs one batch of a DataFetcher off the main thread and hands onComplete's answer to the
 * callback on the main thread: null when the batch threw, false when the batch was empty.
 */
public final class AsyncLoader {
    private final CoroutineTaskRunner runner = new CoroutineTaskRunner();

    public <T> void start(final DataFetcher<T> fetcher, final String message, final ResultCallback<Boolean> callback) {
        runner.execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                ArrayList<T> batch = fetcher.selectBatch(message);
                // A null or empty batch returns false without calling onComplete.
                if (batch == null || batch.isEmpty()) return false;
                int success = 0;
                // Each failed item adds "<position in batch>:load" or "<position in batch>:save".
                StringBuilder errors = new StringBuilder();
                for (int i = 0; i < batch.size(); i++) {
                    LoadedData data = fetcher.loadData(batch.get(i));
                    // saveData is only tried when loadData returned data, so a load failure never
                    // reaches saveData.
                    if (data != null && fetcher.saveData(data)) {
                        success++;
                    } else {
                        // For example, item 0 failing to load and item 2 failing to save give
                        // "0:load,2:save".
                        errors.append(errors.length() > 0 ? "," : "").append(i).append(data == null ? ":load" : ":save");
                    }
                }
                // onComplete gets the batch size, the number of items that succeeded, the message
                // and the error list. Its answer is the result the callback receives.
                return fetcher.onComplete(batch.size(), success, message, errors.toString());
            }

            @Override
            public void onPostExecute(Boolean result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * A batch already running still runs to its end but reports nothing; no later batch starts.
     */
    public void release() {
        runner.cancel();
    }
}
