package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Views of item_photo: one cell of the photo grid.
 */
public final class ItemPhotoBinding implements RootBinding {
    public final View rootView;
    public final ImageView ivPhoto;

    private ItemPhotoBinding(View rootView) {
        this.rootView = rootView;
        ivPhoto = rootView.findViewById(R.id.ivPhoto);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent only for its layout params; it is added to parent here only when
        // asked, so grid cells come back unattached.
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPhotoBinding(root);
    }
}
