/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.dd.base.event.user;

public final class CompleteRegisterEvent {
    public CompleteRegisterEvent() {
    }
}
