/*
 * Static helper exposing applyAction, which takes a view holder host and a quality flag.
 */
package viet.dev.apps.hotgirlhd;

public final class ActionHelper {

    public static void applyAction(ViewHolderHost holder, boolean hq) {
    }

}
