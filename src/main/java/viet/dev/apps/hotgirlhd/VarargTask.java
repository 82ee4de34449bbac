package viet.dev.apps.hotgirlhd;

/**
 * Work on any number of parameters for CoroutineTaskRunner.executeWithArgs: doInBackground runs off the
 * main thread, onPostExecute gets its result on the main thread (null when doInBackground threw).
 */
public interface VarargTask<P, T> {
    /**
     * Runs off the main thread, so it must not touch views.
     */
    T doInBackground(P... params);

    void onPostExecute(T result);
}
