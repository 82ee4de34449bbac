package viet.dev.apps.hotgirlhd;

/**
 * An extra component registered under a name; it holds nothing itself.
 */
public final class NamedExtraComponent {
}
