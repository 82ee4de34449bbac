/*
 * Hosts the app's main screens in one container by swapping a home, photo, preview or video-detail
 * fragment into mainFrameContent. The current screen is tracked by the type codes 0, 1, 9 and 18,
 * which onSaveInstanceState writes and onRestoreInstanceState reads back to rebuild that screen.
 * Photo and video pages are read from DatabaseManager on getTaskRunner tasks, merged into the
 * lazily created album and video stores, and handed to callbacks kept in fields, so a newer
 * request's callback replaces an older one. Event-bus handlers, session timing and analytics,
 * update and rate prompts, rewarded ads and wallpaper setting share the activity's fields and the
 * busy flags of AdConfigManager, which restoreFragmentState also reads after a recreation.
 */
package viet.dev.apps.hotgirlhd.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlinx.coroutines.Job;

import viet.dev.apps.hotgirlhd.AdConfigManager;
import viet.dev.apps.hotgirlhd.BaseActivity;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.LongPref;
import viet.dev.apps.hotgirlhd.TempCleaner;
import viet.dev.apps.hotgirlhd.Album;
import viet.dev.apps.hotgirlhd.VideoAlbum;
import viet.dev.apps.hotgirlhd.RewardDialogHelper;
import viet.dev.apps.hotgirlhd.RewardAdManager;
import viet.dev.apps.hotgirlhd.AdPlacer;
import viet.dev.apps.hotgirlhd.ConfigItem;
import viet.dev.apps.hotgirlhd.VideoRcmManager;
import viet.dev.apps.hotgirlhd.ScreenMetrics;
import viet.dev.apps.hotgirlhd.AnalyticsEvent;
import viet.dev.apps.hotgirlhd.ReloadEvent;
import viet.dev.apps.hotgirlhd.HomeFragment;
import viet.dev.apps.hotgirlhd.ConfigManager;
import viet.dev.apps.hotgirlhd.TaskCleaner;
import viet.dev.apps.hotgirlhd.NoticeEvent;
import viet.dev.apps.hotgirlhd.EventSubscriber;
import viet.dev.apps.hotgirlhd.CropRect;
import viet.dev.apps.hotgirlhd.NetworkEvent;
import viet.dev.apps.hotgirlhd.AlertEvent;
import viet.dev.apps.hotgirlhd.LongParam;
import viet.dev.apps.hotgirlhd.CacheCleaner;
import viet.dev.apps.hotgirlhd.RewardedAd;
import viet.dev.apps.hotgirlhd.PromptHelper;
import viet.dev.apps.hotgirlhd.Analytics;
import viet.dev.apps.hotgirlhd.AdLoadListener;
import viet.dev.apps.hotgirlhd.RefreshEvent;
import viet.dev.apps.hotgirlhd.EventRegistry;
import viet.dev.apps.hotgirlhd.AdShowListener;
import viet.dev.apps.hotgirlhd.RewardCallback;
import viet.dev.apps.hotgirlhd.PhotoListCallback;
import viet.dev.apps.hotgirlhd.MessageEvent;
import viet.dev.apps.hotgirlhd.PhotoItem;
import viet.dev.apps.hotgirlhd.DatabaseManager;
import viet.dev.apps.hotgirlhd.VideoListCallback;
import viet.dev.apps.hotgirlhd.MainBinding;
import viet.dev.apps.hotgirlhd.LayoutDialog;
import viet.dev.apps.hotgirlhd.RemoteConfigHelper;
import viet.dev.apps.hotgirlhd.UpdateDialog;
import viet.dev.apps.hotgirlhd.RcmDataManager;
import viet.dev.apps.hotgirlhd.RcmRow;
import viet.dev.apps.hotgirlhd.RemoteConfigPayload;
import viet.dev.apps.hotgirlhd.PreviewFragment;
import viet.dev.apps.hotgirlhd.StatsFlusher;
import viet.dev.apps.hotgirlhd.AdManager;
import viet.dev.apps.hotgirlhd.VideoPage;
import viet.dev.apps.hotgirlhd.ImageLoader;
import viet.dev.apps.hotgirlhd.FileUtils;
import viet.dev.apps.hotgirlhd.DownloadCallback;
import viet.dev.apps.hotgirlhd.StatParam;
import viet.dev.apps.hotgirlhd.ParamTask;
import viet.dev.apps.hotgirlhd.DownloadHelper;
import viet.dev.apps.hotgirlhd.LoadResult;
import viet.dev.apps.hotgirlhd.PhotoFragment;
import viet.dev.apps.hotgirlhd.BackgroundTask;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.BoolPref;
import viet.dev.apps.hotgirlhd.WallpaperTarget;
import viet.dev.apps.hotgirlhd.DetailVideoRcmFragment;
import viet.dev.apps.hotgirlhd.VarargTask;

/**
 * Main Activity - Quản lý Fragment và xử lý logic chính
 */
public class MainActivity extends BaseActivity {

    /**
     * View binding whose root becomes the content view in onCreate. It stays null when onCreate
     * returns early on the inactive-config path. getBitmapHeight reads its photoView.
     */
    public MainBinding binding;

    /** Flag để biết Activity đã bị destroy chưa (tránh callback sau khi destroy) */
    public boolean destroyed;

    /**
     * Used in onCreate and onResume to decide whether the inactive overlay takes over.
     * fetchRemoteConfig builds its own RemoteConfigHelper instead of using this one.
     */
    public final RemoteConfigHelper configHelper = new RemoteConfigHelper();
    /**
     * Created lazily by getAlbumStore and set back to null by releaseAlbumTask in onDestroy.
     * Outside releaseAlbumTask, every access goes through getAlbumStore, which rebuilds the store
     * when the field is null.
     */
    public RcmDataManager albumStore;

    /** Flag đang tải video, ngăn chạy chồng */
    public boolean loadingBusy = false;
    /**
     * Set by startSession so that the first onResume after onCreate skips shouldSkipResume, the
     * inactive check and the resume analytics. That onResume clears the flag again.
     */
    public boolean skipNextResume = false;
    /**
     * Wall-clock milliseconds at session start. It is carried across recreation through the
     * instance state, and recordScreenTime logs nothing while it is 0 or below.
     */
    public long startTime = 0L;
    /**
     * Set at each onResume. onPause measures the foreground span from it.
     */
    public long resumeTime = 0L;
    /**
     * Set at each onPause and passed to showIfInactive together with the next resume time.
     */
    public long lastPauseTime;
    /**
     * Whole seconds spent between resume and pause, summed over the session and carried across
     * recreation. recordScreenTime adds this value to the stored lifetime total.
     */
    public long totalScreenOnTime = 0L;

    /** Số lần gọi nhắc rate */
    public int ratePromptCount = 0;
    /** Trạng thái rate: -1 chưa đọc, 1 cần hỏi, 0 không hỏi */
    public int rateStatus = -1;
    /**
     * Built once by showRatePromptIfDue and kept. Both rate click handlers dismiss it.
     */
    public Dialog ratingDialog;
    /**
     * Flipped by toggleTabVideoRcm and carried in the instance state. In this class it is only
     * stored and restored.
     */
    public boolean isTabVideoRcm;
    /** Type code of the screen shown (0 home, 1 photo, 9 preview, 18 video), saved on rotation. */
    public int fragmentType;
    /** Mirrors the "lockscreen_wp_vwp_is_active" pref. */
    public boolean lockScreenActive;
    /**
     * Lazily created by getVideoStore and dropped by releaseVideoTask. Other code reaches it
     * through the getter, as with albumStore.
     */
    public VideoRcmManager videoStore;
    /**
     * Created on the first showRewardOrAdDialog call and reused for later calls.
     */
    public RewardDialogHelper adHelper;
    /**
     * Cached placers handed out by getListAdPlacer and getInterstitialAdPlacer. Each is created at
     * index 0 on first use.
     */
    public AdPlacer listAdPlacer, interstitialAdPlacer;
    /**
     * Home screen state kept while another screen is shown. saveCurrentFragmentState fills it, and
     * the instance state carries it across recreation. showPhotoListAt hands it to a new
     * HomeFragment once and then clears it.
     */
    public Bundle savedHomeState;

    /** Tiêu đề màn hình */
    public String screenName;

    /** Thư mục tải về */
    public File downloadDir;

    /** Thư mục tải tạm */
    public File tempDownloadDir;
    /**
     * Receives the results of downloadPhotos and downloadNewPhotos, and the loading flag from
     * notifyCallbackProgress. clearBatchCallback sets it to null, and batch tasks that finish
     * after that deliver nothing.
     */
    public PhotoListCallback batchCallback;

    /** Callback cho màn hình Photo */
    public PhotoListCallback pendingCallback = null;
    /**
     * Last callback given to loadVideoCategory or loadNextVideoCategory. Their tasks deliver to
     * whatever callback is stored here when they finish, which need not be the one passed with
     * that call.
     */
    public VideoListCallback pendingListCallback = null;

    /**
     * Running download jobs registered through DownloadHelper.start. cancelDownload looks jobs up
     * here by key, and the LinkedHashMap keeps insertion order.
     */
    public final LinkedHashMap<String, Job> pendingTasks =
            new LinkedHashMap<>();
    /**
     * Start times from SystemClock.elapsedRealtime, keyed by trace name, used by startTrace and
     * stopTrace.
     */
    public final HashMap<String, Long> traceStarts = new HashMap<>();

    /**
     * Order matters here. The inactive check runs before any layout is set, so a true result
     * leaves the activity with no content, no prepared stores and no bus registration.
     * Registration with EventRegistry comes last, after the binding and stores that the handlers
     * use exist.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (isStateUnsafe()) return;
        
        // Bước 1: Kiểm tra config server - có thể show overlay block nếu inactive
        if (state != null) {
            try {
                // timeSaveState is the save time written by onSaveInstanceState. A missing key
                // reads as 0.
                boolean isShowInactive = configHelper.showIfInactive(this, 
                        state.getLong("timeSaveState", 0L), 0L);
                if (isShowInactive) return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        // Bước 2: Inflate layout & khởi tạo binding
        setContentView((binding = MainBinding.inflate(getLayoutInflater())).getRoot());
        destroyed = false;
        
        try {
            ScreenMetrics.getInstance().applyTo(this, binding.container);
            startTime = System.currentTimeMillis(); // bắt đầu đếm thời gian session
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        // startSession runs before the stores are prepared. It reads getVideoStore itself for the
        // downloaded video count, which creates the store if needed.
        startSession(); // khởi tạo session, check update, stats
        getAlbumStore().init(this);
        getVideoStore().prepareSelection();
        
        // Khôi phục trạng thái lock screen wallpaper
        lockScreenActive = getBoolPref("lockscreen_wp_vwp_is_active");
        
        // When there is a saved state, no fragment is added here. onRestoreInstanceState later
        // calls restoreFragmentState, which picks the screen from the saved type code.
        if (state == null) {
            replaceFragment(HomeFragment.newInstance(null));
        }
        initViews();
        EventRegistry.getDefault().register(this);
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================

    /**
     * Khôi phục trạng thái từ savedInstanceState
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Every read here has a default, so a missing key gives 0, false or null. The whole
        // restore sits in a try, so a failing read leaves the remaining fields at their current
        // values.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            if (isStateUnsafe()) return;
            
            // Khôi phục thông tin time-tracking
            startTime = savedInstanceState.getLong("timeStartLogin", 0L);
            totalScreenOnTime = savedInstanceState.getLong("totalTimeScreenOn", 0L);
            isTabVideoRcm = savedInstanceState.getBoolean("isTabVideoRcm");
            
            // Khôi phục dữ liệu home fragment
            if (savedInstanceState.containsKey("EXTRA_HOME_INSTANCE_STATE")) {
                savedHomeState = savedInstanceState.getBundle("EXTRA_HOME_INSTANCE_STATE");
            }
            
            // Khôi phục loại fragment & state từ saved state
            Bundle extras = savedInstanceState.getBundle("EXTRA_SAVE_INSTANCE_STATE");
            // The type code comes from the nested fragment bundle when one was saved. Otherwise it
            // comes from the top-level key, which onSaveInstanceState writes only when
            // buildStateBundle returned null. Either way the same code drives
            // restoreFragmentState.
            if (extras != null) {
                fragmentType = extras.getInt("extraCurrentFragment", 0);
            } else {
                fragmentType = savedInstanceState.getInt("extraCurrentFragment", 0);
            }
            
            // This has its own try so that a failure in the album store does not stop the fragment
            // from being restored below.
            try {
                getAlbumStore().setIndex(
                        savedInstanceState.getInt("currentIndexAlbumRcm", 0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            
            // Khôi phục fragment UI
            restoreFragmentState(extras);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Khôi phục fragment dựa trên fragmentType
     */
    public final void restoreFragmentState(Bundle extras) {
        Fragment fragment;
        // Code 0 and any unknown code fall to the default branch, which gives the saved bundle to
        // a new HomeFragment.
        switch (fragmentType) {
            case 18:
                fragment = DetailVideoRcmFragment.newInstance(extras);
                break;
            case 1:
                fragment = PhotoFragment.newInstance(extras, 0);
                break;
            case 9:
                // The preview cannot be rebuilt without its saved bundle, so home is opened
                // instead.
                if (extras != null) {
                    fragment = PreviewFragment.newInstance(extras);
                } else {
                    fragment = HomeFragment.newInstance(null);
                }
                break;
            default:
                fragment = HomeFragment.newInstance(extras);
        }
        replaceFragment(fragment);

        // Activity được tạo lại trong lúc "Set As" đang chạy -> báo thành công
        if (AdConfigManager.getInstance().wallpaperBusy) {
            // setWallpaper leaves wallpaperBusy set when its delayed finish finds the activity
            // destroyed. The recreated activity therefore clears the flags here and posts the
            // success toast so it appears after the fragment change.
            AdConfigManager.getInstance().resetBusyFlags();
            postToMain(this::showSetWallpaperSuccess);
            Analytics.logDetailed("SetAsRestartEvent", false, false, new AnalyticsEvent("OtherActions", getLogTag()));
        } else if (AdConfigManager.getInstance().isRewardOrLiveWallpaperBusy()) {
            // Any other busy flag is cleared without a message.
            AdConfigManager.getInstance().resetBusyFlags();
        }
    }

    /**
     * skipNextResume spares only the first resume after startSession. On later resumes,
     * shouldSkipResume or the inactive overlay can end the method before the network state is
     * reapplied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isStateUnsafe()) return;
        resumeTime = System.currentTimeMillis();
        
        // Lần resume ngay sau khi bắt đầu session: bỏ qua kiểm tra & log
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // Kiểm tra config server - có thể show inactive screen
            if (shouldSkipResume(resumeTime, false)) return;
            boolean isShowInactive = configHelper.showIfInactive(this, lastPauseTime, resumeTime);
            if (isShowInactive) return;
            
            boolean isNetworkAvailable = MyApplication.isNetworkAvailable();
            Analytics.logEvents(new AnalyticsEvent("Actions", "ResumeApp" + (isNetworkAvailable ? "NetworkAvailable" : "NoNetwork")));
        }
        
        // Dùng sticky event để cập nhật theo trạng thái mạng hiện tại
        NetworkEvent stickyNetworkStatus = EventRegistry.getDefault().getStickyEvent(NetworkEvent.class);
        // Replaying the last sticky NetworkEvent through the handler makes lockScreenActive match
        // the current connection on each resume that gets this far. With no sticky event the
        // activity acts as if offline and turns the lock-screen flag off.
        if (stickyNetworkStatus != null) {
            onEventMainThread(new NetworkEvent(stickyNetworkStatus.connected));
        } else {
            onEventMainThread(new NetworkEvent(false));
        }
    }

    /**
     * Integer division drops the sub-second part of each foreground span. Three visits of 2500 ms
     * each add 6 s, not 7 s.
     */
    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
        totalScreenOnTime += (lastPauseTime - resumeTime) / 1000L; // Đơn vị giây
    }

    /**
     * Lưu trạng thái vào savedInstanceState để restore sau khi destroy
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys here must match those read in onRestoreInstanceState and onCreate. The puts sit
        // in a try and super runs after it, so a failing store lookup still lets the base class
        // save its own state.
        try {
            // Lưu thời gian session & screen-on time
            outState.putLong("timeStartLogin", startTime);
            outState.putLong("totalTimeScreenOn", totalScreenOnTime);
            outState.putBoolean("isTabVideoRcm", isTabVideoRcm);
            
            if (savedHomeState != null) {
                outState.putBundle("EXTRA_HOME_INSTANCE_STATE", savedHomeState);
            }
            
            // Lưu fragment state hiện tại: instance state nested trong main bundle
            Bundle currentFragmentState = buildStateBundle();
            // When no known fragment is shown, only the bare type code is saved. That code comes
            // from the last setPageTitle call or restore.
            if (currentFragmentState != null) {
                outState.putBundle("EXTRA_SAVE_INSTANCE_STATE", currentFragmentState);
            } else {
                outState.putInt("extraCurrentFragment", fragmentType);
            }
            
            // Lưu thời gian save state -> dùng để check config khi restore
            outState.putLong("timeSaveState", System.currentTimeMillis());
            
            // Lưu vị trí album đề xuất hiện tại
            outState.putInt("currentIndexAlbumRcm", getAlbumStore().currentIndex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Xây dựng Bundle chứa state của fragment hiện tại
     *
     * @return Bundle chứa state data, hoặc null nếu không có fragment phù hợp
     */
    public final Bundle buildStateBundle() {
        // Each branch tags the fragment's own bundle with the code that restoreFragmentState
        // switches on, so the two methods must change together. The photo branch also records the
        // store's current photo count. A missing or unlisted fragment, or any exception, gives
        // null.
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (currentFragment != null) {
                if (currentFragment instanceof HomeFragment) {
                    Bundle state = ((HomeFragment) currentFragment).saveState();
                    state.putInt("extraCurrentFragment", 0);
                    return state;
                }
                else if (currentFragment instanceof PhotoFragment) {
                    Bundle state = ((PhotoFragment) currentFragment).saveState();
                    state.putInt("extraNumPhoto", getAlbumStore().getPhotoCount());
                    state.putInt("extraCurrentFragment", 1);
                    return state;
                }
                else if (currentFragment instanceof PreviewFragment) {
                    Bundle state = ((PreviewFragment) currentFragment).saveState();
                    state.putInt("extraCurrentFragment", 9);
                    return state;
                }
                else if (currentFragment instanceof DetailVideoRcmFragment) {
                    Bundle state = ((DetailVideoRcmFragment) currentFragment).buildArguments();
                    state.putInt("extraCurrentFragment", 18);
                    return state;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * destroyed is set first so the delayed callbacks clearSetAsFlag and finishAfterDelay see it.
     * While any AdConfigManager busy flag is set, the cleanup, flushing, logout time and
     * screen-time total are skipped, and savePrefs gets an empty list. Unregistering and super sit
     * outside the try so they run even if cleanup throws.
     */
    @Override
    public void onDestroy() {
        try {
            destroyed = true;
            
            DatabaseManager.closeDatabase();
            
            stopPendingLoad();
            
            releaseAlbumTask();
            releaseVideoTask();
            
            // Thu thập pending preferences để lưu một lần cuối
            ArrayList<ConfigItem> prefItems = new ArrayList<>();
            
            setSavingEnabled(false);
            
            // Nếu không có quảng cáo đang busy: dọn dữ liệu & flush analytics
            if (!AdConfigManager.getInstance().isAnyBusy()) {
                CacheCleaner.clear();
                TaskCleaner.clean();
                StatsFlusher.flush();
                AdManager.release();
                
                long currentTime = System.currentTimeMillis();
                // startSession reads this logout time on the next launch to log the ReOpenAfter
                // gap.
                prefItems.add(new LongPref("pref_last_time_logout", currentTime));
                
                // Ghi tổng thời gian màn hình đã on
                long totalTimeOn = recordScreenTime(currentTime);
                // recordScreenTime returns 0 when nothing was measured, and then the stored
                // lifetime total is left as it was.
                if (totalTimeOn > 0L) {
                    prefItems.add(new LongPref("total_time_screen_on", totalTimeOn));
                }
                
                TempCleaner.clean();
                AdConfigManager.reset();
            }
            
            savePrefs(prefItems);
            
            hideLoading();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        EventRegistry.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Format thời lượng: "2h3m15s" hoặc "45m30s" hoặc "30s"
     */
    public final String formatDuration(long totalSecs) {
        // Zero parts are dropped. 7395 s gives 2h3m15s, 3605 s gives 1h5s, 3600 s gives 1h, and 0
        // s gives an empty string.
        long hours = totalSecs / 3600L;
        long rest = totalSecs % 3600L;
        long minutes = rest / 60L;
        long seconds = rest % 60L;
        return (hours > 0L ? hours + "h" : "") + (minutes > 0L ? minutes + "m" : "") + (seconds > 0L ? seconds + "s" : "");
    }

    /**
     * Ghi thời gian sử dụng & thời gian màn hình on vào analytics
     * Trả về tổng thời gian on để lưu vào SharedPrefs
     */
    public final long recordScreenTime(long currentTime) {
        // Nothing is logged or returned unless both a session start and some screen-on seconds
        // exist. Stored 3000 s plus 700 s this session gives 3700 s, which falls in bucket
        // Below10h. The session duration is wall-clock time since startTime, so it can exceed the
        // screen-on time, which counts only resumed spans.
        if (startTime <= 0L || totalScreenOnTime <= 0L) return 0L;

        long savedTotalTime = getLongPref("total_time_screen_on", 0L);
        savedTotalTime += totalScreenOnTime;

        String timeBucket = getTimeBucket(savedTotalTime);
        long sessionDuration = (currentTime - startTime) / 1000L;
        String timeDisplay = formatDuration(sessionDuration);
        String screenOnDisplay =
                formatDuration(totalScreenOnTime);

        // Log session info
        Analytics.logEvents(
                new AnalyticsEvent("TimeUseInfo", timeDisplay + " - screenOn:" + screenOnDisplay),
                new LongParam("CountTimeUse", sessionDuration),
                new LongParam("CountScreenOn", totalScreenOnTime));

        // Log total time bucket
        Analytics.logStats(new StatParam("TimeUseApp", timeBucket, false));

        return savedTotalTime;
    }

    /**
     * Phân loại thời gian sử dụng: Below1m, Above10m, Above30m, Below10h, Above50h, Above100h
     */
    public final String getTimeBucket(long totalSecs) {
        // A whole hour or more takes the hour branch: 3600 s and 5400 s give "Below10h".
        // Anything shorter is graded by its minutes.
        long hours = totalSecs / 3600L;
        if (hours >= 1L) {
            // Thresholds are checked from the largest down, so 45000 s (12 h) passes Above100h and
            // Above50h and returns Above10h.
            if (hours >= 100L) return "Above100h";
            if (hours >= 50L) return "Above50h";
            if (hours >= 10L) return "Above10h";
            return "Below10h";
        } else {
            long minutes = (totalSecs % 3600L) / 60L;
            // Only a total of 0 to 59 seconds falls through to "Below1m".
            if (minutes >= 1L) {
                // 700 s is 11 minutes and gives Above10m. 1800 s gives Above30m.
                if (minutes >= 30L) return "Above30m";
                if (minutes >= 10L) return "Above10m";
                return "Below10m";
            }
        }
        return "Below1m";
    }

    // =========================================================================
    // EVENT BUS
    // =========================================================================

    /**
     * Xử lý event thay đổi kết nối mạng
     * Khi có mạng -> bật lock screen wallpaper, xoá cờ Set As sau 3s
     * Khi offline -> tắt lock screen wallpaper, reset cờ
     */
    @EventSubscriber
    public void onEventMainThread(NetworkEvent event) {
        // Offline turns the lock-screen flag off and immediately drops liveWallpaperBusy.
        if (!event.connected) {
            if (lockScreenActive) {
                saveLockScreenState(false);
            }
            if (AdConfigManager.getInstance().liveWallpaperBusy) {
                AdConfigManager.getInstance().liveWallpaperBusy = false;
            }
            return;
        }
        // If the flag is already active while connected, nothing else happens, including the
        // liveWallpaperBusy handling below. Only the switch from inactive to active saves the pref
        // and shows its toast.
        if (lockScreenActive) return;
        saveLockScreenState(true);
        if (AdConfigManager.getInstance().liveWallpaperBusy) {
            try {
                // liveWallpaperBusy is cleared 3 s later, not at once. clearSetAsFlag skips the clear if
                // the activity is gone by then.
                postDelayed(3000L, this::clearSetAsFlag);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the event's message as a short notice unless isStateUnsafe returns true.
     */
    @EventSubscriber
    public void onEventMainThread(MessageEvent event) {
        if (isStateUnsafe()) return;
        showNotice(Toast.LENGTH_SHORT, event.message);
    }

    /**
     * Each NoticeEvent counts one step toward the rate prompt. showRatePromptIfDue decides when
     * the dialog actually opens.
     */
    @EventSubscriber
    public void onEventMainThread(NoticeEvent event) {
        showRatePromptIfDue();
    }

    /**
     * Reruns the update check. Unless a blacklist entry matches, that check also starts
     * fetchRemoteConfig.
     */
    @EventSubscriber
    public void onEventMainThread(AlertEvent event) {
        checkAppUpdate();
    }

    /**
     * Reloads the photo list after a filter change. It is ignored while isStateUnsafe returns
     * true.
     */
    @EventSubscriber
    public void onEventMainThread(ReloadEvent event) {
        if (isStateUnsafe()) return;
        refreshPhotoAlbumsLocal();
    }

    /**
     * Video counterpart of the ReloadEvent handler, without the isStateUnsafe guard.
     */
    @EventSubscriber
    public void onEventMainThread(RefreshEvent event) {
        refreshVideoAlbumsLocal();
    }

    // =========================================================================
    // HELPER METHODS
    // =========================================================================

    /**
     * Reload danh sách ảnh trong HomeFragment sau khi đổi bộ lọc
     */
    private void refreshPhotoAlbumsLocal() {
        // The album preparation and the content refresh run only when the home screen is the
        // current fragment. On any other screen the event is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        if (fragment instanceof HomeFragment) {
            getAlbumStore().prepareAlbums();
            ((HomeFragment) fragment).refreshContent();
        }
    }

    /**
     * Reload danh sách video trong HomeFragment sau khi đổi bộ lọc
     */
    private void refreshVideoAlbumsLocal() {
        // Same pattern as refreshPhotoAlbumsLocal, using the video store and updateView.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        if (fragment instanceof HomeFragment) {
            getVideoStore().prepareAlbums();
            ((HomeFragment) fragment).updateView();
        }
    }

    /**
     * Bắt đầu session: log analytics, kiểm tra nguồn cài đặt & cập nhật app
     */
    public final void startSession() {
        // initSession and skipNextResume run before the busy check, so even a session that returns
        // early skips the first resume's checks. With any AdConfigManager busy flag set, the
        // version stats, ad loading, open analytics, install-source check and update check are all
        // skipped.
        initSession();
        skipNextResume = true; // tránh log trùng ở onResume() đầu tiên
        if (AdConfigManager.getInstance().isAnyBusy()) return;
        
        checkVersionAndStats();
        AdConfigManager.getInstance().loadAds(this);
        
        int sessionCount = ConfigManager.getInstance().getLoginCount();
        
        ArrayList<StatParam> stats = new ArrayList<>();
        boolean isNetwork = MyApplication.isNetworkAvailable();
        
        // A getLoginCount of 1 or less counts as a first open. For later sessions, the time since
        // the stored logout is logged when it exceeds one second. For example, 90000 ms becomes 90
        // s and the value 1m30s_ followed by the country.
        if (sessionCount > 1) {
            // Không phải lần đầu -> log re-open + thời gian từ lần trước
            Analytics.logEvent(isNetwork ? "ReOpen" : "ReOpenNoNetwork");
            long lastLogoutTime = getLongPref("pref_last_time_logout", 0L);
            if (lastLogoutTime > 0L) {
                long timeSinceLastLogout = System.currentTimeMillis() - lastLogoutTime;
                if (timeSinceLastLogout > 1000L) {
                    String timeAndCountry = formatDuration(timeSinceLastLogout / 1000L) + "_" + MyApplication.getCountry();
                    Analytics.logEvents(new AnalyticsEvent("ReOpenAfter", timeAndCountry));
                }
            }
        } else {
            // Phiên đầu tiên -> log first open + quốc gia
            Analytics.logEvent(isNetwork ? "FirstOpen" : "FirstOpenNoNetwork");
            stats.add(new StatParam("MyUserCountry", MyApplication.getCountry(), false));
        }
        
        // The login count is logged as a string on both paths. The downloaded video total is added
        // only when it is above zero.
        stats.add(new StatParam("CountLogin", "" + sessionCount));
        
        int videoCount = getVideoStore().getDownloadedCount();
        if (videoCount > 0) {
            stats.add(new StatParam("TotalVideoDL", "" + videoCount));
        }
        
        Analytics.logList(stats);
        
        // Kiểm tra xem app có cần cài từ Play Store không
        try {
            // The dialog appears only when both the install-source check and the remote flag are
            // true. Its OK handler opens the store listing and closes the activity. The update
            // check runs whether or not the dialog was shown.
            if (ConfigManager.getInstance().isInstalledFromUnknownSource(this)
                    && getConfigBool(PrefKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL)) {
                showDialog(getString(R.string.msg_need_install_from_store), false, this::onInstallSourceDialogOk);
            }
            checkAppUpdate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Handler khi user tap nút OK trên dialog yêu cầu cài từ store
     */
    private void onInstallSourceDialogOk(DialogInterface dialog) {
        // finish runs even if opening the store throws, so the activity closes either way.
        Analytics.logFlag("UnknownSourceRqIFGg", true);
        try {
            FileUtils.openStore(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Kiểm tra cập nhật app & hiển thị dialog nếu có version mới
     */
    public final void checkAppUpdate() {
        // Nothing is shown unless the installed version code is below the remote ERC_VER_APP_INT.
        // If the package lookup fails, version 1 is assumed, so any remote version above 1 leads
        // into the update path.
        try {
            int currentVersionCode;
            try {
                currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                currentVersionCode = 1;
            }
            
            if (currentVersionCode < getConfigInt(PrefKey.ERC_VER_APP_INT)) {
                try {
                    // An array entry matches when the device API level is at or below its sdk and
                    // the installed version is at or above its maxVer. A match returns from the
                    // whole method, skipping PromptHelper, the dialog and fetchRemoteConfig. For
                    // example, sdk 23 and maxVer 50 with API 23 and version 52 matches, but API 24
                    // does not. Missing fields read as 0.
                    String blackListStr = getConfigString(PrefKey.ERC_MIN_SDK_JS_ARR);
                    if (!TextUtils.isEmpty(blackListStr)) {
                        JSONArray blacklistArray = new JSONArray(blackListStr);
                        if (blacklistArray.length() > 0) {
                            for (int i = 0; i < blacklistArray.length(); i++) {
                                JSONObject block = blacklistArray.getJSONObject(i);
                                if (Build.VERSION.SDK_INT <= block.optInt("sdk") && currentVersionCode >= block.optInt("maxVer"))
                                    return;
                            }
                        }
                    }
                    PromptHelper.getInstance(this).show(0);
                } catch (Exception e) {
                    // A malformed array ends up here, and the update dialog below still opens.
                    e.printStackTrace();
                }
                
                // A version below ERC_REQUIRE_VER_APP_INT makes the dialog forced. Choosing update
                // then opens the store and finishes the activity, while a normal update leaves the
                // activity open.
                boolean isForceUpdate = currentVersionCode < getConfigInt(PrefKey.ERC_REQUIRE_VER_APP_INT);
                new UpdateDialog(this, isForceUpdate, new UpdateDialog.Listener() {
                    @Override
                    public void onUpdateChoice(boolean isForce) {
                        Analytics.logFlag((isForce ? "Force" : "") + "RqUpdate", true);
                        openStoreListing();
                        if (isForce) finish(); // Đóng app nếu là force update
                    }
                    
                    @Override
                    public void onCancel() {
                        Analytics.logFlag("RqUpdateCancel", true);
                    }
                }).show();
            }
            
            // Runs after the version comparison whether or not an update was offered, unless a
            // blacklist entry returned earlier.
            fetchRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In-App Review chỉ dùng khi không bị tắt và đã qua thời gian chờ kể từ lần trước
     */
    public final boolean shouldShowInAppReview() {
        // The remote disable flag is checked before the delay, so it wins over any elapsed time.
        if (getConfigBool(PrefKey.ERC_DIS_IN_APP_REVIEW_BOOL)) return false;
        
        long timeSinceLastRequest = System.currentTimeMillis() - getLongPref("time_rq_in_app_review");
        long delayMinutes = getConfigIntOrDefault(PrefKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT, 43200);
        // The delay is configured in minutes and converted to milliseconds as a long. The default
        // 43200 minutes (30 days) becomes 2 592 000 000 ms, which is past the int range, hence the
        // 60_000L literal. If no earlier request is stored, getLongPref gives 0, so the check
        // passes.
        return timeSinceLastRequest > (delayMinutes * 60_000L);
    }

    // =========================================================================
    // REWARD AD METHODS
    // =========================================================================

    /**
     * Xử lý kết quả từ reward dialog
     * - 1 -> show rewarded ad
     * - khác -> call cancel callback -> track analytics
     */
    private void handleRewardedResult(String funcName, RewardCallback callback, int option) {
        // Option 1 is the only value that leads to an ad. Any other value cancels through the
        // callback and logs the function name with a C_ prefix. Once isActivityDestroyed returns
        // true, the callback gets neither outcome.
        try {
            if (isActivityDestroyed()) return;
            if (option == 1) {
                showRewardedAd(funcName, callback);
            } else {
                callback.onCancel();
                Analytics.logDetailed("RqRewardUnlock", false, false, new AnalyticsEvent("ActionsCancel", "C_" + funcName));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Load rewarded ad, show và mở khoá chức năng khi user nhận thưởng
     */
    public final void showRewardedAd(String funcName, RewardCallback callback) {
        // This works in two stages: RewardAdManager loads an ad, and only its onAdLoaded shows it.
        // The unlock happens in onRewarded, while onDismissed only toasts on failure. A failed
        // load toasts and clears the busy flags. UserShowRewardedAdUnlock is logged right after
        // the load is requested, before either outcome.
        try {
            if (isStateUnsafe()) return;

            RewardAdManager.getInstance().loadAd(this, new AdLoadListener() {
                @Override
                public void onAdFailed(RewardedAd ad) {
                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                    AdConfigManager.getInstance().resetBusyFlags();
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    try {
                        RewardAdManager.getInstance().showAd(MainActivity.this, new AdShowListener() {
                            @Override
                            public void onRewarded() {
                                try {
                                    callback.onUnlock();
                                    Analytics.logDetailed("RqRewardUnlock", false, false, new AnalyticsEvent("ActionsOk", "Rewarded" + funcName));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDismissed(boolean success) {
                                if (!success) {
                                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            Analytics.logEvents(new AnalyticsEvent("Actions", "UserShowRewardedAdUnlock"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad placers of the photo grid and the detail pager; the shared ones keep their ad numbering
     * across first pages, each of which starts at list index 0; created ones start at the given
     * list index.
     */
    public AdPlacer getListAdPlacer() {
        // The reset runs on every call, not only at creation, so whatever index an earlier list
        // left behind is discarded.
        if (listAdPlacer == null) listAdPlacer = createListAdPlacer(0);
        listAdPlacer.index = 0;
        return listAdPlacer;
    }

    /**
     * Interstitial counterpart of getListAdPlacer. It is built with the true flag and follows the
     * same reset-on-get rule.
     */
    public AdPlacer getInterstitialAdPlacer() {
        if (interstitialAdPlacer == null) interstitialAdPlacer = createInterstitialAdPlacer(0);
        interstitialAdPlacer.index = 0;
        return interstitialAdPlacer;
    }

    /**
     * Fresh, uncached placers for lists that start at another index. The boolean keeps the kinds
     * apart, false for the list kind and true for the interstitial kind, matching the cached
     * getters.
     */
    public AdPlacer createListAdPlacer(int index) {
        return new AdPlacer(index, false);
    }

    public AdPlacer createInterstitialAdPlacer(int index) {
        return new AdPlacer(index, true);
    }

    /**
     * Tải thêm ảnh cũ vào DB rồi nạp lại trang đầu
     */
    public final void downloadPhotos() {
        // Selects not-yet-downloaded photo ids of the current album and marks them with indices
        // counting down from the first downloaded one. It then rereads the first 100 rows and
        // stores them. The loading overlay shown here is hidden in onPostExecute or in the outer
        // catch.
        try {
            showLoading(getString(R.string.msg_loading), false);
            getTaskRunner().execute(new BackgroundTask<LoadResult>() {
                @Override
                public LoadResult doInBackground() {
                    Album album;
                    ArrayList<Integer> selected;
                    try {
                        album = getAlbumStore().getCurrentAlbum();
                        DatabaseManager.getInstance();
                        int albumId = album.id;
                        int dataVersion = album.getSafeIndex();
                        int limit = album.numDLAtOnce;
                        // The batch size is the album's numDLAtOnce, or 100 when that is 0 or
                        // negative, capped by the store's older-photo limit. For example,
                        // numDLAtOnce 0 with a limit of 40 takes 40 ids.
                        selected = DatabaseManager.PhotoDao.getUndownloadedIds(albumId, dataVersion,
                                Math.min(limit <= 0 ? 100 : limit, getAlbumStore().getOlderPhotoLimit(album)),
                                MyApplication.getRequestConfig());
                        if (selected == null || selected.isEmpty()) {
                            return null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    int downloadCount = 0;
                    try {
                        try {
                            // Vị trí đầu + trạng thái item đầu để tránh trùng
                            int[] downloadState = DatabaseManager.PhotoDao.getFirstDownloadedIndex(album.id);
                            int nextIndex = downloadState[0];
                            // When the second value is 1, the first index counts as taken. State
                            // {10, 1} gives the new photos 9, 8 and 7, while {10, 0} starts at 10
                            // itself.
                            if (downloadState[1] == 1) nextIndex--;

                            // Transaction để insert hàng loạt
                            DatabaseManager.beginTransaction();
                            SQLiteStatement statement = DatabaseManager.PhotoDao.compileMarkDownloaded();
                            Iterator<Integer> iterator = selected.iterator();
                            downloadCount = 0;
                            while (iterator.hasNext()) {
                                // updateIndexById returns -1 when the update fails. Such a
                                // photo neither counts nor uses up an index, so the new rows stay
                                // contiguous.
                                if (DatabaseManager.PhotoDao.updateIndexById(iterator.next(), nextIndex, statement) != -1) {
                                    downloadCount++;
                                    nextIndex--;
                                }
                            }
                            DatabaseManager.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The transaction rolls back, so no row counts.
                            downloadCount = 0;
                        } finally {
                            DatabaseManager.endTransaction();
                        }
                        // consumeDlCount gets the number actually marked, with false on this
                        // older-photo path. A page is reread only when at least one row changed,
                        // and its downloadedCount feeds the toast.
                        if (downloadCount > 0) {
                            getAlbumStore().consumeDlCount(downloadCount, false);
                            LoadResult result = DatabaseManager.PhotoDao.getPhotoPage(MainActivity.this, album.id, album.getSafeIndex(), 100, MyApplication.getRequestConfig());
                            if (result != null) {
                                result.downloadedCount = downloadCount;
                                getAlbumStore().putResult(album.id, result);
                                return result;
                            }
                        }
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(LoadResult result) {
                    try {
                        // The callback gets null both when nothing was downloaded and on failure.
                        // The count toast shows only for a result with data.
                        if (batchCallback != null) batchCallback.onDownloadComplete(result);
                        hideLoading();
                        if (result != null && result.hasData()) {
                            showNotice(Toast.LENGTH_LONG, getString(R.string.msg_downloaded, result.downloadedCount));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            PhotoListCallback callback = batchCallback;
            if (callback != null) {
                callback.onDownloadComplete(null);
            }
            hideLoading();
        }
    }

    /**
     * Tải ảnh về thư mục tạm (hoặc dùng file đã có) rồi mở màn hình xem trước
     */
    public void downloadAndPreview(PhotoItem item) {
        // Three sources are tried in order: an existing file in the download or temp folder, a
        // decoded bitmap saved as JPEG, and a raw copy of the image stream. New files go to the
        // temp folder under the item's file name. A returned file that exists opens the preview
        // with the current fragmentType; anything else toasts a failure.
        try {
            showLoading(getString(R.string.msg_downloading_image), false);
            getTaskRunner().executeWithArgs(new VarargTask<Void, File>() {
                @Override
                public File doInBackground(Void... voids) {
                    try {
                        // Kiểm tra file đã tồn tại trong cache chưa
                        File cachedFile = findCachedFile(item.getFileName());
                        if (cachedFile != null) return cachedFile;
                        String filePath = getTempDownloadDir().getAbsolutePath() + "/" + item.getFileName();

                        // Cách 1: tải Bitmap rồi lưu JPEG
                        try {
                            Bitmap bitmap = ImageLoader.decodeBitmap(getActivityContext(), item.url, 0, 0);
                            if (bitmap != null && saveBitmapJpeg(bitmap, filePath)) {
                                return new File(filePath);
                            }
                        } catch (Throwable innerE) {
                            innerE.printStackTrace();
                        }

                        // Cách 2: tải stream rồi chép thẳng ra file
                        InputStream inputStream = FileUtils.loadStream(item.url, 0, 0, "getBitmap");
                        // Reached when decoding fails or the JPEG cannot be written. Opening the
                        // FileOutputStream again truncates any partial file from that attempt.
                        if (inputStream != null && copyStreamToFile(inputStream, filePath)) {
                            return new File(filePath);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(File file) {
                    hideLoading();
                    if (file != null) {
                        try {
                            if (file.exists()) {
                                showImagePreview(fragmentType, Uri.fromFile(file));
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    showToast(R.string.msg_download_failed);
                }
            }, new Void[0]);
        } catch (Throwable e) {
            e.printStackTrace();
            showToast(R.string.msg_download_failed);
        }
    }

    /**
     * Opens the photo screen at a position, with no saved bundle.
     */
    private void showWallpaperScreen(int index) {
        replaceFragment(PhotoFragment.newInstance(null, index));
    }

    /**
     * The photo screen's state is packed into the preview only when type is 1. Other types pass a
     * null state.
     */
    public void showImagePreview(int type, Uri uri) {
        replaceFragment(PreviewFragment.newPreviewInstance(getPhotoFragmentState(type), type, uri));
    }

    /**
     * Opens the video detail screen for a single row.
     */
    private void showDetailScreen(RcmRow video) {
        replaceFragment(DetailVideoRcmFragment.newInstanceWithEntity(video));
    }

    /**
     * Handler khi user tap "Later" button trên Rate dialog
     * Nếu "skip" được chọn -> đánh dấu đã rate (không hỏi lại)
     */
    private void onRateLaterClick(View view) {
        // Checking skip marks the app as rated, so shouldShowRate returns false from then on. If
        // it is unchecked, a later activity instance can ask again, because ratePromptCount starts
        // at 0 in each instance.
        try {
            if (((CheckBox) ratingDialog.findViewById(R.id.skip)).isChecked()) markRated();
            ratingDialog.dismiss();
            Analytics.logFlag("RateAppRqCancel", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler khi user tap "OK" button trên Rate dialog
     * Flow:
     *   1. Đánh dấu đã rate
     *   2. Show In-App Review (nếu đủ điều kiện) hoặc mở Play Store
     */
    private void onRateOkClick(View view) {
        // The app is marked as rated before the review attempt, so a failed In-App Review does not
        // bring the prompt back. The store listing is used when the review is disabled or was
        // requested too recently.
        try {
            ratingDialog.dismiss();
            Analytics.logFlag("RateAppRq", true);
            markRated();
            
            if (shouldShowInAppReview()) {
                requestInAppReview();
            } else {
                openStoreListing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kiểm tra xem có nên show rate dialog hay không (chưa rate và được phép hỏi)
     */
    public final boolean shouldShowRate() {
        // The two prefs are read only once per instance. After the first call the cached 1 or 0 is
        // returned, and markRated updates both the prefs and this cache.
        if (rateStatus == -1) {
            rateStatus = (!getBoolPref("pref_has_rated") && getBoolPref("pref_is_show_request_review")) ? 1 : 0;
        }
        return rateStatus == 1;
    }

    /**
     * Đánh dấu user đã rate -> không hỏi lại
     */
    public final void markRated() {
        // has_rated becomes true and show_request becomes false in a single put. The cache drops
        // to 0 so shouldShowRate stops at once.
        putPrefs(new BoolPref("pref_has_rated", true), new BoolPref("pref_is_show_request_review", false));
        rateStatus = 0;
    }

    /**
     * Chuyển user tới trang app trên Play Store
     */
    public void openStoreListing() {
        // Failures to open the store are caught and printed. Callers get no signal.
        try {
            FileUtils.openStore(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yêu cầu In-App Review, lỗi thì mở Play Store
     */
    public final void requestInAppReview() {
        // requestReviewFlow fetches a ReviewInfo first, and onReviewInfoReady then launches the
        // flow. A throw while starting falls back to the store listing.
        try {
            ReviewManager manager = ReviewManagerFactory.create(this);
            manager.requestReviewFlow().addOnCompleteListener(infoTask -> onReviewInfoReady(manager, infoTask));
        } catch (Throwable e) {
            e.printStackTrace();
            openStoreListing();
        }
    }

    /**
     * Callback sau requestReviewFlow()
     */
    private void onReviewInfoReady(ReviewManager manager, Task task) {
        // The request time is stored only on success, before the launch, and shouldShowInAppReview
        // measures its delay from it. An unsuccessful task or any throw logs InAppReviewErr and
        // opens the store instead.
        try {
            if (task.isSuccessful()) {
                putLongPref("time_rq_in_app_review", System.currentTimeMillis());
                manager.launchReviewFlow(getActivityContext(), (ReviewInfo) task.getResult()).addOnCompleteListener(completeTask -> logInAppReviewResult(completeTask));
                Analytics.logFlag("InAppReviewShow", true);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Analytics.logFlag("InAppReviewErr", true);
        openStoreListing();
    }

    /**
     * Log kết quả In-App Review
     */
    private void logInAppReviewResult(Task task) {
        // The completion task is not inspected. The same InAppReview value is logged whatever the
        // outcome.
        try {
            Analytics.logWithValue("InAppReview", MyApplication.getAppUserId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted from restoreFragmentState when the activity is recreated during a wallpaper set.
     */
    private void showSetWallpaperSuccess() {
        try {
            showToast(R.string.msg_set_as_wp_success);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs 3 s after the network handler schedules it. If isStateUnsafe returns true or the
     * activity is destroyed, the flag is left set. If an exception is thrown, the flag is cleared
     * anyway.
     */
    private void clearSetAsFlag() {
        try {
            if (isStateUnsafe()) {
                return;
            }
            if (destroyed) {
                return;
            }
            AdConfigManager.getInstance().liveWallpaperBusy = false;
        } catch (Throwable e) {
            e.printStackTrace();
            AdConfigManager.getInstance().liveWallpaperBusy = false;
        }
    }

    /**
     * Clears wallpaperBusy and the overlay, then toasts the outcome. After a set finishes here,
     * restoreFragmentState no longer sees the busy flag.
     */
    public final void finishSetWallpaper(boolean success) {
        AdConfigManager.getInstance().wallpaperBusy = false;
        hideLoading();

        if (success) {
            showToast(R.string.msg_set_as_wp_success);
        } else {
            showToast(R.string.msg_has_error);
        }
    }

    /**
     * Đặt ảnh làm hình nền (màn hình chính / khoá / cả hai), có thể kèm vùng cắt
     */
    public void setWallpaper(Object source, WallpaperTarget target, CropRect crop) {
        // The analytics label encodes the target and crop: HOME_SCREEN gives SetAsH, LOCK_SCREEN
        // gives SetAsL, any other target gives SetAsB, and _Crop is appended when a crop is given,
        // as in SetAsL_Crop. Unless isTmpDisabled, wallpaperBusy is raised and the result is
        // reported 2 s later. With isTmpDisabled it is reported at once.
        try {
            showLoading(getString(R.string.msg_loading), false);
            getTaskRunner().execute(new BackgroundTask<Boolean>() {
                // Does nothing when isStateUnsafe returns true or the activity is destroyed, which
                // leaves wallpaperBusy set for restoreFragmentState to pick up after a recreation.
                // A null result counts as a failure.
                private void finishAfterDelay(Boolean result) {
                    try {
                        if (MainActivity.this.isStateUnsafe()) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }
                        AdConfigManager.getInstance().wallpaperBusy = false;
                        finishSetWallpaper(result != null && result);
                        Analytics.logDetailed("SetAsDelayEvent", false, false, new AnalyticsEvent("OtherActions", MainActivity.this.getLogTag()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        AdConfigManager.getInstance().wallpaperBusy = false;
                    }
                }

                @Override
                public Boolean doInBackground() {
                    try {
                        Analytics.logDetailed("FuncV4_2Event", true, false,
                                new AnalyticsEvent("OtherActions",
                                        "SetAs"
                                        + (target == WallpaperTarget.HOME_SCREEN ? "H" : target == WallpaperTarget.LOCK_SCREEN ? "L" : "B")
                                        + (crop != null ? "_Crop" : "")));
                        if (!AdConfigManager.getInstance().isTmpDisabled()) {
                            AdConfigManager.getInstance().wallpaperBusy = true;
                        }
                        // Any throw, including one from the analytics call above, returns FALSE
                        // instead of propagating.
                        return FileUtils.setWallpaper(MainActivity.this.getActivityContext(), source, target, crop);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return Boolean.FALSE;
                    }
                }

                @Override
                public void onPostExecute(Boolean result) {
                    try {
                        if (AdConfigManager.getInstance().isTmpDisabled()) {
                            finishSetWallpaper(result != null && result);
                        } else {
                            MainActivity.this.postDelayed(2000L, () -> finishAfterDelay(result));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        finishSetWallpaper(false);
                    }
                }
            });
        } catch (Exception e) {
            // Even when the task cannot be started, the method ends through finishSetWallpaper, so
            // the overlay shown above is hidden.
            e.printStackTrace();
            finishSetWallpaper(false);
        }
    }

    // =========================================================================
    // Helper methods
    // =========================================================================

    public RcmDataManager getAlbumStore() {
        // A store released in onDestroy is rebuilt empty on the next call.
        if (albumStore == null) albumStore = new RcmDataManager(false);
        return albumStore;
    }

    /**
     * Falls back to the class name until setPageTitle supplies a non-empty title.
     */
    @Override
    public String getLogTag() {
        return TextUtils.isEmpty(screenName) ? "MainActivity" : screenName;
    }

    /**
     * Video files go to the store's video folder (getVideoDir(true)) under the row's file name.
     * The job is tracked in pendingTasks so cancelDownload can reach it.
     */
    public void downloadVideo(RcmRow video, DownloadCallback callback) {
        DownloadHelper.start(getTaskRunner(), pendingTasks, video.videoUrl, getVideoStore().getVideoDir(true), video.getFileName(), video.indexData, "dlVideo", callback);
    }

    /**
     * An unknown key is ignored. The job is cancelled with no cause.
     */
    public void cancelDownload(String key) {
        try {
            Job task = pendingTasks.get(key);
            if (task != null) {
                task.cancel(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides onRestoreInstanceState, this is where fragmentType changes. downloadAndPreview and
     * onSaveInstanceState read the value set here.
     */
    public void setPageTitle(String title, int fragmentType) {
        screenName = title;
        this.fragmentType = fragmentType;
        Analytics.setScreen(this, title);
    }

    /**
     * Reads the view's current height, which is 0 before the view has been laid out.
     */
    public int getBitmapHeight() {
        return binding.photoView.getHeight();
    }

    /**
     * Tìm file trong thư mục, trả về null nếu không có
     */
    public File findFileIn(File folder, String fileName) {
        // Returns null for a missing folder, a missing file or an exception. The folder is not
        // created here.
        try {
            if (folder.exists()) {
                File file = new File(folder, fileName);
                if (file.exists()) return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lấy hoặc tạo thư mục lưu ảnh (getFilesDir/MyFolderDL)
     */
    public File getDownloadDir() {
        // The File is cached after the first call, so the existence check and mkdirs run once per
        // instance.
        if (downloadDir == null) {
            downloadDir = new File(getFilesDir(), "MyFolderDL");
            if (!downloadDir.exists()) downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * Lấy hoặc tạo thư mục tạm (getFilesDir/MyFolderDLTmp)
     */
    public File getTempDownloadDir() {
        // Same caching rule as getDownloadDir, for the temp folder that downloadAndPreview writes
        // into.
        if (tempDownloadDir == null) {
            tempDownloadDir = new File(getFilesDir(), "MyFolderDLTmp");
            if (!tempDownloadDir.exists()) tempDownloadDir.mkdirs();
        }
        return tempDownloadDir;
    }

    /**
     * Giải phóng albumStore
     */
    public final void releaseAlbumTask() {
        // The field is set to null even if release throws, so a later getAlbumStore call builds a
        // new store instead of reusing the released one.
        RcmDataManager store = albumStore;
        if (store != null) {
            try {
                store.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            albumStore = null;
        }
    }

    /**
     * Hủy loader video hiện tại & xoá reference
     */
    public final void releaseVideoTask() {
        // Only the loader is cancelled before the reference is dropped. The field is cleared even
        // if cancelLoader throws.
        VideoRcmManager store = videoStore;
        if (store != null) {
            try {
                store.cancelLoader();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            videoStore = null;
        }
    }

    /**
     * batchCallback is cleared first, so a batch download still running cannot deliver into the
     * screen being left.
     */
    public void showPhotoPosition(int index) {
        if (isActivityDestroyed()) return;
        clearBatchCallback();
        showPhotoListAt(index);
    }

    /**
     * Called from onDestroy to cancel running tasks through cancelTasks.
     */
    public final void stopPendingLoad() {
        cancelTasks(); // Hủy loading task đang chạy
    }

    /**
     * Only type 1 rebuilds the photo screen from the state. Any other type shows a fresh home
     * screen.
     */
    public void showFragmentFromState(Bundle state, int fragmentType) {
        if (isActivityDestroyed()) return;
        if (fragmentType == 1) {
            replaceFragment(PhotoFragment.newInstanceFromState(state));
            return;
        }
        showHomeFragment();
    }

    /**
     * Load tiếp danh sách ảnh của album và gộp vào dữ liệu đã có
     */
    public void loadPhotoListAsync(PhotoListCallback callback, Album album) {
        // Appends the next page by reading up to 100 rows from an offset equal to the photos
        // already cached; with 200 cached, the read starts at 200. The progress flag goes to
        // batchCallback, not to the callback passed in.
        try {
            pendingCallback = callback;
            notifyCallbackProgress(true);
            getTaskRunner().executeWith(album, new ParamTask<Album, LoadResult>() {
                @Override
                public LoadResult doInBackground(Album album) {
                    try {
                        if (album == null) album = getAlbumStore().getCurrentAlbum(); // fallback về album hiện tại
                        DatabaseManager.getInstance();
                        // showAds is the inverse of isPremium().
                        // While it is false, the two side lists are neither read, passed on nor
                        // merged, and putResult then stores the side lists as null.
                        boolean showAds = !isPremium();
                        ArrayList<PhotoItem> photosWithListAds = showAds ? getAlbumStore().getFirstList(album.id) : null;
                        ArrayList<PhotoItem> photosWithInterstitialAds = showAds ? getAlbumStore().getSecondList(album.id) : null;
                        ArrayList<PhotoItem> loadedItems = getAlbumStore().getPhotos(album.id);
                        LoadResult result = DatabaseManager.PhotoDao.getPhotoPageWithAds(MainActivity.this, album.id, album.getSafeIndex(),
                                loadedItems != null ? loadedItems.size() : 0, 100, MyApplication.getRequestConfig(),
                                showAds, photosWithListAds, photosWithInterstitialAds);
                        if (result != null) {
                            if (loadedItems == null) loadedItems = new ArrayList<>();
                            if (result.hasData()) loadedItems.addAll(result.photos);
                            if (showAds) {
                                if (photosWithListAds == null) photosWithListAds = new ArrayList<>();
                                if (result.photosWithListAds != null && !result.photosWithListAds.isEmpty())
                                    photosWithListAds.addAll(result.photosWithListAds);

                                if (photosWithInterstitialAds == null) photosWithInterstitialAds = new ArrayList<>();
                                if (result.photosWithInterstitialAds != null && !result.photosWithInterstitialAds.isEmpty())
                                    photosWithInterstitialAds.addAll(result.photosWithInterstitialAds);
                            }
                            // The stored LoadResult carries the whole merged lists and the page's
                            // reachedEnd flag. The returned result holds only the new page.
                            getAlbumStore().putResult(album.id, new LoadResult(loadedItems, photosWithListAds, photosWithInterstitialAds, result.reachedEnd));
                            return result;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(LoadResult result) {
                    try {
                        // Delivers to whatever callback is current at completion. A later call to
                        // this method or to reloadPhotoList can replace pendingCallback in
                        // between.
                        if (pendingCallback != null)
                            pendingCallback.onLoaded(result);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) callback.onLoaded(null);
        }
    }

    /**
     * Nạp lại trang ảnh đầu của album
     */
    public void reloadPhotoList(PhotoListCallback callback, Album album, int minCount, int position, int offset, boolean withLoading) {
        // Rereads the first page instead of appending. The row count is the album's loadedCount
        // when the newer-photo limit is positive, otherwise 0, and never below minCount. Limit 5,
        // loadedCount 120 and minCount 50 read 120 rows; limit 0 reads 50. position and offset
        // pass unchanged to onPageLoaded.
        try {
            pendingCallback = callback;
            notifyCallbackProgress(true);
            if (withLoading) {
                showLoading(getString(R.string.msg_loading), false);
            }
            getTaskRunner().executeWith(album, new ParamTask<Album, LoadResult>() {
                @Override
                public LoadResult doInBackground(Album target) {
                    try {
                        if (target == null) {
                            target = getAlbumStore().getCurrentAlbum();
                        }
                        DatabaseManager.getInstance();
                        int count = getAlbumStore().getNewerPhotoLimit(target) <= 0 ? 0 : target.loadedCount;
                        LoadResult result = DatabaseManager.PhotoDao.getPhotoPage(MainActivity.this, target.id, target.getSafeIndex(), Math.max(count, minCount), MyApplication.getRequestConfig());
                        if (result != null) {
                            getAlbumStore().putResult(target.id, result);
                            return result;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(LoadResult result) {
                    try {
                        if (pendingCallback != null) {
                            pendingCallback.onPageLoaded(result, position, offset);
                        }
                        if (withLoading) {
                            hideLoading();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPageLoaded(null, position, offset);
            }
            if (withLoading) {
                hideLoading();
            }
        }
    }

    /**
     * Nạp trang video đầu nếu album hiện tại chưa có video nào
     */
    public void loadFirstVideos(String source) {
        // loadingBusy stops a second call while one is running. It is cleared in onPostExecute, or
        // when starting the task throws. Videos are loaded only if the selected album has none
        // yet, but the home screen is refreshed either way.
        try {
            if (loadingBusy) {
                return;
            }
            loadingBusy = true;
            getTaskRunner().execute(new BackgroundTask<Void>() {
                @Override
                public Void doInBackground() {
                    try {
                        DatabaseManager.getInstance();
                        VideoAlbum album = getVideoStore().getSelectedAlbum();
                        if (album != null && getVideoStore().getVideoCount(album.id) <= 0) {
                            VideoPage page = DatabaseManager.VideoDao.getVideoPage(MainActivity.this, album, 100, MyApplication.getRequestConfig());
                            if (page != null) {
                                getVideoStore().putVideos(album.id, page.items, page.extraItems);
                                getVideoStore().setLoaded(album.id, page.loaded);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void unused) {
                    try {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                        if (fragment instanceof HomeFragment) {
                            ((HomeFragment) fragment).updateView();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    loadingBusy = false;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            loadingBusy = false;
        }
    }

    /**
     * The key is passed to the store's load. On completion, the home photo list is refreshed if it
     * is showing.
     */
    public void filterPhotos(String key) {
        getAlbumStore().load(key, () -> refreshPhotoAlbumsLocal());
    }

    /**
     * Video counterpart of filterPhotos, refreshing the home video list on completion.
     */
    public void filterVideos(String key) {
        getVideoStore().startLoad(key, () -> refreshVideoAlbumsLocal());
    }

    @Override
    public boolean isOverlayAllowed() {
        return true;
    }

    /**
     * The counter rises once per call while a rating is still wanted, and the dialog opens only on
     * the fifth call. From the sixth call on, the method returns early, so one activity instance
     * shows the dialog at most once.
     */
    public void showRatePromptIfDue() {
        try {
            if (isStateUnsafe()) return;
            if (!shouldShowRate()) return;
            if (ratePromptCount > 5) return;

            ratePromptCount++;
            if (ratePromptCount != 5)
                return;

            if (ratingDialog != null) {
                ratingDialog.show();
                return;
            }

            ratingDialog = new LayoutDialog(this, R.layout.dialog_rate_us, false);
            ratingDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onRateLaterClick(v));
            ratingDialog.findViewById(R.id.btnOk).setOnClickListener(v -> onRateOkClick(v));
            ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The download is deferred through runDelayed with 1. downloadPhotos shows its own loading
     * overlay.
     */
    public void startBatchDownload(PhotoListCallback callback) {
        if (isStateUnsafe()) return;
        batchCallback = callback;
        notifyCallbackProgress(true);
        runDelayed(1, this::downloadPhotos);
    }

    /**
     * Unlike startBatchDownload, the overlay is shown here and downloadNewPhotos runs at once.
     * downloadNewPhotos hides the overlay on success or failure.
     */
    public void startDownloadRemaining(PhotoListCallback callback) {
        if (isStateUnsafe()) return;
        batchCallback = callback;
        notifyCallbackProgress(true);
        showLoading(getString(R.string.msg_loading), false);
        downloadNewPhotos();
    }

    /**
     * Tải ảnh mới vào DB rồi load tiếp và gộp vào danh sách đã có
     */
    public final void downloadNewPhotos() {
        // Mirrors downloadPhotos for newer photos. Ids are selected up to the store's newer-photo
        // limit, with no 100 default, and marked with indices counting up after the last
        // downloaded one. Only the rows just marked are then read and appended to the cached
        // lists, and consumeDlCount gets true on this path.
        try {
            getTaskRunner().execute(new BackgroundTask<LoadResult>() {
                @Override
                public LoadResult doInBackground() {
                    try {
                        Album album = getAlbumStore().getCurrentAlbum();
                        DatabaseManager.getInstance();
                        ArrayList<Integer> selected = DatabaseManager.PhotoDao.getUndownloadedIds(album.id, album.getSafeIndex(), getAlbumStore().getNewerPhotoLimit(album), MyApplication.getRequestConfig());
                        if (selected == null || selected.isEmpty()) {
                            return null;
                        }
                        int insertedCount = 0;
                        try {
                            try {
                                // Vị trí cuối + trạng thái item cuối để tránh trùng
                                int[] downloadState = DatabaseManager.PhotoDao.getLastDownloadedIndex(album.id);
                                int nextIndex = downloadState[0];
                                // State {50, 1} gives the new photos 51, 52 and 53, while {50, 0}
                                // starts at 50.
                                if (downloadState[1] == 1) {
                                    nextIndex++;
                                }
                                DatabaseManager.beginTransaction();
                                SQLiteStatement statement = DatabaseManager.PhotoDao.compileMarkDownloaded();
                                Iterator<Integer> iterator = selected.iterator();
                                insertedCount = 0;
                                while (iterator.hasNext()) {
                                    // Failed updates (-1) neither count nor advance the index.
                                    if (DatabaseManager.PhotoDao.updateIndexById(iterator.next(), nextIndex, statement) != -1) {
                                        insertedCount++;
                                        nextIndex++;
                                    }
                                }
                                DatabaseManager.setTransactionSuccessful();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The transaction rolls back, so no row counts.
                                insertedCount = 0;
                            }
                        } finally {
                            // endTransaction sits in the outer finally so it runs even if
                            // getLastDownloadedIndex or compileMarkDownloaded throws before
                            // beginTransaction. That ordering must hold for whatever
                            // DatabaseManager does when no transaction is open.
                            DatabaseManager.endTransaction();
                        }
                        if (insertedCount > 0) {
                            getAlbumStore().consumeDlCount(insertedCount, true);
                            boolean showAds = !isPremium();
                            ArrayList<PhotoItem> photosWithListAds = showAds ? getAlbumStore().getFirstList(album.id) : null;
                            ArrayList<PhotoItem> photosWithInterstitialAds = showAds ? getAlbumStore().getSecondList(album.id) : null;
                            ArrayList<PhotoItem> loadedItems = getAlbumStore().getPhotos(album.id);
                            // Exactly insertedCount rows are read, starting after the items
                            // already held, or from 0 when nothing is cached for this album yet.
                            LoadResult result = DatabaseManager.PhotoDao.getPhotoPageWithAds(MainActivity.this, album.id, album.getSafeIndex(),
                                    loadedItems != null ? loadedItems.size() : 0, insertedCount,
                                    MyApplication.getRequestConfig(), showAds, photosWithListAds, photosWithInterstitialAds);
                            if (result != null) {
                                if (loadedItems == null) loadedItems = new ArrayList<>();
                                if (result.hasData()) loadedItems.addAll(result.photos);
                                if (showAds) {
                                    if (photosWithListAds == null) photosWithListAds = new ArrayList<>();
                                    if (result.photosWithListAds != null && !result.photosWithListAds.isEmpty())
                                        photosWithListAds.addAll(result.photosWithListAds);

                                    if (photosWithInterstitialAds == null) photosWithInterstitialAds = new ArrayList<>();
                                    if (result.photosWithInterstitialAds != null && !result.photosWithInterstitialAds.isEmpty())
                                        photosWithInterstitialAds.addAll(result.photosWithInterstitialAds);
                                }
                                getAlbumStore().putResult(album.id, new LoadResult(loadedItems, photosWithListAds, photosWithInterstitialAds, result.reachedEnd));
                                return result;
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(LoadResult result) {
                    try {
                        if (batchCallback != null) {
                            // The callback gets null when nothing new was found, on failure, or
                            // when the reread returned nothing.
                            batchCallback.onNewPhotosLoaded(result);
                        }
                        hideLoading();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            PhotoListCallback callback = batchCallback;
            if (callback != null) {
                callback.onNewPhotosLoaded(null);
            }
            hideLoading();
        }
    }

    /**
     * Forwards only to batchCallback. Every call in this class passes true.
     */
    public final void notifyCallbackProgress(boolean loading) {
        PhotoListCallback callback = batchCallback;
        if (callback != null) {
            callback.setLoading(loading);
        }
    }

    /**
     * Flips the video-tab flag, and onSaveInstanceState keeps the new value.
     */
    public void toggleTabVideoRcm() {
        isTabVideoRcm = !isTabVideoRcm;
    }

    /**
     * Lưu trạng thái bật lock screen wallpaper
     */
    public final void saveLockScreenState(boolean active) {
        // The field and the pref are updated together, so onCreate reads the same value back next
        // time. Turning the flag on also shows a toast.
        try {
            lockScreenActive = active;
            putBoolPref("lockscreen_wp_vwp_is_active", active);
            if (active) {
                showToast(R.string.load_photo_success);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens home with no saved state, unlike showPhotoListAt, which hands over savedHomeState.
     */
    public void showHomeFragment() {
        if (isActivityDestroyed()) return;
        replaceFragment(HomeFragment.newInstance(null));
    }

    /**
     * The home screen is up: the photo and video album data downloads start, and each finished
     * batch brings its new albums to the home screen.
     */
    public void onHomeReady() {
        // The video completion prepares the video albums before notifying. The photo completion
        // goes straight to onAlbumsLoaded.
        getAlbumStore().load("HomeReady", this::onAlbumsLoaded);
        getVideoStore().startLoad("HomeReady", () -> {
            getVideoStore().prepareAlbums();
            onAlbumsLoaded();
        });
    }

    /**
     * The home screen is notified only when it is the current fragment. Otherwise the loaded data
     * stays in the stores.
     */
    private void onAlbumsLoaded() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onAlbumsLoaded();
        }
    }

    /**
     * Starting a trace with a name already in use overwrites its start time.
     */
    public void startTrace(String name) {
        traceStarts.put(name, SystemClock.elapsedRealtime());
    }

    /** Logs the time since startTrace under "Trace" + name. */
    public void stopTrace(String name) {
        // The entry is removed, so a second stop for the same name logs nothing. A start at 1000
        // ms and a stop at 2500 ms logs 1500ms.
        Long start = traceStarts.remove(name);
        if (start != null) {
            Analytics.logWithValue("Trace" + name, (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public final void clearBatchCallback() {
        batchCallback = null;
    }

    /**
     * Hiển thị HomeFragment, có thể kèm vị trí ảnh cần cuộn tới
     */
    public void showPhotoListAt(int targetIndex) {
        // savedHomeState is used once and then cleared. A targetIndex of -1 keeps that state
        // unchanged. Any other value adds a nested EXTRA_LIST_PHOTO bundle, so 12 gives
        // extraCurrentPosition 12, and an empty state bundle is created when none was saved.
        try {
            Bundle homeScreenState = savedHomeState;
            if (homeScreenState != null) savedHomeState = null;
            
            if (targetIndex != -1) {
                if (homeScreenState == null) homeScreenState = new Bundle();
                Bundle photoListData = new Bundle();
                photoListData.putInt("extraCurrentPosition", targetIndex);
                homeScreenState.putBundle("EXTRA_LIST_PHOTO", photoListData);
            }
            
            replaceFragment(HomeFragment.newInstance(homeScreenState));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * batchCallback is dropped first, and the photo screen then opens through postToMain.
     */
    public void showPhotoAtDelayed(int index) {
        clearBatchCallback();
        postToMain(() -> showWallpaperScreen(index));
    }

    /**
     * The home state is saved before the switch, so a later showPhotoListAt can hand it to the new
     * home screen.
     */
    public void openVideoDetail(RcmRow item) {
        saveCurrentFragmentState();
        postToMain(() -> showDetailScreen(item));
    }

    /**
     * Lưu state của HomeFragment trước khi chuyển màn hình
     */
    public final void saveCurrentFragmentState() {
        // On any other screen, savedHomeState keeps its previous value.
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (currentFragment instanceof HomeFragment) {
                savedHomeState = ((HomeFragment) currentFragment).saveState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiển thị dialog mở khoá chức năng bằng quảng cáo thưởng
     */
    public void showRewardOrAdDialog(int dialogMode, int func, boolean isPhoto, String funcName, RewardCallback cb) {
        // The overlay is hidden before the dialog opens. The chosen option goes to
        // handleRewardedResult together with funcName and cb.
        try {
            hideLoading(); // Tắt overlay hiện tại
            if (adHelper == null) adHelper = new RewardDialogHelper(this);
            adHelper.show(dialogMode, func, option -> handleRewardedResult(funcName, cb, option));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Tìm file đã tải trong thư mục tải về, rồi trong thư mục tạm
     */
    public File findCachedFile(String fileName) {
        // The download folder is searched before the temp folder, so a file present in both is
        // taken from the download folder. Looking up either folder creates it if it is missing.
        try {
            File file = findFileIn(getDownloadDir(), fileName);
            return file == null ? findFileIn(getTempDownloadDir(), fileName) : file;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * State của PhotoFragment đang hiển thị (chỉ khi type == 1)
     */
    public final Bundle getPhotoFragmentState(int type) {
        // Returns null unless type is 1 and the shown fragment really is a PhotoFragment.
        Bundle bundle = null;
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment != null && type == 1 && fragment instanceof PhotoFragment) {
                bundle = ((PhotoFragment) fragment).saveState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public VideoRcmManager getVideoStore() {
        if (videoStore == null) videoStore = new VideoRcmManager();
        return videoStore;
    }

    /**
     * Fetches with a new RemoteConfigHelper rather than configHelper. When data comes back and
     * isStateUnsafe returns false, its config version is stored under db_config_ver.
     */
    public final void fetchRemoteConfig() {
        try {
            if (isStateUnsafe()) return;
            getTaskRunner().execute(new BackgroundTask<JSONObject>() {
                @Override
                public JSONObject doInBackground() {
                    try {
                        return new RemoteConfigHelper().fetchDbConfig(false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public void onPostExecute(JSONObject data) {
                    try {
                        if (isStateUnsafe()) return;
                        if (data != null) {
                            long configVersion = new RemoteConfigPayload(data).getLong(PrefKey.ERC_CONFIG_VERSION_DOUBLE);
                            putLongPref("db_config_ver", configVersion);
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
     * Ghi nhận cập nhật phiên bản, nguồn cài đặt và thông tin thiết bị vào analytics
     */
    public final void checkVersionAndStats() {
        // Stats are logged only when the stored version code differs from the installed one, and
        // the new code is saved first. A saved 0 means a first install and omits UpdateApp. A
        // saved 41 with 42 installed logs UpdateApp F41T42, and InstallActions gets
        // installer_country_F41T42 plus any simulator info.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ConfigManager.getInstance().loadInstallInfo();
            String installer = ConfigManager.getInstance().getInstaller(getActivityContext());
            int savedVersionCode = getIntPrefOrDefault("current_version_code", 0);
            int versionCode = packageInfo.versionCode;
            if (savedVersionCode != versionCode) {
                putIntPref("current_version_code", versionCode);
                if (savedVersionCode > 0) {
                    Analytics.logStats(new StatParam("UpdateApp", "F" + savedVersionCode + "T" + packageInfo.versionCode, false),
                            new StatParam("Installer", installer, false), new StatParam("MyDeviceInfo", MyApplication.getDeviceName(), false),
                            new StatParam("MyUserId", MyApplication.getAppUserId(), false));
                } else {
                    Analytics.logStats(new StatParam("Installer", installer, false), new StatParam("MyDeviceInfo", MyApplication.getDeviceName(), false),
                            new StatParam("MyUserId", MyApplication.getAppUserId(), false));
                }
                String simulatorInfo = getSimulatorInfo();
                Analytics.logWithValue("InstallActions",
                        installer + "_" + MyApplication.getCountry()
                        + (savedVersionCode > 0 ? "_F" + savedVersionCode + "T" + packageInfo.versionCode : "") + simulatorInfo);
                if (!TextUtils.isEmpty(simulatorInfo)) {
                    Analytics.logWithValue("SimulatorInfo", installer + "_" + MyApplication.getCountry() + simulatorInfo);
                }
            }
            Analytics.logWithValue("UserId", MyApplication.getAppUserId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadVideos(VideoListCallback callback) {
        loadVideoCategory(callback, getVideoStore().getSelectedAlbum());
    }

    /**
     * Load trang video đầu của album
     */
    public void loadVideoCategory(VideoListCallback callback, VideoAlbum album) {
        // A null album gets a null page at once, with no overlay. Otherwise the first 100 videos
        // are stored, and the extra list is returned when it has items, else the main list.
        try {
            if (album == null) {
                callback.onPageLoaded(null, 0, 0);
                return;
            }
            pendingListCallback = callback;
            showLoading(getString(R.string.msg_loading), false);
            getTaskRunner().executeWith(album, new ParamTask<VideoAlbum, ArrayList<RcmRow>>() {
                @Override
                public ArrayList<RcmRow> doInBackground(VideoAlbum target) {
                    if (target == null) return null;
                    try {
                        DatabaseManager.getInstance();
                        VideoPage result = DatabaseManager.VideoDao.getVideoPage(MainActivity.this, target, 100, MyApplication.getRequestConfig());
                        if (result != null) {
                            getVideoStore().putVideos(target.id, result.items, result.extraItems);
                            getVideoStore().setLoaded(target.id, result.loaded);
                            // Ưu tiên danh sách phụ nếu có
                            if (result.extraItems != null && !result.extraItems.isEmpty()) {
                                return result.extraItems;
                            }
                            return result.items;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(ArrayList<RcmRow> items) {
                    try {
                        if (pendingListCallback != null) {
                            pendingListCallback.onPageLoaded(items, 0, 0);
                        }
                        hideLoading();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onPageLoaded(null, 0, 0);
            }
            hideLoading();
        }
    }

    public void loadNextVideos(VideoListCallback callback) {
        loadNextVideoCategory(callback, getVideoStore().getSelectedAlbum());
    }

    /**
     * Load tiếp video của album và gộp vào dữ liệu đã có
     */
    public void loadNextVideoCategory(VideoListCallback callback, VideoAlbum album) {
        // Appends from an offset equal to the videos already cached, 100 at a time, and merges
        // into the store's lists as loadPhotoListAsync does. The extra list is read and merged
        // only when isPremium is false. The callback gets the page's extra items when there are
        // any, otherwise its main items.
        try {
            if (album == null) {
                callback.onVideosLoaded(null);
                return;
            }
            pendingListCallback = callback;
            getTaskRunner().executeWith(album, new ParamTask<VideoAlbum, VideoPage>() {
                @Override
                public VideoPage doInBackground(VideoAlbum target) {
                    if (target == null) {
                        return null;
                    }
                    try {
                        DatabaseManager.getInstance();
                        boolean showAds = !isPremium();
                        ArrayList<RcmRow> extraList = showAds ? getVideoStore().getExtraVideos(target.id) : null;
                        ArrayList<RcmRow> items = getVideoStore().getVideos(target.id);
                        VideoPage result = DatabaseManager.VideoDao.getVideoPageWithAds(MainActivity.this, target, items != null ? items.size() : 0, 100,
                                MyApplication.getRequestConfig(), showAds, extraList);
                        if (result != null) {
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            if (result.items != null && !result.items.isEmpty()) {
                                items.addAll(result.items);
                            }
                            if (showAds) {
                                if (extraList == null) {
                                    extraList = new ArrayList<>();
                                }
                                if (result.extraItems != null && !result.extraItems.isEmpty()) {
                                    extraList.addAll(result.extraItems);
                                }
                            }
                            getVideoStore().putVideos(target.id, items, extraList);
                            getVideoStore().setLoaded(target.id, result.loaded);
                            return result;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(VideoPage result) {
                    try {
                        if (pendingListCallback != null) {
                            ArrayList<RcmRow> items;
                            if (result == null) {
                                items = null;
                            } else {
                                items = result.extraItems != null && !result.extraItems.isEmpty() ? result.extraItems : result.items;
                            }
                            pendingListCallback.onVideosLoaded(items);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onVideosLoaded(null);
            }
        }
    }

    /**
     * Returns true once compress and flush return without throwing, and false on any throw.
     */
    public final boolean saveBitmapJpeg(Bitmap bitmap, String destPath) {
        try (FileOutputStream fos = new FileOutputStream(destPath)) {
            // Quality 100 has the smallest JPEG loss. The stream is closed whether or not
            // compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false if reading or writing throws at any point, leaving behind whatever part of the
     * file was already written.
     */
    public final boolean copyStreamToFile(InputStream inputStream, String destPath) {
        try (inputStream; OutputStream outputStream = new FileOutputStream(destPath)) {
            int bytesRead;
            // This copies in 3 KB chunks. Both streams are closed whether or not the copy fails.
            byte[] buffer = new byte[3072];

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Nút Back: fragment chi tiết tự xử lý, dialog đang mở thì chặn lại
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For the back key, only ACTION_DOWN is handled here, and it is always consumed. An open
        // dialog fragment swallows it, and the photo, preview and video screens run their own back
        // handling. Home or any other screen falls through to onBackPressed, while ACTION_UP and
        // all other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                try {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    if (supportFragmentManager.findFragmentById(R.id.dialogFrameContent) != null) {
                        return true;
                    }
                    Fragment fragment = supportFragmentManager.findFragmentById(R.id.mainFrameContent);
                    if (fragment != null && !(fragment instanceof HomeFragment)) {
                        if (fragment instanceof PhotoFragment) {
                            ((PhotoFragment) fragment).handleBack();
                            return true;
                        }
                        if (fragment instanceof PreviewFragment) {
                            ((PreviewFragment) fragment).handleBack();
                            return true;
                        }
                        if (fragment instanceof DetailVideoRcmFragment) {
                            ((DetailVideoRcmFragment) fragment).onBackRequested();
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
