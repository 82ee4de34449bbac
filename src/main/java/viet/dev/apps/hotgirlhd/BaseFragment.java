package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.Job;

import viet.dev.apps.hotgirlhd.activities.MainActivity;

/**
 * Base of the screens shown in MainActivity: inflates the screen's layout, reports the screen's
 * name and type code to the activity, and runs background work on the activity's task runner.
 */
public abstract class BaseFragment extends Fragment {
    /** The MainActivity the fragment sits in; null while detached. */
    public MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no stale activity; the checks below treat null as
        // not ready.
        activity = null;
    }

    public int getLayoutId() {
        // 0 names no layout, so inflating it throws. Every screen must override this.
        return 0;
    }

    /** A theme for the layout; 0 keeps the activity's theme. */
    public int getLayoutTheme() {
        return 0;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** The type code the activity saves for this screen (0 home, 1 photo, 9 preview, 18 video). */
    public int getPageId() {
        return 0;
    }

    /** Screen properties that screens override; MainActivity lays out the system bars itself. */
    public boolean shouldShowToolbar() {
        return false;
    }

    public int getToolbarHeight() {
        return 0;
    }

    public boolean isDetailEnabled() {
        return false;
    }

    public boolean isReusable() {
        return false;
    }

    /** A list screen counts towards the rate prompt each time it is shown. */
    public boolean isListScreen() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutTheme() != 0) {
            // The cloned inflater applies the theme to this layout only, not to the activity.
            inflater = inflater.cloneInContext(new ContextThemeWrapper(activity, getLayoutTheme()));
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child screens (the lists inside home) leave the title and type code to their parent.
        if (getParentFragment() == null) {
            activity.setPageTitle(getScreenName(), getPageId());
        }
        if (isListScreen()) {
            activity.showRatePromptIfDue();
        }
    }

    public boolean isViewDestroyed() {
        return getView() == null;
    }

    /** True while the screen should not react to resume: hidden, or its activity is going away. */
    public boolean isResumeBlocked() {
        // Also blocked once the activity's state is saved, since a fragment change would then
        // throw.
        return activity == null || isHidden() || activity.isStateUnsafe();
    }

    /** True while a screen change is under way, so taps are ignored. */
    public boolean isBusy() {
        return activity == null || !isResumed();
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void showToast(int resId) {
        activity.showToast(resId);
    }

    /** Back pressed or the screen's back button: return to the home screen. */
    public void onBackRequested() {
        activity.showPhotoPosition(-1);
    }

    /** An ad page takes the whole screen: the status bar is hidden while it shows. */
    public void setAdMode(boolean adMode) {
        if (adMode) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public <P, R> Job runAsync(P param, ParamTask<P, R> callback) {
        // Runs on the activity's runner, so the activity's cancelTasks cancels it too. Calling
        // this while detached throws NullPointerException.
        return activity.getTaskRunner().executeWith(param, callback);
    }

    public <R> void runTask(BackgroundTask<R> task) {
        activity.getTaskRunner().execute(task);
    }
}
