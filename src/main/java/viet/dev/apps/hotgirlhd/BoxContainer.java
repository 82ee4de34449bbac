package viet.dev.apps.hotgirlhd;

/**
 * A box that holds other boxes; a contained box keeps a reference to it.
 */
public interface BoxContainer {
}
