package viet.dev.apps.hotgirlhd;

/**
 * The tracker a completed call may report its result to; it holds nothing itself.
 */
public final class ResultTracker {
}
