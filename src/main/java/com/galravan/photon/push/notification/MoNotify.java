/*
 * Built two ways: fromJson fills the fields from JSON text with Gson, and fromWrapper maps a
 * NotificationWrapper. Because it is Serializable, PhotonPushManager can put it into the click
 * Intent as an extra.
 */
package com.galravan.photon.push.notification;

import com.galravan.photon.push.thirdparty.NotificationWrapper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A push notification. actionType says what a click does: 1 opens the app of toPkg, 2 the intent
 * uri in action, 3 the web address in action.
 */
public class MoNotify implements Serializable {
    public String title;
    public String desc;
    public String icon;
    public String channelId;
    public int actionType;
    public String action;
    public String toPkg;
    public boolean fromFcm;
    public HashMap<String, String> data;
    public HashMap<String, String> dataMap;

    public static MoNotify fromJson(String json) {
        // Gson matches JSON keys to the field names as written. Missing keys leave fields at null,
        // 0 or false, and each call creates a new Gson.
        return new Gson().fromJson(json, MoNotify.class);
    }

    /** An FCM notification; its data's "action" opens as an intent uri, or the app opens when there is none. */
    public static MoNotify fromWrapper(NotificationWrapper wrapper, String packageName) {
        MoNotify notify = new MoNotify();
        notify.title = wrapper.title;
        notify.desc = wrapper.body;
        notify.icon = wrapper.icon;
        notify.channelId = wrapper.channelId;
        notify.fromFcm = true;
        notify.toPkg = packageName;
        // A null dataMap becomes an empty map, so the get below cannot fail.
        notify.dataMap = wrapper.dataMap == null ? new HashMap<String, String>() : wrapper.dataMap;
        // data and dataMap are the same map object, so a change made through one shows in the
        // other.
        notify.data = notify.dataMap;
        notify.action = notify.dataMap.get("action");
        // A dataMap whose "action" is missing or "" gives actionType 1. Any non-empty action gives
        // 2.
        notify.actionType = notify.action == null || notify.action.isEmpty() ? 1 : 2;
        return notify;
    }

    @Override
    public String toString() {
        return "MoNotify{title=" + title + ", desc=" + desc + ", actionType=" + actionType + ", action=" + action + "}";
    }
}
