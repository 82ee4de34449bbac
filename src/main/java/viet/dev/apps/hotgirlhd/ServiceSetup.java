package viet.dev.apps.hotgirlhd;

/**
 * The setup a service connection is made with; it holds nothing itself.
 */
public final class ServiceSetup {
}
