package viet.dev.apps.hotgirlhd;

/**
 * The factory an activity event comes from; it holds nothing itself.
 */
public final class ActivityFactory {
}
