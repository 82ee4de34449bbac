/*
 * Wraps an already inflated fragment_detail_video_rcm root and looks up each control once, at bind
 * time. Inflating and attaching the layout is left to the caller. Each field holds whatever
 * findViewById returned, which is null when the id is absent from the given view.
 */
package viet.dev.apps.hotgirlhd;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

/**
 * Views of fragment_detail_video_rcm: the player, its thumbnail and the wallpaper controls.
 */
public final class DetailVideoRcmBinding implements RootBinding {
    public final View rootView;
    public final View btnClose;
    public final View btnSetWallpaper;
    public final CompoundButton switchSound;
    public final View layoutUnlockNotice;
    public final ImageView ivThumbnail;
    public final PlayerView playerView;
    public final View progressLoading;

    private DetailVideoRcmBinding(View rootView) {
        this.rootView = rootView;
        btnClose = rootView.findViewById(R.id.btnClose);
        btnSetWallpaper = rootView.findViewById(R.id.btnSetWallpaper);
        switchSound = rootView.findViewById(R.id.switchSound);
        layoutUnlockNotice = rootView.findViewById(R.id.layoutUnlockNotice);
        ivThumbnail = rootView.findViewById(R.id.ivThumbnail);
        playerView = rootView.findViewById(R.id.playerView);
        progressLoading = rootView.findViewById(R.id.progressLoading);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Does no inflating and no null check. The given view becomes getRoot() as it is, and every
     * lookup runs against it once, during this call.
     */
    public static DetailVideoRcmBinding bind(View rootView) {
        return new DetailVideoRcmBinding(rootView);
    }
}
