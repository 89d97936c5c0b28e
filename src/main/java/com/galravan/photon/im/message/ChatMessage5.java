/*
 * Holds a proto3 message with two UTF-8 string fields (content, extra) and four numeric fields
 * (sequence, timestamp, type, priority), plus a nested Builder that assembles it. PARSER turns
 * bytes into an instance through the private stream constructor, and writeTo emits the fields in
 * field-number order. getSerializedSize, hashCode and the string getters cache their results
 * inside the instance. Each string is kept as an Object that switches lazily between String and
 * ByteString form. The Builder copies its values into a new instance in buildPartial, and its
 * merges skip any source field that is still at its default.
 */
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

public final class ChatMessage5 extends GeneratedMessageV3 implements ChatMessageOrBuilder4 {
   /**
    * Field number 4. Zero counts as unset and is never written.
    */
   int type;
   /**
    * Field number 1. Holds either a String or its UTF-8 ByteString. Because it is volatile, a form
    * swapped in by one thread's lazy conversion is visible to other threads.
    */
   private volatile Object content;
   /**
    * Field number 6. Zero is omitted from the wire.
    */
   int priority;
   /**
    * Field number 3, an int64. Zero is omitted from the wire.
    */
   long timestamp;
   /**
    * Caches the isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
    */
   private byte memoizedInitialized;
   /**
    * Field number 2. Zero is omitted from the wire.
    */
   int sequence;
   /**
    * Field number 5, with the same String/ByteString dual form as content.
    */
   private volatile Object extra;
   /**
    * Shared all-defaults instance. toBuilder returns a fresh Builder for it, and mergeChatMessage
    * treats it as a no-op by identity.
    */
   private static final ChatMessage5 DEFAULT_INSTANCE = new ChatMessage5();
   /**
    * Delegates to the stream constructor. Partial parsing does not check isInitialized.
    */
   private static final Parser<ChatMessage5> PARSER = new AbstractParser<ChatMessage5>() {
      @Override
      public ChatMessage5 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new ChatMessage5(input, extensionRegistry);
      }
   };

   /**
    * Leaves the fields at Java defaults because buildPartial assigns every one of them right after
    * this returns. The superclass constructor takes the builder's unknown fields.
    */
   private ChatMessage5(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedInitialized = -1;
   }

   /**
    * Starts every field at its proto3 default. The stream constructor calls this first, so any
    * field absent from the input keeps these values.
    */
   private ChatMessage5() {
      this.memoizedInitialized = -1;
      this.content = "";
      this.sequence = 0;
      this.timestamp = 0L;
      this.type = 0;
      this.extra = "";
      this.priority = 0;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tag/value pairs until end of input (tag 0). Each tag is (field number << 3) | wire
    * type, so 10 is field 1 length-delimited and 48 is field 6 varint. A field that repeats in the
    * input simply overwrites its earlier value.
    */
   private ChatMessage5(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry fails before anything is read.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // readStringRequireUtf8 rejects invalid UTF-8 with
                  // InvalidProtocolBufferException, so a parsed content is always held as a
                  // String.
                  this.content = input.readStringRequireUtf8();
                  break;
               case 16:
                  this.sequence = input.readInt32();
                  break;
               case 24:
                  this.timestamp = input.readInt64();
                  break;
               case 32:
                  this.type = input.readInt32();
                  break;
               case 42:
                  this.extra = input.readStringRequireUtf8();
                  break;
               case 48:
                  this.priority = input.readInt32();
                  break;
               default:
                  // Unrecognized fields are kept in unknownFields so they survive
                  // re-serialization. A false return, as for an end-group tag, stops the loop.
                  if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom can still merge whatever was
            // read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Wraps other I/O failures so callers only ever see InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs on success and on failure, so the unfinished message attached above also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors to this class and Builder on first use.
      return ChatProto.chatMessage5FieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage5.class, Builder.class);
   }


   @Override
   public final boolean isInitialized() {
      // Nothing here can be uninitialized, so the first call stores 1 and later calls return it
      // directly.
      byte isInitialized = this.memoizedInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // contentBytes both tests for emptiness and caches the encoded bytes in content, so
      // writeString reuses them instead of encoding again.
      if (!this.contentBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.content);
      }

      // For example, sequence 150 adds three bytes: tag 16 plus the two-byte varint 0x96 0x01.
      if (this.sequence != 0) {
         output.writeInt32(2, this.sequence);
      }

      if (this.timestamp != 0L) {
         output.writeInt64(3, this.timestamp);
      }

      if (this.type != 0) {
         output.writeInt32(4, this.type);
      }

      if (!this.extraBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 5, this.extra);
      }

      if (this.priority != 0) {
         output.writeInt32(6, this.priority);
      }

      // Unknown fields go after the known ones, preserving fields this schema does not define.
      this.unknownFields.writeTo(output);
   }

   @Override
   public final int getSerializedSize() {
      // -1 means not yet computed. No field value changes after construction, so the cached size
      // stays valid.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.contentBytes().isEmpty()) {
            // Counts the tag, the length varint and the bytes: content "hello" adds 1 + 1 + 5 = 7.
            size += GeneratedMessageV3.computeStringSize(1, this.content);
         }

         if (this.sequence != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.sequence);
         }

         if (this.timestamp != 0L) {
            // A negative timestamp costs 11 bytes: one tag byte plus a ten-byte varint.
            size += CodedOutputStream.computeInt64Size(3, this.timestamp);
         }

         if (this.type != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.type);
         }

         if (!this.extraBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.extra);
         }

         if (this.priority != 0) {
            size += CodedOutputStream.computeInt32Size(6, this.priority);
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
      } else if (!(obj instanceof ChatMessage5)) {
         // Objects of any other class go to the superclass comparison.
         return super.equals(obj);
      } else {
         ChatMessage5 other = (ChatMessage5)obj;
         // Compares decoded strings, so an instance holding a ByteString equals one holding the
         // same text as a String.
         if (!this.getContent().equals(other.getContent())) {
            return false;
         } else if (this.sequence != other.sequence) {
            return false;
         } else if (this.timestamp != other.timestamp) {
            return false;
         } else if (this.type != other.type) {
            return false;
         } else if (!this.getExtra().equals(other.getExtra())) {
            return false;
         } else if (this.priority != other.priority) {
            return false;
         } else {
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public final int hashCode() {

      // 0 means not yet computed. A hash that really comes out as 0 is recomputed on every call.
      int hash = this.memoizedHashCode;
      if (hash != 0) {
         return hash;
      } else {
         // Mixes in the descriptor, then each field number (times 37) and its value (times 53), so
         // the same value in different fields hashes differently.
         hash = 41;
         hash = (19 * hash) + ChatProto.chatMessage5Descriptor.hashCode();
         hash = (37 * hash) + 1;
         hash = (53 * hash) + this.getContent().hashCode();
         hash = (37 * hash) + 2;
         hash = (53 * hash) + this.sequence;
         hash = (37 * hash) + 3;
         // hashLong folds the 64-bit timestamp into an int.
         hash = (53 * hash) + Internal.hashLong(this.timestamp);
         hash = (37 * hash) + 4;
         hash = (53 * hash) + this.type;
         hash = (37 * hash) + 5;
         hash = (53 * hash) + this.getExtra().hashCode();
         hash = (37 * hash) + 6;
         hash = (53 * hash) + this.priority;
         hash = (29 * hash) + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static ChatMessage5 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ChatMessage5> parser() {
      return PARSER;
   }

   @Override
   public final Parser<ChatMessage5> getParserForType() {
      return PARSER;
   }

   /**
    * Starts from an empty builder and merges the prototype's non-default fields into it.
    */
   public static Builder newBuilder(ChatMessage5 prototype) {
      return (DEFAULT_INSTANCE).toBuilder().mergeChatMessage(prototype);
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Message.Builder newBuilderForType() {
      return (DEFAULT_INSTANCE).toBuilder();
   }

   @Override
   public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
   }

   @Override
   public final Builder toBuilder(){
      // The default instance has nothing worth copying, so it gets a plain empty builder.
      return this == DEFAULT_INSTANCE? new Builder(): new Builder().mergeChatMessage(this);
   }

   /**
    * Decodes a cached ByteString once and stores the String back, so later calls return it
    * directly.
    */
   public final String getContent() {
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

   /**
    * Encodes once and stores the ByteString back; writeTo and getSerializedSize both depend on
    * this cache.
    */
   private ByteString contentBytes() {
      Object ref = this.content;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.content = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same lazy decode-and-store as getContent, applied to extra.
    */
   public final String getExtra() {
      Object ref = this.extra;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.extra = s;
         return s;
      }
   }

   /**
    * Same encode-and-store as contentBytes, applied to extra.
    */
   private ByteString extraBytes() {
      Object ref = this.extra;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.extra = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Mutable builder holding the same six fields. Its typed setters are private, so values arrive
    * through mergeChatMessage, mergeFrom or the reflective setField.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChatMessageOrBuilder4 {
      private int sequence;
      private int type;
      private Object content = "";
      private long timestamp;
      private int priority;
      private Object extra = "";

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      // The message has no nested message fields, so there is nothing to create eagerly.
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }
      }

      @Override
      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.chatMessage5FieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage5.class, Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         // Proto3 has no required fields, so a builder is always complete.
         return true;
      }

      @Override
      public final Builder clear() {
         // Resets each field to the same defaults the no-argument message constructor uses.
         super.clear();
         this.sequence = 0;
         this.timestamp = 0L;
         this.type = 0;
         this.priority = 0;
         this.content = "";
         this.extra = "";
         return this;
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.chatMessage5Descriptor;
      }

      @Override
      public final Message getDefaultInstanceForType() {
         return ChatMessage5.getDefaultInstance();
      }

      @Override
      public final Message build() {
         // isInitialized on the result always returns true, so this never throws and returns the
         // same as buildPartial.
         ChatMessage5 result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public final ChatMessage5 buildPartial() {
         // Copies the string fields by reference, in whatever String or ByteString form the
         // builder holds.
         ChatMessage5 result = new ChatMessage5(this);
         result.content = this.content;
         result.sequence = this.sequence;
         result.timestamp = this.timestamp;
         result.type = this.type;
         result.extra = this.extra;
         result.priority = this.priority;
         // Notifies the superclass that a message was built.
         this.onBuilt();
         return result;
      }

      @Override
      public final Builder clone() {
         return (Builder)super.clone();
      }

      @Override
      public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      @Override
      public final Builder clearField(Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      @Override
      public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      @Override
      public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         // Uses the proto3 variant of unknown-field replacement.
         return (Builder)super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeFrom(Message other) {
         // Same-type messages take the direct field-by-field merge. Any other type goes through
         // reflection.
         if (other instanceof ChatMessage5) {
            return this.mergeChatMessage((ChatMessage5)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public final Builder mergeChatMessage(ChatMessage5 other) {
         // Compares by identity. An equal but different default-valued message still runs every
         // check below without changing a field.
         if (other == ChatMessage5.getDefaultInstance()) {
            return this;
         } else {
            // An empty source value never overwrites, so a merge cannot clear a field: builder
            // content "a" merged with content "" stays "a".
            if (!other.getContent().isEmpty()) {
               this.content = other.content;
               this.onChanged();
            }

            if (other.sequence != 0) {
               this.setSequence(other.sequence);
            }

            if (other.timestamp != 0L) {
               this.setTimestamp(other.timestamp);
            }

            if (other.type != 0) {
               this.setType(other.type);
            }

            if (!other.getExtra().isEmpty()) {
               this.extra = other.extra;
               this.onChanged();
            }

            if (other.priority != 0) {
               this.setPriority(other.priority);
            }

            // Unknown fields are merged, and onChanged fires even when nothing else was copied.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         ChatMessage5 parsedMessage = null;

         try {
            // Parses a whole message from the stream first, then merges it in the finally block.
            parsedMessage = (ChatMessage5)ChatMessage5.parser().parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // A partly read message is still merged below, and the cause is rethrown as an
            // IOException where it wraps one.
            parsedMessage = (ChatMessage5)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeChatMessage(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Each setter calls onChanged so any parent builder is told of the change.
       */
      private Builder setSequence(int value) {
         this.sequence = value;
         this.onChanged();
         return this;
      }

      private Builder setTimestamp(long value) {
         this.timestamp = value;
         this.onChanged();
         return this;
      }

      private Builder setType(int value) {
         this.type = value;
         this.onChanged();
         return this;
      }

      private Builder setPriority(int value) {
         this.priority = value;
         this.onChanged();
         return this;
      }
   }
}
