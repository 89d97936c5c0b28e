package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by PlayEventBody and its Builder. Each Bytes getter returns the UTF-8
 * encoding of its String field.
 */
public interface PlayEventBodyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.talvetra.mts.datatransfer.protobuf.PlayEventBody)
    MessageLiteOrBuilder {

  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  int getType();

  /**
   * <code>float duration = 2;</code>
   * @return The duration.
   */
  float getDuration();

  /**
   * <code>string video_id = 3;</code>
   * @return The videoId.
   */
  String getVideoId();
  /**
   * <code>string video_id = 3;</code>
   * @return The bytes for videoId.
   */
  ByteString
      getVideoIdBytes();

  /**
   * <code>string video_title = 4;</code>
   * @return The videoTitle.
   */
  String getVideoTitle();
  /**
   * <code>string video_title = 4;</code>
   * @return The bytes for videoTitle.
   */
  ByteString
      getVideoTitleBytes();
}
