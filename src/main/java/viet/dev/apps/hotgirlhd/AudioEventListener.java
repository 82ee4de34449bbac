package viet.dev.apps.hotgirlhd;

/**
 * Receives the events of an audio renderer.
 */
public interface AudioEventListener {
}
