package viet.dev.apps.hotgirlhd;

/**
 * A component of kind 1; it holds nothing itself.
 */
public final class Kind1Component {
}
