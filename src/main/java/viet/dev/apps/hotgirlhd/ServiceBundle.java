package viet.dev.apps.hotgirlhd;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

/**
 * The app context, its settings store and the ads configuration, taken together.
 */
public final class ServiceBundle {
    public final Context context;
    public final SettingsStore settingsStore;
    public final zzcei adConfig;

    /**
     * Keeps the three references as given; nulls are not checked.
     */
    public ServiceBundle(Context context, SettingsStore settingsStore, zzcei adConfig) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.adConfig = adConfig;
    }
}
