package viet.dev.apps.hotgirlhd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import viet.dev.apps.hotgirlhd.BaseActivity;
import viet.dev.apps.hotgirlhd.FileUtils;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.RemoteConfigHelper;

/**
 * Test devices only: shows the local config file (the one the splash reads with
 * is_use_local_config) for editing; save writes it back and restarts the splash on it.
 */
public class EditLocalConfigActivity extends BaseActivity {
    public EditText edtConfig;
    public File configFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_local_config);
        edtConfig = findViewById(R.id.edtConfig);
        // When the file is missing, the editor stays empty. A read failure is only logged, and the
        // screen still opens.
        configFile = new RemoteConfigHelper().getConfigFile();
        try {
            if (configFile.exists()) {
                try (InputStream in = new FileInputStream(configFile)) {
                    edtConfig.setText(new String(FileUtils.readBytes(in), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.btnSave).setOnClickListener(v -> saveConfig());
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
    }

    public final void saveConfig() {
        // Replaces the whole file with the editor's text in UTF-8. On failure a toast shows, and
        // the screen stays open with the text unsaved.
        try (OutputStream out = new FileOutputStream(configFile)) {
            out.write(edtConfig.getText().toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.msg_has_error);
            return;
        }
        // Settings closed its task to open this screen, so the app starts again from the splash.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // Ends this screen straight away; it takes no part in the new task.
        finish();
    }
}
