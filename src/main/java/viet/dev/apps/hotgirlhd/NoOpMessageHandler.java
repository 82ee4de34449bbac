/*
 * Declares no members, so it adds nothing beyond what AdMessageHandler itself defines.
 */
package viet.dev.apps.hotgirlhd;

public final class NoOpMessageHandler implements AdMessageHandler {}
