package viet.dev.apps.hotgirlhd;

/**
 * Tells whether the caller is on the main thread and makes the poster that delivers a hub's
 * events there.
 */
public interface MainThreadBridge {
    /**
     * One poster per hub; the events it posts reach subscribers on the main thread.
     */
    EventPoster createPoster(EventHub hub);

    boolean isMainThread();
}
