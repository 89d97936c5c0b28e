/*
 * Plain holder for a conversation's unread count, last message, times and ordering, with public
 * fields and no behaviour.
 */
package com.galravan.photon.im;

import java.util.Map;

/** A conversation as PhotonIMDatabase keeps it: one per chatType and chatWith. */
public class PhotonIMSession {
    public int chatType;
    public String chatWith;
    public int unreadCount;
    public long lastMsgTime;
    public long createTime;
    public long orderId;
    public PhotonIMMessage lastMsg;
    public Map<String, String> extra;
}
