package viet.dev.apps.hotgirlhd;

import org.json.JSONObject;

/**
 * Config values given as one JSON object, such as the downloaded config file.
 */
public class RemoteConfigPayload extends ConfigSource {
    private final JSONObject values;

    public RemoteConfigPayload(JSONObject values) {
        // Null becomes an empty object, so getValues never returns null.
        this.values = values == null ? new JSONObject() : values;
    }

    @Override
    protected JSONObject getValues() {
        return values;
    }
}
