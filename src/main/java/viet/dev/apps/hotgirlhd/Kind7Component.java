package viet.dev.apps.hotgirlhd;

/**
 * A component of kind 7; it holds nothing itself.
 */
public final class Kind7Component {
}
