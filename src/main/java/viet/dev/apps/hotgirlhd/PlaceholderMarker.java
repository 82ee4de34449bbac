/*
 * Empty final class with no members.
 */
package viet.dev.apps.hotgirlhd;

public final class PlaceholderMarker {}
