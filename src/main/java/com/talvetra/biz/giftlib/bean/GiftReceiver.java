/*
 * Holds a gift receiver's avatar, id and name. Gson serializes these fields only when it is built
 * to require @Expose.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;

/**
 * Gson model of a gift receiver. Every field can be null when the JSON key is absent.
 */
public class GiftReceiver {
    @Expose
    private String avatar;
    @Expose
    private String id;
    @Expose
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
