/*
 * Contract for creating a MediaRenderer array from an event Handler plus video, audio, text and
 * metadata listeners.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Handler;

public interface RendererFactory {
    MediaRenderer[] createRenderers(Handler eventHandler, VideoEventListener videoRendererEventListener, AudioEventListener audioRendererEventListener, TextRendererOutput textRendererOutput, MetadataRendererOutput metadataRendererOutput);
}
