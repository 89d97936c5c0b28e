/*
 * Read-only accessors shared by the built message and its Builder, so code can read either one the
 * same way.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ClientEventsPackOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasCommonHeader();

    CommonHeader getCommonHeader();

    List<GenericEvent> getEventsList();

    GenericEvent getEvents(int index);

    int getEventsCount();
}
