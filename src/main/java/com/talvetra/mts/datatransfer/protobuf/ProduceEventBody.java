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
 * <pre>
 *视频产出信息
 * </pre>
 *
 * Protobuf type {@code com.talvetra.mts.datatransfer.protobuf.ProduceEventBody}
 */
public final class ProduceEventBody extends
    GeneratedMessageLite<ProduceEventBody, ProduceEventBody.Builder> implements
    // @@protoc_insertion_point(message_implements:com.talvetra.mts.datatransfer.protobuf.ProduceEventBody)
    ProduceEventBodyOrBuilder {
  /**
   * Strings start as "" so serialization and merging never see null.
   */
  private ProduceEventBody() {
    action_ = "";
    pid_ = "";
  }
  public static final int ACTION_FIELD_NUMBER = 1;
  private String action_;
  /**
   * <code>string action = 1;</code>
   * @return The action.
   */
  @Override
  public String getAction() {
    return action_;
  }
  /**
   * <code>string action = 1;</code>
   * @return The bytes for action.
   */
  @Override
  public ByteString
      getActionBytes() {
    return ByteString.copyFromUtf8(action_);
  }
  /**
   * <code>string action = 1;</code>
   * @param value The action to set.
   */
  private void setAction(
      String value) {
    // Throws NullPointerException for null; action_ is never null.
    value.getClass();
  
    action_ = value;
  }
  /**
   * <code>string action = 1;</code>
   */
  private void clearAction() {
    
    action_ = getDefaultInstance().getAction();
  }
  /**
   * <code>string action = 1;</code>
   * @param value The bytes for action to set.
   */
  private void setActionBytes(
      ByteString value) {
    // Rejects null; the next line throws if the bytes are not valid UTF-8.
    value.getClass();
    AbstractMessageLite.checkByteStringIsUtf8(value);
    action_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>int32 type = 2;</code>
   * @return The type.
   */
  @Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 2;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int PID_FIELD_NUMBER = 3;
  private String pid_;
  /**
   * <code>string pid = 3;</code>
   * @return The pid.
   */
  @Override
  public String getPid() {
    return pid_;
  }
  /**
   * <code>string pid = 3;</code>
   * @return The bytes for pid.
   */
  @Override
  public ByteString
      getPidBytes() {
    return ByteString.copyFromUtf8(pid_);
  }
  /**
   * <code>string pid = 3;</code>
   * @param value The pid to set.
   */
  private void setPid(
      String value) {
    // Throws NullPointerException for null; pid_ is never null.
    value.getClass();
  
    pid_ = value;
  }
  /**
   * <code>string pid = 3;</code>
   */
  private void clearPid() {
    
    pid_ = getDefaultInstance().getPid();
  }
  /**
   * <code>string pid = 3;</code>
   * @param value The bytes for pid to set.
   */
  private void setPidBytes(
      ByteString value) {
    // Rejects null; invalid UTF-8 is rejected next, before the field is assigned.
    value.getClass();
    AbstractMessageLite.checkByteStringIsUtf8(value);
    pid_ = value.toStringUtf8();
    
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Empty strings are the proto3 default and are omitted, so an empty action reads back the same
    // as an unset one.
    if (!action_.isEmpty()) {
      output.writeString(1, getAction());
    }
    // Zero is omitted; a negative type still costs ten bytes.
    if (type_ != 0) {
      output.writeInt32(2, type_);
    }
    if (!pid_.isEmpty()) {
      output.writeString(3, getPid());
    }
  }

  @Override
  public int getSerializedSize() {
    // Caches the size; -1 means not yet computed. This assumes the fields do not change after the
    // message is built.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, or the reported size goes wrong.
    if (!action_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getAction());
    }
    if (type_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, type_);
    }
    if (!pid_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getPid());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ProduceEventBody parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProduceEventBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProduceEventBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProduceEventBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProduceEventBody parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProduceEventBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProduceEventBody parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProduceEventBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
   public static ProduceEventBody parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProduceEventBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Builders start from the shared immutable default and copy it only on the first write.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProduceEventBody prototype) {
    // Merging does not copy default-valued fields from the prototype.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   *视频产出信息
   * </pre>
   *
   * Protobuf type {@code com.talvetra.mts.datatransfer.protobuf.ProduceEventBody}
   */
  public  static final class Builder extends
      GeneratedMessageLite.Builder<
        ProduceEventBody, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.talvetra.mts.datatransfer.protobuf.ProduceEventBody)
      ProduceEventBodyOrBuilder {
    // Construct using com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.newBuilder()
    private Builder() {
      // Shares DEFAULT_INSTANCE until copyOnWrite, so the default is never mutated.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string action = 1;</code>
     * @return The action.
     */
    @Override
    public String getAction() {
      return instance.getAction();
    }
    /**
     * <code>string action = 1;</code>
     * @return The bytes for action.
     */
    @Override
    public ByteString
        getActionBytes() {
      return instance.getActionBytes();
    }
    /**
     * <code>string action = 1;</code>
     * @param value The action to set.
     * @return This builder for chaining.
     */
    public Builder setAction(
        String value) {
      // Copies before writing, so messages already built are never changed.
      copyOnWrite();
      instance.setAction(value);
      return this;
    }
    /**
     * <code>string action = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAction() {
      copyOnWrite();
      instance.clearAction();
      return this;
    }
    /**
     * <code>string action = 1;</code>
     * @param value The bytes for action to set.
     * @return This builder for chaining.
     */
    public Builder setActionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setActionBytes(value);
      return this;
    }

    /**
     * <code>int32 type = 2;</code>
     * @return The type.
     */
    @Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string pid = 3;</code>
     * @return The pid.
     */
    @Override
    public String getPid() {
      return instance.getPid();
    }
    /**
     * <code>string pid = 3;</code>
     * @return The bytes for pid.
     */
    @Override
    public ByteString
        getPidBytes() {
      return instance.getPidBytes();
    }
    /**
     * <code>string pid = 3;</code>
     * @param value The pid to set.
     * @return This builder for chaining.
     */
    public Builder setPid(
        String value) {
      copyOnWrite();
      instance.setPid(value);
      return this;
    }
    /**
     * <code>string pid = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearPid() {
      copyOnWrite();
      instance.clearPid();
      return this;
    }
    /**
     * <code>string pid = 3;</code>
     * @param value The bytes for pid to set.
     * @return This builder for chaining.
     */
    public Builder setPidBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPidBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.talvetra.mts.datatransfer.protobuf.ProduceEventBody)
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
        return new ProduceEventBody();
      }
      case IS_INITIALIZED: {
        // There are no required fields, so any non-null result reports initialized.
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
        ProduceEventBody other = (ProduceEventBody) arg1;
        // During a merge, only non-default values in other replace fields here.
        action_ = visitor.visitString(!action_.isEmpty(), action_,
            !other.action_.isEmpty(), other.action_);
        type_ = visitor.visitInt(type_ != 0, type_,
            other.type_ != 0, other.type_);
        pid_ = visitor.visitString(!pid_.isEmpty(), pid_,
            !other.pid_.isEmpty(), other.pid_);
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
            // Tag equals (field number << 3) | wire type: 10 = (1<<3)|2, 16 = (2<<3)|0, 26 =
            // (3<<3)|2.
            int tag = input.readTag();
            switch (tag) {
              // Zero marks the end of the input.
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                action_ = s;
                break;
              }
              case 16: {

                // Repeated occurrences overwrite each other; the last one is kept.
                type_ = input.readInt32();
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                pid_ = s;
                break;
              }
              default: {
                // Unknown fields are dropped; an end-group tag makes this return false and stops
                // parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Wrapped so that the parse entry points can unwrap it and still expose the partial
          // message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy double-checked init; PARSER is volatile so other threads see the fully built
        // parser.
        if (PARSER == null) {    synchronized (ProduceEventBody.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ProduceEventBody>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.talvetra.mts.datatransfer.protobuf.ProduceEventBody)
  private static final ProduceEventBody DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProduceEventBody();
    // Frozen so that every change has to go through a builder's copy.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ProduceEventBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProduceEventBody> PARSER;

  public static Parser<ProduceEventBody> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
