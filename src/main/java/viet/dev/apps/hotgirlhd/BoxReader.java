package viet.dev.apps.hotgirlhd;

/**
 * Reads the child boxes of a box from its data source; a box keeps the one it was parsed with.
 */
public interface BoxReader {
}
