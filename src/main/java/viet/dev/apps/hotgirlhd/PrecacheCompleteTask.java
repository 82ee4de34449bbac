/*
 * Reports that a source finished precaching, as a Runnable that can be posted to run later.
 */
package viet.dev.apps.hotgirlhd;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteTask implements Runnable {
    public final PrecacheEventSource owner;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteTask(PrecacheEventSource source, String src, String cachedSrc, long totalDuration) {
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalDuration = totalDuration;
        this.owner = source;
    }

    /**
     * Builds a map of string values: an event name, both sources, and the duration as decimal text
     * (1500 becomes "1500"). The map is dispatched through the owner under the name
     * onPrecacheEvent.
     */
    @Override
    public final void run() {
        Map event = new HashMap<>();
        event.put("event", "precacheComplete");
        event.put("src", this.src);
        event.put("cachedSrc", this.cachedSrc);
        event.put("totalDuration", Long.toString(this.totalDuration));
        PrecacheEventSource.dispatchEvent(this.owner, "onPrecacheEvent", event);
    }
}
