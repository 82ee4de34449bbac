package viet.dev.apps.hotgirlhd;

/**
 * Receives the error met while decoding a chunk.
 */
public interface ErrorSink {
}
