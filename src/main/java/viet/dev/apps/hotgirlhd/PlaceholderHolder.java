/*
 * Declares an empty final class with no fields or methods of its own.
 */
package viet.dev.apps.hotgirlhd;

public final class PlaceholderHolder {
}
