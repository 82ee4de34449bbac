package viet.dev.apps.hotgirlhd;

/**
 * An event bus: hands an event to one of its subscribers.
 */
public interface EventHub {
    void invokeSubscriber(Object subscriber, Object event);
}
