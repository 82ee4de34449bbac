package viet.dev.apps.hotgirlhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.activities.SplashActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * "Start the app" under Robolectric (RunApp runs it): serves the data set of app-data on 127.0.0.1,
 * starts SplashActivity as the launcher does, lets its config flow run to MainActivity and writes
 * the home screen to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void run() throws Throwable {
        AppData data = AppData.start();
        try {
            data.placeDbConfig();
            // Installed from the store, as on a phone (Robolectric knows no install source).
            Context app = MyApplication.getAppContext();
            shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
            System.out.println("SCREEN: SplashActivity");
            splash.get().rcmDataManager = data.dataManager();
            splash.start().resume().visible();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                next = shadowOf(splash.get()).getNextStartedActivity();
                if (next == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                    throw new AssertionError("the splash shows the network dialog");
                }
            }
            if (next == null) throw new AssertionError("the splash did not open the next screen");
            System.out.println("CONFIG APPLIED:");
            Context context = MyApplication.getAppContext();
            Map<String, ?> prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getAll();
            for (Map.Entry<String, ?> entry : new TreeMap<>(prefs).entrySet()) {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
                System.out.println("  log: " + item.msg);
            }
            System.out.println("SCREEN: " + next.getComponent().getShortClassName());
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            File png = new File(System.getProperty("app.buildDir", "target"), "home-screen.png");
            screenshot(main.get(), png);
            System.out.println("SCREENSHOT: " + png.getAbsolutePath());
        } finally {
            data.stop();
        }
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
