package viet.dev.apps.hotgirlhd;

/**
 * A component of kind 2; it holds nothing itself.
 */
public final class Kind2Component {
}
