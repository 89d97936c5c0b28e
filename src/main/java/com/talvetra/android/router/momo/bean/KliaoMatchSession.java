/*
 * Mutable session record holding the last message id and content, a timestamp, an unread count, an
 * order id, a session id, and the remote user's id and object. All accessors are plain getters and
 * setters with no checks. toString prints only the last message content, the remote id and the
 * order id.
 */
package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KliaoMatchSession {
    @Nullable
    private String lastMsgId;

    @Nullable
    private String lastMsgContent;

    /**
     * Kept as a String, with no format enforced.
     */
    @Nullable
    private String timeStamp;

    /**
     * Kept as a String rather than a number, so arithmetic on it needs parsing first.
     */
    @Nullable
    private String unreadCount;

    /**
     * Primitive long, so an unset order id reads as 0.
     */
    private long orderId;

    @Nullable
    private String sessionId;

    /**
     * remoteId and remoteUser are set separately and never checked against each other.
     */
    @Nullable
    private String remoteId;

    @Nullable
    private IUser remoteUser;

    @Nullable
    public final String getLastMsgId() {
        return this.lastMsgId;
    }

    public final void setLastMsgId(@Nullable String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    @Nullable
    public final String getLastMsgContent() {
        return this.lastMsgContent;
    }

    public final void setLastMsgContent(@Nullable String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    @Nullable
    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final void setTimeStamp(@Nullable String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Nullable
    public final String getUnreadCount() {
        return this.unreadCount;
    }

    public final void setUnreadCount(@Nullable String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Nullable
    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public final String getRemoteId() {
        return this.remoteId;
    }

    public final void setRemoteId(@Nullable String remoteId) {
        this.remoteId = remoteId;
    }

    @Nullable
    public final IUser getRemoteUser() {
        return this.remoteUser;
    }

    public final void setRemoteUser(@Nullable IUser remoteUser) {
        this.remoteUser = remoteUser;
    }

    /**
     * Prints three fields only, with remoteId under a different label. Null fields print as the
     * word null.
     */
    @Override
    @NotNull
    public String toString() {
        return "KliaoMatchSession(lastMsg=" + this.lastMsgContent + ", momoid=" + this.remoteId + ", orderId=" + this.orderId + ")";
    }
}
