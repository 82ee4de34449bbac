package viet.dev.apps.hotgirlhd;

/**
 * One kind of ad signal: its id and a collection that completes later.
 */
public interface SignalSource {
    int getSignalId();

    /**
     * Returns at once; the signal comes when the result completes.
     */
    FutureResult collect();
}
