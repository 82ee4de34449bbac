/*
 * Holds one component and hands back that same object from both provide() and the ServiceProvider
 * get().
 */
package viet.dev.apps.hotgirlhd;

/**
 * Provides the component it was made with.
 */
public final class ComponentModule implements ServiceProvider {
    public final Object value;

    public ComponentModule(Object value) {
        this.value = value;
    }

    public final Object provide() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
