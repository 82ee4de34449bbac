package viet.dev.apps.hotgirlhd;

import java.io.File;
import java.io.FileOutputStream;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Starts the tests behind the splash: a local config file freshly downloaded (so no config download
 * builds its hidden URL) and the given config values saved as the splash saves them.
 */
public final class MainScreenSetup {
    private MainScreenSetup() {
    }

    /**
     * Writes configJson as UTF-8 over any earlier file, so each test starts from exactly the
     * config it passes in.
     */
    public static void prepare(String configJson) throws Exception {
        File file = new File(MyApplication.getAppContext().getFilesDir(), "myDataConfig.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(configJson.getBytes("UTF-8"));
        }
        // The stamp is written after the file, and the current time makes the config count as just
        // downloaded.
        PrefStore.getInstance().putLong("last_time_dl_db_config", System.currentTimeMillis());
    }
}
