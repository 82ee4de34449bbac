// Stand-in for the Google Mobile Ads SDK's native ad listener interface (zzcw) that a native ad view handler
// is given; it has no members here.
package com.google.android.gms.ads.internal.client;

public interface zzcw {
}
