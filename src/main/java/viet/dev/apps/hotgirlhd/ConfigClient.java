package viet.dev.apps.hotgirlhd;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The app's remote-config client: fetchConfig downloads one JSON object of config values over HTTP
 * from the config URL, a setting that points at this machine (DEFAULT_CONFIG_URL until
 * setConfigUrl replaces it), and the values are read by key. Until a fetch succeeds, and after one
 * fails, the values are the defaults: none, so every key reads as 0, false or "".
 */
public class ConfigClient {
    public static final String DEFAULT_CONFIG_URL = "http://127.0.0.1:8080/remote_config.json";

    /**
     * Volatile, so double-checked locking never hands out a half-built client.
     */
    private static volatile ConfigClient instance;
    private static volatile String configUrl = DEFAULT_CONFIG_URL;

    /**
     * One daemon thread, so fetches run one at a time in call order and never keep the process
     * alive.
     */
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ConfigClient");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Replaced whole by a fetch and never changed in place, so readers see either the old object
     * or the new one.
     */
    private volatile JSONObject values = new JSONObject();
    private volatile ConfigSettings settings = new ConfigSettings.Builder().build();
    private volatile long lastFetchTime;

    public static ConfigClient getInstance() {
        if (instance == null) {
            synchronized (ConfigClient.class) {
                if (instance == null) {
                    instance = new ConfigClient();
                }
            }
        }
        return instance;
    }

    public static void setConfigUrl(String url) {
        configUrl = url;
    }

    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Completes with true once the values are fetched, or at once when the last fetch is younger
     * than the fetch interval; fails, keeping the values, when the download or its JSON fails.
     */
    public Task<Boolean> fetchConfig() {
        // The first call always downloads, because lastFetchTime is 0. With an interval of 3600 s,
        // a second call within 3,600,000 ms completes true without a download. With the default
        // interval of 0, every call downloads.
        if (lastFetchTime > 0 && System.currentTimeMillis() - lastFetchTime < settings.fetchIntervalSeconds * 1000L) {
            return Tasks.forResult(true);
        }
        return Tasks.call(executor, () -> {
            // The text is parsed before assignment, so a failed download or bad JSON leaves values
            // and lastFetchTime as they were.
            values = new JSONObject(download(configUrl));
            lastFetchTime = System.currentTimeMillis();
            return true;
        });
    }

    public long getLong(String key) {
        return values.optLong(key);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key);
    }

    public JSONObject getValues() {
        return values;
    }

    private static String download(String url) throws IOException {
        InputStream stream = FileUtils.loadStream(url, 0, 0, "ConfigClient");
        // Turns a missing stream into an exception, so the task fails instead of parsing nothing.
        if (stream == null) throw new IOException("No config at " + url);
        // Closes the stream even when reading fails.
        try (InputStream in = stream) {
            return new String(FileUtils.readBytes(in), StandardCharsets.UTF_8);
        }
    }
}
