/*
 * Checks MyApplication's static helpers under Robolectric: the runner's application is a
 * MyApplication returned by getAppContext, isNetworkAvailable follows the shadowed
 * ConnectivityManager, and getRequestConfig reports the hidden-type bound only in hidden mode.
 */
package viet.dev.apps.hotgirlhd.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void bootsFromManifestAndFollowsConnectivity() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getAppContext());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network counts as available.
        assertTrue(MyApplication.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(MyApplication.isNetworkAvailable());
    }

    @Test
    public void requestConfigBoundsTypesOnlyInHiddenMode() {
        MyApplication.setMaxTypeHidden(2);
        MyApplication.setHiddenMode(false);
        // Out of hidden mode the request config is 0 even with a max type of 2 set.
        org.junit.Assert.assertEquals(0, MyApplication.getRequestConfig());
        MyApplication.setHiddenMode(true);
        org.junit.Assert.assertEquals(2, MyApplication.getRequestConfig());
        // Reset so hidden mode does not carry over to other tests.
        MyApplication.setHiddenMode(false);
    }
}
