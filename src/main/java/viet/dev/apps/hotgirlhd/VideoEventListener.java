package viet.dev.apps.hotgirlhd;

/**
 * Receives the events of a video renderer.
 */
public interface VideoEventListener {
}
