package viet.dev.apps.hotgirlhd;

/**
 * Told how a native ad is being displayed.
 */
public interface AdDisplayCallback {
}
