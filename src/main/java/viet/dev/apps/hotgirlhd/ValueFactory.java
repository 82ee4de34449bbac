package viet.dev.apps.hotgirlhd;

/**
 * A {@link ServiceProvider} that builds a new value on each get() call.
 */
public interface ValueFactory extends ServiceProvider {
}
