package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lite protobuf message with proto3 rules: a field equal to its default (0, 0F or "") is never
 * written, so a set-to-default field and an unset one look the same on the wire.
 */
public final class PlayEventBody extends
    GeneratedMessageLite<PlayEventBody, PlayEventBody.Builder> implements
    PlayEventBodyOrBuilder {
  /**
   * Strings start as "" rather than null so writeTo, getSerializedSize and VISIT can call
   * isEmpty() without null checks.
   */
  private PlayEventBody() {
    videoId_ = "";
    videoTitle_ = "";
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  @Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 1;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 1;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int DURATION_FIELD_NUMBER = 2;
  private float duration_;
  /**
   * <code>float duration = 2;</code>
   * @return The duration.
   */
  @Override
  public float getDuration() {
    return duration_;
  }
  /**
   * <code>float duration = 2;</code>
   * @param value The duration to set.
   */
  private void setDuration(float value) {
    
    duration_ = value;
  }
  /**
   * <code>float duration = 2;</code>
   */
  private void clearDuration() {
    
    duration_ = 0F;
  }

  public static final int VIDEO_ID_FIELD_NUMBER = 3;
  private String videoId_;
  /**
   * <code>string video_id = 3;</code>
   * @return The videoId.
   */
  @Override
  public String getVideoId() {
    return videoId_;
  }
  /**
   * <code>string video_id = 3;</code>
   * @return The bytes for videoId.
   */
  @Override
  public ByteString
      getVideoIdBytes() {
    return ByteString.copyFromUtf8(videoId_);
  }
  /**
   * <code>string video_id = 3;</code>
   * @param value The videoId to set.
   */
  private void setVideoId(
      String value) {
    // Throws NullPointerException for a null argument; the field never holds null.
    value.getClass();
  
    videoId_ = value;
  }
  /**
   * <code>string video_id = 3;</code>
   */
  private void clearVideoId() {
    
    // Resets to the default instance's value, which the constructor sets to "".
    videoId_ = getDefaultInstance().getVideoId();
  }
  /**
   * <code>string video_id = 3;</code>
   * @param value The bytes for videoId to set.
   */
  private void setVideoIdBytes(
      ByteString value) {
    // Rejects null before the UTF-8 check and conversion run.
    value.getClass();
    // Throws if the bytes are not valid UTF-8, so a malformed string is never stored.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    videoId_ = value.toStringUtf8();
    
  }

  public static final int VIDEO_TITLE_FIELD_NUMBER = 4;
  private String videoTitle_;
  /**
   * <code>string video_title = 4;</code>
   * @return The videoTitle.
   */
  @Override
  public String getVideoTitle() {
    return videoTitle_;
  }
  /**
   * <code>string video_title = 4;</code>
   * @return The bytes for videoTitle.
   */
  @Override
  public ByteString
      getVideoTitleBytes() {
    return ByteString.copyFromUtf8(videoTitle_);
  }
  /**
   * <code>string video_title = 4;</code>
   * @param value The videoTitle to set.
   */
  private void setVideoTitle(
      String value) {
    value.getClass();
  
    videoTitle_ = value;
  }
  /**
   * <code>string video_title = 4;</code>
   */
  private void clearVideoTitle() {
    
    videoTitle_ = getDefaultInstance().getVideoTitle();
  }
  /**
   * <code>string video_title = 4;</code>
   * @param value The bytes for videoTitle to set.
   */
  private void setVideoTitleBytes(
      ByteString value) {
    value.getClass();
    AbstractMessageLite.checkByteStringIsUtf8(value);
    videoTitle_ = value.toStringUtf8();
    
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Zero is the proto3 default and is omitted; a negative int32 is written as ten varint bytes.
    if (type_ != 0) {
      output.writeInt32(1, type_);
    }
    // Only an exact 0F is skipped; -0F compares equal to 0F, so it is also dropped and reads back
    // as 0F.
    if (duration_ != 0F) {
      output.writeFloat(2, duration_);
    }
    // Uses the field directly; this check must match the one in getSerializedSize or the size no
    // longer agrees with what is written.
    if (!videoId_.isEmpty()) {
      output.writeString(3, getVideoId());
    }
    if (!videoTitle_.isEmpty()) {
      output.writeString(4, getVideoTitle());
    }
  }

  @Override
  public int getSerializedSize() {
    // The size is cached after the first call; -1 marks it as not yet computed. This relies on the
    // message staying unchanged once it has been built.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition must mirror writeTo, because callers use this size to frame or allocate the
    // output.
    if (type_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, type_);
    }
    if (duration_ != 0F) {
      // A float field always takes five bytes: one tag byte plus four fixed bytes.
      size += CodedOutputStream
        .computeFloatSize(2, duration_);
    }
    if (!videoId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getVideoId());
    }
    if (!videoTitle_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getVideoTitle());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PlayEventBody parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayEventBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayEventBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayEventBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayEventBody parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayEventBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayEventBody parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes as the message.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PlayEventBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
   public static PlayEventBody parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayEventBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the immutable default instance; the builder copies it before the first write.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PlayEventBody prototype) {
    // Fields of the prototype replace the defaults only where they are not default themselves,
    // because merging skips default values.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   *视频播放信息
   * </pre>
   *
   * Protobuf type {@code com.talvetra.mts.datatransfer.protobuf.PlayEventBody}
   */
  public  static final class Builder extends
      GeneratedMessageLite.Builder<
        PlayEventBody, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.talvetra.mts.datatransfer.protobuf.PlayEventBody)
      PlayEventBodyOrBuilder {
    // Construct using com.talvetra.mts.datatransfer.protobuf.PlayEventBody.newBuilder()
    private Builder() {
      // Shares DEFAULT_INSTANCE until a setter calls copyOnWrite, so a new builder never mutates
      // the shared default.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    @Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      // Copies the instance before mutating it, so a message already returned by build() stays
      // unchanged.
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>float duration = 2;</code>
     * @return The duration.
     */
    @Override
    public float getDuration() {
      return instance.getDuration();
    }
    /**
     * <code>float duration = 2;</code>
     * @param value The duration to set.
     * @return This builder for chaining.
     */
    public Builder setDuration(float value) {
      copyOnWrite();
      instance.setDuration(value);
      return this;
    }
    /**
     * <code>float duration = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDuration() {
      copyOnWrite();
      instance.clearDuration();
      return this;
    }

    /**
     * <code>string video_id = 3;</code>
     * @return The videoId.
     */
    @Override
    public String getVideoId() {
      return instance.getVideoId();
    }
    /**
     * <code>string video_id = 3;</code>
     * @return The bytes for videoId.
     */
    @Override
    public ByteString
        getVideoIdBytes() {
      return instance.getVideoIdBytes();
    }
    /**
     * <code>string video_id = 3;</code>
     * @param value The videoId to set.
     * @return This builder for chaining.
     */
    public Builder setVideoId(
        String value) {
      copyOnWrite();
      instance.setVideoId(value);
      return this;
    }
    /**
     * <code>string video_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoId() {
      copyOnWrite();
      instance.clearVideoId();
      return this;
    }
    /**
     * <code>string video_id = 3;</code>
     * @param value The bytes for videoId to set.
     * @return This builder for chaining.
     */
    public Builder setVideoIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVideoIdBytes(value);
      return this;
    }

    /**
     * <code>string video_title = 4;</code>
     * @return The videoTitle.
     */
    @Override
    public String getVideoTitle() {
      return instance.getVideoTitle();
    }
    /**
     * <code>string video_title = 4;</code>
     * @return The bytes for videoTitle.
     */
    @Override
    public ByteString
        getVideoTitleBytes() {
      return instance.getVideoTitleBytes();
    }
    /**
     * <code>string video_title = 4;</code>
     * @param value The videoTitle to set.
     * @return This builder for chaining.
     */
    public Builder setVideoTitle(
        String value) {
      copyOnWrite();
      instance.setVideoTitle(value);
      return this;
    }
    /**
     * <code>string video_title = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoTitle() {
      copyOnWrite();
      instance.clearVideoTitle();
      return this;
    }
    /**
     * <code>string video_title = 4;</code>
     * @param value The bytes for videoTitle to set.
     * @return This builder for chaining.
     */
    public Builder setVideoTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVideoTitleBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.talvetra.mts.datatransfer.protobuf.PlayEventBody)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      // Asked by the protobuf runtime; these messages have no required fields.
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case NEW_MUTABLE_INSTANCE: {
        // Mutable instances come from here, so the constructor's "" defaults also hold for parsed
        // messages.
        return new PlayEventBody();
      }
      case IS_INITIALIZED: {
        // With no required fields, every message counts as initialized; any non-null result means
        // true.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: there are no repeated or nested fields.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        PlayEventBody other = (PlayEventBody) arg1;
        // During a merge, a non-default value in other replaces this one; default values in other
        // leave this field as it is.
        type_ = visitor.visitInt(type_ != 0, type_,
            other.type_ != 0, other.type_);
        duration_ = visitor.visitFloat(duration_ != 0F, duration_,
            other.duration_ != 0F, other.duration_);
        videoId_ = visitor.visitString(!videoId_.isEmpty(), videoId_,
            !other.videoId_.isEmpty(), other.videoId_);
        videoTitle_ = visitor.visitString(!videoTitle_.isEmpty(), videoTitle_,
            !other.videoTitle_.isEmpty(), other.videoTitle_);
        // This branch is empty because there are no oneof or unknown-field state to merge.
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            // A tag is the field number shifted left by three, ORed with the wire type. For
            // example, 8 = (1<<3)|0 is varint field 1, 21 = (2<<3)|5 is fixed32 field 2, and 26
            // and 34 are length-delimited fields 3 and 4.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the end of the input.
              case 0:
                done = true;
                break;
              case 8: {

                // If a field appears more than once, the last value read wins.
                type_ = input.readInt32();
                break;
              }
              case 21: {

                duration_ = input.readFloat();
                break;
              }
              case 26: {
                // Rejects invalid UTF-8 instead of replacing the bad bytes.
                String s = input.readStringRequireUtf8();
                

                videoId_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();
                

                videoTitle_ = s;
                break;
              }
              default: {
                // Unknown fields are thrown away, not kept. skipField returns false on an
                // end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception; the caller's parse method
          // unwraps it from the RuntimeException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Reached when MERGE_FROM_STREAM falls through after parsing ends; the return value is
        // ignored there.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation. The volatile PARSER makes it safe to publish the parser
        // across threads.
        if (PARSER == null) {    synchronized (PlayEventBody.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<PlayEventBody>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for a MethodToInvoke constant that has no case above.
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.talvetra.mts.datatransfer.protobuf.PlayEventBody)
  private static final PlayEventBody DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PlayEventBody();
    // Freezes the shared default so that builders must copy it before writing.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static PlayEventBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PlayEventBody> PARSER;

  public static Parser<PlayEventBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
