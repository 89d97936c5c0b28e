/*
 * Wraps one value of any type Parcel.writeValue supports, reading and writing it as a single typed
 * entry. CREATOR lets Parcel rebuild it.
 */
package com.geetest.gtc4.soter.com.tencent.soter.soterserver;

import android.os.Parcel;
import android.os.Parcelable;


public class SoterExtraParam implements Parcelable {

    public static final Creator<SoterExtraParam> CREATOR;
    public final Object a;

    public SoterExtraParam(Parcel parcel) {
        // This class's loader resolves Parcelable or Serializable contents; writeValue throws a
        // RuntimeException for a type it cannot marshal.
        this.a = parcel.readValue(getClass().getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.a);
    }

    static {
        CREATOR = new Creator<SoterExtraParam>() {
            @Override
            public SoterExtraParam createFromParcel(Parcel parcel) {
                return new SoterExtraParam(parcel);
            }

            @Override
            public SoterExtraParam[] newArray(int size) {
                return new SoterExtraParam[size];
            }
        };
    }
}
