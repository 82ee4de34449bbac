package viet.dev.apps.hotgirlhd;

/**
 * Work on one parameter for CoroutineTaskRunner.executeWith: doInBackground runs off the main thread,
 * onPostExecute gets its result on the main thread (null when doInBackground threw).
 */
public interface ParamTask<P, T> {
    T doInBackground(P param);

    /**
     * Must cope with null: it arrives both when doInBackground threw and when it returned null.
     */
    void onPostExecute(T result);
}
