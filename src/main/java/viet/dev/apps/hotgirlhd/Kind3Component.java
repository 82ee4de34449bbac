package viet.dev.apps.hotgirlhd;

/**
 * A component of kind 3; it holds nothing itself.
 */
public final class Kind3Component {
}
