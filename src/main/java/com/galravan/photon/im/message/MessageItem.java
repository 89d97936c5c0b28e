/*
 * Defines a protobuf message carrying two UTF-8 string fields and one float, along with its
 * mutable builder, parser and wire serialization. Bytes go through PARSER into the stream
 * constructor, which fills the fields tag by tag. Builders gather values through setters or
 * mergeItem and hand them to buildPartial, which writes them into a fresh instance through the
 * static ref hooks. Instances cache their serialized size, hash code and initialization flag after
 * first use. Each string field holds either a String or a ByteString, switched lazily by whichever
 * accessor runs. The descriptor and accessor table come from ChatProto.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with three proto3 fields: string url (1), string thumbUrl (2) and float whRatio (3).
 * Fields left at their default value are never written, so an empty string or a zero whRatio is
 * indistinguishable from an absent field.
 */
public final class MessageItem extends GeneratedMessageV3 implements MessageItemOrBuilder {
  /**
   * Shared empty instance; toBuilder and mergeItem compare against it by identity to skip copying.
   */
  private static final MessageItem DEFAULT_INSTANCE = new MessageItem();
  /**
   * Every parse entry point ends in the stream constructor; parsePartialFrom skips the
   * initialization check, which for this message always passes anyway.
   */
  private static final Parser<MessageItem> PARSER = new AbstractParser<MessageItem>() {
    @Override
    public final MessageItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
        throws InvalidProtocolBufferException {
      return new MessageItem(input, extensionRegistryLite, (byte) 0);
    }
  };
  /**
   * -1 means not yet computed, 1 initialized, 0 not initialized; isInitialized only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * String field 1.
   */
  private volatile Object url;
  /**
   * String field 2.
   */
  private volatile Object thumbUrl;
  /**
   * Float field 3.
   */
  public float whRatio;

  /**
   * Defaults for proto3: empty strings and zero whRatio, which is what an absent field decodes to.
   */
  private MessageItem() {
    url = "";
    thumbUrl = "";
    whRatio = 0.0F;
  }

  /**
   * Static write hooks (this one, setUrlRef and setThumbUrlRef) let the builder fill private
   * fields of a freshly constructed result; each returns the value it stored.
   */
  public static float setWhRatio(MessageItem message, float value) {
    message.whRatio = value;
    return value;
  }

  /**
   * Returns the raw field in whichever form it currently holds, without converting or caching.
   */
  public static Object getUrlRef(MessageItem message) {
    return message.url;
  }

  public static MessageItem.MessageItemBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final MessageItem.MessageItemBuilder toBuilder() {
    // The default instance has nothing to copy, so a fresh builder already equals it.
    if (this == DEFAULT_INSTANCE) {
      return new MessageItem.MessageItemBuilder((byte) 0);
    }
    return new MessageItem.MessageItemBuilder((byte) 0).mergeItem(this);
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  private MessageItem(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws
      InvalidProtocolBufferException {
    this();
    // Throws NullPointerException on a null registry before any bytes are read.
    extensionRegistryLite.getClass();
    UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      // Each tag packs field number and wire type as (field << 3) | type: 10 is field 1
      // length-delimited, 18 is field 2 length-delimited and 29 is field 3 fixed 32-bit. A field
      // that appears twice is overwritten, so the last occurrence wins.
      while (!done) {
        int tag = input.readTag();
        // readTag returns 0 at end of input, which ends the loop normally.
        if (tag == 0) {
          done = true;
        } else if (tag == 10) {
          // Invalid UTF-8 is rejected here rather than deferred to getUrl.
          url = input.readStringRequireUtf8();
        } else if (tag == 18) {
          thumbUrl = input.readStringRequireUtf8();
        } else if (tag == 29) {
          whRatio = input.readFloat();
        } else if (!(parseUnknownFieldProto3(input, builder, extensionRegistryLite, tag))) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException exception) {
      // Attaching this partly filled message lets the builder's mergeFromStream still merge what
      // was read.
      throw exception.setUnfinishedMessage(this);
    } catch (IOException exception) {
      throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so an unfinished message also carries the unknown
      // fields read so far.
      unknownFields = builder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Copies only the non-default fields of message onto an empty builder, then its unknown fields.
   */
  public static MessageItem.MessageItemBuilder newBuilderFrom(MessageItem message) {
    return DEFAULT_INSTANCE.toBuilder().mergeItem(message);
  }

  public static Object setThumbUrlRef(MessageItem message, Object object) {
    message.thumbUrl = object;
    return object;
  }

  public static Object getThumbUrlRef(MessageItem message) {
    return message.thumbUrl;
  }

  public static UnknownFieldSet getUnknownFieldsOf(MessageItem message) {
    return message.unknownFields;
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new MessageItem.MessageItemBuilder(parent, (byte) 0);
  }

  /**
   * Public bridge to the private stream constructor, used by PARSER; the byte argument is ignored.
   */
  public MessageItem(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistryLite);
  }

  public static Object setUrlRef(MessageItem message, Object object) {
    message.url = object;
    return object;
  }

  /**
   * url and thumbUrl hold either a String or a ByteString. Reading as String converts once and caches
   * the String in place of the bytes.
   */
  public final String getThumbUrl() {
    Object object = this.thumbUrl;
    if (object instanceof String) {
      return (String) object;
    }
    ByteString byteString = (ByteString) object;
    String ref = byteString.toStringUtf8();
    this.thumbUrl = ref;
    return ref;
  }

  /**
   * Copies only the builder's unknown fields through the superclass; url and thumbUrl stay null
   * until buildPartial sets them right after construction.
   */
  private MessageItem(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public final String getUrl() {
    Object object = this.url;
    if (object instanceof String) {
      return (String) object;
    }
    ByteString byteString = (ByteString) object;
    String ref = byteString.toStringUtf8();
    this.url = ref;
    return ref;
  }

  public MessageItem(GeneratedMessageV3.Builder<?> builder, byte unused) {
    this(builder);
  }

  public static MessageItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<MessageItem> getParser() {
    return PARSER;
  }

  public static boolean shouldAlwaysUseFieldBuilders() {
    return GeneratedMessageV3.alwaysUseFieldBuilders;
  }

  /**
   * Raw-typed alias of PARSER used by the builder's stream merge, which casts the result back.
   */
  public static Parser getUntypedParser() {
    return PARSER;
  }

  /**
   * Mirror of getUrl: it caches the UTF-8 bytes, so the field flips between the two forms
   * depending on which accessor ran last.
   */
  private ByteString getUrlBytes() {
    Object object = this.url;
    if (object instanceof String) {
      ByteString byteString = ByteString.copyFromUtf8((String) object);
      this.url = byteString;
      return byteString;
    } else {
      return (ByteString) object;
    }
  }

  /**
   * Same caching as getUrlBytes for field 2; writeTo and getSerializedSize call it, so after
   * serialization thumbUrl holds bytes.
   */
  private ByteString getThumbUrlBytes() {
    Object object = this.thumbUrl;
    if (object instanceof String) {
      ByteString byteString = ByteString.copyFromUtf8((String) object);
      this.thumbUrl = byteString;
      return byteString;
    } else {
      return (ByteString) object;
    }
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof MessageItem)) {
      // For a non-MessageItem, defers to the generic descriptor-based comparison in the
      // superclass.
      return super.equals(object);
    } else {
      MessageItem other = (MessageItem) object;
      // Strings compare by content, so a field in String form equals the same text in ByteString
      // form. floatToIntBits makes NaN equal to NaN but 0.0F unequal to -0.0F, even though both
      // serialize identically.
      return getUrl().equals(other.getUrl()) && getThumbUrl().equals(other.getThumbUrl()) && Float.floatToIntBits(whRatio)
          == Float.floatToIntBits(other.whRatio) && unknownFields.equals(other.unknownFields);
    }
  }

  @Override
  public final Parser<MessageItem> getParserForType() {
    return PARSER;
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks an uncomputed size; the cached value is reused because an instance does not change
    // after build.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      // getUrlBytes leaves url as a ByteString, so computeStringSize measures the bytes directly.
      // For url "ab" the field adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
      if (!getUrlBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, url);
      }

      if (!getThumbUrlBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, thumbUrl);
      }

      // -0.0F compares equal to 0.0F, so a negative zero whRatio is not written and reads back as
      // +0.0.
      if (whRatio != 0.0F) {
        // A written float always costs 5 bytes: one tag byte for field 3 plus 4 fixed bytes.
        size += CodedOutputStream.computeFloatSize(3, whRatio);
      }

      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public final int hashCode() {
    int hashCode = memoizedHashCode;
    // 0 means not computed, so a hash that itself works out to 0 is recomputed on every call.
    if (hashCode != 0) {
      return hashCode;
    } else {
      hashCode = 41;
      // Mixing in the descriptor's hash separates this type from others with equal field values;
      // each field then contributes its number followed by its value.
      hashCode = 19 * hashCode + ChatProto.messageItemDescriptor.hashCode();
      hashCode = 37 * hashCode + 1;
      hashCode = 53 * hashCode + getUrl().hashCode();
      hashCode = 37 * hashCode + 2;
      hashCode = 53 * hashCode + getThumbUrl().hashCode();
      hashCode = 37 * hashCode + 3;
      hashCode = 53 * hashCode + Float.floatToIntBits(whRatio);
      hashCode = 29 * hashCode + unknownFields.hashCode();
      memoizedHashCode = hashCode;
      return hashCode;
    }
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return ChatProto.messageItemFieldAccessorTable.ensureFieldAccessorsInitialized(MessageItem.class,
        MessageItem.MessageItemBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      // The message declares no required fields, so the first check always records success.
      memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in field-number order and skipped at their default, by the same tests
    // getSerializedSize uses, so the cached size matches the bytes written.
    if (!getUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, url);
    }

    if (!getThumbUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, thumbUrl);
    }

    if (whRatio != 0.0F) {
      output.writeFloat(3, whRatio);
    }

    // Unknown fields kept from parsing are appended after the known ones.
    unknownFields.writeTo(output);
  }

  /**
   * Mutable builder. build() shares the builder's url and thumbUrl objects with the result, which is
   * fine because both are immutable String or ByteString values.
   */
  public static final class MessageItemBuilder extends GeneratedMessageV3.Builder<MessageItem.MessageItemBuilder>
      implements MessageItemOrBuilder {
    /**
     * Builder-side copies of the message fields; url and thumbUrl follow the same
     * String-or-ByteString rule.
     */
    private float whRatio;
    private Object url;
    private Object thumbUrl;

    private MessageItemBuilder() {
      url = "";
      thumbUrl = "";
      MessageItem.shouldAlwaysUseFieldBuilders();
    }

    /**
     * Typed wrappers like this one narrow the superclass's generic Builder return type to
     * MessageItemBuilder so calls can chain.
     */
    private MessageItem.MessageItemBuilder addRepeatedFieldTyped(Descriptors.FieldDescriptor field, Object value) {
      return (MessageItem.MessageItemBuilder) super.addRepeatedField(field, value);
    }

    public final MessageItemBuilder setWhRatio(float value) {
      whRatio = value;
      // onChanged notifies a parent builder, if there is one, that this builder was modified.
      onChanged();
      return this;
    }

    @Override
    public final MessageItem.MessageItemBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return addRepeatedFieldTyped(field, value);
    }

    @Override
    public final MessageItem.MessageItemBuilder clear() {
      // Resets the unknown fields through super.clear and all three message fields to their
      // defaults.
      return clearAllFields();
    }

    @Override
    public final MessageItem.MessageItemBuilder clearField(Descriptors.FieldDescriptor field) {
      return clearFieldTyped(field);
    }

    @Override
    public final MessageItem.MessageItemBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
      return clearOneofTyped(oneof);
    }

    @Override
    public final Message getDefaultInstanceForType() {
      return MessageItem.getDefaultInstance();
    }

    @Override
    public final MessageItem.MessageItemBuilder mergeFrom(CodedInputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MessageItem.MessageItemBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return mergeUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final MessageItem.MessageItemBuilder setField(Descriptors.FieldDescriptor field, Object value) {
      return setFieldTyped(field, value);
    }

    @Override
    public final MessageItem.MessageItemBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                                                 Object value) {
      return setRepeatedFieldTyped(field, index, value);
    }

    @Override
    public final MessageItem.MessageItemBuilder setUnknownFields(UnknownFieldSet unknownFields) {
      return setUnknownFieldsTyped(unknownFields);
    }

    /**
     * Public bridge to the private no-argument constructor; the byte argument is ignored.
     */
    public MessageItemBuilder(byte unused) {
      this();
    }

    private MessageItem.MessageItemBuilder mergeUnknownFieldsTyped(UnknownFieldSet unknownFields) {
      return (MessageItem.MessageItemBuilder) super.mergeUnknownFields(unknownFields);
    }

    public final MessageItem.MessageItemBuilder mergeItem(MessageItem other) {
      // Identity check against the shared empty instance, which has nothing to merge.
      if (other == MessageItem.getDefaultInstance()) {
        return this;
      }
      // Only non-default values are copied, so merging cannot clear a field: merging a message
      // whose url is "" keeps this builder's url. getUrl first converts other's url to a String,
      // so the reference copied next is that String.
      if (!other.getUrl().isEmpty()) {
        url = MessageItem.getUrlRef(other);
        onChanged();
      }
      if (!other.getThumbUrl().isEmpty()) {
        thumbUrl = MessageItem.getThumbUrlRef(other);
        onChanged();
      }
      float otherWhRatio = other.whRatio;
      // A -0.0F ratio compares equal to 0.0F and is therefore not merged.
      if (otherWhRatio != 0.0F) {
        setWhRatio(otherWhRatio);
      }
      // Unknown fields are merged rather than replaced, keeping entries from both sides.
      mergeUnknownFieldsTyped(MessageItem.getUnknownFieldsOf(other));
      onChanged();
      return this;
    }

    private MessageItemBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      url = "";
      thumbUrl = "";
      MessageItem.shouldAlwaysUseFieldBuilders();
    }

    private MessageItem.MessageItemBuilder mergeFromStream(CodedInputStream input,
                                                           ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MessageItem parsedMessage = null;
      try {
        // Parses a whole separate message and merges it field by field, so stream input follows
        // the same non-default rule as mergeItem.
        parsedMessage = (MessageItem) MessageItem.getUntypedParser().parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is still merged in the finally block before the error
        // propagates; unwrapIOException rethrows the underlying IOException when the failure came
        // from the stream.
        parsedMessage = (MessageItem) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeItem(parsedMessage);
        }
      }
      return this;
    }

    public final MessageItem.MessageItemBuilder setThumbUrl(String value) {
      // A null value throws NullPointerException here, so thumbUrl never becomes null.
      value.getClass();
      thumbUrl = value;
      onChanged();
      return this;
    }

    @Override
    public final MessageItem.MessageItemBuilder clone() {
      return (MessageItem.MessageItemBuilder) super.clone();
    }

    public MessageItemBuilder(GeneratedMessageV3.BuilderParent parent, byte unused) {
      this(parent);
    }

    private MessageItem.MessageItemBuilder clearFieldTyped(Descriptors.FieldDescriptor field) {
      return (MessageItem.MessageItemBuilder) super.clearField(field);
    }

    @Override
    public final MessageItem buildPartial() {
      // The result starts with only unknown fields set; the three fields are written right after,
      // before any caller can see it.
      MessageItem result = new MessageItem(this, (byte) 0);
      MessageItem.setUrlRef(result, url);
      MessageItem.setThumbUrlRef(result, thumbUrl);
      MessageItem.setWhRatio(result, whRatio);
      // onBuilt lets the base builder record that its current state has been built.
      onBuilt();
      return result;
    }

    private MessageItem.MessageItemBuilder setRepeatedFieldTyped(Descriptors.FieldDescriptor field,
                                                                 int index,
                                                                 Object value) {
      return (MessageItem.MessageItemBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final MessageItem.MessageItemBuilder mergeFrom(Message other) {
      return mergeFromMessage(other);
    }

    private MessageItem.MessageItemBuilder setFieldTyped(Descriptors.FieldDescriptor field, Object value) {
      return (MessageItem.MessageItemBuilder) super.setField(field, value);
    }

    private MessageItem.MessageItemBuilder clearOneofTyped(Descriptors.OneofDescriptor oneof) {
      return (MessageItem.MessageItemBuilder) super.clearOneof(oneof);
    }

    private MessageItem.MessageItemBuilder mergeFromMessage(Message other) {
      // A MessageItem takes the field-by-field path; any other message falls back to the
      // descriptor-driven merge in the superclass.
      if (other instanceof MessageItem) {
        return mergeItem((MessageItem) other);
      }
      super.mergeFrom(other);
      return this;
    }

    private MessageItem.MessageItemBuilder setUnknownFieldsTyped(UnknownFieldSet unknownFields) {
      // Replaces rather than merges the unknown fields, through the proto3 variant.
      return (MessageItem.MessageItemBuilder) super.setUnknownFieldsProto3(unknownFields);
    }

    public final MessageItem.MessageItemBuilder setUrl(String value) {
      // A null url throws here, keeping the invariant that the field is never null.
      value.getClass();
      url = value;
      onChanged();
      return this;
    }

    @Override
    public final MessageItem build() {
      MessageItem result = buildPartial();
      // isInitialized always returns true for this message, so build returns the same result as
      // buildPartial.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    private MessageItem.MessageItemBuilder clearAllFields() {
      // super.clear resets the unknown fields; the three message fields live in this subclass and
      // are reset separately.
      super.clear();
      url = "";
      thumbUrl = "";
      whRatio = 0.0F;
      return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
      return ChatProto.messageItemDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ChatProto.messageItemFieldAccessorTable.ensureFieldAccessorsInitialized(MessageItem.class,
          MessageItem.MessageItemBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
      // The message declares no required fields, so a builder is always complete.
      return true;
    }
  }
}
