package viet.dev.apps.hotgirlhd;

/**
 * Settings of the remote-config client: the fetch interval in seconds, within which a fetch keeps
 * the values fetched last instead of asking the server again.
 */
public class ConfigSettings {
    public final long fetchIntervalSeconds;

    private ConfigSettings(Builder builder) {
        fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static class Builder {
        /**
         * Defaults to 0, which makes every fetchConfig call download.
         */
        private long fetchIntervalSeconds;

        public Builder setFetchInterval(long seconds) {
            fetchIntervalSeconds = seconds;
            return this;
        }

        /**
         * The interval is copied, so later builder calls don't change settings already built.
         */
        public ConfigSettings build() {
            return new ConfigSettings(this);
        }
    }
}
