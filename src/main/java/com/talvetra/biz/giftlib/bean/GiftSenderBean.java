/*
 * Holds the sender's avatar, momoid and name, read by Gson from @Expose fields.
 * fromSendGiftInfoBean copies them into the play bean and uses the name for both the title and the
 * sender name.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;

public class GiftSenderBean {
    @Expose
    private String avatar;
    @Expose
    private String momoid;
    @Expose
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getMomoid() {
        return momoid;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMomoid(String momoid) {
        this.momoid = momoid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
