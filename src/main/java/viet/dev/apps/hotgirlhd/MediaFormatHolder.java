package viet.dev.apps.hotgirlhd;

/**
 * Holds the media format that a sample stream read reports.
 */
public final class MediaFormatHolder {
}
