/*
 * Defines a protobuf message type with no declared fields, so all wire content it reads is kept as
 * unknown fields and written back unchanged. Parsing goes through PARSER into the private stream
 * constructor, and building goes through EmptyBuilder, which hands its unknown fields to the
 * private builder constructor. Equality, hash code and serialized size all derive only from the
 * unknown field set and the descriptor in ChatProto. Hash code and size are computed once and
 * cached in inherited memo fields, which is sound because instances are not changed after
 * construction.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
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

public final class EmptyMessage extends GeneratedMessageV3 implements EmptyMessageOrBuilder {
   /**
    * Shared instance with no unknown fields; the builder methods compare against it by identity so
    * they can skip copying.
    */
   private static final EmptyMessage defaultInstance = new EmptyMessage();
   /**
    * Delegates to the stream constructor, which may hand back a partial message attached to the
    * exception when input is malformed.
    */
   private static final Parser<EmptyMessage> PARSER = new AbstractParser() {
      public EmptyMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new EmptyMessage(input, extensionRegistry);
      }
   };
   /**
    * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized = -1;

   private EmptyMessage() {
   }

   private EmptyMessage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ChatProto.emptyMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessage.EmptyBuilder.class);
   }

   /**
    * A null registry throws before any input is read.
    */
   private EmptyMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            // The message has no fields, so every tag is kept as an unknown field.
            while(!done) {
               int tag = input.readTag();
               // Tag 0 marks end of input; the loop also stops when the unknown-field reader
               // returns false.
               if (tag != 0 && this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                  ;
               } else {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller recover whatever was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs on success and on failure, so an unfinished message handed out with an
            // exception still has the fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   public static EmptyMessage.EmptyBuilder newBuilder(EmptyMessage prototype) {
      return defaultInstance.toBuilder().mergeFromEmptyMessage(prototype);
   }

   public final EmptyMessage.EmptyBuilder toBuilder() {
      // The default instance has nothing to copy, so a fresh builder is enough.
      return this == defaultInstance ? new EmptyMessage.EmptyBuilder() : (new EmptyMessage.EmptyBuilder()).mergeFromEmptyMessage(this);
   }

   public final EmptyMessage.EmptyBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new EmptyMessage.EmptyBuilder(parent);
   }

   public final Message getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final Message.Builder newBuilderForType() {
      return defaultInstance.toBuilder();
   }

   public static EmptyMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static Parser<EmptyMessage> parser() {
      return PARSER;
   }

   public final Parser<EmptyMessage> getParserForType() {
      return PARSER;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private static UnknownFieldSet unknownFieldsOf(EmptyMessage message) {
      return message.unknownFields;
   }

   public static boolean shouldUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   public final boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof EmptyMessage)) {
         // A non-EmptyMessage argument is decided by the superclass comparison.
         return super.equals(obj);
      } else {
         EmptyMessage other = (EmptyMessage)obj;
         boolean result = true;
         // Two instances are equal exactly when their unknown field sets are equal, since there
         // are no declared fields.
         if (!this.unknownFields.equals(unknownFieldsOf(other))) {
            result = false;
         }

         return result;
      }
   }

   public final int hashCode() {
      // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
      // call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Start 41, then 19*41 = 779 plus the descriptor hash, then that sum times 29 plus the
         // unknown-field hash.
         int hash = 41;
         hash = 19 * hash + ChatProto.emptyMessageDescriptor.hashCode();
         hash = 29 * hash + unknownFieldsOf(this).hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         // No field is required, so the check always succeeds; the 0 branch is never reached
         // through this code.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final void writeTo(CodedOutputStream output) throws IOException {
      unknownFieldsOf(this).writeTo(output);
   }

   public final int getSerializedSize() {
      // -1 means not yet computed; a message with no unknown fields measures 0 bytes.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = unknownFieldsOf(this).getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Mutable builder that gathers unknown fields and produces immutable EmptyMessage instances.
    */
   public static final class EmptyBuilder extends GeneratedMessageV3.Builder<EmptyMessage.EmptyBuilder> implements EmptyMessageOrBuilder {
      private EmptyBuilder() {
         super((GeneratedMessageV3.BuilderParent)null);
         // The result is ignored because this type has no nested fields needing field builders.
         EmptyMessage.shouldUseFieldBuilders();
      }

      private EmptyBuilder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         EmptyMessage.shouldUseFieldBuilders();
      }

      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.emptyMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessage.EmptyBuilder.class);
      }

      public final EmptyBuilder clear() {
         super.clear();
         return this;
      }

      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.emptyMessageDescriptor;
      }

      public final EmptyMessage getDefaultInstanceForType() {
         return EmptyMessage.getDefaultInstance();
      }

      public final EmptyMessage build() {
         EmptyMessage result = this.buildPartial();
         // Never throws here, since the message type has no required fields.
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public final EmptyMessage buildPartial() {
         // The superclass constructor takes the builder's unknown fields into the new message.
         EmptyMessage result = new EmptyMessage(this);
         this.onBuilt();
         return result;
      }

      public final EmptyMessage.EmptyBuilder clone() {
         return (EmptyMessage.EmptyBuilder)super.clone();
      }

      public final EmptyMessage.EmptyBuilder setField(Descriptors.FieldDescriptor field, Object value) {
         return (EmptyMessage.EmptyBuilder)super.setField(field, value);
      }

      public final EmptyMessage.EmptyBuilder clearField(Descriptors.FieldDescriptor field) {
         return (EmptyMessage.EmptyBuilder)super.clearField(field);
      }

      public final EmptyMessage.EmptyBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (EmptyMessage.EmptyBuilder)super.clearOneof(oneof);
      }

      public final EmptyMessage.EmptyBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (EmptyMessage.EmptyBuilder)super.setRepeatedField(field, index, value);
      }

      public final EmptyMessage.EmptyBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (EmptyMessage.EmptyBuilder)super.addRepeatedField(field, value);
      }

      public final EmptyMessage.EmptyBuilder mergeFrom(Message other) {
         // Same-type input takes the fast path that merges unknown fields directly; other messages
         // go through the descriptor-based merge.
         return other instanceof EmptyMessage ? this.mergeFromEmptyMessage((EmptyMessage)other) : (EmptyMessage.EmptyBuilder)super.mergeFrom(other);
      }

      public final EmptyMessage.EmptyBuilder mergeFromEmptyMessage(EmptyMessage other) {
         // Merging the default instance would add nothing, so the builder returns unchanged
         // without marking itself as changed.
         if (other == EmptyMessage.getDefaultInstance()) {
            return this;
         } else {
            this.mergeUnknownFields(EmptyMessage.unknownFieldsOf(other));
            // Notifies any parent builder that this builder's content has changed.
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      public final EmptyMessage.EmptyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         EmptyMessage parsedMessage = null;

         try {
            parsedMessage = (EmptyMessage)EmptyMessage.parser().parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keeps the partial result so the finally block still merges what was parsed before
            // rethrowing.
            parsedMessage = (EmptyMessage)e.getUnfinishedMessage();
            // Rethrows the underlying IOException if the parse error wrapped one, otherwise the
            // parse error itself.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFromEmptyMessage(parsedMessage);
            }

         }

         return this;
      }

      public final EmptyMessage.EmptyBuilder setUnknownFields(UnknownFieldSet unknownFields) {
         // Replaces, rather than merges, the builder's unknown fields with the given set.
         return (EmptyMessage.EmptyBuilder)super.setUnknownFieldsProto3(unknownFields);
      }

      public final EmptyMessage.EmptyBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (EmptyMessage.EmptyBuilder)super.mergeUnknownFields(unknownFields);
      }
   }
}
