// Stand-in for the AdGeneration SDK's LogUtils: its log lines go to the Android log under the tag "ADG".
package com.socdm.d.adgeneration.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ADG";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
