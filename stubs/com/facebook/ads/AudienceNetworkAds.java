// Stand-in for Meta Audience Network's AudienceNetworkAds (not served here): initialize completes at
// once, as there is nothing to start here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
