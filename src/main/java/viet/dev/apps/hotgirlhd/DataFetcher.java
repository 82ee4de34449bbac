package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;

/**
 * The steps of one AsyncLoader batch, all called off the main thread: pick the items, load each
 * item's data, save it, then sum up. onComplete's answer is what the loader reports back.
 */
public interface DataFetcher<T> {
    ArrayList<T> selectBatch(String message);

    LoadedData loadData(T item);

    boolean saveData(LoadedData data);

    boolean onComplete(int total, int success, String message, String logEvent);
}
