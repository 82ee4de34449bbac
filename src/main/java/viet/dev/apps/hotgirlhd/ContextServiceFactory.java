/*
 * Builds a new ContextService on every get call from four injected providers. Rather than calling
 * get on them, it casts each provider to a concrete module type: a context module, a platform info
 * module, a user source holder that exposes the config store, and an ads session module. It then
 * reads the value straight from that module. Passing a provider of any other type therefore throws
 * ClassCastException at the first call.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

public final class ContextServiceFactory implements ServiceProvider {


    public final Provider contextProvider;

    public final Provider  configProvider;
    public final Provider  storeProvider;

    public final Provider  adsProvider;

    public ContextServiceFactory(final Provider contextProvider,final Provider configProvider,
                                 final Provider  storeProvider, final Provider  adsProvider) {
        this.contextProvider = contextProvider;

        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.adsProvider = adsProvider;


    }

    @Override
    public final Object get() {

        Context context = ((ContextModule)this.contextProvider).context();
        PlatformInfo platformInfo =  ((PlatformInfoModule)configProvider).platformInfo();

        ConfigStore configStore = ((UserSourceHolder)storeProvider).getConfigStore();

        zzcei session = ((AdsSessionModule)adsProvider).session();


        return new ContextService(context, platformInfo, configStore, session);


    }

}
