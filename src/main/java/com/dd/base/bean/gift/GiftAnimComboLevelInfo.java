/*
 * Holds combo-level material for a gift effect. Gson parses it from the keys level2 and level3,
 * and it is passed between Android components as a Parcelable. Each level carries a combo count
 * threshold, an image and a nested GiftEffect. A Parcel is read back by position, so writing and
 * reading must keep the same field order in both this class and ComboLevelMaterial.
 */
package com.dd.base.bean.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 礼物特效 - 连击
 */
public class GiftAnimComboLevelInfo implements Parcelable {

    /**
     * Only two levels are mapped; Gson ignores any other level keys in the JSON.
     */
    @Expose
    @SerializedName("level2")
    private ComboLevelMaterial comboLevel2Material;

    @Expose
    @SerializedName("level3")
    private ComboLevelMaterial comboLevel3Material;

    public ComboLevelMaterial getComboLevel2Material() {
        return comboLevel2Material;
    }

    public ComboLevelMaterial getComboLevel3Material() {
        return comboLevel3Material;
    }

    /**
     * No-arg constructor for Gson and other callers; both levels stay null until they are
     * populated.
     */
    public GiftAnimComboLevelInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Level 2 is written before level 3, and the Parcel constructor must read them in that
        // order. A null material is written as a null marker and read back as null.
        dest.writeParcelable(comboLevel2Material, flags);
        dest.writeParcelable(comboLevel3Material, flags);
    }

    public GiftAnimComboLevelInfo(Parcel in) {
        this.comboLevel2Material = in.readParcelable(ComboLevelMaterial.class.getClassLoader());
        this.comboLevel3Material = in.readParcelable(ComboLevelMaterial.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftAnimComboLevelInfo> CREATOR = new Parcelable.Creator<GiftAnimComboLevelInfo>() {
        @Override
        public GiftAnimComboLevelInfo createFromParcel(Parcel source) {
            return new GiftAnimComboLevelInfo(source);
        }

        @Override
        public GiftAnimComboLevelInfo[] newArray(int size) {
            return new GiftAnimComboLevelInfo[size];
        }
    };

    /**
     * 连击等级
     */
    public static class ComboLevelMaterial implements Parcelable {

        /**
         * Gson fills this from the JSON key eventNum; it is the combo count at which this level
         * applies.
         */
        @Expose
        @SerializedName("eventNum")
        private int levelThreshold;

        @Expose
        private String img;

        @Expose
        private GiftEffect giftEffect;

        public GiftEffect getGiftEffect() {
            return giftEffect;
        }

        public String getImg() {
            return img;
        }

        /**
         * 触发等级的连击数
         */
        public int getLevelThreshold() {
            return levelThreshold;
        }

        public ComboLevelMaterial() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as int, then string, then parcelable, and the Parcel constructor
            // below reads them in that same order.
            dest.writeInt(levelThreshold);
            dest.writeString(img);
            dest.writeParcelable(giftEffect, flags);
        }

        public ComboLevelMaterial(Parcel in) {
            this.levelThreshold = in.readInt();
            this.img = in.readString();
            this.giftEffect = in.readParcelable(GiftEffect.class.getClassLoader());
        }

        public static final Creator<ComboLevelMaterial> CREATOR = new Creator<ComboLevelMaterial>() {
            @Override
            public ComboLevelMaterial createFromParcel(Parcel source) {
                return new ComboLevelMaterial(source);
            }

            @Override
            public ComboLevelMaterial[] newArray(int size) {
                return new ComboLevelMaterial[size];
            }
        };
    }
}
