/*
 * Carries a user id, optional ban data and a clear-task flag that starts false. Each setter
 * returns this, so an event can be built in one chained expression such as new
 * LogoutEvent().setUserId(id).setClearTask(true). Fields never set stay null, or false for the
 * flag.
 */
package com.dd.base.event.user;

public class LogoutEvent {
    private boolean isClearTask = false;
    private BannedData banned;
    private String userId;

    public BannedData getBanned() {
        return banned;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isClearTask() {
        return isClearTask;
    }

    public LogoutEvent setBanned(BannedData banned) {
        this.banned = banned;
        return this;
    }

    public LogoutEvent setClearTask(boolean clearTask) {
        isClearTask = clearTask;
        return this;
    }

    public LogoutEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
