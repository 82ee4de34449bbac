/*
 * Supplies a new CompositeService on every get call, built from two other providers.
 */
package viet.dev.apps.hotgirlhd;

public final class CompositeServiceFactory implements ServiceProvider {
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;

    public CompositeServiceFactory(InstanceProvider firstProvider, InstanceProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The first provider's result must be a BaseService and the second provider itself must be
        // a ConfigProvider; otherwise the casts throw ClassCastException.
        return new CompositeService((BaseService) this.firstProvider.get(), ((ConfigProvider) this.secondProvider).provide());
    }
}
