package com.talvetra.mts.datatransfer.protobuf;

/**
 * Implemented by both the message and its Builder, so readers can take either.
 */
public interface LaunchEventBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Raw wire number, which may have no LaunchType constant.
   */
  int getTypeValue();
  LaunchType getType();

  /**
   * <code>string reason = 2;</code>
   */
  String getReason();
  /**
   * <code>string reason = 2;</code>
   */
  com.google.protobuf.ByteString
      getReasonBytes();

  /**
   * <code>string detail = 3;</code>
   */
  String getDetail();
  /**
   * <code>string detail = 3;</code>
   */
  com.google.protobuf.ByteString
      getDetailBytes();
}
