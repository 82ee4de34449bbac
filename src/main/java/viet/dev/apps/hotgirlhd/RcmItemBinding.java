/*
 * Inflates one video grid cell and keeps its root view and thumbnail image, which is looked up
 * once when the binding is built.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Views of item_video_rcm: one cell of the video grid.
 */
public final class RcmItemBinding implements RootBinding {
    public final View rootView;
    public final ImageView thumbnail;

    private RcmItemBinding(View rootView) {
        this.rootView = rootView;
        thumbnail = rootView.findViewById(R.id.thumbnail);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RcmItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the cell's own root, not parent; when attachToParent is set,
        // parent must be non-null to receive it.
        View root = inflater.inflate(R.layout.item_video_rcm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RcmItemBinding(root);
    }
}
