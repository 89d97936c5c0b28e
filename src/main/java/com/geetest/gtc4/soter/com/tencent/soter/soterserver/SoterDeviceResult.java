/*
 * Carries an int a, a byte array b and an int c through an Android Parcel. The constructor and
 * writeToParcel use the same order a, b, c, and they must stay in step or every field after a
 * mismatch is misread. Parcel rebuilds instances through CREATOR.
 */
package com.geetest.gtc4.soter.com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;


public class SoterDeviceResult implements Parcelable {

    public static final Creator<SoterDeviceResult> CREATOR;
    public final int a;
    public final byte[] b;
    public final int c;

    public SoterDeviceResult(Parcel parcel) {
        this.a = parcel.readInt();
        // createByteArray reads the length prefix that writeByteArray wrote, so a null array comes
        // back as null.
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
        CREATOR = new Creator<SoterDeviceResult>() {
            @Override
            public SoterDeviceResult createFromParcel(Parcel parcel) {
                return new SoterDeviceResult(parcel);
            }

            @Override
            public SoterDeviceResult[] newArray(int size) {
                return new SoterDeviceResult[size];
            }
        };
    }
}
