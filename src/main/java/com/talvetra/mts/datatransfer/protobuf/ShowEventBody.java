/*
 * Defines a protobuf-lite message with three text fields, page, action and logid, plus its
 * Builder. The message's setters are private, so values change only through the Builder, which
 * copies its instance before each write and then calls those setters. Writing and sizing skip any
 * field holding the empty string, so a message with all fields empty serializes to zero bytes. The
 * protobuf runtime drives parsing, merging and builder creation through dynamicMethod. Every
 * static entry point starts from the immutable DEFAULT_INSTANCE.
 */
package com.talvetra.mts.datatransfer.protobuf;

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
 * Protobuf type {@code com.talvetra.mts.datatransfer.protobuf.ShowEventBody}
 */
public  final class ShowEventBody extends
    GeneratedMessageLite<ShowEventBody,
        ShowEventBody.Builder> implements
    // @@protoc_insertion_point(message_implements:com.talvetra.mts.datatransfer.protobuf.ShowEventBody)
    ShowEventBodyOrBuilder {
  /**
   * Every field starts as the empty string, which is also the proto3 default, so getters never
   * return null and the isEmpty checks below need no null guard.
   */
  private ShowEventBody() {
    page_ = "";
    action_ = "";
    logid_ = "";
  }
  /**
   * Field numbers combine with the length-delimited wire type 2 as (n << 3) | 2, giving the tags
   * 10, 18 and 26 matched in MERGE_FROM_STREAM.
   */
  public static final int PAGE_FIELD_NUMBER = 1;
  private String page_;
  /**
   * <code>string page = 1;</code>
   */
  public String getPage() {
    return page_;
  }
  /**
   * <code>string page = 1;</code>
   */
  public ByteString
      getPageBytes() {
    // Encodes a new UTF-8 ByteString on every call; nothing is cached, so repeated calls re-encode
    // page_.
    return ByteString.copyFromUtf8(page_);
  }
  /**
   * <code>string page = 1;</code>
   */
  private void setPage(
      String value) {
    // Null is rejected here; resetting to the default goes through clearPage instead.
    if (value == null) {
    throw new NullPointerException();
  }

    page_ = value;
  }
  /**
   * <code>string page = 1;</code>
   */
  private void clearPage() {

    // The default instance holds "", so this resets page to empty, which writeTo then leaves out.
    page_ = getDefaultInstance().getPage();
  }
  /**
   * <code>string page = 1;</code>
   */
  private void setPageBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Bytes that are not valid UTF-8 are rejected before decoding, so page_ holds only text that
    // was well-formed on input.
    checkByteStringIsUtf8(value);
    page_ = value.toStringUtf8();

  }

  public static final int ACTION_FIELD_NUMBER = 2;
  private String action_;
  /**
   * <code>string action = 2;</code>
   */
  public String getAction() {
    return action_;
  }
  /**
   * <code>string action = 2;</code>
   */
  public ByteString
      getActionBytes() {
    return ByteString.copyFromUtf8(action_);
  }
  /**
   * <code>string action = 2;</code>
   */
  private void setAction(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    action_ = value;
  }
  /**
   * <code>string action = 2;</code>
   */
  private void clearAction() {

    action_ = getDefaultInstance().getAction();
  }
  /**
   * <code>string action = 2;</code>
   */
  private void setActionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    action_ = value.toStringUtf8();

  }

  public static final int LOGID_FIELD_NUMBER = 3;
  private String logid_;
  /**
   * <code>string logid = 3;</code>
   */
  public String getLogid() {
    return logid_;
  }
  /**
   * <code>string logid = 3;</code>
   */
  public ByteString
      getLogidBytes() {
    return ByteString.copyFromUtf8(logid_);
  }
  /**
   * <code>string logid = 3;</code>
   */
  private void setLogid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    logid_ = value;
  }
  /**
   * <code>string logid = 3;</code>
   */
  private void clearLogid() {

    logid_ = getDefaultInstance().getLogid();
  }
  /**
   * <code>string logid = 3;</code>
   */
  private void setLogidBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    logid_ = value.toStringUtf8();

  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in field-number order, and an empty string is omitted entirely; for page
    // "home" alone the output is tag byte 10, length byte 4 and the four UTF-8 bytes, six bytes in
    // all.
    if (!page_.isEmpty()) {
      output.writeString(1, getPage());
    }
    if (!action_.isEmpty()) {
      output.writeString(2, getAction());
    }
    if (!logid_.isEmpty()) {
      output.writeString(3, getLogid());
    }
  }

  public int getSerializedSize() {
    // memoizedSerializedSize starts at -1 in the runtime base class; any other value is a size
    // already computed, returned without recounting.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Uses the same skip rule as writeTo so the size matches the bytes written; computeStringSize
    // counts tag, length varint and UTF-8 bytes, so page "home" adds 1 + 1 + 4 = 6.
    if (!page_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getPage());
    }
    if (!action_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getAction());
    }
    if (!logid_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getLogid());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload passes DEFAULT_INSTANCE to the runtime as the prototype; the runtime
   * makes a mutable instance and fills it through MERGE_FROM_STREAM.
   */
  public static ShowEventBody parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ShowEventBody parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShowEventBody parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ShowEventBody parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShowEventBody parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShowEventBody parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShowEventBody parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form reads a varint length prefix first, so several messages can be read one
    // after another from one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ShowEventBody parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShowEventBody parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShowEventBody parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ShowEventBody prototype) {
    // Non-empty fields of prototype are merged over the empty defaults, yielding a builder that
    // starts as a copy of prototype.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code com.talvetra.mts.datatransfer.protobuf.ShowEventBody}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ShowEventBody, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.talvetra.mts.datatransfer.protobuf.ShowEventBody)
      ShowEventBodyOrBuilder {
    // Construct using com.talvetra.mts.datatransfer.protobuf.ShowEventBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string page = 1;</code>
     */
    public String getPage() {
      return instance.getPage();
    }
    /**
     * <code>string page = 1;</code>
     */
    public ByteString
        getPageBytes() {
      return instance.getPageBytes();
    }
    /**
     * <code>string page = 1;</code>
     */
    public Builder setPage(
        String value) {
      // copyOnWrite gives the builder a private mutable instance before the private setter runs,
      // so messages already returned by build are not changed.
      copyOnWrite();
      instance.setPage(value);
      return this;
    }
    /**
     * <code>string page = 1;</code>
     */
    public Builder clearPage() {
      copyOnWrite();
      instance.clearPage();
      return this;
    }
    /**
     * <code>string page = 1;</code>
     */
    public Builder setPageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPageBytes(value);
      return this;
    }

    /**
     * <code>string action = 2;</code>
     */
    public String getAction() {
      return instance.getAction();
    }
    /**
     * <code>string action = 2;</code>
     */
    public ByteString
        getActionBytes() {
      return instance.getActionBytes();
    }
    /**
     * <code>string action = 2;</code>
     */
    public Builder setAction(
        String value) {
      copyOnWrite();
      instance.setAction(value);
      return this;
    }
    /**
     * <code>string action = 2;</code>
     */
    public Builder clearAction() {
      copyOnWrite();
      instance.clearAction();
      return this;
    }
    /**
     * <code>string action = 2;</code>
     */
    public Builder setActionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setActionBytes(value);
      return this;
    }

    /**
     * <code>string logid = 3;</code>
     */
    public String getLogid() {
      return instance.getLogid();
    }
    /**
     * <code>string logid = 3;</code>
     */
    public ByteString
        getLogidBytes() {
      return instance.getLogidBytes();
    }
    /**
     * <code>string logid = 3;</code>
     */
    public Builder setLogid(
        String value) {
      copyOnWrite();
      instance.setLogid(value);
      return this;
    }
    /**
     * <code>string logid = 3;</code>
     */
    public Builder clearLogid() {
      copyOnWrite();
      instance.clearLogid();
      return this;
    }
    /**
     * <code>string logid = 3;</code>
     */
    public Builder setLogidBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLogidBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.talvetra.mts.datatransfer.protobuf.ShowEventBody)
  }
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single dispatch point the protobuf-lite runtime calls for lifecycle operations; the meaning
    // of arg0 and arg1 depends on the case.
    switch (method) {
      // Asked by the protobuf runtime; these messages have no required fields.
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case NEW_MUTABLE_INSTANCE: {
        // Fresh mutable instance with empty fields, the target for parsing and for new builders.
        return new ShowEventBody();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze, since all three fields are immutable Strings.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the other message; each field passes whether it is
        // non-empty on each side, and with the merge visitor a non-empty value in other replaces
        // the current one while an empty one leaves it.
        Visitor visitor = (Visitor) arg0;
        ShowEventBody other = (ShowEventBody) arg1;
        page_ = visitor.visitString(
            !page_.isEmpty(), page_,
            !other.page_.isEmpty(), other.page_);
        action_ = visitor.visitString(
            !action_.isEmpty(), action_,
            !other.action_.isEmpty(), other.action_);
        logid_ = visitor.visitString(
            !logid_.isEmpty(), logid_,
            !other.logid_.isEmpty(), other.logid_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped; skipField returns false for an end-group tag, which
                // also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // readStringRequireUtf8 fails the parse on invalid UTF-8; if a tag occurs twice the
              // later value overwrites, so the last one wins.
              case 10: {
                String s = input.readStringRequireUtf8();

                page_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                action_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                logid_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave as unchecked exceptions carrying this partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Other I/O errors are first converted to InvalidProtocolBufferException so callers see
          // one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return, so after a parse finishes it falls through to here and
      // returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is created once under the class lock and
        // read without locking afterwards.
        if (PARSER == null) {    synchronized (ShowEventBody.class) {
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.talvetra.mts.datatransfer.protobuf.ShowEventBody)
  private static final ShowEventBody DEFAULT_INSTANCE;
  static {
    // Built once at class load and made immutable; it is the prototype for parsing, for new
    // builders and for the clear methods.
    DEFAULT_INSTANCE = new ShowEventBody();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ShowEventBody getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ShowEventBody> PARSER;

  public static Parser<ShowEventBody> parser() {
    // Goes through GET_PARSER, so the parser is created lazily on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
