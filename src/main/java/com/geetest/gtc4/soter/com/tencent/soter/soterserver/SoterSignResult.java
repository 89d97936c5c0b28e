/*
 * Sends an int a, a byte array b and an int c through an Android Parcel, read and written in that
 * same order. Parcel creates instances and arrays through the static CREATOR.
 */
package com.geetest.gtc4.soter.com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;


public class SoterSignResult implements Parcelable {

    public static final Creator<SoterSignResult> CREATOR;
    public final int    a;
    public final byte[] b;
    public final int    c;

    public SoterSignResult(Parcel parcel) {
        this.a = parcel.readInt();
        // The byte array is length-prefixed, so a null written by writeByteArray reads back as
        // null rather than an empty array.
        this.b = parcel.createByteArray();
        this.c = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.a);
        parcel.writeByteArray(this.b);
        parcel.writeInt(this.c);
    }

    static {
        CREATOR = new Creator<SoterSignResult>() {
            @Override
            public SoterSignResult createFromParcel(Parcel parcel) {
                return new SoterSignResult(parcel);
            }

            @Override
            public SoterSignResult[] newArray(int size) {
                return new SoterSignResult[size];
            }
        };
    }
}
