/*
 * Shows the recommended apps by name. onCreate asks ConfigManager2 to fetch them and passes
 * showApps as the callback, which fills a plain list and opens the store page for the package of
 * the tapped app.
 */
package viet.dev.apps.hotgirlhd.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import viet.dev.apps.hotgirlhd.BaseActivity;
import viet.dev.apps.hotgirlhd.ConfigManager2;
import viet.dev.apps.hotgirlhd.FileUtils;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.RcmAppItem;

/**
 * Lists the recommended apps from the config; a tap opens the app's store listing.
 */
public class RcmAppActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_app);
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
        ConfigManager2.getInstance().fetchRcmApps(this::showApps);
    }

    public final void showApps(ArrayList<RcmAppItem> apps) {
        // The fetch answers later, so the activity may be gone by then; in that case nothing is
        // touched.
        if (isActivityDestroyed()) return;
        ArrayList<String> names = new ArrayList<>();
        for (RcmAppItem app : apps) names.add(app.name);
        ListView list = findViewById(R.id.listRcmApp);
        // An empty list shows tvEmpty instead.
        list.setEmptyView(findViewById(R.id.tvEmpty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes apps directly because names was built from apps in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            try {
                FileUtils.openStore(this, apps.get(position).packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
