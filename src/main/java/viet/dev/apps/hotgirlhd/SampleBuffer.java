package viet.dev.apps.hotgirlhd;

/**
 * Holds one media sample that a sample stream read fills.
 */
public final class SampleBuffer {
}
