package viet.dev.apps.hotgirlhd;

/**
 * A dependency that the providers hand on; it holds nothing itself.
 */
public final class DelegateService {
}
