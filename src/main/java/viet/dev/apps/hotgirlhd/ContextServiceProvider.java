/*
 * Builds a ServiceBundle on every get() from a context, a settings store and an ad configuration
 * taken from three injected providers; nothing is cached, so each call gives a fresh bundle.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

public final class ContextServiceProvider implements ServiceProvider {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider adConfigProvider;

    public ContextServiceProvider(
            Provider context,
            Provider settingsStore,
            Provider adConfigWrapper) {
        this.contextProvider = context;
        this.settingsProvider = settingsStore;
        this.adConfigProvider = adConfigWrapper;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        // Unlike the other two, the provider object itself is cast to AdConfigWrapper and read
        // through getAdConfig(), so it must be an AdConfigWrapper or this throws
        // ClassCastException.
        zzcei adConfig = ((AdConfigWrapper) this.adConfigProvider).getAdConfig();
        return new ServiceBundle(context, settingsStore, adConfig);
    }
}
