package viet.dev.apps.hotgirlhd;

/**
 * A {@link Provider} under the name the scheduler and service factories take.
 */
public interface InstanceProvider extends Provider {
}
