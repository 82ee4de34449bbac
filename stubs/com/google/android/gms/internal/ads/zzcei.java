// Stand-in for the Google Mobile Ads SDK's internal ads session/configuration object (zzcei), which the
// ad-signal providers hand on; it holds nothing here.
package com.google.android.gms.internal.ads;

public final class zzcei {
}
