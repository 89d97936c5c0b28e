/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.dd.base.event;

public final class LoginRefreshEvent {
    public LoginRefreshEvent() {
    }
}
