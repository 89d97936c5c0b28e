/*
 * Holds one gift's data, with fields marked by @Expose and, where the key differs from the field
 * name, mapped to JSON keys by @SerializedName for Gson. It also implements Parcelable, so an
 * instance can be flattened into a Parcel and rebuilt. getGiftPlayType and isVideoGift both derive
 * their answers from giftEffect and level rather than from a stored field. writeToParcel and the
 * Parcel constructor share one field order, which must stay in step.
 */
package com.dd.base.bean.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoGiftInfo implements Parcelable {
    /**
     * 礼物特效播放类型
     */
    public static final int NORMAL = 0;
    /**
     * Play-type constants returned by getGiftPlayType; level is mapped onto these rather than
     * stored as one of them.
     */
    public static final int ADVANCED = 1;
    public static final int SUPER_ADVANCED = 2;
    public static final int SUPER_RICH = 3;
    public static final int SUPER_GIFT = 4;
    public static final int SUPER_GIFT_NO_BANNER = 5;


    /**
     * Source-retention marker placed on getGiftPlayType's return value; it is dropped at compile
     * time and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftLevelType {
    }


    @Expose
    private String id;

    @Expose
    private String name;

    @Expose
    private String img;

    @Expose
    private String price;

    @Expose
    private int level;

    @Expose
    @SerializedName(value = "repeatTimes")
    private int repeatTimes;

    @Expose
    @SerializedName(value = "repeatId")
    private String repeatId;

    @Expose
    @SerializedName(value = "effect_num")
    private int effectNum;

    @Expose
    @SerializedName(value = "gift_num")
    private int giftNum;

    @Expose
    @SerializedName(value = "gift_effect")
    private GiftEffect giftEffect;

    /**
     * The JSON key effect_level fills comboLevel, so the field name and key differ.
     */
    @Expose
    @SerializedName(value = "effect_level")
    private int comboLevel;

    @Expose
    @SerializedName(value = "repeat_effect")
    private GiftAnimComboLevelInfo comboLevelInfo;

    @Expose
    @SerializedName("giftInfoExt")
    private String giftInfoExt;

    public VideoGiftInfo() {
    }

    public int getComboLevel() {
        return comboLevel;
    }

    /**
     * comboLevel and comboLevelInfo have no setters, so they are only filled by Gson or by the
     * Parcel constructor.
     */
    public GiftAnimComboLevelInfo getComboLevelInfo() {
        return comboLevelInfo;
    }

    public int getEffectNum() {
        return effectNum;
    }

    public GiftEffect getGiftEffect() {
        return giftEffect;
    }

    public String getGiftInfoExt() {
        return giftInfoExt;
    }

    public int getGiftNum() {
        return giftNum;
    }

    @GiftLevelType
    public int getGiftPlayType() {
        // A non-zero giftEffect resource type takes precedence over level. For example, level 2
        // with resource type 1 returns SUPER_GIFT, not ADVANCED.
        if (giftEffect != null && giftEffect.getResourceType() != 0) {
            return SUPER_GIFT;
        }
        // Shifting by one maps levels 1 to 4 onto NORMAL through SUPER_RICH. For example, level 3
        // gives case 2 and returns SUPER_ADVANCED. Level 0, which is the default when the JSON has
        // no level, and levels above 4 fall to NORMAL.
        switch (level - 1) {
            case 0:
                return NORMAL;
            case 1:
                return ADVANCED;
            case 2:
                return SUPER_ADVANCED;
            case 3:
                return SUPER_RICH;
            default:
                return NORMAL;
        }
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        // A missing name is returned as an empty string, so callers can use the result without a
        // null check.
        return name == null ? "" : name;
    }

    public String getPrice() {
        return price;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public boolean isVideoGift() {
        // Uses the same test as the first branch of getGiftPlayType, so this is true exactly when
        // that method returns SUPER_GIFT.
        return getGiftEffect() != null && getGiftEffect().getResourceType() != 0;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public void setGiftEffect(GiftEffect giftEffect) {
        this.giftEffect = giftEffect;
    }

    public void setGiftInfoExt(String giftInfoExt) {
        this.giftInfoExt = giftInfoExt;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly, since reordering either side
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.price);
        dest.writeInt(this.level);
        dest.writeInt(this.repeatTimes);
        dest.writeString(this.repeatId);
        // writeParcelable records a null marker when giftEffect is null, and readParcelable turns
        // that marker back into null.
        dest.writeParcelable(this.giftEffect, flags);
        dest.writeInt(this.giftNum);
        dest.writeInt(this.comboLevel);
        dest.writeParcelable(this.comboLevelInfo, flags);
        dest.writeInt(this.effectNum);
        dest.writeString(this.giftInfoExt);
    }

    /**
     * Reads fields in the order writeToParcel writes them: four strings, two ints, a string, a
     * parcelable, two ints, a parcelable, an int and a string.
     */
    public VideoGiftInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.price = in.readString();
        this.level = in.readInt();
        this.repeatTimes = in.readInt();
        this.repeatId = in.readString();
        // The nested class's own class loader is passed so the Parcel can locate GiftEffect when
        // unmarshalling.
        this.giftEffect = in.readParcelable(GiftEffect.class.getClassLoader());
        this.giftNum = in.readInt();
        this.comboLevel = in.readInt();
        this.comboLevelInfo = in.readParcelable(GiftAnimComboLevelInfo.class.getClassLoader());
        this.effectNum = in.readInt();
        this.giftInfoExt = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<VideoGiftInfo> CREATOR = new Creator<VideoGiftInfo>() {

        @Override
        public VideoGiftInfo createFromParcel(Parcel source) {
            return new VideoGiftInfo(source);
        }

        @Override
        public VideoGiftInfo[] newArray(int size) {
            return new VideoGiftInfo[size];
        }
    };
}
