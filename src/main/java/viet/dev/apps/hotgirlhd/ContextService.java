package viet.dev.apps.hotgirlhd;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

/**
 * A service built from the app context, the platform info, the user's config store and the ads session.
 */
public final class ContextService {
    public final Context context;
    public final PlatformInfo platformInfo;
    public final ConfigStore configStore;
    public final zzcei session;

    /**
     * Keeps each argument as given; session carries the ads library's own type.
     */
    public ContextService(Context context, PlatformInfo platformInfo, ConfigStore configStore, zzcei session) {
        this.context = context;
        this.platformInfo = platformInfo;
        this.configStore = configStore;
        this.session = session;
    }
}
