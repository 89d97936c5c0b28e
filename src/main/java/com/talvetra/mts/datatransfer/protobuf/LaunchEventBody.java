/*
 * Holds a launch event's type, reason and detail as an immutable protobuf-lite message, with a
 * Builder for making changes. The Builder changes its own copy of the message through the private
 * setters. DEFAULT_INSTANCE has type 0 and empty strings, and builders, parsers and the clear
 * methods all start from it. writeTo and getSerializedSize skip any field still at its default.
 * Parsing runs through dynamicMethod's MERGE_FROM_STREAM case, which reads fields by tag into the
 * instance being filled.
 */
package com.talvetra.mts.datatransfer.protobuf;

public final class LaunchEventBody extends
        com.google.protobuf.GeneratedMessageLite<
                LaunchEventBody, LaunchEventBody.Builder> implements
        LaunchEventBodyOrBuilder {
  /**
   * Strings start empty rather than null, because writeTo, getSerializedSize and VISIT call
   * isEmpty() on them without a null check.
   */
  private LaunchEventBody() {
    reason_ = "";
    detail_ = "";
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Raw wire number of the launch type, kept as an int so that numbers with no LaunchType constant
   * survive parsing and re-encoding.
   */
  private int type_;
  public int getTypeValue() {
    return type_;
  }
  public LaunchType getType() {
    // An unknown number such as 7 makes forNumber return null, which becomes UNRECOGNIZED here,
    // while getTypeValue still returns 7.
    LaunchType result = LaunchType.forNumber(type_);
    return result == null ? LaunchType.UNRECOGNIZED : result;
  }
  private void setTypeValue(int value) {
    type_ = value;
  }
  private void setType(LaunchType value) {
    type_ = value.getNumber();
  }
  private void clearType() {

    // 0 is NEW's number, so writeTo leaves a cleared type out of the encoding.
    type_ = 0;
  }

  public static final int REASON_FIELD_NUMBER = 2;
  private String reason_;
  /**
   * <code>string reason = 2;</code>
   */
  public String getReason() {
    return reason_;
  }
  /**
   * <code>string reason = 2;</code>
   */
  public com.google.protobuf.ByteString
      getReasonBytes() {
    // Encodes the string afresh as UTF-8 on each call; nothing is cached.
    return com.google.protobuf.ByteString.copyFromUtf8(reason_);
  }
  /**
   * <code>string reason = 2;</code>
   */
  private void setReason(
      String value) {
    // getClass() throws NullPointerException for null, so a null reason is rejected before reason_
    // is touched.
    value.getClass();

    reason_ = value;
  }
  /**
   * <code>string reason = 2;</code>
   */
  private void clearReason() {

    // The default instance's reason is the empty string set in the constructor, so a cleared
    // reason is left out of the encoding.
    reason_ = getDefaultInstance().getReason();
  }
  /**
   * <code>string reason = 2;</code>
   */
  private void setReasonBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Throws for bytes that are not valid UTF-8 and leaves reason_ unchanged, so the field only
    // ever holds text that encodes back to the same bytes.
    checkByteStringIsUtf8(value);

    reason_ = value.toStringUtf8();
  }

  public static final int DETAIL_FIELD_NUMBER = 3;
  private String detail_;
  /**
   * <code>string detail = 3;</code>
   */
  public String getDetail() {
    return detail_;
  }
  /**
   * <code>string detail = 3;</code>
   */
  public com.google.protobuf.ByteString
      getDetailBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(detail_);
  }
  /**
   * <code>string detail = 3;</code>
   */
  private void setDetail(
      String value) {
    // Same null rejection as in setReason.
    value.getClass();

    detail_ = value;
  }
  /**
   * <code>string detail = 3;</code>
   */
  private void clearDetail() {

    detail_ = getDefaultInstance().getDetail();
  }
  /**
   * <code>string detail = 3;</code>
   */
  private void setDetailBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Same UTF-8 check as in setReasonBytes, applied before detail_ is changed.
    checkByteStringIsUtf8(value);

    detail_ = value.toStringUtf8();
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // A type equal to NEW (0) is the default and is not written; a reader sees the missing field
    // as 0 again.
    if (type_ != LaunchType.NEW.getNumber()) {
      output.writeEnum(1, type_);
    }
    // Empty strings are likewise left out.
    if (!reason_.isEmpty()) {
      output.writeString(2, getReason());
    }
    if (!detail_.isEmpty()) {
      output.writeString(3, getDetail());
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until the size has first been computed; after that the cached
    // value is returned at once.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // For type SWITCH and reason "ab", the enum costs 1 tag byte plus 1 value byte = 2. The string
    // costs 1 tag byte, 1 length byte and 2 data bytes = 4, so the size is 6.
    size = 0;
    if (type_ != LaunchType.NEW.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (!reason_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getReason());
    }
    if (!detail_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getDetail());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which uses it to create a fresh
   * instance and fill it through dynamicMethod.
   */
  public static LaunchEventBody parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LaunchEventBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LaunchEventBody parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LaunchEventBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LaunchEventBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LaunchEventBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length first and then only that many bytes, so several messages can be read in
   * turn from one stream.
   */
  public static LaunchEventBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LaunchEventBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LaunchEventBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LaunchEventBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the defaults: type 0 and empty strings.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LaunchEventBody prototype) {
    // Copies the prototype's non-default fields over the defaults through the VISIT merge.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LaunchEventBody, Builder> implements
      LaunchEventBodyOrBuilder {
    private Builder() {
      // The builder starts out wrapping DEFAULT_INSTANCE; the first copyOnWrite swaps in a private
      // mutable copy.
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    public Builder setTypeValue(int value) {
      // copyOnWrite comes first so that the change lands on the builder's own copy and never on
      // DEFAULT_INSTANCE or on a message already built from this builder.
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    @java.lang.Override
    public LaunchType getType() {
      return instance.getType();
    }
    public Builder setType(LaunchType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string reason = 2;</code>
     */
    @java.lang.Override
    public String getReason() {
      return instance.getReason();
    }
    /**
     * <code>string reason = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getReasonBytes() {
      return instance.getReasonBytes();
    }
    /**
     * <code>string reason = 2;</code>
     */
    public Builder setReason(
        String value) {
      copyOnWrite();
      instance.setReason(value);
      return this;
    }
    /**
     * <code>string reason = 2;</code>
     */
    public Builder clearReason() {
      copyOnWrite();
      instance.clearReason();
      return this;
    }
    /**
     * <code>string reason = 2;</code>
     */
    public Builder setReasonBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setReasonBytes(value);
      return this;
    }

    /**
     * <code>string detail = 3;</code>
     */
    @java.lang.Override
    public String getDetail() {
      return instance.getDetail();
    }
    /**
     * <code>string detail = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDetailBytes() {
      return instance.getDetailBytes();
    }
    /**
     * <code>string detail = 3;</code>
     */
    public Builder setDetail(
        String value) {
      copyOnWrite();
      instance.setDetail(value);
      return this;
    }
    /**
     * <code>string detail = 3;</code>
     */
    public Builder clearDetail() {
      copyOnWrite();
      instance.clearDetail();
      return this;
    }
    /**
     * <code>string detail = 3;</code>
     */
    public Builder setDetailBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDetailBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // Single entry point through which the protobuf-lite runtime asks for new instances, builders,
    // merging, parsing, the default instance and the parser.
    switch (method) {
      // Asked by the protobuf runtime; these messages have no required fields.
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case NEW_MUTABLE_INSTANCE: {
        return new LaunchEventBody();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        LaunchEventBody other = (LaunchEventBody) arg1;
        // A field counts as present when it is not at its default. With the merge visitor, other's
        // value wins only when it is present: reason "a" merged with "" stays "a", while an other
        // type of SWITCH replaces NEW.
        type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
        reason_ = visitor.visitString(
            !reason_.isEmpty(), reason_,
            !other.reason_.isEmpty(), other.reason_);
        detail_ = visitor.visitString(
            !detail_.isEmpty(), detail_,
            !other.detail_.isEmpty(), other.detail_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as a
            // varint, and 18 and 26 are fields 2 and 3 as length-delimited values.
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at the end of input.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; skipField returns false on an end-group tag, which
                // also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();

                // Stored without checking the number against LaunchType, to match the int field.
                type_ = rawValue;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                reason_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                detail_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The checked exception is wrapped because dynamicMethod cannot throw it, and the partly
          // filled message is attached for callers that unwrap it.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return, so once its loop ends control falls through to here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read first without the lock, and it is
        // created at most once under the lock even when several threads race.
        if (PARSER == null) {    synchronized (LaunchEventBody.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  private static final LaunchEventBody DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LaunchEventBody();
    // makeImmutable freezes the shared default that every builder, parser and clear method starts
    // from.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static LaunchEventBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LaunchEventBody> PARSER;

  public static com.google.protobuf.Parser<LaunchEventBody> parser() {
    // getParserForType goes through GET_PARSER, which creates PARSER on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
