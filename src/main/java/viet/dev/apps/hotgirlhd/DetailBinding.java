/*
 * Looks up each view of an inflated fragment_detail root once and keeps it in a field. The nested
 * Preview and ThumbStrip holders do their lookups only inside the sub-layouts found by
 * R.id.preview and R.id.thumbStrip. inflate always inflates detached, adds the root to the parent
 * itself when asked, and then builds the binding from the layout's own root.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_detail: the pager with its header, bottom and ad panels, the thumbnail strip
 * (layout_detail_thumb) and the blurred background with the full-size preview
 * (layout_detail_preview).
 */
public final class DetailBinding implements RootBinding {
    public final View rootView;
    public final Preview preview;
    public final View contentPanel;
    public final View headerPanel;
    public final View backButton;
    public final ViewPager2 pager;
    public final ThumbStrip thumbStrip;
    public final ViewGroup bottomPanel;
    public final View adPanel;

    private DetailBinding(View rootView) {
        this.rootView = rootView;
        // Preview searches only the subtree of the view with id preview. If that id is absent,
        // findViewById gives null and the Preview constructor throws NullPointerException on its
        // first lookup.
        preview = new Preview(rootView.findViewById(R.id.preview));
        contentPanel = rootView.findViewById(R.id.contentPanel);
        headerPanel = rootView.findViewById(R.id.headerPanel);
        backButton = rootView.findViewById(R.id.backButton);
        pager = rootView.findViewById(R.id.pager);
        // Works the same way for the thumbnail strip, but ThumbStrip also keeps that sub-root so
        // that its getRoot() can return it.
        thumbStrip = new ThumbStrip(rootView.findViewById(R.id.thumbStrip));
        bottomPanel = rootView.findViewById(R.id.bottomPanel);
        adPanel = rootView.findViewById(R.id.adPanel);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params generated from it. Attach stays
        // false so the returned view is the layout's root rather than the parent, and that root is
        // where every field is looked up.
        View root = inflater.inflate(R.layout.fragment_detail, parent, false);
        if (attachToParent) {
            // Attaching by hand gives the same view tree as inflating with attach true, while
            // rootView still points at the layout root. The parent must be non-null on this path.
            parent.addView(root);
        }
        return new DetailBinding(root);
    }

    public static final class Preview {
        public final ImageView backgroundImage;
        public final View previewRoot;
        public final ZoomImageView photoView;
        public final View progressBar;
        public final View closeButton;

        /**
         * Searches only the preview subtree and does not keep that subtree's root view.
         */
        Preview(View rootView) {
            backgroundImage = rootView.findViewById(R.id.backgroundImage);
            previewRoot = rootView.findViewById(R.id.previewRoot);
            photoView = rootView.findViewById(R.id.photoView);
            progressBar = rootView.findViewById(R.id.progressBar);
            closeButton = rootView.findViewById(R.id.closeButton);
        }
    }

    public static final class ThumbStrip {
        public final View rootView;
        public final View frame;
        public final ImageView thumbImage;
        public final View leftShade;
        public final View rightShade;

        /**
         * Unlike Preview, it keeps the strip's own root as rootView and finds the frame, image and
         * both shades beneath it.
         */
        ThumbStrip(View rootView) {
            this.rootView = rootView;
            frame = rootView.findViewById(R.id.frame);
            thumbImage = rootView.findViewById(R.id.thumbImage);
            leftShade = rootView.findViewById(R.id.leftShade);
            rightShade = rootView.findViewById(R.id.rightShade);
        }

        public View getRoot() {
            return rootView;
        }
    }
}
