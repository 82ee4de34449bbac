package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog showing one layout; the caller looks up its views and binds their clicks.
 */
public class LayoutDialog extends Dialog {

    public LayoutDialog(Activity activity, int layoutId, boolean cancelable) {
        super(activity);
        // The title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
    }
}
