package viet.dev.apps.hotgirlhd;

import org.json.JSONObject;

/**
 * The values the remote-config client holds now, read as a ConfigSource.
 */
public class ConfigWrapper extends ConfigSource {
    private final ConfigClient client;

    public ConfigWrapper(ConfigClient client) {
        this.client = client;
    }

    @Override
    protected JSONObject getValues() {
        // Asks the client on each read, so values fetched later are seen without a new wrapper.
        return client.getValues();
    }
}
