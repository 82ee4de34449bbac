/*
 * Shows one recommended video in a looping player and lets the user make it the live wallpaper.
 * onViewCreated reads the RcmRow from the arguments. loadVideo then either plays a file the video
 * store already has, or shows the thumbnail while the activity downloads it and lets onVideoReady
 * start the player afterwards. Setting the wallpaper goes through startWallpaperFlow, which may
 * ask for an unlock first. saveVideo then moves the file out of the cache directory and records it
 * in the database before applyLiveWallpaper stores the path and size and opens the system picker.
 * Playback follows the fragment lifecycle and is held back while AdConfigManager reports any busy
 * state.
 */
package viet.dev.apps.hotgirlhd;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.io.File;

import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.videorcm.livevideo.VWPService;

public class DetailVideoRcmFragment extends BaseFragment {

    public DetailVideoRcmBinding binding;
    /**
     * Created by initPlayer only once a local file exists, so it stays null while a download is
     * pending; the lifecycle methods check for null or catch the failure.
     */
    public VideoPlayer player;
    /**
     * Set from the arguments in onViewCreated; saveVideo later updates its saved, position and
     * premium fields in place.
     */
    public RcmRow entity;

    @Override
    public int getPageId() {
        return 18;
    }

    /**
     * Passes the arguments through unchanged; with null arguments the fragment finds no entity and
     * navigates back in onViewCreated.
     */
    public static DetailVideoRcmFragment newInstance(Bundle arguments) {
        DetailVideoRcmFragment fragment = new DetailVideoRcmFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Stores the entity under the same key that onViewCreated reads and buildArguments writes.
     */
    public static DetailVideoRcmFragment newInstanceWithEntity(RcmRow entity) {
        DetailVideoRcmFragment fragment = new DetailVideoRcmFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_VIDEO_ENTITY", entity);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "DetailVideoRcm";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_video_rcm;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Pauses when hidden and resumes when shown; before initPlayer has run, player is null
            // and the resulting exception is caught and printed.
            player.setPlayWhenReady(!hidden);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init view binding object
        binding = DetailVideoRcmBinding.bind(view);

        // Get entity data
        if (getArguments() != null && getArguments().containsKey("EXTRA_VIDEO_ENTITY")) {
            entity = (RcmRow) getArguments().getSerializable("EXTRA_VIDEO_ENTITY");
            // The key is removed once read, so a later onViewCreated on this instance keeps the
            // entity field already loaded instead of reading the arguments again.
            getArguments().remove("EXTRA_VIDEO_ENTITY");
        }

        // Without an entity there is nothing to show, so the page closes before any listener is
        // set or any video is loaded.
        if (entity == null) {
            onBackRequested();
            return;
        }

        // Init listener

        setOnClick(binding.btnClose, this::onCloseClicked);
        setOnClick(binding.btnSetWallpaper, this::onSetWallpaperClicked);
        // The switch starts from the stored preference, and onSoundToggled writes it back under
        // the same key.
        binding.switchSound.setChecked(activity.getBoolPref("lockscreen_wp_vwp_enable_sound"));
        binding.switchSound.setOnCheckedChangeListener((buttonView, isChecked)
                -> onSoundToggled(buttonView, isChecked));
        // The unlock notice is hidden for premium users and for videos already downloaded;
        // saveVideo also hides it after a successful save.
        binding.layoutUnlockNotice.setVisibility(activity.isPremium() || entity.isDownloaded() ? View.GONE : View.VISIBLE);

        // Load video
        loadVideo(entity);
    }

    /**
     * Handle back action
     */
    @Override
    public void onBackRequested() {
        navigateBack();
    }

    /**
     * Leave this page
     */
    public void navigateBack() {
        MainActivity activity = this.activity;
        if (activity != null) {
            activity.showPhotoPosition(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Playback is skipped while AdConfigManager reports any busy state; showPlayer applies
            // the same check when the player first becomes ready.
            if (player != null && !AdConfigManager.getInstance().isAnyBusy()) {
                player.play();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (entity != null) {
                // Cancels any download still in progress for this video's URL; the player is
                // released, but the field is not cleared.
                activity.cancelDownload(entity.videoUrl);
            }
            if (player != null) {
                player.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Close click
     *
     * @param view close button view
     */
    private void onCloseClicked(View view) {
        onBackRequested();
    }

    /**
     * Set wallpaper click
     *
     * @param view set wallpaper button view
     */
    private void onSetWallpaperClicked(View view) {
        startWallpaperFlow();
    }

    /**
     * Toggle switch sound event listener
     *
     * @param compoundButton toggle button
     * @param isChecked whether sound is enabled
     */
    private void onSoundToggled(CompoundButton compoundButton, boolean isChecked) {
        try {
            activity.putBoolPref("lockscreen_wp_vwp_enable_sound", isChecked);
            Analytics.logEvent(new AnalyticsEvent("VideoRcmActions",
                    isChecked ? "EnableSound" : "DisableSound"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Load video
     *
     * @param entity video entity
     */
    public final void loadVideo(RcmRow entity) {
        // A file found here is played immediately; otherwise the thumbnail stands in until
        // downloadVideo reports back through onVideoReady.
        File videoFile = activity.getVideoStore().findVideoFile(entity.getFileName());
        if (videoFile != null) {
            initPlayer(videoFile);
        } else {
            binding.ivThumbnail.setVisibility(View.VISIBLE);
            ImageLoader.load(binding.ivThumbnail, entity.thumbUrl, null, null, null);
            activity.downloadVideo(entity, this::onVideoReady);
        }

        // A reward ad is preloaded only when requestUnlock may be needed later: the video is not
        // downloaded, the user is not premium, and ads are enabled.
        if (!entity.isDownloaded() && !activity.isPremium() && MyApplication.isAdsEnabled()) {
            RewardAdManager.getInstance().loadAd(activity, null);
        }
    }

    /**
     * Video ready listener
     */
    private void onVideoReady(String videoUrl, boolean success, File videoFile) {
        try {
            // The download finishes asynchronously, so the view may already be gone; in that case
            // the result is dropped.
            if (getView() == null || isViewDestroyed()) {
                return;
            }
            // A failed download leaves the thumbnail showing and creates no player.
            if (success && videoFile != null && videoFile.exists()) {
                initPlayer(videoFile);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Init media player
     */
    public final void initPlayer(File videoFile) {
        player = new VideoPlayer.Builder(activity)
                .setTrackSelector(new VideoTrackSelector(activity))
                .build();
        // With a single local file as the source, REPEAT_MODE_ALL makes that file loop.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Playback starts paused. showPlayer turns it on once the listener sees STATE_READY.
        player.setPlayWhenReady(false);
        player.addListener(new Player.PlayerListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // showPlayer runs on every transition to STATE_READY, not only the first one.
                if (playbackState == Player.STATE_READY) {
                    try {
                        showPlayer();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        binding.playerView.setPlayer(player);

        prepareMediaSource(videoFile);
    }

    /**
     * Show player exo view
     */
    public final void showPlayer() {
        binding.playerView.setVisibility(View.VISIBLE);
        binding.progressLoading.setVisibility(View.GONE);
        binding.ivThumbnail.setVisibility(View.GONE);

        // If the player becomes ready while the fragment is paused or an ad state is busy,
        // playback stays off and onResume starts it later.
        if (isResumed() && !AdConfigManager.getInstance().isAnyBusy()) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Prepare the media source for a local video file
     */
    public final void prepareMediaSource(File videoFile) {
        // Also called from saveVideo after the file has moved, so the existing player is repointed
        // at the new path without being rebuilt.
        VideoDataSourceFactory dataSourceFactory = new VideoDataSourceFactory(activity, "VideoWallpaper");

        LocalMediaSource videoSource = new LocalMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaEntry.fromUri(Uri.fromFile(videoFile)));

        // Prepare the player with the media source.
        player.setMediaSource(videoSource);
        player.prepare();
    }

    /**
     * Start VWP flow
     */
    public final void startWallpaperFlow() {
        try {
            // Nothing proceeds until a local copy exists; isVideoNotReady shows the toast itself.
            if (isVideoNotReady()) {
                return;
            }
            LoadCallback callback = this::applyLiveWallpaper;
            // Downloaded videos skip the unlock step; isVideoSaved is asked with the same false
            // flag that saveVideo uses for its destination directory, and saveVideo runs first if
            // the file is not there yet.
            if (entity.isDownloaded()) {
                boolean isVideoAvailable = activity.getVideoStore().isVideoSaved(entity.getFileName(), false);
                if (isVideoAvailable) {
                    callback.onLoaded();
                } else {
                    // Saving
                    saveVideo(callback);
                }
            } else {
                // This early return, like the one for a missing file, also skips the analytics
                // event logged below.
                if (activity.isStateUnsafe()) {
                    return;
                }
                if (activity.isPremium()) {
                    // Saving
                    saveVideo(callback);
                } else {
                    // Request unlock
                    requestUnlock(callback);
                }
            }

            Analytics.logEvent(new AnalyticsEvent(entity.isDownloaded()
                    ? "VideoRcmActSetDLed"
                    : "VideoRcmActSet",
                    FileUtils.removeExtension(entity.getFileName())));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply video wallpaper
     */
    private void applyLiveWallpaper() {
        try {
            JSONObject configObject = new JSONObject();
            // The stored path uses getVideoFile with false, the saved copy that saveVideo moves
            // the file into, not the cache copy.
            configObject.put("p", activity.getVideoStore().getVideoFile(entity.getFileName(), false).getAbsolutePath());
            configObject.put("w", entity.width);
            configObject.put("h", entity.height);
            // The path and the video size are stored together as one JSON string under this
            // preference key.
            PrefStore.getInstance().putString("lockscreen_wp_vwp_current_info", configObject.toString());

            // While lockScreenActive is set, only a success toast is shown and the system picker
            // is not opened.
            if (activity.lockScreenActive) {
                showToast(R.string.load_photo_success);
            } else {
                setAsWallpaper();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Set video as wallpaper Android
     */
    public void setAsWallpaper() {
        try {
            // liveWallpaperBusy is set before leaving the app unless skip-delay is on. In this method it
            // is reset only if both intents fail.
            if (!AdConfigManager.getInstance().isSkipDelayEnabled()) {
                AdConfigManager.getInstance().liveWallpaperBusy = true;
            }
            // Asks the system to preview this app's VWPService directly; both this intent and the
            // fallback add NEW_TASK.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity,
                            VWPService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Used when the direct intent throws: the generic live wallpaper chooser, where
                // the user must pick the service themselves.
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(activity, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();
                AdConfigManager.getInstance().liveWallpaperBusy = false;
            }
        }
    }

    /**
     * Request unlock video rcm
     *
     * @param callback unlock callback
     */
    public final void requestUnlock(LoadCallback callback) {
        try {
            // onUnlock saves the video and passes the callback along, so applyLiveWallpaper runs
            // only after a successful save; cancelling only logs an event.
            activity.showRewardOrAdDialog(R.string.title_unlock_video,
                    R.string.msg_notice_unlock_video, false, "DetailVideoRcm", new RewardCallback() {
                        @Override
                        public void onUnlock() {
                            saveVideo(callback);
                            // Log event
                            Analytics.logEvent(new AnalyticsEvent("VideoRcmActUnlocked",
                                    FileUtils.removeExtension(entity.getFileName())));
                        }

                        @Override
                        public void onCancel() {
                            // Log event
                            Analytics.logEvent(new AnalyticsEvent("VideoRcmActions",
                                    "CancelUnlock"));
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Save video from cache to disk
     *
     * @param callback callback when video has been saved
     */
    public final void saveVideo(LoadCallback callback) {
        try {
            // The loading indicator stays up until onPostExecute hides it, whatever the result.
            activity.showLoading(getString(R.string.msg_saving_video), false);
            runTask(new BackgroundTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    try {
                        if (entity == null) {
                            return false;
                        }
                        File openedFile = new File(activity.getVideoStore()
                                .getVideoDir(false), entity.getFileName());
                        File cacheFile = new File(activity.getVideoStore()
                                .getVideoDir(true), entity.getFileName());
                        // Move cache file to opened file
                        if (cacheFile.exists()) {
                            // The result of renameTo is not checked; success is judged below by
                            // whether the destination exists, so a file that was moved earlier
                            // also passes.
                            cacheFile.renameTo(openedFile);
                        }
                        if (!openedFile.exists()) {
                            return false;
                        }
                        DatabaseManager.getInstance();
                        // For example, with 4 videos already counted as downloaded, the new row
                        // gets position 5.
                        int nextPlayableId = activity.getVideoStore().getDownloadedCount() + 1;
                        boolean inserted = DatabaseManager.VideoDao.markVideoDownloaded(entity.id,
                                nextPlayableId, activity.isPremium());
                        // The entity and the store counts change only when the database update
                        // reports success; otherwise the task returns false.
                        if (inserted) {
                            entity.saved = 1;
                            entity.position = nextPlayableId;
                            entity.premium = activity.isPremium()
                                    ? 1
                                    : 0;
                            activity.getVideoStore()
                                    .recordDownload(activity.isPremium());

                            return true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onPostExecute(Boolean result) {
                    try {
                        activity.hideLoading();
                        // A null result is treated the same as false.
                        if (result == null ||
                                !result) {
                            showToast(R.string.msg_has_error);
                        } else {
                            // Reload the player with the saved file
                            prepareMediaSource(activity
                                    .getVideoStore()
                                    .getVideoFile(entity.getFileName(), false));
                            if (callback != null) {
                                callback.onLoaded();
                            }
                            // Hide notify
                            binding.layoutUnlockNotice.setVisibility(View.GONE);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Check video status
     *
     * @return true if it not ready
     */
    public final boolean isVideoNotReady() {
        // Returns false when any local copy is found; otherwise it shows the toast and returns
        // true, the inverse of what a "ready" check would return.
        if (activity.getVideoStore().findVideoFile(entity.getFileName()) != null) {
            return false;
        }
        showToast(R.string.msg_video_not_ready);

        return true;
    }

    /**
     * Create arguments
     *
     * @return {@link Bundle}
     */
    public Bundle buildArguments() {
        // Returns a bundle that newInstance can use to recreate this page with the same entity, or
        // null when no entity is loaded.
        try {
            if (entity != null) {
                Bundle argument = new Bundle();
                argument.putSerializable("EXTRA_VIDEO_ENTITY", entity);
                return argument;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
