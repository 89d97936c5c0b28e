/*
 * A plain holder with public fields and no logic. MoNotify.fromWrapper copies its title, body,
 * icon, channelId and dataMap.
 */
package com.galravan.photon.push.thirdparty;

import android.net.Uri;

import java.util.HashMap;

/** A notification as a push channel delivered it. */
public class NotificationWrapper {
    public String title;
    public String body;
    public String channelId;
    public String tag;
    public String icon;
    public String clickAction;
    public Uri imageUrl;
    public Uri link;
    public String sound;
    public HashMap<String, String> dataMap;
}
