/*
 * Read-only user contract that extends the VIP and pretty-id interfaces with profile, location,
 * relation, live and feed getters. The relation strings and live codes are declared twice, as
 * interface constants and on the nested Companion, with matching values. DefaultImpls supplies
 * static bodies that return null for getPhoto and getLocationTimestamp, taking the user as a
 * parameter.
 */
package com.talvetra.android.router.momo.bean;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Define class: User.
 */
public interface IUser extends IUserVIPInfo {

    /**
     * Same value as the Companion constant of the same name; changing one without the other would
     * make them disagree.
     */
    public static final String MomoID10000 = "10000";

    /**
     * The single shared instance of the nested holder class.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Holds copies of the interface constants; its private constructor makes $$INSTANCE the only
     * instance.
     */
    final class Companion {
        @NotNull
        public static final String MomoID10000 = "10000";

        public static final String RELATION_SELF = "self";
        public static final String RELATION_FOLLOW = "follow";
        public static final String RELATION_FANS = "fans";
        public static final String RELATION_BOTH = "both";
        public static final String RELATION_NONE = "none";

        /**
         * Numeric codes that match the interface-level live constants 1, 2 and 3.
         */
        public static final int ON_VIDEO_LIVE = 1;

        public static final int ON_RADIO_LIVE = 2;

        public static final int ON_NEARBY_PEOPLE_LIVE = 3;

        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

    /**
     * Plain int codes; nothing in the interface restricts getLiveStatus to these values.
     */
    public final static int ON_VIDEO_LIVE = 1;

    public final static int ON_RADIO_LIVE = 2;

    public final static int ON_NEARBY_PEOPLE_LIVE = 3;

    /**
     * Plain string values. getRelation returns a nullable String rather than an enum, so nothing
     * limits it to these five.
     */
    public static final String RELATION_SELF = "self";
    public static final String RELATION_FOLLOW = "follow";
    public static final String RELATION_FANS = "fans";
    public static final String RELATION_BOTH = "both";
    public static final String RELATION_NONE = "none";

    @Nullable
    String getMomoid();

    @Nullable
    String getName();

    int getAge();

    boolean isStar();

    boolean isRedStar();

    boolean isOfficial();

    boolean isBindPhone();

    boolean isShowGreetGuide();

    float getDistance();

    long getBalance();

    int getFeedCount();

    int getGrowthLevel();

    int getLiveStatus();

    int getLiveSceneLevel();

    int getFollowingCount();

    @Nullable
    String getSex();

    boolean isCoreUser();

    @Nullable
    IUserActivityTag getActivityTag();

    int getFeedOnlineStatus();

    @Nullable
    String getDisplayName();

    int getFollowerCount();

    @Nullable
    String getLoadImageId();


    @Nullable
    String getAvatar();

    @Nullable
    String getMarkIcon();

    boolean showRelation();

    @Nullable
    String getConstellation();

    /**
     * May return null rather than an empty array, as the annotation allows.
     */
    @Nullable
    String[] getVerifyIcon();

    @Nullable
    String[] getTagIcons();

    @Nullable
    String[] getPhoto();

    @Nullable
    Date getLocationTimestamp();

    @Nullable
    List<String> getMicroVideoUserLabels();

    @Nullable
    List<IUserTag> getUserTag();

    @Nullable
    String getSignature();

    @Nullable
    String getSignexContent();

    @Nullable
    String getSignexColor();

    @Nullable
    String getSignexIcon();

    @Nullable
    String getSession();

    @Nullable
    IProfileRealAuth getRealAuth();

    @Nullable
    String getSpecialIndustryHometown();

    @Nullable
    String getSpecialIndustryName();

    @Nullable
    String getOnlineTimeText();

    @Nullable
    String getFeedSettingBackground();

    int getFeedSettingMomentCount();

    int getOnlineStatusMark();

    @Nullable
    IUserOnlineTag getOnlineTag();

    @Nullable
    String getAreaCode();

    @Nullable
    String getPhoneNumber();

    int getCertificateCount();

    int getLocater();

    @Nullable
    Date getBlocktime();

    @Nullable
    String getRemarkName();

    /**
     * Boxed Doubles, so a missing coordinate is null rather than 0.0.
     */
    @Nullable
    Double getLocLat();

    @Nullable
    Double getLocLng();

    @Nullable
    Double getLocAcc();

    @Nullable
    String getLocalDistance();

    @Nullable
    String getRelation();

    int getNewFollowerCount();

    int getShowGreet();

    boolean isShopUpdateTimeAbovePreference();

    boolean isMomoVipOrSvip();

    long getShopUpdateTime();

    /**
     * Static helpers that take the user as $this; both return null whatever the user's state.
     */
    final class DefaultImpls {
        @Nullable
        public static String[] getPhoto(IUser $this) {
            return null;
        }

        @Nullable
        public static Date getLocationTimestamp(IUser $this) {
            return null;
        }
    }
}
