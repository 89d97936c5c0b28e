/*
 * Empty marker object; it carries no count value, only its type.
 */
package com.talvetra.miraimind.event;

public final class IncrementCountEvent {
    public IncrementCountEvent() {
    }
}
