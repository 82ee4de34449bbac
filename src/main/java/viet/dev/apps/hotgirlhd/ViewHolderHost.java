package viet.dev.apps.hotgirlhd;

/**
 * Something that hosts a view holder; ActionHelper takes it as the target of an action.
 */
public interface ViewHolderHost {
}
