package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf proto3 message with six string fields and numeric fields; every field at its zero value
 * ("" or 0) is treated as absent and never written.
 */
public final class ImMessage3 extends GeneratedMessageV3 implements ImMessageOrBuilder {
  private byte memoizedIsInitialized = -1;
  /**
   * String fields hold either a String or a ByteString; getters and byte accessors swap the cached
   * form in place, so volatile makes the swap visible across threads.
   */
  private volatile Object sender;
  public long timestamp;
  private volatile Object receiver;
  private volatile Object content;
  private volatile Object extra;
  private volatile Object url;
  int type;
  long expireTime;
  private static final ImMessage3 DEFAULT_INSTANCE = new ImMessage3();
  /**
   * Parses partially: required-field checks are left to build(), and a failed parse still exposes
   * what was read through the exception.
   */
  private static final Parser<ImMessage3> PARSER = new AbstractParser<ImMessage3>() {
    @Override
    public ImMessage3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ImMessage3(input, extensionRegistry);
    }
  };

  private ImMessage3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Parsing demands a non-null registry even though this message declares no extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }

    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // tag = (field number << 3) | wire type
        int tag = input.readTag();
        // Tags combine field number and wire type, e.g. 26 = (3 << 3) | 2 is field 3 as
        // length-delimited, and 56 = (7 << 3) | 0 is field 7 as varint.
        switch (tag) {
          // Tag 0 marks end of input; a field number of 0 is never valid.
          case 0:
            done = true;
            break;
          case 10:
            // Rejects invalid UTF-8 here, so the later ByteString-to-String conversion in the
            // getters sees only valid text.
            this.sender = input.readStringRequireUtf8();
            break;
          case 16:
            this.timestamp = input.readInt64();
            break;
          case 26:
            this.receiver = input.readStringRequireUtf8();
            break;
          case 34:
            this.content = input.readStringRequireUtf8();
            break;
          case 42:
            this.extra = input.readStringRequireUtf8();
            break;
          case 50:
            this.url = input.readStringRequireUtf8();
            break;
          case 56:
            this.type = input.readInt32();
            break;
          case 64:
            this.expireTime = input.readInt64();
            break;
          // Unrecognised fields are kept and written back out, so a round trip through this class
          // does not drop them.
          default:
            // A false return means an end-group tag was read, which ends this message.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far, so Builder.mergeFrom can still merge them before
      // rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

/**
 * Sets every field to its proto3 default; used for DEFAULT_INSTANCE and as the start of parsing.
 */
private ImMessage3() {
   this.sender = "";
   this.timestamp = 0L;
   this.receiver = "";
   this.content = "";
   this.extra = "";
   this.url = "";
   this.type = 0;
   this.expireTime = 0L;
}

   private ImMessage3(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ChatProto.imMessageAccessorTable.ensureFieldAccessorsInitialized(ImMessage3.class, ImMessage3.Builder.class);
   }

   /**
    * Decodes a ByteString once and caches the String, so later calls skip decoding.
    */
   public final String getSender() {
      Object ref = this.sender;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.sender = bs;
         return bs;
      }
   }

   public final String getReceiver() {
      Object ref = this.receiver;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.receiver = bs;
         return bs;
      }
   }

   public final String getContent() {
      Object ref = this.content;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.content = bs;
         return bs;
      }
   }

   public final String getExtra() {
      Object ref = this.extra;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.extra = bs;
         return bs;
      }
   }

   public final String getUrl() {
      Object ref = this.url;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.url = bs;
         return bs;
      }
   }

   /**
    * Encodes once and caches the ByteString, so writeTo and getSerializedSize reuse the same
    * bytes.
    */
   private ByteString getSenderBytes() {
      Object ref = this.sender;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.sender = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getReceiverBytes() {
      Object ref = this.receiver;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.receiver = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getContentBytes() {
      Object ref = this.content;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.content = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getExtraBytes() {
      Object ref = this.extra;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.extra = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getUrlBytes() {
      Object ref = this.url;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.url = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * No field is required, so the first call always memoizes 1 (initialized).
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // An empty string is the proto3 default and is skipped, matching the size computed in
      // getSerializedSize.
      if (!this.getSenderBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.sender);
      }

      if (this.timestamp != 0L) {
         output.writeInt64(2, this.timestamp);
      }

      if (!this.getReceiverBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 3, this.receiver);
      }

      if (!this.getContentBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 4, this.content);
      }

      if (!this.getExtraBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 5, this.extra);
      }

      if (!this.getUrlBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 6, this.url);
      }

      if (this.type != 0) {
         output.writeInt32(7, this.type);
      }

      if (this.expireTime != 0L) {
         output.writeInt64(8, this.expireTime);
      }

      // Unknown fields go last, after all known fields in field-number order.
      this.unknownFields.writeTo(output);
   }

   /**
    * Memoized after the first call; sound only because the message is not changed after building.
    */
   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      // -1 is the "not yet computed" marker.
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Each condition here must match writeTo exactly, or the size will not match the written
         // bytes.
         if (!this.getSenderBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.sender);
         }

         if (this.timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(2, this.timestamp);
         }

         if (!this.getReceiverBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.receiver);
         }

         if (!this.getContentBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.content);
         }

         if (!this.getExtraBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.extra);
         }

         if (!this.getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, this.url);
         }

         if (this.type != 0) {
            size += CodedOutputStream.computeInt32Size(7, this.type);
         }

         if (this.expireTime != 0L) {
            size += CodedOutputStream.computeInt64Size(8, this.expireTime);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ImMessage3)) {
         // Non-ImMessage3 objects fall back to the generic descriptor-based comparison.
         return super.equals(obj);
      } else {
         ImMessage3 other = (ImMessage3)obj;
         // Compares decoded Strings, so a String and an equal ByteString count as equal.
         return this.getSender().equals(other.getSender())
               && this.timestamp == other.timestamp
               && this.getReceiver().equals(other.getReceiver())
               && this.getContent().equals(other.getContent())
               && this.getExtra().equals(other.getExtra())
               && this.getUrl().equals(other.getUrl())
               && this.type == other.type
               && this.expireTime == other.expireTime
               && this.unknownFields.equals(other.unknownFields);
      }
   }

   @Override
   public final int hashCode() {
      int memoized = this.memoizedHashCode;
      // 0 means "not computed"; a hash that really comes out 0 is recomputed on each call.
      if (memoized != 0) {
         return memoized;
      } else {
         // Mixes in the descriptor and each field number, so equal values under different field
         // numbers hash differently.
         int hash = ChatProto.imMessageDescriptor.hashCode() + 779;
         hash = hash * 37 + 1;
         hash = hash * 53 + this.getSender().hashCode();
         hash = hash * 37 + 2;
         hash = hash * 53 + Internal.hashLong(this.timestamp);
         hash = hash * 37 + 3;
         hash = hash * 53 + this.getReceiver().hashCode();
         hash = hash * 37 + 4;
         hash = hash * 53 + this.getContent().hashCode();
         hash = hash * 37 + 5;
         hash = hash * 53 + this.getExtra().hashCode();
         hash = hash * 37 + 6;
         hash = hash * 53 + this.getUrl().hashCode();
         hash = hash * 37 + 7;
         hash = hash * 53 + this.type;
         hash = hash * 37 + 8;
         hash = hash * 53 + Internal.hashLong(this.expireTime);
         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static ImMessage3 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ImMessage3> parser() {
      return PARSER;
   }

   @Override
   public final Parser<ImMessage3> getParserForType() {
      return PARSER;
   }

   @Override
   public final ImMessage3.Builder newBuilderForType() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static ImMessage3.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static ImMessage3.Builder newBuilder(ImMessage3 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   @Override
   public final ImMessage3.Builder toBuilder() {
      // The default instance has nothing to copy, so a fresh Builder is enough.
      return this == DEFAULT_INSTANCE ? new ImMessage3.Builder() : new ImMessage3.Builder().mergeFrom(this);
   }

   @Override
   public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new ImMessage3.Builder(parent);
   }

   @Override
   public final ImMessage3 getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable builder; fields start at proto3 defaults and are copied into an ImMessage3 by
    * buildPartial().
    */
   public static final class Builder extends GeneratedMessageV3.Builder<ImMessage3.Builder> implements ImMessageOrBuilder {
      private Object sender = "";
      private long timestamp;
      private Object receiver = "";
      private Object content = "";
      private Object extra = "";
      private Object url = "";
      private int type;
      private long expireTime;

      private Builder() {
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.imMessageDescriptor;
      }

      @Override
      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.imMessageAccessorTable.ensureFieldAccessorsInitialized(ImMessage3.class, ImMessage3.Builder.class);
      }

      /**
       * Null is refused because proto3 string fields cannot be absent; "" is their unset form.
       */
      public final ImMessage3.Builder setSender(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.sender = value;
         this.onChanged();
         return this;
      }

      public final ImMessage3.Builder setTimeStamp(long value) {
         this.timestamp = value;
         this.onChanged();
         return this;
      }

      public final ImMessage3.Builder setReceiver(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.receiver = value;
         this.onChanged();
         return this;
      }

      public final ImMessage3.Builder setContent(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.content = value;
         this.onChanged();
         return this;
      }

      public final ImMessage3.Builder setExtra(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.extra = value;
         this.onChanged();
         return this;
      }

      private ImMessage3.Builder setType(int value) {
         this.type = value;
         this.onChanged();
         return this;
      }

      public final ImMessage3.Builder setExpireTime(long value) {
         this.expireTime = value;
         this.onChanged();
         return this;
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public final ImMessage3.Builder clear() {
         super.clear();
         this.sender = "";
         this.timestamp = 0L;
         this.receiver = "";
         this.content = "";
         this.extra = "";
         this.url = "";
         this.type = 0;
         this.expireTime = 0L;
         return this;
      }

      @Override
      public final ImMessage3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      @Override
      public final ImMessage3.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      @Override
      public final ImMessage3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      @Override
      public final ImMessage3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public final ImMessage3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      @Override
      public final ImMessage3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         // Uses the proto3 variant of the unknown-field setter.
         return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final ImMessage3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final ImMessage3 getDefaultInstanceForType() {
         return ImMessage3.getDefaultInstance();
      }

      @Override
      public final ImMessage3.Builder clone() {
         return super.clone();
      }

      @Override
      public final ImMessage3.Builder mergeFrom(Message message) {
         if (message instanceof ImMessage3) {
            return this.mergeFrom((ImMessage3)message);
         }
         super.mergeFrom(message);
         return this;
      }

      /**
       * Proto3 merge: only non-default values overwrite; an empty string or 0 in message never
       * clears a value set here.
       */
      public final ImMessage3.Builder mergeFrom(ImMessage3 message) {
         // The default instance holds only defaults, so merging it changes nothing.
         if (message == ImMessage3.getDefaultInstance()) {
            return this;
         }

         if (!message.getSender().isEmpty()) {
            // Copies the stored object, String or ByteString, without conversion.
            this.sender = message.sender;
            this.onChanged();
         }

         if (message.timestamp != 0L) {
            this.setTimeStamp(message.timestamp);
         }

         if (!message.getReceiver().isEmpty()) {
            this.receiver = message.receiver;
            this.onChanged();
         }

         if (!message.getContent().isEmpty()) {
            this.content = message.content;
            this.onChanged();
         }

         if (!message.getExtra().isEmpty()) {
            this.extra = message.extra;
            this.onChanged();
         }

         if (!message.getUrl().isEmpty()) {
            this.url = message.url;
            this.onChanged();
         }

         if (message.type != 0) {
            this.setType(message.type);
         }

         if (message.expireTime != 0L) {
            this.setExpireTime(message.expireTime);
         }

         this.mergeUnknownFields(message.unknownFields);
         this.onChanged();
         return this;
      }

      @Override
      public final ImMessage3.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
         ImMessage3 parsedMessage = null;

         try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keeps the partial message from the exception so the finally block still merges what
            // was parsed before the failure.
            parsedMessage = (ImMessage3)e.getUnfinishedMessage();
            // Rethrows the underlying IOException when the failure came from the stream rather
            // than from malformed data.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }
         }

         return this;
      }

      @Override
      public final ImMessage3 buildPartial() {
         // Copies field references; the builder can go on being changed afterwards without
         // affecting the result.
         ImMessage3 result = new ImMessage3(this);
         result.sender = this.sender;
         result.timestamp = this.timestamp;
         result.receiver = this.receiver;
         result.content = this.content;
         result.extra = this.extra;
         result.url = this.url;
         result.type = this.type;
         result.expireTime = this.expireTime;
         this.onBuilt();
         return result;
      }

      @Override
      public final ImMessage3 build() {
         ImMessage3 result = this.buildPartial();
         // Never throws for this type because isInitialized() always returns true, but it keeps
         // the usual build contract.
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }
   }
}
