package com.dd.base.im.event;

/**
 * The IM server closed this session because the account logged in elsewhere.
 */
public final class IMKickEvent {
}
