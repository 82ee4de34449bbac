/*
 * Tests RemoteConfigHelper in two areas: choosing between a remote config and a downloaded DB
 * config by version, and scanning blacklist entries against the device id. Each callback
 * notification is logged to calls as a string, and the tests assert the whole sequence, so the
 * order of helper calls matters. Settings persist in the PrefStore singleton, and the blacklist
 * test resets AdConfigManager's flag afterwards.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viet.dev.apps.hotgirlhd.app.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {
    private final RemoteConfigHelper helper = new RemoteConfigHelper();
    private final PrefStore prefs = PrefStore.getInstance();
    /**
     * Holds callback events in arrival order. Tests compare it against whole lists, so an extra or
     * missing notification fails them.
     */
    private final List<String> calls = new ArrayList<>();

    private final RemoteConfigHelper.ConfigCallback callback = new RemoteConfigHelper.ConfigCallback() {
        @Override
        public void onUpToDate() {
            calls.add("upToDate");
        }

        @Override
        public boolean applyConfig(ConfigSource config, String source, String versions) {
            // An entry reads "source versions vN", where N is the version of the config actually
            // applied. For example, "Fb 3-2 v3" records source Fb, version pair 3-2 and an applied
            // config at version 3.
            calls.add(source + " " + versions + " v" + config.getLong(PrefKey.ERC_CONFIG_VERSION_DOUBLE));
            // Returns false for every config handed to it.
            return false;
        }

        @Override
        public void onDefaultConfig(boolean isFromDb) {
            calls.add("default");
        }
    };

    /**
     * Wraps a JSON literal as the ConfigSource the helper reads versions from.
     */
    private static ConfigSource config(String json) throws Exception {
        return new RemoteConfigPayload(new JSONObject(json));
    }

    @Test
    public void syncAppliesTheNewerOfRemoteAndDbConfig() throws Throwable {
        AppData data = AppData.start();
        try {
            // The placed DB config is at version 2. Placing it also records a download time.
            assertEquals(2L, data.placeDbConfig().getLong("erc_config_version_double"));
            assertTrue(prefs.getLong("last_time_dl_db_config") > 0);
        } finally {
            // Stopped in finally so the started data does not outlive a failed assertion.
            data.stop();
        }
        // Stores the DB config version as 2, matching the placed file, before any sync compares
        // against it.
        prefs.putLong("db_config_ver", 2);
        // Remote version 3 against DB version 2: the remote config is applied, giving "Fb 3-2 v3".
        helper.syncConfigVersion(config("{\"erc_config_version_double\":3}"), true, true, callback);
        // The downloaded myDataConfig.json (version 2) wins over an older remote config.
        helper.syncConfigVersion(config("{\"erc_config_version_double\":1}"), true, true, callback);
        // From the DB side: newer DB config, then a tie, which the remote config wins.
        helper.syncConfigVersion(config("{\"erc_config_version_double\":4}"), false, false, callback);
        helper.syncConfigVersion(config("{\"erc_config_version_double\":1}"), false, false, callback);
        // The version pairs and source tags are pinned exactly as the helper reports them for the
        // first three syncs.
        assertEquals(List.of("Fb 3-2 v3", "DbDLFb 2-1 v2", "DbDLDb 4-1 v4"), calls.subList(0, 3));
        // For the tie only the prefix is checked; the applied version after it is not asserted.
        assertTrue(calls.get(3).startsWith("FbDLDb 1-1"));
        // After the last sync the stored DB version reads 1.
        assertEquals(1L, prefs.getLong("db_config_ver"));
    }

    @Test
    public void syncWithNoVersionAnywhereAppliesNothing() throws Exception {
        // With no version in either config, every call returns true. The first flag combination
        // gets onDefaultConfig and the other two get onUpToDate.
        assertTrue(helper.syncConfigVersion(config("{}"), true, true, callback));
        assertTrue(helper.syncConfigVersion(config("{}"), true, false, callback));
        assertTrue(helper.syncConfigVersion(config("{}"), false, false, callback));
        assertEquals(List.of("default", "upToDate", "upToDate"), calls);
    }

    @Test
    public void blackListResumesWhereTheLastScanStoppedAndClosesOnAMatch() throws Exception {
        // Gives the device the id "dev42" so blacklist entries can be made to match it.
        Settings.Secure.putString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        try {
            // "a$b" holds two entries split on '$'. Neither matches, so the scan position for list
            // 1 is stored as 2.
            assertFalse(helper.handleBlackList(activity, config("{\"erc_blacklist1\":\"a$b\"}")));
            assertEquals(2, prefs.getInt("posLastChecked1"));
            // Items already checked are skipped: a match among them is not seen again.
            assertFalse(helper.handleBlackList(activity, config("{\"erc_blacklist1\":\"dev42$b\",\"erc_blacklist2\":\"c\"}")));
            // Both lists were walked without a match, so the list index is now 2 and the activity
            // keeps running.
            assertEquals(2, prefs.getInt("index_list_black_list"));
            assertFalse(activity.isFinishing());
            // The second entry of list 2 matches the device id. The call returns true, persists
            // isBlackList, flags the AdConfigManager singleton and finishes the activity.
            assertTrue(helper.handleBlackList(activity, config("{\"erc_blacklist1\":\"a\",\"erc_blacklist2\":\"c$dev42\"}")));
            assertTrue(prefs.getBoolean("isBlackList"));
            assertTrue(AdConfigManager.getInstance().isBlackListed());
            assertTrue(activity.isFinishing());
        } finally {
            // Restores the singleton's blacklist state so later tests do not start out
            // blacklisted.
            AdConfigManager.getInstance().blackListed = -1;
        }
    }
}
