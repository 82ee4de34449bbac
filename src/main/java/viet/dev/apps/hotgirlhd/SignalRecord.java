package viet.dev.apps.hotgirlhd;

import android.os.Bundle;

/**
 * The signal of one ad: its format, id and slot, made by the collector it belongs to.
 */
public final class SignalRecord {
    public final AdFormat adFormat;
    public final SignalBundleCollector collector;
    public final String id;
    public final String slotId;

    public SignalRecord(AdFormat adFormat, SignalBundleCollector collector, String id, String slotId) {
        this.adFormat = adFormat;
        this.collector = collector;
        this.id = id;
        this.slotId = slotId;
    }

    /**
     * A new Bundle each call; the collector is not put in it.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The enum constant's name, so renaming a constant changes the value sent.
        bundle.putString("format", adFormat.name());
        bundle.putString("id", id);
        bundle.putString("slot", slotId);
        return bundle;
    }
}
