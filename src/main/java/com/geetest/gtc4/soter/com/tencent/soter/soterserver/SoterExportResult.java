/*
 * Moves an int a, a byte array b and an int c through an Android Parcel, using the same a, b, c
 * order in the constructor and writeToParcel. The static CREATOR rebuilds instances and arrays.
 */
package com.geetest.gtc4.soter.com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;


public class SoterExportResult implements Parcelable {

    public static final Creator<SoterExportResult> CREATOR;
    /**
     * Fields are declared b, a, c, but only the read and write order matters, and that order is a,
     * b, c.
     */
    public final byte[] b;
    public final int    a;
    public final int    c;

    public SoterExportResult(Parcel parcel) {
        this.a = parcel.readInt();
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
        CREATOR = new Creator<SoterExportResult>() {
            @Override
            public SoterExportResult createFromParcel(Parcel parcel) {
                return new SoterExportResult(parcel);
            }

            @Override
            public SoterExportResult[] newArray(int size) {
                return new SoterExportResult[size];
            }
        };
    }
}
