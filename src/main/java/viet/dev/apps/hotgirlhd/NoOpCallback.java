/*
 * Declares a final ResultCallback implementation whose body adds no members.
 */
package viet.dev.apps.hotgirlhd;

public final class NoOpCallback implements ResultCallback {
}
