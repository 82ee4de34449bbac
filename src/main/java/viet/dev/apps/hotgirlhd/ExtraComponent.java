package viet.dev.apps.hotgirlhd;

/**
 * The extra component of a registry; it holds nothing itself.
 */
public final class ExtraComponent {
}
