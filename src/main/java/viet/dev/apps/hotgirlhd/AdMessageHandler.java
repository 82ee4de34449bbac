package viet.dev.apps.hotgirlhd;

/**
 * Handles the messages an ad sends.
 */
public interface AdMessageHandler {
}
