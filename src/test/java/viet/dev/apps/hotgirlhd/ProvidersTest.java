/*
 * Robolectric tests of provider and factory classes that form a dependency graph. For each factory
 * the tests check that get calls its providers and passes the same objects, by identity, into the
 * value it builds. Factories that cast provider results to concrete types throw ClassCastException
 * when handed a provider of plain Objects. The application-info provider fails on a context that
 * returns no ApplicationInfo.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.internal.ads.w2;
import com.google.android.gms.internal.ads.zzcei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @Test
    public void factoriesBuildTheirValuesFromTheirProviders() {
        Context context = RuntimeEnvironment.getApplication();
        ContextModule contextModule = new ContextModule(context);
        // The provider reads the context's ApplicationInfo, so its package name matches the
        // context's.
        assertEquals(context.getPackageName(), new ApplicationInfoProvider(contextModule).get().packageName);

        PlatformInfo platformInfo = new PlatformInfo();
        ConfigStore store = new ConfigStore();
        zzcei session = new zzcei();
        // Each module wraps one value; the service built here receives those same four objects.
        ContextService service = (ContextService) new ContextServiceFactory(contextModule,
                new PlatformInfoModule(platformInfo), new UserSourceHolder(store), new AdsSessionModule(session)).get();
        assertSame(context, service.context);
        assertSame(platformInfo, service.platformInfo);
        assertSame(store, service.configStore);
        assertSame(session, service.session);

        SettingsStore settings = new SettingsStore();
        ServiceBundle bundle = (ServiceBundle) new ContextServiceProvider(contextModule, () -> settings,
                new AdConfigWrapper(session)).get();
        assertSame(settings, bundle.settingsStore);
        assertSame(session, bundle.adConfig);

        DeviceData device = new DeviceData();
        // The other three providers are constructor references that build fresh parts on each get,
        // so only the device data is checked by identity.
        CompositeData data = new CompositeProvider(ConfigData::new, () -> device, NetworkData::new, StorageData::new).get();
        assertSame(device, data.deviceData);

        BaseService base = new BaseService();
        // ConfigProvider passes its string through as the composite's config.
        CompositeService composite = (CompositeService) new CompositeServiceFactory(() -> base, new ConfigProvider("cfg")).get();
        assertSame(base, composite.baseService);
        assertEquals("cfg", composite.config);

        AlbumSource albums = new AlbumSource();
        PairedData paired = (PairedData) new PairedSupplier(() -> albums, new UserSourceHolder(store)).get();
        assertSame(albums, paired.albumSource);
        assertSame(store, paired.configStore);

        AppDependency dependency = new AppDependency();
        PairFactory pairFactory = new PairFactory(new ComponentModule("component"), () -> dependency);
        CombinedComponent combined = (CombinedComponent) pairFactory.get();
        assertEquals("component", combined.component);
        assertSame(dependency, combined.dependency);
        // A second get builds a new combined object, so this factory does not cache its result.
        assertNotSame(combined, pairFactory.get());

        Set<String> set = Collections.singleton("a");
        // The set passes through two providers unchanged into the holder.
        assertSame(set, ((SetHolder) new SetProvider(new CollectionProvider(set)).get()).set);

        DelegateService delegate = new DelegateService();
        assertSame(delegate, new DelegateProvider(new DelegateModule(delegate)).getDelegate());
        w2 wrapped = new w2();
        // The holder keeps the given object as its delegate.
        assertSame(wrapped, new WrapperHolder(wrapped).delegate);
    }

    @Test
    public void fieldSupplierFetchesTheSourceOnEveryCall() {
        Value[] current = {new Value()};
        // The supplier keeps the source lambda, not a value taken from it.
        FieldSupplier supplier = new FieldSupplier(() -> current[0]);
        assertSame(current[0], supplier.get());
        current[0] = new Value();
        // get and getValue both return whatever the source gives at the time of the call.
        assertSame(current[0], supplier.getValue());
    }

    @Test
    public void wrongProvidersAndMissingInfoFail() {
        // A provider that returns a bare Object, which none of the factories below can cast to the
        // type it expects.
        ServiceProvider plain = Object::new;
        assertThrows(ClassCastException.class, () -> new ContextServiceFactory(plain, plain, plain, plain).get());
        assertThrows(ClassCastException.class, () -> new CompositeProvider(plain, plain, plain, plain).get());
        assertThrows(ClassCastException.class, () -> new PairedSupplier(AlbumSource::new, plain).get());
        assertThrows(ClassCastException.class, () -> new SetProvider(plain).get());

        Context noInfo = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return null;
            }
        };
        // With no ApplicationInfo the provider throws NullPointerException rather than returning
        // null.
        assertThrows(NullPointerException.class, () -> new ApplicationInfoProvider(new ContextModule(noInfo)).get());
    }
}
