/*
 * Supplies a default answer for every IUser getter declared here, so a subclass overrides only the
 * values it actually has. Each method returns a constant and reads no state: empty strings for
 * avatar and sex, 0.0 for the three location doubles, null for other objects, strings, lists,
 * arrays and dates, and 0 or false for primitives. The two exceptions are getLiveStatus, which
 * returns -1, and getLocater, which returns 200. No method calls another, so overriding one getter
 * never changes what another returns.
 */
package com.talvetra.android.router.momo.bean;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Declared abstract although every method here has a body, so it can only be instantiated through
 * a subclass, for example an anonymous class that overrides just getMomoid and getName.
 */
public abstract class SimpleUser implements IUser {

    @Override
    @Nullable
    public String getAvatar() {
        return "";
    }

    /**
     * All three location getters return 0.0, never null, so an unoverridden user reports latitude,
     * longitude and accuracy of 0.0, which a null check cannot tell apart from a real reading;
     * override all three together.
     */
    @Override
    @Nullable
    public Double getLocAcc() {
        return 0.0;
    }

    @Override
    @Nullable
    public Double getLocLat() {
        return 0.0;
    }

    @Override
    @Nullable
    public Double getLocLng() {
        return 0.0;
    }

    /**
     * Like the avatar, sex defaults to an empty string, while every other String getter in this
     * class returns null, so callers must handle both forms of absent text.
     */
    @Override
    @Nullable
    public String getSex() {
        return "";
    }

    @Override
    @Nullable
    public IUserActivityTag getActivityTag() {
        return null;
    }

    @Override
    public int getAge() {
        return 0;
    }

    @Override
    @Nullable
    public String getAreaCode() {
        return null;
    }

    @Override
    public long getBalance() {
        return 0;
    }

    @Override
    @Nullable
    public Date getBlocktime() {
        return null;
    }

    @Override
    public int getCertificateCount() {
        return 0;
    }

    @Override
    @Nullable
    public String getConstellation() {
        return null;
    }

    @Override
    @Nullable
    public String getDisplayName() {
        return null;
    }

    @Override
    public float getDistance() {
        return 0;
    }

    @Override
    public int getFeedCount() {
        return 0;
    }

    @Override
    public int getFeedOnlineStatus() {
        return 0;
    }

    @Override
    @Nullable
    public String getFeedSettingBackground() {
        return null;
    }

    @Override
    public int getFeedSettingMomentCount() {
        return 0;
    }

    @Override
    public int getFollowerCount() {
        return 0;
    }

    @Override
    public int getFollowingCount() {
        return 0;
    }

    @Override
    public int getGrowthLevel() {
        return 0;
    }

    @Override
    public int getLiveSceneLevel() {
        return 0;
    }

    /**
     * The only negative default: an unoverridden user reports -1 here, not the 0 used by most
     * other int getters.
     */
    @Override
    public int getLiveStatus() {
        return -1;
    }

    @Override
    @Nullable
    public String getLoadImageId() {
        return null;
    }

    @Override
    @Nullable
    public String getLocalDistance() {
        return null;
    }

    /**
     * Defaults to 200 rather than 0, so a comparison against zero sees a non-zero value for every
     * user that leaves this unoverridden.
     */
    @Override
    public int getLocater() {
        return 200;
    }

    @Override
    @Nullable
    public Date getLocationTimestamp() {
        return null;
    }

    @Override
    @Nullable
    public String getMarkIcon() {
        return null;
    }

    /**
     * This getter, getPhoto, getTagIcons, getUserTag and getVerifyIcon default to null rather than
     * an empty collection, so iterate only after a null check.
     */
    @Override
    @Nullable
    public List<String> getMicroVideoUserLabels() {
        return null;
    }

    @Override
    @Nullable
    public String getMomoid() {
        return null;
    }

    @Override
    @Nullable
    public String getName() {
        return null;
    }

    @Override
    public int getNewFollowerCount() {
        return 0;
    }

    @Override
    public int getOnlineStatusMark() {
        return 0;
    }

    @Override
    @Nullable
    public IUserOnlineTag getOnlineTag() {
        return null;
    }

    @Override
    @Nullable
    public String getOnlineTimeText() {
        return null;
    }

    @Override
    @Nullable
    public String getPhoneNumber() {
        return null;
    }

    @Override
    @Nullable
    public String[] getPhoto() {
        return null;
    }

    @Override
    @Nullable
    public IProfileRealAuth getRealAuth() {
        return null;
    }

    @Override
    @Nullable
    public String getRelation() {
        return null;
    }

    @Override
    @Nullable
    public String getRemarkName() {
        return null;
    }

    @Override
    @Nullable
    public String getSession() {
        return null;
    }

    @Override
    public int getShowGreet() {
        return 0;
    }

    @Override
    @Nullable
    public String getSignature() {
        return null;
    }

    @Override
    @Nullable
    public String getSignexColor() {
        return null;
    }

    @Override
    @Nullable
    public String getSignexContent() {
        return null;
    }

    @Override
    @Nullable
    public String getSignexIcon() {
        return null;
    }

    @Override
    @Nullable
    public String getSpecialIndustryHometown() {
        return null;
    }

    @Override
    @Nullable
    public String getSpecialIndustryName() {
        return null;
    }

    @Override
    public int getSvipActivityLevel() {
        return 0;
    }

    @Override
    @Nullable
    public String[] getTagIcons() {
        return null;
    }

    @Override
    @Nullable
    public List<IUserTag> getUserTag() {
        return null;
    }

    @Override
    @Nullable
    public String[] getVerifyIcon() {
        return null;
    }

    @Override
    public int getVipActivityLevel() {
        return 0;
    }

    @Override
    public boolean isBindPhone() {
        return false;
    }

    @Override
    public boolean isCoreUser() {
        return false;
    }

    @Override
    public boolean isMomoVip() {
        return false;
    }

    /**
     * Returns false on its own instead of combining isMomoVip and isSvip, so a subclass overriding
     * either of those must also override this to stay consistent.
     */
    @Override
    public boolean isMomoVipOrSvip() {
        return false;
    }

    @Override
    public boolean isMomoYearVip() {
        return false;
    }

    @Override
    public boolean isOfficial() {
        return false;
    }

    @Override
    public boolean isPrettyIdSVip() {
        return false;
    }

    @Override
    public boolean isRedStar() {
        return false;
    }

    @Override
    public boolean isShowGreetGuide() {
        return false;
    }

    @Override
    public boolean isStar() {
        return false;
    }

    @Override
    public boolean isSvip() {
        return false;
    }

    @Override
    public boolean isYearSvip() {
        return false;
    }

    @Override
    public boolean showRelation() {
        return false;
    }

    /**
     * isShopUpdateTimeAbovePreference below is not computed from this timestamp, so overriding the
     * timestamp alone leaves that check false.
     */
    @Override
    public long getShopUpdateTime() {
        return 0;
    }

    @Override
    public boolean isShopUpdateTimeAbovePreference() {
        return false;
    }
}
