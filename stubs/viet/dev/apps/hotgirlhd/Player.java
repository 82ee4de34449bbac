// Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2.Player), which is not
// served here: the playback states, the repeat mode the players loop in, and the listener that
// DetailVideoRcmFragment registers.
package viet.dev.apps.hotgirlhd;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    int REPEAT_MODE_ALL = 2;

    interface PlayerListener {
        void onPlaybackStateChanged(int playbackState);
    }
}
