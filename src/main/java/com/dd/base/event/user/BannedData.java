/*
 * Holds ban details: a ban type string, a permanence flag kept as a string, and an expiry time as
 * a long. It implements Parcelable, so writeToParcel flattens the three fields and CREATOR reads
 * them back in the same order into an instance made with the no-argument constructor.
 */
package com.dd.base.event.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BannedData implements Parcelable {
    private String banType;
    /**
     * Stored as text rather than a boolean, so callers compare string values.
     */
    private String isPermanent;
    private long banExpireTime;

    public BannedData() {
    }

    public long getBanExpireTime() {
        return this.banExpireTime;
    }

    public String getBanType() {
        return this.banType;
    }

    public String getIsPermanent() {
        return this.isPermanent;
    }

    public void setBanExpireTime(long banExpireTime) {
        this.banExpireTime = banExpireTime;
    }

    public void setBanType(String banType) {
        this.banType = banType;
    }

    public void setIsPermanent(String isPermanent) {
        this.isPermanent = isPermanent;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.banType);
        dest.writeString(this.isPermanent);
        dest.writeLong(this.banExpireTime);
    }

    public static final Creator<BannedData> CREATOR = new Creator<BannedData>() {
        // Reads two strings and then a long, matching writeToParcel's order; changing either side
        // alone misaligns the values.
        public BannedData createFromParcel(Parcel source) {
            BannedData data = new BannedData();
            data.banType = source.readString();
            data.isPermanent = source.readString();
            data.banExpireTime = source.readLong();
            return data;
        }

        public BannedData[] newArray(int size) {
            return new BannedData[size];
        }
    };
}
