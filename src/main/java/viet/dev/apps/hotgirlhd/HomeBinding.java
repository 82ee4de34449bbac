package viet.dev.apps.hotgirlhd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of fragment_home: the photos/videos toggle and the settings button.
 */
public final class HomeBinding implements RootBinding {
    public final View rootView;
    public final View toggleLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView tabLabel;
    public final View settingsButton;

    private HomeBinding(View rootView) {
        this.rootView = rootView;
        toggleLayout = rootView.findViewById(R.id.toggleLayout);
        leftIcon = rootView.findViewById(R.id.leftIcon);
        rightIcon = rootView.findViewById(R.id.rightIcon);
        tabLabel = rootView.findViewById(R.id.tabLabel);
        settingsButton = rootView.findViewById(R.id.settingsButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomeBinding bind(View rootView) {
        return new HomeBinding(rootView);
    }
}
