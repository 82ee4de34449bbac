/*
 * Builds the settings screen's view tree and looks up its views once, so callers reach each
 * switch, button and the version label through a field. inflate makes a detached tree and hands it
 * to bind, which only runs the constructor. No field is checked, so an id absent from the layout
 * leaves its field null.
 */
package viet.dev.apps.hotgirlhd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * View binding of activity_setting.
 */
public final class SettingBinding {
  public final View rootView;

  public final View layoutTestConfig;

  public final CompoundButton swTestConfig;

  public final CompoundButton swUseLocalConfig;

  public final View btnEditLocalConfig;

  public final View btnClose;

  public final TextView tvVersion;

  public final View btnRcmApp;

  public final View btnRate;

  public final View btnShare;

  public final View btnPrivacy;

  /**
   * Each lookup searches only the tree under the given root; an id not found there gives a null
   * field rather than an error.
   */
  public SettingBinding(View rootView) {
    this.rootView = rootView;
    this.layoutTestConfig = rootView.findViewById(R.id.layoutTestConfig);
    this.swTestConfig = rootView.findViewById(R.id.swTestConfig);
    this.swUseLocalConfig = rootView.findViewById(R.id.swUseLocalConfig);
    this.btnEditLocalConfig = rootView.findViewById(R.id.btnEditLocalConfig);
    this.btnClose = rootView.findViewById(R.id.btnClose);
    this.tvVersion = rootView.findViewById(R.id.tvVersion);
    this.btnRcmApp = rootView.findViewById(R.id.btnRcmApp);
    this.btnRate = rootView.findViewById(R.id.btnRate);
    this.btnShare = rootView.findViewById(R.id.btnShare);
    this.btnPrivacy = rootView.findViewById(R.id.btnPrivacy);
  }

  public View getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root unattached, so the caller must
    // place getRoot() on screen itself.
    return bind(inflater.inflate(R.layout.activity_setting, null, false));
  }

  public static SettingBinding bind(View rootView) {
    return new SettingBinding(rootView);
  }
}
