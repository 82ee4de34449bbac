/*
 * Runs a live wallpaper whose engine builds one looping video player per surface. onSurfaceCreated
 * reads the stored path and sound setting from PrefStore, then builds and prepares a player only
 * if the file exists. onVisibilityChanged pauses or resumes that player, and onSurfaceDestroyed
 * releases it. The player field is the state the three callbacks share; null means the current
 * surface has no video.
 */
package viet.dev.apps.hotgirlhd.videorcm.livevideo;

import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.json.JSONObject;

import java.io.File;

import viet.dev.apps.hotgirlhd.LocalMediaSource;
import viet.dev.apps.hotgirlhd.MediaEntry;
import viet.dev.apps.hotgirlhd.Player;
import viet.dev.apps.hotgirlhd.PrefStore;
import viet.dev.apps.hotgirlhd.VideoDataSourceFactory;
import viet.dev.apps.hotgirlhd.VideoPlayer;
import viet.dev.apps.hotgirlhd.VideoTrackSelector;

/**
 * The video live wallpaper: plays, looped, the video file that DetailVideoRcmFragment stored under
 * lockscreen_wp_vwp_current_info ({"p": path, "w": width, "h": height}), with sound when
 * lockscreen_wp_vwp_enable_sound is on, and only while the wallpaper is visible.
 */
public class VWPService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public VideoPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            try {
                // A missing entry falls back to an empty JSON object; whatever path results, a
                // player is built only if that file exists.
                JSONObject info = new JSONObject(PrefStore.getInstance().getString("lockscreen_wp_vwp_current_info", "{}"));
                File videoFile = new File(info.optString("p"));
                if (!videoFile.exists()) {
                    // No player is made, so the visibility and destroy handlers do nothing for
                    // this surface.
                    return;
                }
                player = new VideoPlayer.Builder(VWPService.this)
                        .setTrackSelector(new VideoTrackSelector(VWPService.this))
                        .build();
                // REPEAT_MODE_ALL loops the single video without end.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setVolume(PrefStore.getInstance().getBoolean("lockscreen_wp_vwp_enable_sound") ? 1f : 0f);
                player.setMediaSource(new LocalMediaSource.Factory(new VideoDataSourceFactory(VWPService.this, "VideoWallpaper"))
                        .createMediaSource(MediaEntry.fromUri(Uri.fromFile(videoFile))));
                // Plays at once only if the wallpaper is already visible; later changes come
                // through onVisibilityChanged.
                player.setPlayWhenReady(isVisible());
                player.prepare();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (player != null) {
                // Pauses while hidden and resumes when shown, without rebuilding the player.
                player.setPlayWhenReady(visible);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                // Nulling the released player lets the next surface build a fresh one and stops
                // later visibility calls from reaching a released player.
                player.release();
                player = null;
            }
        }
    }
}
