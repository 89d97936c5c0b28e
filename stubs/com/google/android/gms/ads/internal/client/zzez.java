// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) lite SDK
// version parcel. No SDK version is known here, so it carries nothing.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzez implements Parcelable {
    public static final Parcelable.Creator<zzez> CREATOR = new Parcelable.Creator<zzez>() {
        @Override
        public zzez createFromParcel(Parcel in) {
            return new zzez();
        }

        @Override
        public zzez[] newArray(int size) {
            return new zzez[size];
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
