// Stand-in for the Google Mobile Ads SDK's signal request parcel (zzccx) that call 1 of the signal generator carries;
// it has no fields here.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzccx implements Parcelable {
    public static final Creator<zzccx> CREATOR = new Creator<zzccx>() {
        @Override
        public zzccx createFromParcel(Parcel source) {
            return new zzccx();
        }

        @Override
        public zzccx[] newArray(int size) {
            return new zzccx[size];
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
