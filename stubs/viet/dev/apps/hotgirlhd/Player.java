// Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2.Player), which is not
// served here: the playback states and the listener that DetailVideoRcmFragment registers.
package viet.dev.apps.hotgirlhd;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface PlayerListener {
        void onPlaybackStateChanged(int playbackState);
    }
}
