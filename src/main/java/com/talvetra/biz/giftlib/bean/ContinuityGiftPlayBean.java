/*
 * Holds everything one combo-gift animation shows: sender and receiver, gift image and effect,
 * caption, repeat count, and the combo level derived from that count. setRepeatTimes and
 * setComboLevelInfo both rerun updateComboLevelInfo, which recomputes the level and the
 * exact-threshold flags. getGiftUrl, getGiftEffect, getGiftDrawable, the number drawable and the
 * number color all switch on that level, and level 1 or any unknown level uses the base values.
 * Setters return this, so a bean can be built in one chain as fromSendGiftInfoBean does, and
 * matchContinuousPlay decides whether two beans belong to the same combo.
 */
package com.talvetra.biz.giftlib.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.dd.base.bean.gift.GiftAnimComboLevelInfo;
import com.dd.base.bean.gift.GiftEffect;
import com.talvetra.biz.giftlib.R;

import app.ui.res.UiUtils;

/**
 * @Description 连送动画Bean
 **/
public class ContinuityGiftPlayBean {

    private int animType;
    private Drawable avatar;
    private String avatarUrl;
    private int avatarUrlType;
    private CharSequence desc;
    private boolean isGroupGift;
    private String momoId;
    private String receiveAvatarUrl;
    private String receiverName;
    private String senderName;
    private String title;
    private String giftId;
    private String repeatId;
    private int repeatTimes;
    private GiftEffect giftEffect;
    private int comboLevel;
    /**
     * True only when the count equals the level-2 threshold exactly; such a hit picks a dedicated
     * number animation in getNumAnimDrawableResource.
     */
    private boolean isComboLevel2Threshold;
    private boolean isComboLevel3Threshold;
    private GiftAnimComboLevelInfo comboLevelInfo;
    private String receiverId;
    private boolean isReceiverInfoShownByForce;
    private String giftInfoExt;
    private String giftUrl;
    private int effectNum;

    /**
     * Defaults to true; only setCanPlayPlateAnim turns it off.
     */
    private boolean canPlayPlateAnim = true;

    /**
     * One cached drawable per combo level: slot 0 for level 1 and any other value, slot 1 for
     * level 2, slot 2 for level 3.
     */
    private Drawable[] giftDrawables = new Drawable[3];

    /**
     * The caption is the sender_target string followed directly by the receiver's name and then
     * the gift's name, with no separators added. getVideoGiftInfo never returns null, so the gift
     * calls here still run when the payload lacked vgift_info. The sender's name fills both title
     * and senderName.
     */
    public static ContinuityGiftPlayBean fromSendGiftInfoBean(SendGiftInfoBean bean){
        String desc = UiUtils.getString(R.string.sender_target)
                + bean.getReceiver().getName()
                + bean.getVideoGiftInfo().getName();
        // Order matters here. setComboLevelInfo runs while repeatTimes is still 0, so it returns
        // early and the explicit setComboLevel value stands. setRepeatTimes further down then
        // recomputes the level, provided the count is nonzero and the info is non-null.
        ContinuityGiftPlayBean giftPlayBean = new ContinuityGiftPlayBean()
                .setAvatarUrl(bean.getSender().getAvatar())
                .setAvatarUrlType(18)
                .setGiftUrl(bean.getVideoGiftInfo().getImg())
                .setAnimType(bean.getVideoGiftInfo().getGiftPlayType())
                .setMomoId(bean.getSender().getMomoid())
                .setGiftId(bean.getVideoGiftInfo().getId())
                .setRepeatId(bean.getVideoGiftInfo().getRepeatId())
                .setGiftEffect(bean.getVideoGiftInfo().getGiftEffect())
                .setTitle(bean.getSender().getName())
                .setDesc(desc)
                .setSenderName(bean.getSender().getName())
                .setComboLevel(bean.getVideoGiftInfo().getComboLevel())
                .setComboLevelInfo(bean.getVideoGiftInfo().getComboLevelInfo())
                .setReceiverAvatarUrl(bean.getReceiver().getAvatar())
                .setReceiverName(bean.getReceiver().getName())
                .setReceiverId(bean.getReceiver().getId())
                .setRepeatTimes(bean.getVideoGiftInfo().getRepeatTimes())
                .setGiftInfoExt(bean.getVideoGiftInfo().getGiftInfoExt())
                .setEffectNum(bean.getEffectNum());
        return giftPlayBean;
    }

    /**
     * 判断两个礼物是否标识着同一个连送意图 , 这样的意图需要连送
     * @param b1 b2
     * @return 是否匹配连送情况
     */
    public static boolean matchContinuousPlay(ContinuityGiftPlayBean b1 , ContinuityGiftPlayBean b2){
        // Two beans continue the same combo only when both are present, both carry a repeatId, and
        // sender momoId, giftId and repeatId all match. TextUtils.equals counts two nulls as
        // equal, so beans with no momoId or giftId still match on those fields.
        return b1 != null && b2 != null && b1.getRepeatId() != null && b2.getRepeatId() != null
                && TextUtils.equals(b1.momoId, b2.momoId)
                && TextUtils.equals(b1.giftId, b2.giftId)
                && TextUtils.equals(b1.repeatId, b2.repeatId);
    }

    /**
     * Leaves the level untouched when the count is 0 or no level info is set, so a level passed to
     * setComboLevel survives until both are present.
     */
    private void updateComboLevelInfo(){
        if(repeatTimes == 0 || comboLevelInfo == null) {
            return ;
        }
        // Otherwise the level restarts at 1 and climbs. The level-3 check runs last, so it wins
        // when both thresholds are reached. Example: with thresholds 10 and 50, a count of 10
        // gives level 2 and the level-2 threshold flag; a count of 60 gives level 3 with both
        // flags false.
        comboLevel = 1;
        GiftAnimComboLevelInfo.ComboLevelMaterial level2Material = comboLevelInfo.getComboLevel2Material();
        GiftAnimComboLevelInfo.ComboLevelMaterial level3Material = comboLevelInfo.getComboLevel3Material();
        if(level2Material != null){
            int thresh = level2Material.getLevelThreshold();
            // This flag is reassigned only when the level-2 material exists; without that material
            // it keeps its earlier value, and the same holds for the level-3 flag below.
            isComboLevel2Threshold = repeatTimes == thresh;
            if(repeatTimes >= thresh) {
                comboLevel = 2;
            }
        }
        if(level3Material != null){
            int thresh = level3Material.getLevelThreshold();
            isComboLevel3Threshold = repeatTimes == thresh;
            if(repeatTimes >= thresh) {
                comboLevel = 3;
            }
        }
    }

    public int getAnimType() {
        return animType;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAvatarUrlType(){
        return avatarUrlType;
    }

    public int getComboLevel() {
        return comboLevel;
    }

    public GiftAnimComboLevelInfo getComboLevelInfo() {
        return comboLevelInfo;
    }

    public CharSequence getDesc() {
        return desc;
    }

    public int getEffectNum() {
        return effectNum;
    }

    /**
     * Reads the slot for the current level; returns null when nothing was stored for that level.
     */
    public Drawable getGiftDrawable() {
        switch (comboLevel){
            case 2 :
                return giftDrawables[1];
            case 3:
                return giftDrawables[2];
            default:
                return giftDrawables[0];
        }
    }

    /**
     * Stores into the slot of the current level, so call it after the count and level info are
     * set. A later level change makes getGiftDrawable read a different slot.
     */
    public void setGiftDrawable(Drawable drawable){
        switch (comboLevel){
            case 2 :
                giftDrawables[1] = drawable;
                break;
            case 3:
                giftDrawables[2] = drawable;
                break;
            default:
                giftDrawables[0] = drawable;
                break;
        }
    }

    /**
     * Uses the level's own effect when that material exists and has one, otherwise the base
     * giftEffect. Level 1 and unknown levels always get the base effect.
     */
    public GiftEffect getGiftEffect() {
        GiftEffect result;
        switch (comboLevel){
            case 2 :
                if(comboLevelInfo != null && comboLevelInfo.getComboLevel2Material() != null
                        && comboLevelInfo.getComboLevel2Material().getGiftEffect() != null) {
                    result = comboLevelInfo.getComboLevel2Material().getGiftEffect();
                }else{
                    result = giftEffect;
                }
                break;
            case 3:
                if(comboLevelInfo != null && comboLevelInfo.getComboLevel3Material() != null
                        && comboLevelInfo.getComboLevel3Material().getGiftEffect() != null) {
                    result = comboLevelInfo.getComboLevel3Material().getGiftEffect();
                }else{
                    result = giftEffect;
                }
                break;
            default:
                result = giftEffect;
                break;
        }
        return result;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftInfoExt() {
        return giftInfoExt;
    }

    /**
     * Same fallback as getGiftEffect, except that a level image also counts as missing when it is
     * an empty string.
     */
    public String getGiftUrl() {
        String resultUrl;
        switch (comboLevel){
            case 2 :
                if(comboLevelInfo != null && comboLevelInfo.getComboLevel2Material() != null
                        && !TextUtils.isEmpty(comboLevelInfo.getComboLevel2Material().getImg()))
                    resultUrl = comboLevelInfo.getComboLevel2Material().getImg();
                else
                    resultUrl = giftUrl;
                break;
            case 3:
                if(comboLevelInfo != null && comboLevelInfo.getComboLevel3Material() != null
                        && !TextUtils.isEmpty(comboLevelInfo.getComboLevel3Material().getImg()))
                    resultUrl = comboLevelInfo.getComboLevel3Material().getImg();
                else
                    resultUrl = giftUrl;
                break;
            default:
                resultUrl = giftUrl;
                break;
        }
        return resultUrl;
    }

    public String getMomoId() {
        return momoId;
    }

    /**
     * The exact-threshold flags win over the plain level, with level 2 checked before level 3. For
     * example, a count exactly at the level-3 threshold returns the level3_threshold animation,
     * while one above it returns the plain level-3 animation.
     */
    public int getNumAnimDrawableResource() {
        if(isComboLevel2Threshold) {
            return R.drawable.baseroom_animation_gift_num_level2_threshold;
        }
        if(isComboLevel3Threshold) {
            return R.drawable.baseroom_animation_gift_num_level3_threshold;
        }
        switch (comboLevel){
            case 2 :
                return R.drawable.baseroom_animation_gift_num_level2;
            case 3:
                return R.drawable.baseroom_animation_gift_num_level3;
            default:
                return R.drawable.baseroom_animation_gift_num_level1;
        }
    }

    @ColorInt
    public int getNumTextColor() {
        switch (comboLevel){
            case 2 :
                return Color.rgb(0,255, 253);
            case 3:
                return Color.rgb(243,255, 0);
            default:
                //1:白色  2:蓝色  3:黄色
                return Color.WHITE;
        }
    }

    public String getReceiverAvatarUrl() {
        return receiveAvatarUrl;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanPlayPlateAnim() {
        return canPlayPlateAnim;
    }

    public boolean isComboLevel2Threshold() {
        return isComboLevel2Threshold;
    }

    public boolean isComboLevel3Threshold() {
        return isComboLevel3Threshold;
    }

    public boolean isGroupGift() {
        return isGroupGift;
    }

    public boolean isReceiverInfoShownByForce() {
        return isReceiverInfoShownByForce;
    }

    public ContinuityGiftPlayBean setAnimType(int animType) {
        this.animType = animType;
        return this;
    }

    public ContinuityGiftPlayBean setAvatar(Drawable avatar) {
        this.avatar = avatar;
        return this;
    }

    public ContinuityGiftPlayBean setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public ContinuityGiftPlayBean setAvatarUrlType(int type){
        avatarUrlType = type;
        return this;
    }

    public ContinuityGiftPlayBean setCanPlayPlateAnim(boolean canPlayPlateAnim) {
        this.canPlayPlateAnim = canPlayPlateAnim;
        return this;
    }

    /**
     * The value set here is replaced whenever setRepeatTimes or setComboLevelInfo later recomputes
     * the level with a nonzero count and non-null info.
     */
    public ContinuityGiftPlayBean setComboLevel(int comboLevel) {
        this.comboLevel = comboLevel;
        return this;
    }

    /**
     * Recomputes the level immediately. Because setRepeatTimes does the same, the result does not
     * depend on which of the two is called first once both values are set.
     */
    public ContinuityGiftPlayBean setComboLevelInfo(GiftAnimComboLevelInfo comboLevelInfo) {
        this.comboLevelInfo = comboLevelInfo;
        updateComboLevelInfo();
        return this;
    }

    public ContinuityGiftPlayBean setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    public ContinuityGiftPlayBean setEffectNum(int effectNum) {
        this.effectNum = effectNum;
        return this;
    }

    public ContinuityGiftPlayBean setGiftEffect(GiftEffect giftEffect) {
        this.giftEffect = giftEffect;
        return this;
    }

    public ContinuityGiftPlayBean setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public ContinuityGiftPlayBean setGiftInfoExt(String giftInfoExt) {
        this.giftInfoExt = giftInfoExt;
        return this;
    }

    public ContinuityGiftPlayBean setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
        return this;
    }

    public ContinuityGiftPlayBean setGroupGift(boolean groupGift) {
        isGroupGift = groupGift;
        return this;
    }

    public ContinuityGiftPlayBean setMomoId(String momoId) {
        this.momoId = momoId;
        return this;
    }

    public ContinuityGiftPlayBean setReceiverAvatarUrl(String receiveAvatarUrl) {
        this.receiveAvatarUrl = receiveAvatarUrl;
        return this;
    }

    public ContinuityGiftPlayBean setReceiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }

    public ContinuityGiftPlayBean setReceiverInfoShownByForce(boolean receiverInfoShownByForce) {
        isReceiverInfoShownByForce = receiverInfoShownByForce;
        return this;
    }

    public ContinuityGiftPlayBean setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public ContinuityGiftPlayBean setRepeatId(String repeatId) {
        this.repeatId = repeatId;
        return this;
    }

    /**
     * A count of 0 leaves the level and threshold flags as they were.
     */
    public ContinuityGiftPlayBean setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
        updateComboLevelInfo();
        return this;
    }

    public ContinuityGiftPlayBean setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    public ContinuityGiftPlayBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
