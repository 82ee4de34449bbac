/*
 * Maps the native-ad layout to typed view fields. inflate builds the layout and passes its root to
 * bind. bind looks up the call-to-action button, the media frame and three text views by ID, then
 * wraps them with the root. If any of the five is absent, bind throws a NullPointerException
 * naming that ID's resource rather than returning a partial binding.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdgNativeAdBinding implements RootBinding {
  public final LinearLayout rootView;

  public final Button btnCTA;

  public final FrameLayout frameMediaAd;

  public final TextView tvBody;

  public final TextView tvSponsored;

  public final TextView tvTitle;

  public AdgNativeAdBinding(LinearLayout rootView, Button btnCTA,
      FrameLayout frameMediaAd, TextView tvBody, TextView tvSponsored,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.frameMediaAd = frameMediaAd;
    this.tvBody = tvBody;
    this.tvSponsored = tvSponsored;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a binding whose root has no parent and takes no layout params from one.
   */
  public static AdgNativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdgNativeAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the call returns the layout's own root rather
    // than the parent. Attaching is then done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adg_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdgNativeAdBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before the null check, so a break leaves id naming the first view
    // missing in this order.
    missingId: {
      id = R.id.btnCTA;
      Button btnCTA = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.frameMediaAd;
      FrameLayout frameMediaAd = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameMediaAd == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdgNativeAdBinding((LinearLayout) rootView, btnCTA, frameMediaAd, tvBody,
          tvSponsored, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
