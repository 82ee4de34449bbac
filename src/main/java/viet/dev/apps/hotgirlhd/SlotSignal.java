package viet.dev.apps.hotgirlhd;

/**
 * The signal of one ad slot; it holds nothing itself.
 */
public final class SlotSignal {
}
