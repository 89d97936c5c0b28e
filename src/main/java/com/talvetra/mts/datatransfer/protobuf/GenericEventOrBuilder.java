/*
 * Declares read access to a generic event: an optional header checked by hasHeader, seven
 * event-body getters, and getPayloadCase, which names the payload in use.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GenericEventOrBuilder extends MessageLiteOrBuilder {
    boolean hasHeader();

    EventHeader getHeader();

    LaunchEventBody getLaunchEventBody();

    PlayEventBody getPlayEventBody();

    ClickEventBody getClickEventBody();

    PVEventBody getPvEventBody();

    ProduceEventBody getProduceEventBody();

    ShowEventBody getShowEventBody();

    TaskEventBody getTaskEventBody();

    GenericEvent.PayloadCase getPayloadCase();
}
