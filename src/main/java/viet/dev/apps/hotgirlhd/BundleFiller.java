package viet.dev.apps.hotgirlhd;

/**
 * Adds its signal to an ad request bundle.
 */
public interface BundleFiller {
    /**
     * The bundle arrives as Object, so each filler decides what type it expects.
     */
    void writeToBundle(Object bundle);
}
