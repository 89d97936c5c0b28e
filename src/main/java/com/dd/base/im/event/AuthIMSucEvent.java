package com.dd.base.im.event;

/**
 * The IM server accepted this session's auth.
 */
public final class AuthIMSucEvent {
}
