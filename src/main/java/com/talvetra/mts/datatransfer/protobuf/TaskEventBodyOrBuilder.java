package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This is the read-only view shared by TaskEventBody and its Builder. Every string getter has a
 * matching Bytes getter that returns the UTF-8 encoding, and an unset field reads as "".
 */
public interface TaskEventBodyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>optional string action = 1;</code>
     */
    String getAction();
    /**
     * <code>optional string action = 1;</code>
     */
    ByteString
    getActionBytes();

    /**
     * <code>optional string type = 2;</code>
     */
    String getType();
    /**
     * <code>optional string type = 2;</code>
     */
    ByteString
    getTypeBytes();

    /**
     * <code>optional string status = 3;</code>
     */
    String getStatus();
    /**
     * <code>optional string status = 3;</code>
     */
    ByteString
    getStatusBytes();

    /**
     * <code>optional string page = 4;</code>
     */
    String getPage();
    /**
     * <code>optional string page = 4;</code>
     */
    ByteString
    getPageBytes();
}
