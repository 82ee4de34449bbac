/*
 * Each get() builds a new CombinedComponent from firstProvider, cast to ComponentModule and read
 * through provide(), and from secondProvider.get() cast to AppDependency; a provider of any other
 * type throws ClassCastException.
 */
package viet.dev.apps.hotgirlhd;

public final class PairFactory implements ValueFactory {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;

    public PairFactory(ValueProvider firstProvider, ValueProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        return new CombinedComponent(((ComponentModule) this.firstProvider).provide(),
                (AppDependency) this.secondProvider.get());
    }
}
