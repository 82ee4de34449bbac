/*
 * Shows the update prompt and reports the user's choice. A tap on update dismisses the dialog and
 * passes isForce to the listener. A cancel, from the button or otherwise, reaches onCancel.
 */
package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Asks the user to update the app. Forced, it has no cancel button and cannot be dismissed.
 */
public class UpdateDialog extends LayoutDialog {

    public interface Listener {
        void onUpdateChoice(boolean isForce);

        void onCancel();
    }

    public UpdateDialog(Activity activity, boolean isForce, Listener listener) {
        super(activity, R.layout.dialog_update, !isForce);
        ((TextView) findViewById(R.id.tvMessage)).setText(isForce ? R.string.msg_update_required : R.string.msg_update_available);
        findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            // dismiss, unlike cancel, does not fire the cancel listener, so an update tap reports
            // only onUpdateChoice.
            dismiss();
            listener.onUpdateChoice(isForce);
        });
        View cancel = findViewById(R.id.btnCancel);
        cancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        // cancel() fires the listener set below, so the cancel button and any other cancel both
        // end in onCancel.
        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> listener.onCancel());
    }
}
