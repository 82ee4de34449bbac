package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Base of the app's screens: main-thread posting, the background task runner, fragment swaps in
 * mainFrameContent, the loading overlay, toasts and dialogs, and the pref helpers over PrefStore.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by getTaskRunner; null again after cancelTasks.
     */
    public CoroutineTaskRunner taskRunner;
    public Dialog loadingDialog;
    /** Off from onDestroy's last batch on: the single-value put helpers then write nothing. */
    public boolean savingEnabled = true;
    /**
     * Kept so onDestroy can unregister this same callback. It is null when initSession never ran
     * or the callback is already unregistered.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** The activity itself, for calls that need an Activity or a Context. */
    public Activity getActivityContext() {
        return this;
    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    /** True when the screen is going away or its state is saved, so no fragment may change now. */
    public boolean isStateUnsafe() {
        return isActivityDestroyed() || getSupportFragmentManager().isStateSaved();
    }

    public boolean isPremium() {
        return ConfigManager2.getInstance().isPremium();
    }

    /**
     * Starts the session's network watch: the current state and each later change are posted
     * sticky as a NetworkEvent; onDestroy stops the watch.
     */
    public void initSession() {
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                postNetworkState(true);
            }

            @Override
            public void onLost(Network network) {
                // Losing one network may leave another one up, so the current state is read again
                // instead of posting false.
                postNetworkState(MyApplication.isNetworkAvailable());
            }
        };
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        manager.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
        // Posts the state at start, so subscribers get a value even when no network is up and
        // onAvailable never fires.
        postNetworkState(MyApplication.isNetworkAvailable());
    }

    private void postNetworkState(boolean connected) {
        EventRegistry.getDefault().postSticky(new NetworkEvent(connected));
    }

    @Override
    public void onDestroy() {
        // Unregistering a callback that is not registered throws IllegalArgumentException, so this
        // runs only once per registration.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    // ---- threads ----

    public CoroutineTaskRunner getTaskRunner() {
        if (taskRunner == null) taskRunner = new CoroutineTaskRunner();
        return taskRunner;
    }

    /** Cancels every job of the task runner; a later getTaskRunner starts a new one. */
    public void cancelTasks() {
        if (taskRunner != null) {
            taskRunner.cancel();
            // Dropped so the cancelled runner is never reused; the next getTaskRunner makes a
            // fresh one.
            taskRunner = null;
        }
    }

    public void postToMain(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(long delayMs, Runnable runnable) {
        // Unlike runDelayed, cancelTasks does not cancel this, so the runnable still runs after
        // the activity has gone away.
        handler.postDelayed(runnable, delayMs);
    }

    /** Runs on the main thread after delayMs through the task runner, so cancelTasks drops it. */
    public void runDelayed(int delayMs, Runnable runnable) {
        getTaskRunner().startDelayed(delayMs, runnable::run);
    }

    // ---- fragments and overlays ----

    public void replaceFragment(Fragment fragment) {
        // Allowing state loss means this does not throw after the state is saved, but the swap may
        // be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFrameContent, fragment)
                .commitAllowingStateLoss();
    }

    /** Whether this screen has the loading overlay that showLoading uses. */
    public boolean isOverlayAllowed() {
        return false;
    }

    /** Builds the loading overlay once the content view is set. */
    public void initViews() {
        // Without the overlay, loadingDialog stays null, and showLoading and hideLoading then do
        // nothing.
        if (isOverlayAllowed()) loadingDialog = new LayoutDialog(this, R.layout.dialog_loading, false);
    }

    public void showLoading(String message, boolean cancelable) {
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // the call is skipped.
        if (loadingDialog == null || isActivityDestroyed()) return;
        ((TextView) loadingDialog.findViewById(R.id.tvLoading)).setText(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Dismissing only a showing dialog makes hideLoading safe to call any number of times.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public void showNotice(int duration, String message) {
        Toast.makeText(this, message, duration).show();
    }

    /** A message with an OK button; the listener runs when the dialog goes away. */
    public void showDialog(String message, boolean cancelable, DialogInterface.OnDismissListener onDismiss) {
        // The OK button has no listener of its own: it only dismisses, which then calls onDismiss.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * True while an ad or "Set As" keeps the app busy (unless ignoreBusy): the resume then comes
     * from that screen closing, not from the user coming back.
     */
    public boolean shouldSkipResume(long resumeTime, boolean ignoreBusy) {
        boolean skip = !ignoreBusy && AdConfigManager.getInstance().isAnyBusy();
        if (skip) Log.d(getLogTag(), "resume at " + resumeTime + " skipped: ad busy");
        return skip;
    }

    /** "_" and the hardware name on an emulator, else empty. */
    public String getSimulatorInfo() {
        String hardware = Build.HARDWARE;
        // A guess from the build strings: "goldfish" and "ranchu" are the emulator hardware names.
        // A device that matches none of them counts as real.
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
        return emulator ? "_" + hardware : "";
    }

    // ---- prefs (PrefStore) ----

    public void setSavingEnabled(boolean enabled) {
        savingEnabled = enabled;
    }

    public boolean getBoolPref(String key) {
        return PrefStore.getInstance().getBoolean(key);
    }

    public void putBoolPref(String key, boolean value) {
        if (savingEnabled) PrefStore.getInstance().putBoolean(key, value);
    }

    public int getIntPref(String key) {
        return PrefStore.getInstance().getInt(key);
    }

    public int getIntPrefOrDefault(String key, int defaultValue) {
        return PrefStore.getInstance().getIntOrDefault(key, defaultValue);
    }

    public void putIntPref(String key, int value) {
        if (savingEnabled) PrefStore.getInstance().putInt(key, value);
    }

    public long getLongPref(String key) {
        return PrefStore.getInstance().getLong(key);
    }

    /**
     * Unlike the one-argument overload, this returns defaultValue when the key is absent.
     */
    public long getLongPref(String key, long defaultValue) {
        return PrefStore.getInstance().getLongWithDefault(key, defaultValue);
    }

    public void putLongPref(String key, long value) {
        if (savingEnabled) PrefStore.getInstance().setLong(key, value);
    }

    public void putPrefs(ConfigItem... items) {
        if (savingEnabled) PrefStore.getInstance().putAll(items);
    }

    /** Writes the items in one batch, whether or not saving is enabled. */
    public void savePrefs(List<? extends ConfigItem> items) {
        // Skips the savingEnabled check, so the last batch in onDestroy still gets written.
        PrefStore.getInstance().putAll(items);
    }

    public boolean getConfigBool(PrefKey key) {
        return PrefStore.getInstance().getConfigBool(key);
    }

    public boolean getConfigBoolOrDefault(PrefKey key, boolean defaultValue) {
        return PrefStore.getInstance().getBooleanOrDefault(key, defaultValue);
    }

    public int getConfigInt(PrefKey key) {
        return PrefStore.getInstance().getConfigInt(key);
    }

    public int getConfigIntOrDefault(PrefKey key, int defaultValue) {
        return PrefStore.getInstance().getIntOrDefault(key, defaultValue);
    }

    public float getConfigFloat(PrefKey key) {
        return PrefStore.getInstance().getConfigFloat(key);
    }

    public String getConfigString(PrefKey key) {
        return PrefStore.getInstance().getConfigString(key);
    }
}
