// Stand-in for the Google Mobile Ads SDK's internal delegate object (w2) that WrapperHolder keeps; it holds
// nothing here.
package com.google.android.gms.internal.ads;

public final class w2 {
}
