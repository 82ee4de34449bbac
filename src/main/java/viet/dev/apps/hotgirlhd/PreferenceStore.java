/*
 * Pairs a context with a preferences file name; each getPreferences call asks the context for that
 * file in private mode.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named shared preferences file of the app.
 */
public final class PreferenceStore {
    public final Context context;
    public final String name;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
