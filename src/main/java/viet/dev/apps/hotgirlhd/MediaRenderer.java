package viet.dev.apps.hotgirlhd;

/**
 * Renders one kind of media track.
 */
public interface MediaRenderer {
}
