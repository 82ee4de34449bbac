package viet.dev.apps.hotgirlhd;

/**
 * Receives the result of a background job on the main thread; null when the job failed.
 */
public interface ResultCallback<T> {
    /**
     * Does nothing by default. Implementations must allow a null result.
     */
    default void onResult(T result) {
    }
}
