/*
 * Defines a protobuf message that carries two text values and one 64-bit number, together with its
 * parser and mutable builder. Bytes enter through the static parser, which runs the private stream
 * constructor, while code that assembles a message sets values on a Builder and calls build, which
 * copies the builder's field references into a new instance. Writing goes through writeTo and
 * getSerializedSize, which must agree field for field. Although the message never changes after
 * construction, its getters, size and hash lazily rewrite private caches (string form,
 * memoizedSize, memoizedHashCode) on first use.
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

/**
 * Immutable protobuf message with three proto3 scalar fields: id (1), roomId (2) and
 * time (3). Fields at their default value are never written, so an empty string and zero look
 * the same as unset.
 */
public final class JoinRoomMessage extends GeneratedMessageV3 implements PlaceholderOrBuilder {
   /**
    * One parser is shared by all callers; it keeps no state of its own and makes a fresh message
    * per call.
    */
   private static final Parser<JoinRoomMessage> parser = new AbstractParser<JoinRoomMessage>() {
      // Parsing always goes through the stream constructor, so a partly read record can still be
      // attached to a parse error.
      public JoinRoomMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new JoinRoomMessage(input, extensionRegistry);
      }
   };
   /**
    * Built with the no-argument constructor, so every field holds its default; toBuilder and
    * mergeFromJoinRoom compare against this exact instance by identity to skip work.
    */
   private static final JoinRoomMessage defaultInstance = new JoinRoomMessage();
   /**
    * Holds either a String or a ByteString; each getter converts it once and caches the other form
    * in place.
    */
   private Object id;
   /**
    * Same dual String or ByteString form as id, with the same lazy conversion in getRoomId and
    * getRoomIdBytes.
    */
   private Object roomId;
   /**
    * Read directly by equals, hashCode, the serializers and Builder.mergeFromJoinRoom; zero is
    * treated as unset.
    */
   long time;
   /**
    * Starts at -1 meaning not yet checked; isInitialized turns it into 1 on the first call.
    */
   private byte memoizedIsInitialized;

   /**
    * Only hands the builder to the superclass; buildPartial fills id, roomId and time straight
    * after this returns.
    */
   private JoinRoomMessage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Sets every field to its proto3 default; the stream constructor calls this first, so any field
    * absent from the input stays at its default.
    */
   private JoinRoomMessage() {
      this.memoizedIsInitialized = -1;
      this.id = "";
      this.roomId = "";
      this.time = 0L;
   }

   public UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until tag 0 (end of input) or until an unknown field ends the group. Later
    * occurrences of a field overwrite earlier ones.
    */
   private JoinRoomMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read, so no unfinished message exists for
      // this failure.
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
                  this.id = input.readStringRequireUtf8();
                  break;
               case 18:
                  this.roomId = input.readStringRequireUtf8();
                  break;
               case 24:
                  // Values are read as signed varints, so negative times decode correctly.
                  this.time = input.readInt64();
                  break;
               default:
                  // Unknown fields are kept so they survive being serialized again.
                  if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     // A false return means an end-group tag was met, which ends this message
                     // without reading further.
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled record travels with the exception so Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Other I/O errors are wrapped so callers see only InvalidProtocolBufferException,
            // still carrying the partly read record.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // This runs even when parsing fails, so an unfinished message still has a valid
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            // Part of the same finally step, so even a failed parse leaves the instance in its
            // frozen state.
            this.makeExtensionsImmutable();
         }

      }
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Supplies the reflection table used by generic field access; both the message and the
      // builder class are registered together.
      return ChatProto.joinRoomMessageFieldAccessorTable.ensureFieldAccessorsInitialized(JoinRoomMessage.class, JoinRoomMessage.Builder.class);
   }

   public static Parser<JoinRoomMessage> getParserInstance() {
      return parser;
   }

   public Parser<JoinRoomMessage> getParserForType() {
      return parser;
   }

   /**
    * Swaps a ByteString read from the wire for its decoded String, so later calls skip decoding.
    */
   public String getId() {
      // A message parsed from the wire holds a ByteString here until the first call, after which
      // the String is stored and returned directly.
      Object ref = this.id;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.id = s;
         return s;
      }
   }

   /**
    * Caches the UTF-8 encoding so that writeTo and getSerializedSize do not encode the same string
    * twice.
    */
   private ByteString getIdBytes() {
      Object ref = this.id;
      if (ref instanceof String) {
         String s = (String)ref;
         // The encoding may be longer than the string's char count, for example one accented
         // letter becomes two bytes, which is why sizes use these bytes and not length().
         ByteString b = ByteString.copyFromUtf8(s);
         this.id = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public String getRoomId() {
      Object ref = this.roomId;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.roomId = s;
         return s;
      }
   }

   private ByteString getRoomIdBytes() {
      Object ref = this.roomId;
      if (ref instanceof String) {
         String s = (String)ref;
         ByteString b = ByteString.copyFromUtf8(s);
         this.roomId = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * There are no required fields, so an unknown state always resolves to initialized.
    */
   public final boolean isInitialized() {
      // Only the -1 start value leads to the last branch, so the first call stores 1 and later
      // calls return true from the cache.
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
      // The emptiness check also converts id to its ByteString form, so writeString below reuses
      // the cached bytes.
      if (!this.getIdBytes().isEmpty()) {
         writeString(output, 1, this.id);
      }

      if (!this.getRoomIdBytes().isEmpty()) {
         writeString(output, 2, this.roomId);
      }

      if (this.time != 0L) {
         output.writeInt64(3, this.time);
      }

      // Unknown fields read during parsing are written after the known fields, which keeps them
      // across a parse and re-serialize cycle.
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
         // Example: id "abc", empty roomId and time 5 give 1 tag byte + 1 length byte + 3 bytes =
         // 5, plus 2 for time (tag and one varint byte), so 7 before unknown fields; a negative
         // time would take 11 bytes instead of 2.
         size = 0;
         if (!this.getIdBytes().isEmpty()) {
            size = size + computeStringSize(1, this.id);
         }

         if (!this.getRoomIdBytes().isEmpty()) {
            size += computeStringSize(2, this.roomId);
         }

         if (this.time != 0L) {
            size += CodedOutputStream.computeInt64Size(3, this.time);
         }

         size += this.unknownFields.getSerializedSize();
         // Safe to keep because fields and unknown fields are fixed once the message exists.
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
      if (!(obj instanceof JoinRoomMessage)) {
         // Objects of other types fall back to the superclass comparison instead of returning
         // false here.
         return super.equals(obj);
      }
      JoinRoomMessage other = (JoinRoomMessage)obj;
      // Each getter may convert a cached ByteString to a String on either side as a side effect of
      // comparing.
      return this.getId().equals(other.getId())
            && this.getRoomId().equals(other.getRoomId())
            && this.time == other.time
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
      // Mixing in the descriptor's hash keeps messages of different types with identical field
      // values from sharing a hash.
      hash = (19 * hash) + ChatProto.joinRoomMessageDescriptor.hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + this.getId().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + this.getRoomId().hashCode();
      hash = (37 * hash) + 3;
      // hashLong folds the 64-bit time into an int so both halves affect the result.
      hash = (53 * hash) + Internal.hashLong(this.time);
      hash = (29 * hash) + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
   }

   public JoinRoomMessage.Builder newBuilderForType() {
      return newBuilder();
   }

   public static JoinRoomMessage.Builder newBuilder() {
      // Goes through toBuilder on the default instance, which returns an empty builder without
      // merging.
      return defaultInstance.toBuilder();
   }

   public static JoinRoomMessage.Builder newBuilder(JoinRoomMessage prototype) {
      // The merge skips default-valued fields, but the new builder already holds those defaults,
      // so the result matches the prototype.
      return defaultInstance.toBuilder().mergeFromJoinRoom(prototype);
   }

   public JoinRoomMessage.Builder toBuilder() {
      // The default instance is given an empty builder, so no merge work is done.
      return this == defaultInstance ? new JoinRoomMessage.Builder() : (new JoinRoomMessage.Builder()).mergeFromJoinRoom(this);
   }

   protected JoinRoomMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // The parent is passed so that changes made through this builder can be reported to an
      // enclosing builder.
      JoinRoomMessage.Builder builder = new JoinRoomMessage.Builder(parent);
      return builder;
   }

   public static JoinRoomMessage getDefaultInstance() {
      return defaultInstance;
   }

   public JoinRoomMessage getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final class Builder extends GeneratedMessageV3.Builder implements PlaceholderOrBuilder {
      private Object id;
      private Object roomId;
      private long time;

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.joinRoomMessageFieldAccessorTable.ensureFieldAccessorsInitialized(JoinRoomMessage.class, JoinRoomMessage.Builder.class);
      }

      private Builder() {
         this.id = "";
         this.roomId = "";
         // A hook kept for builders of nested fields; with none here it does nothing either way.
         maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.id = "";
         this.roomId = "";
         maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // This message has no nested message fields that would need eager builders.
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }
      }

      public final JoinRoomMessage.Builder clear() {
         return this.resetFields();
      }

      private JoinRoomMessage.Builder resetFields() {
         // Resets the state held by the base builder, such as unknown fields, before restoring
         // local defaults.
         super.clear();
         this.id = "";
         this.roomId = "";
         this.time = 0L;
         return this;
      }

      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.joinRoomMessageDescriptor;
      }

      public final JoinRoomMessage getDefaultInstanceForType() {
         return JoinRoomMessage.getDefaultInstance();
      }

      public final JoinRoomMessage build() {
         // The message's isInitialized always ends up true, so this check never throws for this
         // type.
         JoinRoomMessage result = this.buildPartial();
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
      public final JoinRoomMessage buildPartial() {
         // Strings and ByteStrings are immutable, so later setId or setRoomId calls on this
         // builder cannot alter a message already built.
         JoinRoomMessage result = new JoinRoomMessage(this);
         result.id = this.id;
         result.roomId = this.roomId;
         result.time = this.time;
         // Lets the base builder know a message was produced, which affects how later changes are
         // reported.
         this.onBuilt();
         return result;
      }

      public final JoinRoomMessage.Builder clone() {
         return (JoinRoomMessage.Builder)super.clone();
      }

      public final JoinRoomMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (JoinRoomMessage.Builder)super.setField(field, value);
      }

      public final JoinRoomMessage.Builder clearField(Descriptors.FieldDescriptor field) {
         return (JoinRoomMessage.Builder)super.clearField(field);
      }

      public final JoinRoomMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (JoinRoomMessage.Builder)super.clearOneof(oneof);
      }

      public final JoinRoomMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (JoinRoomMessage.Builder)super.setRepeatedField(field, index, value);
      }

      public final JoinRoomMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (JoinRoomMessage.Builder)super.addRepeatedField(field, value);
      }

      /**
       * Messages of any other type go through the superclass's generic merge.
       */
      public final JoinRoomMessage.Builder mergeFrom(Message other) {
         if (other instanceof JoinRoomMessage) {
            return this.mergeFromJoinRoom((JoinRoomMessage)other);
         }
         // Kept separate from the fast path so only foreign message types pay for the generic
         // merge.
         super.mergeFrom(other);
         return this;
      }

      /**
       * Proto3 merge rule: only fields that hold a non-default value overwrite this builder. An
       * empty id or a zero time in other leaves the current value in place.
       */
      public JoinRoomMessage.Builder mergeFromJoinRoom(JoinRoomMessage other) {
         // Only the shared default instance is skipped; another instance whose fields are all
         // default still runs the merge and calls onChanged.
         if (other == JoinRoomMessage.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getId().isEmpty()) {
               // Takes the raw field rather than the decoded string, keeping whatever form other
               // holds.
               this.id = other.id;
               this.onChanged();
            }

            if (!other.getRoomId().isEmpty()) {
               this.roomId = other.roomId;
               this.onChanged();
            }

            if (other.time != 0L) {
               // Routed through setTime so the change notification fires the same way as for the
               // string fields.
               this.setTime(other.time);
            }

            // Unknown fields are always merged, and onChanged below runs even when no known field
            // changed.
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
      public JoinRoomMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // Stays null if the parser throws something other than InvalidProtocolBufferException,
         // such as the null-registry case, so the finally block then merges nothing.
         JoinRoomMessage parsedMessage = null;

         try {
            parsedMessage = (JoinRoomMessage)JoinRoomMessage.getParserInstance().parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Picks up whatever fields the stream constructor read before failing, so they still
            // reach this builder.
            parsedMessage = (JoinRoomMessage)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            // The merge runs before the exception leaves this method, so the builder keeps a
            // partial result even on failure.
            if (parsedMessage != null) {
               this.mergeFromJoinRoom(parsedMessage);
            }

         }

         return this;
      }

      public final JoinRoomMessage.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         // Replaces any existing unknown fields outright, unlike mergeUnknownFields below, which
         // combines them.
         return (JoinRoomMessage.Builder)super.setUnknownFieldsProto3(unknownFields);
      }

      public final JoinRoomMessage.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (JoinRoomMessage.Builder)super.mergeUnknownFields(unknownFields);
      }

      /**
       * A null value is rejected, because a null field would break serialization and equals.
       */
      public JoinRoomMessage.Builder setId(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            // The String is kept as given; it is only encoded when the built message is sized or
            // written.
            this.id = value;
            this.onChanged();
            return this;
         }
      }

      public JoinRoomMessage.Builder setRoomId(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.roomId = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Used internally by merge, so callers outside this class cannot set the time directly.
       */
      public JoinRoomMessage.Builder setTime(long value) {
         // Any long is accepted, including negatives; zero is indistinguishable from unset and is
         // never written to the wire.
         this.time = value;
         this.onChanged();
         return this;
      }
   }
}
