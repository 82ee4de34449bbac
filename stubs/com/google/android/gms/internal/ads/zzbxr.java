// Stand-in for the Google Mobile Ads SDK's signal info parcel (zzbxr) that call 7 of the signal generator carries;
// it has no fields here.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbxr implements Parcelable {
    public static final Creator<zzbxr> CREATOR = new Creator<zzbxr>() {
        @Override
        public zzbxr createFromParcel(Parcel source) {
            return new zzbxr();
        }

        @Override
        public zzbxr[] newArray(int size) {
            return new zzbxr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
