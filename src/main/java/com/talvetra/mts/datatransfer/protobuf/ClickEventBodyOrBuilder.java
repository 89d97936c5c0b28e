/*
 * Read-only view of page, action and logid, shared by the message and its builder, each also
 * available as UTF-8 bytes.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ClickEventBodyOrBuilder extends MessageLiteOrBuilder {
    String getAction();

    ByteString getActionBytes();

    String getLogid();

    ByteString getLogidBytes();

    String getPage();

    ByteString getPageBytes();
}
