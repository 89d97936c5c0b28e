/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.dd.base.event;

public final class CreateProfileSuccessEvent {
    public CreateProfileSuccessEvent() {
    }
}
