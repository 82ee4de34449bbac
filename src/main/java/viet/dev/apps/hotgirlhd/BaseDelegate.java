package viet.dev.apps.hotgirlhd;

/**
 * Base of the holders that keep a delegate.
 */
public abstract class BaseDelegate {
}
