package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both ShowEventBody and its Builder, so code can read either one. The string
 * getters in those classes never return null.
 */
public interface ShowEventBodyOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string page = 1;</code>
   */
  String getPage();
  /**
   * <code>string page = 1;</code>
   */
  ByteString
      getPageBytes();

  /**
   * <code>string action = 2;</code>
   */
  String getAction();
  /**
   * <code>string action = 2;</code>
   */
  ByteString
      getActionBytes();

  /**
   * <code>string logid = 3;</code>
   */
  String getLogid();
  /**
   * <code>string logid = 3;</code>
   */
  ByteString
      getLogidBytes();
}
