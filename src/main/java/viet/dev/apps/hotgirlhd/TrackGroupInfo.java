package viet.dev.apps.hotgirlhd;

/**
 * The groups of tracks that a track selection chose from.
 */
public final class TrackGroupInfo {
}
