/*
 * Declares a callback that receives a slice of a byte array, given by offset and length, together
 * with a response sink and an error sink.
 */
package viet.dev.apps.hotgirlhd;

public interface ChunkCallback {
    public void decodeChunk(byte[] bytes, int offset, int length, ResponseSink response, ErrorSink error);
}
