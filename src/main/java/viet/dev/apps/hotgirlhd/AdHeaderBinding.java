/*
 * Inflates the detail pager's ad page and looks up its ad container and placeholder once, so a
 * holder can reuse the views it found.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Views of item_detail_ad: one ad page of the detail pager.
 */
public final class AdHeaderBinding implements RootBinding {
    public final View rootView;
    public final ViewGroup adContainer;
    public final View placeholderView;

    private AdHeaderBinding(View rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.adContainer);
        placeholderView = rootView.findViewById(R.id.placeholderView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AdHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand returns the page's own root rather than
        // the parent, so the binding always wraps the page.
        View root = inflater.inflate(R.layout.item_detail_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AdHeaderBinding(root);
    }
}
