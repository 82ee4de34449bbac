package viet.dev.apps.hotgirlhd;

import java.util.concurrent.Future;

/**
 * A future that runs listeners once it is done.
 */
public interface ListenableFuture<V> extends Future<V> {
    /**
     * Runs listener when the future is done, or at once if it already is.
     */
    void addListener(Runnable listener);
}
