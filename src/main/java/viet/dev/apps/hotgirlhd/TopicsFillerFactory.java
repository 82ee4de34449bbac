package viet.dev.apps.hotgirlhd;

/**
 * The factory a TopicsBundleFiller comes from; it holds nothing itself.
 */
public final class TopicsFillerFactory {
}
