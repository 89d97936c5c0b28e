/*
 * Empty event class; only the type itself carries any meaning.
 */
package com.talvetra.miraimind.message.event;

public final class VoiceTipsEvent {
}
