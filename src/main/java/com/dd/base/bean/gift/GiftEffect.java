/*
 * Describes a gift effect resource by id, type and two URLs. Gson fills it from keys of the same
 * names, and it can be turned into JSON, a string, a Serializable form or a Parcel. Parcel writing
 * and readFromParcel share one order: string, int, string, string. CREATOR builds an empty
 * instance and then fills it through readFromParcel.
 */
package com.dd.base.bean.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物特效资源信息
 */
public class GiftEffect implements Serializable, Parcelable {

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    @SerializedName("resourceType")
    @Expose
    private int resourceType;

    @SerializedName("resourceUrl")
    @Expose
    private String resourceUrl;

    @SerializedName("androidResourceUrl")
    @Expose
    private String androidResourceUrl;

    public String getAndroidResourceUrl() {
        return androidResourceUrl;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * True if either the id or the generic URL is null or empty. androidResourceUrl is not
     * checked, so an effect that has only that URL still counts as not valid.
     */
    public boolean isNotValid() {
        return TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceUrl);
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing only one side shifts every later
     * field.
     */
    public void readFromParcel(Parcel parcel) {
        this.resourceId = parcel.readString();
        this.resourceType = parcel.readInt();
        this.resourceUrl = parcel.readString();
        this.androidResourceUrl = parcel.readString();
    }

    public void setAndroidResourceUrl(String url) {
        this.androidResourceUrl = url;
    }

    public void setResourceId(String id) {
        this.resourceId = id;
    }

    public void setResourceType(int type) {
        this.resourceType = type;
    }

    public void setResourceUrl(String url) {
        this.resourceUrl = url;
    }

    /**
     * Builds a new JSONObject on each call. putOpt skips null strings, so a missing id or URL
     * leaves its key out, while resourceType is always present, for example as 0 when it was never
     * set.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // putOpt throws JSONException only for non-finite numbers, which these fields cannot hold;
        // if it did throw, a partly built object would be returned.
        try {
            json.putOpt("resourceId", this.resourceId);
            json.putOpt("resourceType", this.resourceType);
            json.putOpt("resourceUrl", this.resourceUrl);
            json.putOpt("androidResourceUrl", this.androidResourceUrl);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "GiftEffect{resourceId='" + this.resourceId + "', resourceType=" + this.resourceType + ", resourceUrl='" + this.resourceUrl + '\'' + ", androidResourceUrl='" + this.androidResourceUrl + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceId);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.androidResourceUrl);
    }

    public static final Creator<GiftEffect> CREATOR = new Creator<GiftEffect>() {
        @Override
        public GiftEffect createFromParcel(Parcel in) {
            GiftEffect giftEffect = new GiftEffect();
            giftEffect.readFromParcel(in);
            return giftEffect;
        }

        @Override
        public GiftEffect[] newArray(int size) {
            return new GiftEffect[size];
        }
    };
}
