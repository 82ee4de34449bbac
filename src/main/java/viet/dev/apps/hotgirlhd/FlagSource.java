package viet.dev.apps.hotgirlhd;

/**
 * The source a flag belongs to; it holds nothing itself.
 */
public final class FlagSource {
}
