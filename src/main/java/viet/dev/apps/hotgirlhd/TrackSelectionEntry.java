package viet.dev.apps.hotgirlhd;

/**
 * The tracks selected for one renderer.
 */
public final class TrackSelectionEntry {
}
