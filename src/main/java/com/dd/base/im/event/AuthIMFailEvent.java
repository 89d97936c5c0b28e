package com.dd.base.im.event;

/**
 * The IM server refused the session's credentials.
 */
public final class AuthIMFailEvent {
}
