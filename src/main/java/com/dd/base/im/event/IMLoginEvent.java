package com.dd.base.im.event;

/**
 * A login to the IM server was started for the current user.
 */
public final class IMLoginEvent {
}
