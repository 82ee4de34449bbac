// Stand-in for ExoPlayer's SimpleExoPlayer, which is not served here (and Robolectric has no
// decoder): prepare checks that the media source's file can be read and reports it ready, or idle
// when it cannot; play, pause and volume are kept as state, repeat mode is not used.
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class VideoPlayer implements Player {
    public final ArrayList<PlayerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    public LocalMediaSource mediaSource;
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    public float volume = 1f;
    public boolean released;

    private VideoPlayer() {
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored; ExoPlayer would restart playback at the end.
     */
    public void setRepeatMode(int repeatMode) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setMediaSource(LocalMediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setState(STATE_IDLE);
    }

    /** Loads the media source; the new state reaches the listeners from the main looper. */
    public void prepare() {
        setState(STATE_BUFFERING);
        final LocalMediaSource source = mediaSource;
        // The file is read on the calling thread; ExoPlayer loads on its own thread.
        final boolean readable = source != null && source.isReadable();
        handler.post(() -> {
            if (!released && source == mediaSource) {
                setState(readable ? STATE_READY : STATE_IDLE);
            }
        });
    }

    public void release() {
        released = true;
        playWhenReady = false;
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackSelector(VideoTrackSelector trackSelector) {
            return this;
        }

        public VideoPlayer build() {
            return new VideoPlayer();
        }
    }
}
