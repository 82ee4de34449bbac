package viet.dev.apps.hotgirlhd;

/**
 * Receives the text cues that a text renderer outputs.
 */
public interface TextRendererOutput {
}
