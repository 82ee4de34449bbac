package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View binding of activity_main: the screen container (also the root) and the photo view whose
 * height sizes the loaded bitmaps.
 */
public final class MainBinding {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public final ImageView photoView;

  public MainBinding(FrameLayout rootView, ImageView photoView) {
    this.rootView = rootView;
    // container is the root itself, so views added to container are the root's children.
    this.container = rootView;
    this.photoView = photoView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the layout params set on the XML root are dropped.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static MainBinding bind(View rootView) {
    // The cast throws unless activity_main's root is a FrameLayout.
    return new MainBinding((FrameLayout) rootView, rootView.findViewById(R.id.photoView));
  }
}
