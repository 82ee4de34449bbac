package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The rewarded unlock offer: a dialog whose watch button answers option 1 and whose cancel
 * button, back key or outside touch answer 0.
 */
public class RewardDialogHelper {
    public final Activity activity;

    /**
     * The activity must still be running when show is called, since the dialog is attached to it.
     */
    public RewardDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the offer with the title and message string resources; the listener hears exactly
     * one option.
     */
    public void show(int titleRes, int messageRes, OptionListener listener) {
        // Button clicks dismiss without cancelling, so the cancel listener fires only for back or
        // an outside touch. Each path reports once.
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.btn_watch_ad, (dialog, which) -> listener.onOption(1))
                .setNegativeButton(R.string.btn_cancel_unlock, (dialog, which) -> listener.onOption(0))
                .setOnCancelListener(dialog -> listener.onOption(0))
                .show();
    }

    public interface OptionListener {
        void onOption(int option);
    }
}
