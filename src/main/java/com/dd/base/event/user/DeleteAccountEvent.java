/*
 * Carries a user id and optional ban data, both null until set. Each setter returns this so calls
 * can chain, as in new DeleteAccountEvent().setUserId(id).setBanned(data).
 */
package com.dd.base.event.user;

public class DeleteAccountEvent {
    private BannedData banned;
    private String userId;

    public BannedData getBanned() {
        return banned;
    }

    public String getUserId() {
        return userId;
    }

    public com.dd.base.event.user.DeleteAccountEvent setBanned(BannedData banned) {
        this.banned = banned;
        return this;
    }

    public com.dd.base.event.user.DeleteAccountEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
