// Stand-in for Unity Ads' UnityAds (not served here): initialize completes for a game id and fails for
// an empty one, as the SDK does.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        boolean valid = !TextUtils.isEmpty(gameId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Unity Ads SDK failed to initialize due to empty game ID");
            }
        });
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        AD_BLOCKER_DETECTED
    }
}
