/*
 * Fieldless marker; receivers react to its type alone, with no payload.
 */
package com.talvetra.miraimind.event;

public final class CommonConfigUpdateEvent {
    public CommonConfigUpdateEvent() {
    }
}
