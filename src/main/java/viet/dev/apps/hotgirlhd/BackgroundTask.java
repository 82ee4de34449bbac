package viet.dev.apps.hotgirlhd;

/**
 * Work for CoroutineTaskRunner.execute: doInBackground runs off the main thread, onPostExecute gets its
 * result on the main thread (null when doInBackground threw).
 */
public interface BackgroundTask<T> {
    T doInBackground();

    /**
     * result can be null, so a Boolean result must be null-checked before unboxing.
     */
    void onPostExecute(T result);
}
