package viet.dev.apps.hotgirlhd;

/**
 * Receives the response decoded from a chunk.
 */
public interface ResponseSink {
}
