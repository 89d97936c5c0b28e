/*
 * Declares read access to an event header: string fields with UTF-8 byte forms, a long log time,
 * float coordinates, an int app version, and an enum network type also readable as its int value.
 * Args form a string map with count, presence, default and throwing lookups, where getArgs is
 * deprecated beside getArgsMap.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface EventHeaderOrBuilder extends MessageLiteOrBuilder {
    String getUserId();

    ByteString getUserIdBytes();

    String getSessionId();

    ByteString getSessionIdBytes();

    long getLogTime();

    String getEventName();

    ByteString getEventNameBytes();

    String getEventType();

    ByteString getEventTypeBytes();

    NetType getNet();

    int getNetValue();

    float getLng();

    float getLat();

    int getArgsCount();

    @Deprecated
    Map<String, String> getArgs();

    Map<String, String> getArgsMap();

    String getArgsOrDefault(String key, String defaultValue);

    String getArgsOrThrow(String key);

    int getAppVn();

    String getRequireId();

    ByteString getRequireIdBytes();

    String getAbGroup();

    ByteString getAbGroupBytes();

    String getChannel();

    ByteString getChannelBytes();

    boolean containsArgs(String key);

    String getAppVer();

    ByteString getAppVerBytes();
}
