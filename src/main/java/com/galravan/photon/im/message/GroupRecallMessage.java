/*
 * Defines a protobuf message with five text fields and three integer fields, numbered 1 to 8, plus
 * a mutable Builder that creates it. Bytes come in through PARSER, whose constructor loop reads
 * tags until the end of input, keeps unknown fields, and attaches a partial result on failure so
 * Builder.mergeFrom can still merge it. Messages go out through writeTo, whose skip-if-default
 * rules getSerializedSize mirrors to produce its memoized size. Text fields hold a String or a
 * ByteString and convert lazily in either direction, caching the result in place. Instances come
 * from newBuilder or toBuilder, then build or buildPartial copies the Builder's fields into a
 * fresh message.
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
public final class GroupRecallMessage extends GeneratedMessageV3 implements ImMessageOrBuilder {
  /**
   * Three states: -1 means not yet checked, 1 initialized, 0 not initialized; isInitialized only
   * ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * String fields hold either a String or a ByteString; getters and byte accessors swap the cached
   * form in place, so volatile makes the swap visible across threads.
   */
  private volatile Object id;
  /**
   * Field 2, written as an int64 varint; 0 is the default and writeTo skips it.
   */
  public long time;
  private volatile Object from;
  private volatile Object to;
  private volatile Object msgId;
  private volatile Object notice;
  /**
   * Field 7 as int32; a negative value is sign-extended on the wire and takes ten varint bytes,
   * like an int64.
   */
  int type;
  /**
   * Field 8 as int64; skipped when 0.
   */
  long timeout;
  /**
   * Shared all-default instance; toBuilder and Builder.mergeFrom compare against it by identity to
   * skip copying.
   */
  private static final GroupRecallMessage DEFAULT_INSTANCE = new GroupRecallMessage();
  /**
   * Parses partially: required-field checks are left to build(), and a failed parse still exposes
   * what was read through the exception.
   */
  private static final Parser<GroupRecallMessage> PARSER = new AbstractParser<GroupRecallMessage>() {
    @Override
    public GroupRecallMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a fresh message through the private stream constructor; the registry is
      // used only for the null check and unknown-field parsing.
      return new GroupRecallMessage(input, extensionRegistry);
    }
  };

  private GroupRecallMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() first sets every field to its default, so a field missing from the input stays "" or
    // 0.
    this();
    // Parsing demands a non-null registry even though this message declares no extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }

    // Collects unrecognised fields while reading; the finally block builds it into
    // this.unknownFields whether or not parsing succeeds.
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
          // 10 = (1 << 3) | 2, field 1 as length-delimited.
          case 10:
            // Rejects invalid UTF-8 here, so the later ByteString-to-String conversion in the
            // getters sees only valid text.
            this.id = input.readStringRequireUtf8();
            break;
          // 16 = (2 << 3) | 0, field 2 as varint; if a field appears twice, the later assignment
          // overwrites the earlier one, so the last value wins.
          case 16:
            this.time = input.readInt64();
            break;
          case 26:
            this.from = input.readStringRequireUtf8();
            break;
          case 34:
            this.to = input.readStringRequireUtf8();
            break;
          case 42:
            this.msgId = input.readStringRequireUtf8();
            break;
          case 50:
            this.notice = input.readStringRequireUtf8();
            break;
          case 56:
            this.type = input.readInt32();
            break;
          // 64 = (8 << 3) | 0, field 8 as varint.
          case 64:
            this.timeout = input.readInt64();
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
      // Other stream failures are wrapped, so callers see one exception type that still carries
      // the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the partial message handed out through the
      // exception also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

/**
 * Sets every field to its proto3 default; used for DEFAULT_INSTANCE and as the start of parsing.
 */
private GroupRecallMessage() {
   this.id = "";
   this.time = 0L;
   this.from = "";
   this.to = "";
   this.msgId = "";
   this.notice = "";
   this.type = 0;
   this.timeout = 0L;
}

   /**
    * Used by Builder.buildPartial, which assigns the known fields after this call; the superclass
    * constructor takes the unknown fields from the builder.
    */
   private GroupRecallMessage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds reflection accessors for both this class and Builder on first use; the
      // descriptor-based paths such as setField and super.equals rely on this table.
      return ChatProto.groupRecallMessageFieldAccessorTable.ensureFieldAccessorsInitialized(GroupRecallMessage.class, GroupRecallMessage.Builder.class);
   }

   /**
    * Decodes a ByteString once and caches the String, so later calls skip decoding.
    */
   public final String getId() {
      Object ref = this.id;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.id = bs;
         return bs;
      }
   }

   /**
    * Same decode-and-cache pattern as getId, for field 3; getTo, getMsgId and getNotice repeat it
    * for fields 4, 5 and 6.
    */
   public final String getFrom() {
      Object ref = this.from;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.from = bs;
         return bs;
      }
   }

   public final String getTo() {
      Object ref = this.to;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.to = bs;
         return bs;
      }
   }

   public final String getMsgId() {
      Object ref = this.msgId;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.msgId = bs;
         return bs;
      }
   }

   public final String getNotice() {
      Object ref = this.notice;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         String bs = ((ByteString)ref).toStringUtf8();
         this.notice = bs;
         return bs;
      }
   }

   /**
    * Encodes once and caches the ByteString, so writeTo and getSerializedSize reuse the same
    * bytes.
    */
   private ByteString getIdBytes() {
      Object ref = this.id;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.id = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same encode-and-cache pattern as getIdBytes, for field 3. A getter and a byte accessor called
    * in turn flip the stored form each time, caching whichever form was asked for last.
    */
   private ByteString getFromBytes() {
      Object ref = this.from;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.from = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getToBytes() {
      Object ref = this.to;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.to = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getMsgIdBytes() {
      Object ref = this.msgId;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.msgId = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getNoticeBytes() {
      Object ref = this.notice;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.notice = b;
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
         // No field is required, so there is nothing to check before storing 1.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // An empty string is the proto3 default and is skipped, matching the size computed in
      // getSerializedSize.
      if (!this.getIdBytes().isEmpty()) {
         // Passes the stored field, which getIdBytes has just turned into a ByteString, so
         // writeString writes the cached bytes without encoding again.
         GeneratedMessageV3.writeString(output, 1, this.id);
      }

      if (this.time != 0L) {
         // For example, time = 5 writes tag byte 16 then the byte 5; a negative time takes ten
         // varint bytes.
         output.writeInt64(2, this.time);
      }

      if (!this.getFromBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 3, this.from);
      }

      if (!this.getToBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 4, this.to);
      }

      if (!this.getMsgIdBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 5, this.msgId);
      }

      if (!this.getNoticeBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 6, this.notice);
      }

      if (this.type != 0) {
         // 0 is skipped, so a message with type 0 and one that never set type encode the same way.
         output.writeInt32(7, this.type);
      }

      if (this.timeout != 0L) {
         output.writeInt64(8, this.timeout);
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
         if (!this.getIdBytes().isEmpty()) {
            // Tag size plus length varint plus byte count; for example, id "abc" adds 1 + 1 + 3 =
            // 5 bytes.
            size += GeneratedMessageV3.computeStringSize(1, this.id);
         }

         if (this.time != 0L) {
            // For example, time = 300 adds 1 tag byte plus 2 varint bytes = 3.
            size += CodedOutputStream.computeInt64Size(2, this.time);
         }

         if (!this.getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.from);
         }

         if (!this.getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.to);
         }

         if (!this.getMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.msgId);
         }

         if (!this.getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, this.notice);
         }

         if (this.type != 0) {
            size += CodedOutputStream.computeInt32Size(7, this.type);
         }

         if (this.timeout != 0L) {
            size += CodedOutputStream.computeInt64Size(8, this.timeout);
         }

         // Counted last because writeTo emits the unknown fields after the known ones.
         size += this.unknownFields.getSerializedSize();
         // Stored in the superclass field that the check above reads, so later calls return at
         // once.
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      // The identity check returns before any string is decoded.
      if (obj == this) {
         return true;
      } else if (!(obj instanceof GroupRecallMessage)) {
         // Non-GroupRecallMessage objects fall back to the generic descriptor-based comparison.
         return super.equals(obj);
      } else {
         GroupRecallMessage other = (GroupRecallMessage)obj;
         // Compares decoded Strings, so a String and an equal ByteString count as equal.
         return this.getId().equals(other.getId())
               && this.time == other.time
               && this.getFrom().equals(other.getFrom())
               && this.getTo().equals(other.getTo())
               && this.getMsgId().equals(other.getMsgId())
               && this.getNotice().equals(other.getNotice())
               && this.type == other.type
               && this.timeout == other.timeout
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
         int hash = ChatProto.groupRecallMessageDescriptor.hashCode() + 779;
         // Each field mixes in as hash * 37 + field number, then * 53 + value hash; int overflow
         // simply wraps around.
         hash = hash * 37 + 1;
         hash = hash * 53 + this.getId().hashCode();
         hash = hash * 37 + 2;
         // hashLong folds the high and low 32 bits of the long into one int.
         hash = hash * 53 + Internal.hashLong(this.time);
         hash = hash * 37 + 3;
         hash = hash * 53 + this.getFrom().hashCode();
         hash = hash * 37 + 4;
         hash = hash * 53 + this.getTo().hashCode();
         hash = hash * 37 + 5;
         hash = hash * 53 + this.getMsgId().hashCode();
         hash = hash * 37 + 6;
         hash = hash * 53 + this.getNotice().hashCode();
         hash = hash * 37 + 7;
         // An int field adds its raw value, with no extra hashing.
         hash = hash * 53 + this.type;
         hash = hash * 37 + 8;
         hash = hash * 53 + Internal.hashLong(this.timeout);
         // Unknown fields count too, which matches equals comparing them.
         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static GroupRecallMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<GroupRecallMessage> parser() {
      return PARSER;
   }

   @Override
   public final Parser<GroupRecallMessage> getParserForType() {
      return PARSER;
   }

   @Override
   public final GroupRecallMessage.Builder newBuilderForType() {
      // Uses the same path as newBuilder(), so a type-generic caller gets an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static GroupRecallMessage.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static GroupRecallMessage.Builder newBuilder(GroupRecallMessage prototype) {
      // Starts from an empty Builder and copies the prototype's non-default fields, so building at
      // once gives a message equal to the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   @Override
   public final GroupRecallMessage.Builder toBuilder() {
      // The default instance has nothing to copy, so a fresh Builder is enough.
      return this == DEFAULT_INSTANCE ? new GroupRecallMessage.Builder() : new GroupRecallMessage.Builder().mergeFrom(this);
   }

   @Override
   public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // A Builder with a parent reports its changes through onChanged; this is used when the
      // message sits inside another builder.
      return new GroupRecallMessage.Builder(parent);
   }

   @Override
   public final GroupRecallMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable builder; fields start at proto3 defaults and are copied into an GroupRecallMessage by
    * buildPartial().
    */
   public static final class Builder extends GeneratedMessageV3.Builder<GroupRecallMessage.Builder> implements ImMessageOrBuilder {
      /**
       * Same String-or-ByteString storage as the message; buildPartial shares these references, so
       * a parsed ByteString stays unconverted until a getter reads it.
       */
      private Object id = "";
      /**
       * Primitive fields start at 0, the same defaults as clear() sets.
       */
      private long time;
      private Object from = "";
      private Object to = "";
      private Object msgId = "";
      private Object notice = "";
      private int type;
      private long timeout;

      private Builder() {
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
      }

      @Override
      public final Descriptors.Descriptor getDescriptorForType() {
         return ChatProto.groupRecallMessageDescriptor;
      }

      @Override
      public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ChatProto.groupRecallMessageFieldAccessorTable.ensureFieldAccessorsInitialized(GroupRecallMessage.class, GroupRecallMessage.Builder.class);
      }

      /**
       * Null is refused because proto3 string fields cannot be absent; "" is their unset form.
       */
      public final GroupRecallMessage.Builder setId(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.id = value;
         // onChanged notifies the parent builder, if there is one, that this builder changed.
         this.onChanged();
         return this;
      }

      public final GroupRecallMessage.Builder setTime(long value) {
         this.time = value;
         this.onChanged();
         return this;
      }

      /**
       * Same null rule as setId; setTo and setMsgId follow it as well.
       */
      public final GroupRecallMessage.Builder setFrom(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.from = value;
         this.onChanged();
         return this;
      }

      public final GroupRecallMessage.Builder setTo(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.to = value;
         this.onChanged();
         return this;
      }

      public final GroupRecallMessage.Builder setMsgId(String value) {
         if (value == null) {
            throw new NullPointerException();
         }
         this.msgId = value;
         this.onChanged();
         return this;
      }

      /**
       * Private; within this class only mergeFrom calls it.
       */
      private GroupRecallMessage.Builder setType(int value) {
         this.type = value;
         this.onChanged();
         return this;
      }

      public final GroupRecallMessage.Builder setTimeout(long value) {
         this.timeout = value;
         this.onChanged();
         return this;
      }

      /**
       * Returns true without checks because no field is required.
       */
      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public final GroupRecallMessage.Builder clear() {
         // super.clear resets the unknown fields and notifies a parent; the resets below match the
         // private no-argument message constructor.
         super.clear();
         this.id = "";
         this.time = 0L;
         this.from = "";
         this.to = "";
         this.msgId = "";
         this.notice = "";
         this.type = 0;
         this.timeout = 0L;
         return this;
      }

      @Override
      public final GroupRecallMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         // These overrides only narrow the return type to Builder so calls can be chained; the
         // behaviour stays in the superclass.
         return super.addRepeatedField(field, value);
      }

      @Override
      public final GroupRecallMessage.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      @Override
      public final GroupRecallMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      @Override
      public final GroupRecallMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public final GroupRecallMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      @Override
      public final GroupRecallMessage.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         // Uses the proto3 variant of the unknown-field setter.
         return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final GroupRecallMessage.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         // Merges with any unknown fields already in the builder instead of replacing them.
         return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final GroupRecallMessage getDefaultInstanceForType() {
         return GroupRecallMessage.getDefaultInstance();
      }

      @Override
      public final GroupRecallMessage.Builder clone() {
         return super.clone();
      }

      @Override
      public final GroupRecallMessage.Builder mergeFrom(Message message) {
         // A message of this type takes the typed path below; any other message goes through the
         // descriptor-based merge in the superclass.
         if (message instanceof GroupRecallMessage) {
            return this.mergeFrom((GroupRecallMessage)message);
         }
         super.mergeFrom(message);
         return this;
      }

      /**
       * Proto3 merge: only non-default values overwrite; an empty string or 0 in message never
       * clears a value set here.
       */
      public final GroupRecallMessage.Builder mergeFrom(GroupRecallMessage message) {
         // The default instance holds only defaults, so merging it changes nothing.
         if (message == GroupRecallMessage.getDefaultInstance()) {
            return this;
         }

         // The getter may cache a String inside message before its stored object is copied; for
         // example, a message with id "" leaves this builder's id unchanged.
         if (!message.getId().isEmpty()) {
            // Copies the stored object, String or ByteString, without conversion.
            this.id = message.id;
            this.onChanged();
         }

         if (message.time != 0L) {
            // setTime itself calls onChanged, so no separate call is needed here.
            this.setTime(message.time);
         }

         if (!message.getFrom().isEmpty()) {
            this.from = message.from;
            this.onChanged();
         }

         if (!message.getTo().isEmpty()) {
            this.to = message.to;
            this.onChanged();
         }

         if (!message.getMsgId().isEmpty()) {
            this.msgId = message.msgId;
            this.onChanged();
         }

         if (!message.getNotice().isEmpty()) {
            // Set directly, as the other strings are, rather than through a setter.
            this.notice = message.notice;
            this.onChanged();
         }

         if (message.type != 0) {
            this.setType(message.type);
         }

         if (message.timeout != 0L) {
            this.setTimeout(message.timeout);
         }

         // Done on every typed merge, so unknown fields from message add to those already held
         // here.
         this.mergeUnknownFields(message.unknownFields);
         this.onChanged();
         return this;
      }

      @Override
      public final GroupRecallMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
         GroupRecallMessage parsedMessage = null;

         try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keeps the partial message from the exception so the finally block still merges what
            // was parsed before the failure.
            parsedMessage = (GroupRecallMessage)e.getUnfinishedMessage();
            // Rethrows the underlying IOException when the failure came from the stream rather
            // than from malformed data.
            throw e.unwrapIOException();
         } finally {
            // Stays null when the parse fails without a partial message, such as the
            // NullPointerException for a null registry, which then propagates unchanged.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }
         }

         return this;
      }

      @Override
      public final GroupRecallMessage buildPartial() {
         // Copies field references; the builder can go on being changed afterwards without
         // affecting the result.
         GroupRecallMessage result = new GroupRecallMessage(this);
         // Shares the String or ByteString object; both are immutable, so no copy is needed.
         result.id = this.id;
         result.time = this.time;
         result.from = this.from;
         result.to = this.to;
         result.msgId = this.msgId;
         result.notice = this.notice;
         result.type = this.type;
         result.timeout = this.timeout;
         // onBuilt marks this builder as clean, so a later change notifies its parent again.
         this.onBuilt();
         return result;
      }

      @Override
      public final GroupRecallMessage build() {
         // Builds with buildPartial first, then checks initialization on the result, not on the
         // builder.
         GroupRecallMessage result = this.buildPartial();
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
