package viet.dev.apps.hotgirlhd;

import android.view.View;

/**
 * A view binding: the views of one layout, reached from its root view.
 */
public interface RootBinding {
    /**
     * The inflated layout's top view, the one to attach or show.
     */
    View getRoot();
}
