package viet.dev.apps.hotgirlhd;

/**
 * A component of kind 6; it holds nothing itself.
 */
public final class Kind6Component {
}
