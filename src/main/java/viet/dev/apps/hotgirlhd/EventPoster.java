package viet.dev.apps.hotgirlhd;

/**
 * Queues an event for one subscriber, to be delivered later on the poster's thread.
 */
public interface EventPoster {
    void enqueue(Object subscriber, Object event);
}
