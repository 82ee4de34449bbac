/*
 * Inflates the detail pager's image page and looks up its ImageView.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Views of item_detail_page: one image page of the detail pager.
 */
public final class ThumbnailBinding implements RootBinding {
    public final View rootView;
    public final ImageView imageView;

    private ThumbnailBinding(View rootView) {
        this.rootView = rootView;
        imageView = rootView.findViewById(R.id.imageView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the layout params come from parent but the view
        // comes back unattached; it is then added by hand only when asked. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ThumbnailBinding(root);
    }
}
