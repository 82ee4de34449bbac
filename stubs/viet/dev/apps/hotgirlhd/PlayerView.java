// Stand-in for ExoPlayer's PlayerView, which is not served here: the view a VideoPlayer is shown in.
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; ExoPlayer attaches the player.
     */
    public void setPlayer(VideoPlayer player) {
    }
}
