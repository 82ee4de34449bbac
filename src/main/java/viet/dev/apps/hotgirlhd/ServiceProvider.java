package viet.dev.apps.hotgirlhd;

/**
 * A {@link Provider} that can be handed to every factory, whichever provider name it takes.
 */
public interface ServiceProvider extends InstanceProvider, ValueProvider {
}
