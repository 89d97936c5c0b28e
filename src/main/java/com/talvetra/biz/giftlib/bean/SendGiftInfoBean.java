/*
 * Gson model of one sent-gift message: who sent it, who got it, the gift details in vgift_info,
 * counts, a repeatId, and an optional push text with its color.
 * ContinuityGiftPlayBean.fromSendGiftInfoBean turns it into a play bean and relies on
 * getVideoGiftInfo never returning null. isVaildForPushingMsg checks that the names needed for a
 * pushed text are all present. Several JSON keys differ from the field names through
 * @SerializedName; for example, text becomes pushMsg and vgift_info becomes videoGiftInfo.
 */
package com.talvetra.biz.giftlib.bean;

import android.text.TextUtils;

import com.dd.base.bean.gift.VideoGiftInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendGiftInfoBean {

    @Expose
    @SerializedName("effect_num")
    private int effectNum;

    @Expose
    @SerializedName("gift_num")
    private int giftNum;

    @Expose
    private String gift_color;

    @Expose
    private String id;

    @Expose
    @SerializedName("text")
    private String pushMsg;

    @Expose
    @SerializedName("text_color")
    private String pushMsgColor;

    @Expose
    private GiftReceiver receiver;

    @Expose
    private String repeatId;

    @Expose
    private GiftSenderBean sender;

    @Expose
    @SerializedName("vgift_info")
    private VideoGiftInfo videoGiftInfo;

    public int getEffectNum() {
        return effectNum;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGift_color() {
        return gift_color;
    }

    public String getId() {
        return id;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public String getPushMsgColor() {
        return pushMsgColor;
    }

    public GiftReceiver getReceiver() {
        return receiver;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public GiftSenderBean getSender() {
        return sender;
    }

    public VideoGiftInfo getVideoGiftInfo() {
        // Falls back to a new empty VideoGiftInfo rather than null. The fallback is not stored, so
        // each call builds another and changes made to it are lost.
        if(videoGiftInfo == null){
            return new VideoGiftInfo();
        }
        return videoGiftInfo;
    }

    /**
     * 是否合法的推送刷屏文案
     * @return :boolean
     */
    public boolean isVaildForPushingMsg(){
        // Reads the videoGiftInfo field directly rather than the getter, so missing gift info
        // fails the check instead of passing with an empty placeholder. The sender, receiver and
        // gift names must all be non-empty.
        return sender != null && !TextUtils.isEmpty(sender.getName())
                && receiver != null && !TextUtils.isEmpty(receiver.getName())
                && videoGiftInfo != null && !TextUtils.isEmpty(videoGiftInfo.getName());
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setPushMsgColor(String pushMsgColor) {
        this.pushMsgColor = pushMsgColor;
    }

    public void setReceiver(GiftReceiver receiver) {
        this.receiver = receiver;
    }

    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }

    public void setSender(GiftSenderBean sender) {
        this.sender = sender;
    }

    public void setVideoGiftInfo(VideoGiftInfo videoGiftInfo) {
        this.videoGiftInfo = videoGiftInfo;
    }
}
