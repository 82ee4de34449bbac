/*
 * Declares a final class with no members of its own.
 */
package viet.dev.apps.hotgirlhd;

public final class UnusedStub {
}
