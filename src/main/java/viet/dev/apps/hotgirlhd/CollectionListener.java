package viet.dev.apps.hotgirlhd;

import java.util.HashSet;

/**
 * Receives the signal records that one collection sent.
 */
public interface CollectionListener {
    /**
     * A raw HashSet, so the compiler does not check the record type.
     */
    void onSignalsCollected(HashSet records);
}
