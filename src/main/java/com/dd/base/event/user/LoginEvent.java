package com.dd.base.event.user;

/**
 * A user has logged in; subscribers read the session from UserManager.
 */
public final class LoginEvent {
}
