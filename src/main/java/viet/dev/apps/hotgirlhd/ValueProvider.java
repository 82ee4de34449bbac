package viet.dev.apps.hotgirlhd;

/**
 * A {@link Provider} under the name PairFactory takes.
 */
public interface ValueProvider extends Provider {
}
