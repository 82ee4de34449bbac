/*
 * Wraps one ValueSource and passes on whatever it yields, typed as Value through getValue or
 * untyped through get, asking the source anew on each call.
 */
package viet.dev.apps.hotgirlhd;

public final class FieldSupplier implements ServiceProvider {
    public final ValueSource value;

    public FieldSupplier(ValueSource valueSource) {
        value = valueSource;
    }

    public final Value getValue() {
        return value.get();
    }

    @Override
    public final Object get() {
        return value.get();
    }
}
