/*
 * Sends a long a followed by an int b through an Android Parcel; the constructor reads the long
 * first and writeToParcel writes it first, and that order must match. CREATOR rebuilds instances.
 */
package com.geetest.gtc4.soter.com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;


public class SoterSessionResult implements Parcelable {

    public static final Creator<SoterSessionResult> CREATOR;
    public final int  b;
    public final long a;

    public SoterSessionResult(Parcel parcel) {
        this.a = parcel.readLong();
        this.b = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.a);
        parcel.writeInt(this.b);
    }

    static {
        CREATOR = new Creator<SoterSessionResult>() {
            @Override
            public SoterSessionResult createFromParcel(Parcel parcel) {
                return new SoterSessionResult(parcel);
            }

            @Override
            public SoterSessionResult[] newArray(int size) {
                return new SoterSessionResult[size];
            }
        };
    }
}
