package viet.dev.apps.hotgirlhd;

/**
 * Access token that request builders accept; it holds nothing itself.
 */
public final class BuilderAccess {
}
