package viet.dev.apps.hotgirlhd;

import android.os.Bundle;

/**
 * The list screen shown inside HomeFragment (photos or videos), as the home screen drives it.
 */
public interface RefreshListener {
    void refreshContent();

    void setLoading(boolean loading);

    /**
     * The state the home screen keeps for this list screen.
     */
    Bundle getSavedState();

    void onRefresh();

    /** The album list changed. */
    void onAlbumsLoaded();
}
