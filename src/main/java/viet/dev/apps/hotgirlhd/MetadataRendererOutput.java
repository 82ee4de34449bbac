package viet.dev.apps.hotgirlhd;

/**
 * Receives the metadata that a metadata renderer outputs.
 */
public interface MetadataRendererOutput {
}
