package com.galravan.photon.im.message;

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
 * Immutable protobuf message with three proto3 scalar fields: sender (1), content (2) and
 * timestamp (3). Fields at their default value are never written, so an empty string and zero look
 * the same as unset.
 */
public final class ChatRecord extends GeneratedMessageV3 implements ChatRecordOrBuilder {
   private static final Parser<ChatRecord> parser = new AbstractParser<ChatRecord>() {
      // Parsing always goes through the stream constructor, so a partly read record can still be
      // attached to a parse error.
      public ChatRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new ChatRecord(input, extensionRegistry);
      }
   };
   private static final ChatRecord defaultInstance = new ChatRecord();
   /**
    * Holds either a String or a ByteString; each getter converts it once and caches the other form
    * in place.
    */
   private Object sender;
   private Object content;
   long timestamp;
   private byte memoizedIsInitialized;

   private ChatRecord(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private ChatRecord() {
      this.memoizedIsInitialized = -1;
      this.sender = "";
      this.content = "";
      this.timestamp = 0L;
   }

   public UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until tag 0 (end of input) or until an unknown field ends the group. Later
    * occurrences of a field overwrite earlier ones.
    */
   private ChatRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         boolean done = false;
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 with length-delimited wire type: 1 << 3 | 2. Likewise 18 is
               // field 2 and 24 is field 3 as a varint.
               case 10:
                  // Invalid UTF-8 makes the parse fail instead of storing a mangled string.
                  this.sender = input.readStringRequireUtf8();
                  break;
               case 18:
                  this.content = input.readStringRequireUtf8();
                  break;
               case 24:
                  this.timestamp = input.readInt64();
                  break;
               default:
                  // Unknown fields are kept so they survive being serialized again.
                  if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled record travels with the exception so Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // This runs even when parsing fails, so an unfinished message still has a valid
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ChatProto.CHAT_RECORD_FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(ChatRecord.class, ChatRecord.ChatRecordBuilder.class);
   }

   public static Parser<ChatRecord> getParserInstance() {
      return parser;
   }

   public Parser<ChatRecord> getParserForType() {
      return parser;
   }

   /**
    * Swaps a ByteString read from the wire for its decoded String, so later calls skip decoding.
    */
   public String getSender() {
      Object ref = this.sender;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.sender = s;
         return s;
      }
   }

   /**
    * Caches the UTF-8 encoding so that writeTo and getSerializedSize do not encode the same string
    * twice.
    */
   private ByteString getSenderBytes() {
      Object ref = this.sender;
      if (ref instanceof String) {
         String s = (String)ref;
         ByteString b = ByteString.copyFromUtf8(s);
         this.sender = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public String getContent() {
      Object ref = this.content;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.content = s;
         return s;
      }
   }

   private ByteString getContentBytes() {
      Object ref = this.content;
      if (ref instanceof String) {
         String s = (String)ref;
         ByteString b = ByteString.copyFromUtf8(s);
         this.content = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * There are no required fields, so an unknown state always resolves to initialized.
    */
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

   /**
    * Field order and the default-value checks must match getSerializedSize, or the size already
    * computed for length prefixes will be wrong.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!this.getSenderBytes().isEmpty()) {
         writeString(output, 1, this.sender);
      }

      if (!this.getContentBytes().isEmpty()) {
         writeString(output, 2, this.content);
      }

      if (this.timestamp != 0L) {
         output.writeInt64(3, this.timestamp);
      }

      this.unknownFields.writeTo(output);
   }

   /**
    * The size is cached in memoizedSize. That is sound only because the message cannot change
    * after it is built.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.getSenderBytes().isEmpty()) {
            size = size + computeStringSize(1, this.sender);
         }

         if (!this.getContentBytes().isEmpty()) {
            size += computeStringSize(2, this.content);
         }

         if (this.timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(3, this.timestamp);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares decoded strings, so a String and a ByteString holding the same text count as equal.
    */
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof ChatRecord)) {
         return super.equals(obj);
      }
      ChatRecord other = (ChatRecord)obj;
      return this.getSender().equals(other.getSender())
            && this.getContent().equals(other.getContent())
            && this.timestamp == other.timestamp
            && this.unknownFields.equals(other.unknownFields);
   }

   /**
    * A hash of 0 can never be cached and is recomputed on every call. The order of the multipliers
    * must stay in step with equals.
    */
   public final int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + ChatProto.CHAT_RECORD_DESCRIPTOR.hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + this.getSender().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + this.getContent().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + Internal.hashLong(this.timestamp);
      hash = (29 * hash) + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
   }

   public ChatRecord.ChatRecordBuilder newBuilderForType() {
      return newBuilder();
   }

   public static ChatRecord.ChatRecordBuilder newBuilder() {
      return defaultInstance.toBuilder();
   }

   public static ChatRecord.ChatRecordBuilder newBuilder(ChatRecord prototype) {
      return defaultInstance.toBuilder().mergeFromChatRecord(prototype);
   }

   public ChatRecord.ChatRecordBuilder toBuilder() {
      // The default instance is given an empty builder, so no merge work is done.
      return this == defaultInstance ? new ChatRecord.ChatRecordBuilder() : (new ChatRecord.ChatRecordBuilder()).mergeFromChatRecord(this);
   }

   protected ChatRecord.ChatRecordBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      ChatRecord.ChatRecordBuilder builder = new ChatRecord.ChatRecordBuilder(parent);
      return builder;
   }

   public static ChatRecord getDefaultInstance() {
      return defaultInstance;
   }

   public ChatRecord getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final class ChatRecordBuilder extends GeneratedMessageV3.Builder implements ChatRecordOrBuilder {
      private Object sender;
      private Object content;
      private long timestamp;

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.CHAT_RECORD_FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(ChatRecord.class, ChatRecord.ChatRecordBuilder.class);
      }

      private ChatRecordBuilder() {
         this.sender = "";
         this.content = "";
         maybeForceBuilderInitialization();
      }

      private ChatRecordBuilder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.sender = "";
         this.content = "";
         maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // This message has no nested message fields that would need eager builders.
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }
      }

      public final ChatRecord.ChatRecordBuilder clear() {
         return this.resetFields();
      }

      private ChatRecord.ChatRecordBuilder resetFields() {
         super.clear();
         this.sender = "";
         this.content = "";
         this.timestamp = 0L;
         return this;
      }

      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.CHAT_RECORD_DESCRIPTOR;
      }

      public final ChatRecord getDefaultInstanceForType() {
         return ChatRecord.getDefaultInstance();
      }

      public final ChatRecord build() {
         ChatRecord result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies the stored references without converting them, so a builder value in either form
       * passes straight into the message.
       */
      public final ChatRecord buildPartial() {
         ChatRecord result = new ChatRecord(this);
         result.sender = this.sender;
         result.content = this.content;
         result.timestamp = this.timestamp;
         this.onBuilt();
         return result;
      }

      public final ChatRecord.ChatRecordBuilder clone() {
         return (ChatRecord.ChatRecordBuilder)super.clone();
      }

      public final ChatRecord.ChatRecordBuilder setField(Descriptors.FieldDescriptor field, Object value) {
         return (ChatRecord.ChatRecordBuilder)super.setField(field, value);
      }

      public final ChatRecord.ChatRecordBuilder clearField(Descriptors.FieldDescriptor field) {
         return (ChatRecord.ChatRecordBuilder)super.clearField(field);
      }

      public final ChatRecord.ChatRecordBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (ChatRecord.ChatRecordBuilder)super.clearOneof(oneof);
      }

      public final ChatRecord.ChatRecordBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (ChatRecord.ChatRecordBuilder)super.setRepeatedField(field, index, value);
      }

      public final ChatRecord.ChatRecordBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (ChatRecord.ChatRecordBuilder)super.addRepeatedField(field, value);
      }

      public final ChatRecord.ChatRecordBuilder mergeFrom(Message other) {
         if (other instanceof ChatRecord) {
            return this.mergeFromChatRecord((ChatRecord)other);
         }
         super.mergeFrom(other);
         return this;
      }

      /**
       * Proto3 merge rule: only fields that hold a non-default value overwrite this builder. An
       * empty sender or a zero timestamp in other leaves the current value in place.
       */
      public ChatRecord.ChatRecordBuilder mergeFromChatRecord(ChatRecord other) {
         if (other == ChatRecord.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getSender().isEmpty()) {
               // Takes the raw field rather than the decoded string, keeping whatever form other
               // holds.
               this.sender = other.sender;
               this.onChanged();
            }

            if (!other.getContent().isEmpty()) {
               this.content = other.content;
               this.onChanged();
            }

            if (other.timestamp != 0L) {
               this.setTimestamp(other.timestamp);
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * When the parse fails, the fields read before the error are still merged in by the finally
       * block, and the underlying IOException is then rethrown.
       */
      public ChatRecord.ChatRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         ChatRecord parsedMessage = null;

         try {
            parsedMessage = (ChatRecord)ChatRecord.getParserInstance().parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ChatRecord)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFromChatRecord(parsedMessage);
            }

         }

         return this;
      }

      public final ChatRecord.ChatRecordBuilder setUnknownFields(UnknownFieldSet unknownFields) {
         return (ChatRecord.ChatRecordBuilder)super.setUnknownFieldsProto3(unknownFields);
      }

      public final ChatRecord.ChatRecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (ChatRecord.ChatRecordBuilder)super.mergeUnknownFields(unknownFields);
      }

      /**
       * A null value is rejected, because a null field would break serialization and equals.
       */
      public ChatRecord.ChatRecordBuilder setSender(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.sender = value;
            this.onChanged();
            return this;
         }
      }

      public ChatRecord.ChatRecordBuilder setContent(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.content = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Used internally by merge, so callers outside this class cannot set the timestamp directly.
       */
      private ChatRecord.ChatRecordBuilder setTimestamp(long value) {
         this.timestamp = value;
         this.onChanged();
         return this;
      }
   }
}
