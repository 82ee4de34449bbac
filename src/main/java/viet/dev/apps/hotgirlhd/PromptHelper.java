package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the app's short prompts by type; type 0 is the new-version notice that goes with the
 * update dialog.
 */
public final class PromptHelper {
    private static PromptHelper instance;
    private final Context context;

    private PromptHelper(Context context) {
        // The application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PromptHelper getInstance(Context context) {
        if (instance == null) instance = new PromptHelper(context);
        return instance;
    }

    public void show(int type) {
        // type indexes prompt_messages; a type outside the array throws
        // ArrayIndexOutOfBoundsException.
        String message = context.getResources().getStringArray(R.array.prompt_messages)[type];
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
