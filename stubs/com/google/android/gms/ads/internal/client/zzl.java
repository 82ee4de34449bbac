// Stand-in for the Google Mobile Ads SDK's ad request parcel (zzl), of which the signal collector is told
// each time an ad is requested; it holds nothing here.
package com.google.android.gms.ads.internal.client;

public final class zzl {
}
