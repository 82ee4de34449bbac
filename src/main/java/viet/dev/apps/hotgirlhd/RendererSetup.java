package viet.dev.apps.hotgirlhd;

/**
 * The setup of one enabled renderer in a track selection.
 */
public final class RendererSetup {
}
