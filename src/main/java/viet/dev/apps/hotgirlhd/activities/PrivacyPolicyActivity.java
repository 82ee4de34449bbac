/*
 * Inflates the privacy policy layout and wires its close button to finish the activity; no other
 * state or logic is involved.
 */
package viet.dev.apps.hotgirlhd.activities;

import android.os.Bundle;

import viet.dev.apps.hotgirlhd.BaseActivity;
import viet.dev.apps.hotgirlhd.R;

/**
 * Shows the app's privacy policy text.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
    }
}
