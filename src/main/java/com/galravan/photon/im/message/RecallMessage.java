/*
 * Defines a proto3 recall message with string fields id, from, to, msgId and notice, int64 time
 * and sequence, and an int32 type, together with its Builder. Messages are made by the parsing
 * constructor behind PARSER, by the Builder's buildPartial, or as the shared default instance;
 * static setters and accessors such as setId, contentOf and nicknameOf move raw String or
 * ByteString references between message and Builder. String fields switch lazily between decoded
 * and encoded forms in the getters and byte accessors, while serialized size and hash are
 * memoized, so a message is expected not to change after it is built.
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
import java.util.Objects;

/**
 * Protobuf message with six string fields (1, 3-6), two int64 fields (2, 8) and one int32 field
 * (7); proto3 semantics, so a field equal to its default (empty string or zero) is never written
 * and reads back as that default.
 */
public final class RecallMessage extends GeneratedMessageV3 implements ChatMessageOrBuilder3
{
    /**
     * Each string field holds either a String or a UTF-8 ByteString; getters and byte accessors
     * swap one form for the other in place, which is why the field is volatile and typed Object.
     */
    private volatile Object id;
    
    /**
     * Package-private and read directly by the Builder's merge and by equals; 0 is the default and
     * is not written.
     */
    int type;
    
    /**
     * Same rules as type; carried as field 8, a varint.
     */
    long sequence;
    
    /**
     * Made in the static block with every field at its default.
     */
    private static final RecallMessage DEFAULT_INSTANCE;

    /**
     * Made in the static block; it parses through the three-argument constructor.
     */
    private static final Parser<RecallMessage> PARSER;
    
    /**
     * Public and non-final; 0 means unset, so a zero time is neither written nor merged.
     */
    public long time;
    
    private volatile Object from;
    
    private volatile Object to;
    
    private volatile Object msgId;
    
    /**
     * Field 6 on the wire; the Builder's merge copies it through extraOf.
     */
    private volatile Object notice;
    
    /**
     * -1 until isInitialized first runs, then 1.
     */
    private byte memoizedIsInitialized = -1;
    
    /**
     * Defaults used by the default instance and as the starting state of the parsing constructor.
     */
    private RecallMessage() {
        this.id = "";
        this.time = 0L;
        this.from = "";
        this.to = "";
        this.msgId = "";
        this.notice = "";
        this.type = 0;
        this.sequence = 0L;
    }
    
    // Raw field accessors used by the builder.
    public static int setType(final RecallMessage chatMessage4, final int type) {
        // The assignment expression returns the stored value.
        return chatMessage4.type = type;
    }
    
    public static long setSequence(final RecallMessage chatMessage4, final long sequence) {
        return chatMessage4.sequence = sequence;
    }
    
    public static Builder newBuilder() {
        // The default instance takes the toBuilder shortcut, so this gives a fresh empty Builder.
        return RecallMessage.DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Returns the raw from reference, undecoded, for the Builder's merge.
     */
    public static Object senderIdOf(final RecallMessage chatMessage4) {
        return chatMessage4.from;
    }
    
    /**
     * Returns the raw to reference, undecoded.
     */
    public static Object receiverIdOf(final RecallMessage chatMessage4) {
        return chatMessage4.to;
    }
    
    /**
     * Returns the raw msgId reference, undecoded.
     */
    public static Object nicknameOf(final RecallMessage chatMessage4) {
        return chatMessage4.msgId;
    }
    
    public Builder toBuilder() {
        // Only a non-default message is merged in; the default instance yields an empty Builder
        // directly.
        return (this == RecallMessage.DEFAULT_INSTANCE) ? new Builder((byte) 0) : new Builder((byte) 0).mergeFromChatMessage(this);
    }
    
    public Message getDefaultInstanceForType() {
        return RecallMessage.DEFAULT_INSTANCE;
    }
    
    public Message.Builder newBuilderForType() {
        // Goes through toBuilder on the default instance, which returns a new empty Builder.
        return RecallMessage.DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Parsing constructor: reads tags until tag 0 (end of input) or until an end-group tag stops
     * the unknown-field parser. A field seen twice keeps its last value.
     */
    private RecallMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException before any bytes are read.
        Objects.requireNonNull((Object)extensionRegistry);
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input, which case 0 turns into the end of the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    // Tag = field number << 3 | wire type, e.g. 10 = field 1 with wire type 2
                    // (length-delimited) and 16 = field 2 with wire type 0 (varint).
                    case 10: {
                        // Invalid UTF-8 throws InvalidProtocolBufferException here instead of
                        // being stored.
                        this.id = input.readStringRequireUtf8();
                        break;
                    }
                    case 16: {
                        // A negative time takes ten varint bytes on the wire but reads back
                        // exactly.
                        this.time = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.from = input.readStringRequireUtf8();
                        break;
                    }
                    case 34: {
                        this.to = input.readStringRequireUtf8();
                        break;
                    }
                    case 42: {
                        this.msgId = input.readStringRequireUtf8();
                        break;
                    }
                    case 50: {
                        this.notice = input.readStringRequireUtf8();
                        break;
                    }
                    case 56: {
                        // readInt32 reads a varint and keeps its low 32 bits, so a negative type
                        // written as a ten-byte varint reads back correctly.
                        this.type = input.readInt32();
                        break;
                    }
                    case 64: {
                        // Tag 64 = 8 << 3 | 0, field 8 as a varint.
                        this.sequence = input.readInt64();
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields so they survive a parse and
                    // reserialise round trip.
                    default: {
                        // A false return, as for an end-group tag, stops the loop; otherwise the
                        // field has been kept.
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so a builder's mergeFrom can still
            // merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O errors are wrapped, so callers only see InvalidProtocolBufferException,
            // still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and failure alike, so a partial message handed out with an exception
            // has a non-null unknownFields.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    /**
     * The static raw setters are used by buildPartial to copy Builder values into a new message.
     */
    public static long setTime(final RecallMessage chatMessage4, final long time) {
        return chatMessage4.time = time;
    }
    
    public static Object setId(final RecallMessage chatMessage4, final Object id) {
        return chatMessage4.id = id;
    }
    
    public static Object setTo(final RecallMessage chatMessage4, final Object to) {
        return chatMessage4.to = to;
    }
    
    public static Object setMsgId(final RecallMessage chatMessage4, final Object msgId) {
        return chatMessage4.msgId = msgId;
    }
    
    public static Object setNotice(final RecallMessage chatMessage4, final Object notice) {
        return chatMessage4.notice = notice;
    }
    
    /**
     * Returns the raw notice reference for mergeFromChatMessage.
     */
    public static Object extraOf(final RecallMessage chatMessage4) {
        return chatMessage4.notice;
    }
    
    /**
     * Returns the message's own unknown field set, which the Builder merges into its own.
     */
    public static UnknownFieldSet unknownFieldsOf(final RecallMessage chatMessage4) {
        return chatMessage4.unknownFields;
    }
    
    /**
     * A Builder with a parent reports its changes to that parent through onChanged.
     */
    public final Message.Builder newBuilderForType(final BuilderParent parent) {
        return new Builder(parent, (byte) 0);
    }
    
    public RecallMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final byte unused) throws InvalidProtocolBufferException {
        // PARSER creates messages through this constructor.
        this(input, extensionRegistry);
    }
    
    public static Object setFrom(final RecallMessage chatMessage4, final Object from) {
        return chatMessage4.from = from;
    }
    
    /**
     * Decodes lazily and caches the String, so later calls skip the decode.
     */
    public String getTo() {
        final Object ref = this.to;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.to = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Same lazy decode and cache as getTo, applied to msgId.
     */
    public String getMsgId() {
        final Object ref = this.msgId;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.msgId = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Same lazy decode and cache as getTo, applied to notice.
     */
    public String getNotice() {
        final Object ref = this.notice;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.notice = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Only the superclass state, including the unknown fields, comes from the Builder;
     * buildPartial sets every other field afterwards through the static setters.
     */
    private RecallMessage(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    public RecallMessage(final GeneratedMessageV3.Builder builder, final byte unused) {
        // buildPartial creates messages through this constructor.
        this(builder);
    }
    
    public static Builder newBuilderFrom(final RecallMessage m) {
        // Merge rules apply, so the new Builder takes only m's non-default values, which from an
        // empty start gives the same field values as m.
        return RecallMessage.DEFAULT_INSTANCE.toBuilder().mergeFromChatMessage(m);
    }
    
    public static RecallMessage getDefaultInstance() {
        return RecallMessage.DEFAULT_INSTANCE;
    }
    
    public static Parser<RecallMessage> parser() {
        return RecallMessage.PARSER;
    }
    
    public static boolean isAlwaysUseFieldBuilders() {
        // Reads the superclass flag; the Builder calls this and ignores the result.
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
    
    public static Object contentOf(final RecallMessage m) {
        // Returns the raw id reference for the Builder's merge.
        return m.id;
    }
    
    /**
     * Same lazy decode and cache as getTo, applied to id.
     */
    public String getId() {
        final Object ref = this.id;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.id = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Same lazy decode and cache as getTo, applied to from.
     */
    public String getFrom() {
        final Object ref = this.from;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.from = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Encodes once and caches the ByteString; size and write both call this, so the UTF-8 encoding
     * happens only the first time.
     */
    private ByteString getIdBytes() {
        final Object ref = this.id;
        if (ref instanceof String) {
            return (ByteString)(this.id = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    /**
     * Same encode-and-cache as getIdBytes, applied to from.
     */
    private ByteString getFromBytes() {
        final Object ref = this.from;
        if (ref instanceof String) {
            return (ByteString)(this.from = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    /**
     * Same encode-and-cache, applied to to.
     */
    private ByteString getToBytes() {
        final Object ref = this.to;
        if (ref instanceof String) {
            return (ByteString)(this.to = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    /**
     * Same encode-and-cache, applied to msgId.
     */
    private ByteString getMsgIdBytes() {
        final Object ref = this.msgId;
        if (ref instanceof String) {
            return (ByteString)(this.msgId = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    /**
     * Same encode-and-cache, applied to notice.
     */
    private ByteString getNoticeBytes() {
        final Object ref = this.notice;
        if (ref instanceof String) {
            return (ByteString)(this.notice = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    /**
     * Raw-typed alias of parser(); the Builder's stream merge parses through it.
     */
    public static Parser getParserRaw() {
        return RecallMessage.PARSER;
    }
    
    /**
     * Compares decoded strings, so a String-held and a ByteString-held copy of the same text are
     * equal. Any other Message type falls back to the superclass comparison.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecallMessage)) {
            return super.equals(obj);
        }
        final RecallMessage other = (RecallMessage)obj;
        // type and sequence count too, so two recalls that differ only in sequence are unequal;
        // the unknown fields must also match.
        return this.getId().equals(other.getId()) && this.time == other.time && this.getFrom().equals(other.getFrom()) && this.getTo().equals(other.getTo()) && this.getMsgId().equals(other.getMsgId()) && this.getNotice().equals(other.getNotice()) && this.type == other.type && this.sequence == other.sequence && this.unknownFields.equals(other.unknownFields);
    }
    
    /**
     * memoizedSize starts at -1. The size is computed once and cached; this is only sound because
     * the message is not changed after it is built.
     */
    public int getSerializedSize() {
        final int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Empty strings and zero numbers are skipped here and in writeTo, so the two must keep the
        // same conditions or the size will not match the bytes written.
        if (!this.getIdBytes().isEmpty()) {
            // Worked size: id "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5.
            size2 += GeneratedMessageV3.computeStringSize(1, this.id);
        }
        if (this.time != 0L) {
            // time 300 costs 1 + 2 = 3 bytes, and any negative time 1 + 10 = 11.
            size2 += CodedOutputStream.computeInt64Size(2, this.time);
        }
        if (!this.getFromBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.from);
        }
        if (!this.getToBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.to);
        }
        if (!this.getMsgIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(5, this.msgId);
        }
        if (!this.getNoticeBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.notice);
        }
        if (this.type != 0) {
            // A negative type is sign-extended to a ten-byte varint, so type -1 costs 1 + 10 = 11
            // bytes.
            size2 += CodedOutputStream.computeInt32Size(7, this.type);
        }
        if (this.sequence != 0L) {
            size2 += CodedOutputStream.computeInt64Size(8, this.sequence);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        int serializedSize = size2 + this.unknownFields.getSerializedSize();
        // Cached, so later calls return it without recomputing.
        this.memoizedSize = serializedSize;
        return serializedSize;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public Parser<RecallMessage> getParserForType() {
        return RecallMessage.PARSER;
    }
    
    /**
     * A cached value of 0 means "not computed", so a message whose hash really is 0 recomputes it
     * on every call. Field numbers are mixed in with factor 37 and values with factor 53.
     */
    public int hashCode() {
        final int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Unlike writeTo, every field is hashed even at its default; this stays consistent because
        // equals also compares every field.
        int hash = 779 + ChatProto.recallMessageDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.getId().hashCode();
        hash = 37 * hash + 2;
        // Internal.hashLong XORs the high and low 32 bits of the long.
        hash = 53 * hash + Internal.hashLong(this.time);
        hash = 37 * hash + 3;
        hash = 53 * hash + this.getFrom().hashCode();
        hash = 37 * hash + 4;
        hash = 53 * hash + this.getTo().hashCode();
        hash = 37 * hash + 5;
        hash = 53 * hash + this.getMsgId().hashCode();
        hash = 37 * hash + 6;
        hash = 53 * hash + this.getNotice().hashCode();
        hash = 37 * hash + 7;
        hash = 53 * hash + this.type;
        hash = 37 * hash + 8;
        hash = 53 * hash + Internal.hashLong(this.sequence);
        // The unknown fields enter last, with factor 29.
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }
    
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection table once and returns the same
        // table afterwards.
        return ChatProto.recallMessageFieldAccessorTable.ensureFieldAccessorsInitialized(RecallMessage.class, Builder.class);
    }
    
    /**
     * No required fields exist, so this always ends up true; the cached byte only skips the
     * checks.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // Nothing makes a RecallMessage uninitialized, so the first call stores 1.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Fields are written in field-number order, followed by the unknown fields.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        // getIdBytes both checks for empty and leaves the ByteString in id, so writeString does
        // not encode it again.
        if (!this.getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.id);
        }
        if (this.time != 0L) {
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
            // writeInt32 sign-extends a negative type to a ten-byte varint, the same count
            // computeInt32Size gives.
            output.writeInt32(7, this.type);
        }
        if (this.sequence != 0L) {
            output.writeInt64(8, this.sequence);
        }
        // Unknown fields always follow the known ones.
        this.unknownFields.writeTo(output);
    }
    
    static {
        // The default instance has every field at its default; toBuilder and mergeFromChatMessage
        // test against it by identity to skip copying.
        DEFAULT_INSTANCE = new RecallMessage();
        // Set after DEFAULT_INSTANCE; each parse goes through the three-argument constructor.
        PARSER = new AbstractParser<RecallMessage>() {
            public RecallMessage parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RecallMessage(input, extensionRegistry, (byte) 0);
            }
        };
    }
    
    /**
     * Mutable builder for RecallMessage. String fields may hold a String or a ByteString, and the
     * same reference is passed on to the built message without copying.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChatMessageOrBuilder3
    {
        /**
         * Starts as "" and later holds either a String from setId or the raw reference copied from
         * a message by the merge.
         */
        private Object id;
        
        /**
         * Mirrors the message's type; clear resets it to 0.
         */
        private int type;
        
        private long sequence;
        
        /**
         * Java default 0, matching the message default.
         */
        private long time;
        
        private Object from;
        
        private Object to;
        
        private Object msgId;
        
        private Object notice;
        
        /**
         * The same reflection table the message uses.
         */
        public final FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.recallMessageFieldAccessorTable.ensureFieldAccessorsInitialized(RecallMessage.class, Builder.class);
        }
        
        /**
         * Numeric fields keep their Java default 0, so a new Builder matches the default message.
         */
        private Builder() {
            this.id = "";
            this.from = "";
            this.to = "";
            this.msgId = "";
            this.notice = "";
            // Has no effect, because the message has no sub-message fields.
            this.maybeForceBuilderInitialization();
        }
        
        public Builder(final byte unused) {
            this();
        }
        
        private Builder(final BuilderParent parent) {
            // The parent is notified of changes through onChanged.
            super(parent);
            this.id = "";
            this.from = "";
            this.to = "";
            this.msgId = "";
            this.notice = "";
            this.maybeForceBuilderInitialization();
        }
        
        public Builder(final BuilderParent parent, final byte unused) {
            this(parent);
        }
        
        private void maybeForceBuilderInitialization() {
            // The returned flag is not used.
            RecallMessage.isAlwaysUseFieldBuilders();
        }
        
        public Builder clear() {
            // super.clear also resets the unknown fields; the lines below restore every field's
            // default.
            super.clear();
            this.id = "";
            this.time = 0L;
            this.from = "";
            this.to = "";
            this.msgId = "";
            this.notice = "";
            this.type = 0;
            this.sequence = 0L;
            return this;
        }
        
        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.recallMessageDescriptor;
        }
        
        public Message getDefaultInstanceForType() {
            return RecallMessage.getDefaultInstance();
        }
        
        /**
         * Cannot throw in practice, because isInitialized always returns true.
         */
        public RecallMessage build() {
            // buildPartial runs first, so onBuilt has already been called by the time of the
            // check.
            final RecallMessage result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException((Message)result);
            }
            return result;
        }
        
        /**
         * The builder's values are shared with the built message, not copied. This is fine because
         * Strings and ByteStrings are immutable.
         */
        public RecallMessage buildPartial() {
            // The message is made from the Builder first, taking its unknown fields, and each
            // static setter then copies one field.
            final RecallMessage result = new RecallMessage(this, (byte) 0);
            RecallMessage.setId(result, this.id);
            RecallMessage.setTime(result, this.time);
            RecallMessage.setFrom(result, this.from);
            RecallMessage.setTo(result, this.to);
            RecallMessage.setMsgId(result, this.msgId);
            RecallMessage.setNotice(result, this.notice);
            RecallMessage.setType(result, this.type);
            RecallMessage.setSequence(result, this.sequence);
            // onBuilt marks the Builder clean, so its next change notifies a parent again.
            this.onBuilt();
            return result;
        }
        
        public Builder clone() {
            // The superclass clone is cast back to this Builder type.
            return (Builder)super.clone();
        }
        
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            // This and the reflection methods below only cast the superclass result back to
            // Builder.
            return (Builder)super.setField(field, value);
        }
        
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }
        
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }
        
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }
        
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }
        
        public Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            // setUnknownFieldsProto3 replaces the unknown field set instead of merging into it.
            return (Builder)super.setUnknownFieldsProto3(unknownFields);
        }
        
        public Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            // Adds fields to the existing unknown set rather than replacing it.
            return (Builder)super.mergeUnknownFields(unknownFields);
        }
        
        public Builder mergeFrom(final Message other) {
            // A RecallMessage is merged field by field; any other Message goes to the superclass
            // merge.
            if (other instanceof RecallMessage) {
                return this.mergeFromChatMessage((RecallMessage)other);
            }
            super.mergeFrom(other);
            return this;
        }
        
        /**
         * Proto3 merge: only non-default values in m overwrite this builder, so an empty string or
         * a zero in m never clears a field that is already set. Unknown fields are added on, not
         * replaced.
         */
        public Builder mergeFromChatMessage(final RecallMessage m) {
            if (m == RecallMessage.getDefaultInstance()) {
                return this;
            }
            if (!m.getId().isEmpty()) {
                // Takes the raw reference, so whatever form m already holds (String or ByteString)
                // is reused without being converted.
                this.id = RecallMessage.contentOf(m);
                this.onChanged();
            }
            if (m.time != 0L) {
                // setTime calls onChanged itself.
                this.setTime(m.time);
            }
            if (!m.getFrom().isEmpty()) {
                this.from = RecallMessage.senderIdOf(m);
                this.onChanged();
            }
            if (!m.getTo().isEmpty()) {
                this.to = RecallMessage.receiverIdOf(m);
                this.onChanged();
            }
            if (!m.getMsgId().isEmpty()) {
                this.msgId = RecallMessage.nicknameOf(m);
                this.onChanged();
            }
            if (!m.getNotice().isEmpty()) {
                this.notice = RecallMessage.extraOf(m);
                this.onChanged();
            }
            if (m.type != 0) {
                // The private setters used here also call onChanged.
                this.setType(m.type);
            }
            if (m.sequence != 0L) {
                this.setSequence(m.sequence);
            }
            // Merged into the Builder's unknown set, so fields already there remain.
            this.mergeUnknownFields(RecallMessage.unknownFieldsOf(m));
            this.onChanged();
            return this;
        }
        
        public final boolean isInitialized() {
            return true;
        }
        
        /**
         * The finally block merges whatever parsed before an error, so on failure this builder
         * still holds the partial fields while the IOException propagates.
         */
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            RecallMessage parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check and returns whatever fields were
                // parsed.
                parsedMessage = (RecallMessage)RecallMessage.getParserRaw().parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                parsedMessage = (RecallMessage)e.getUnfinishedMessage();
                // unwrapIOException gives back the underlying IOException when the parse error
                // came from one, and otherwise the exception itself.
                throw e.unwrapIOException();
            }
            finally {
                if (parsedMessage != null) {
                    this.mergeFromChatMessage(parsedMessage);
                }
            }
            return this;
        }
        
        public Builder setId(final String value) {
            // Null is rejected because proto3 strings have no null state; use "" to clear the
            // field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.id = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Any long is accepted; 0 is treated as unset and is not written.
         */
        public Builder setTime(final long value) {
            this.time = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Null is rejected; an empty string clears from.
         */
        public Builder setFrom(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.from = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Null is rejected; an empty string clears to.
         */
        public Builder setTo(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.to = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Null is rejected; an empty string clears msgId.
         */
        public Builder setMsgId(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.msgId = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Private, so type and sequence can only be set by merging or parsing.
         */
        private Builder setType(final int value) {
            // onChanged tells a parent Builder, if any, that this one changed.
            this.type = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Same as setType, for sequence; a 0 value stays unwritten.
         */
        private Builder setSequence(final long value) {
            this.sequence = value;
            this.onChanged();
            return this;
        }
    }
}
