package viet.dev.apps.hotgirlhd;

/**
 * Identifies one listener registration on a connection; a key equals only itself.
 */
public final class ListenerKey<L> {
}
