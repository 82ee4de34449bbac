package viet.dev.apps.hotgirlhd;

/**
 * The ServiceLocator that getInstance creates when none was set.
 */
public final class DefaultServiceLocator extends ServiceLocator {
}
