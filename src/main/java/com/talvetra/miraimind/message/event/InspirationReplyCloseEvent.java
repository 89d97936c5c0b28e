/*
 * Field-less event type; instances carry no data, only their class.
 */
package com.talvetra.miraimind.message.event;

public final class InspirationReplyCloseEvent {
}
