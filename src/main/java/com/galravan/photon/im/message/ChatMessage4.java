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
public final class ChatMessage4 extends GeneratedMessageV3 implements ChatMessageOrBuilder3
{
    /**
     * Each string field holds either a String or a UTF-8 ByteString; getters and byte accessors
     * swap one form for the other in place, which is why the field is volatile and typed Object.
     */
    private volatile Object content;
    
    int type;
    
    long sequence;
    
    private static final ChatMessage4 DEFAULT_INSTANCE;

    private static final Parser<ChatMessage4> PARSER;
    
    public long timestamp;
    
    private volatile Object senderId;
    
    private volatile Object receiverId;
    
    private volatile Object nickname;
    
    private volatile Object extra;
    
    private byte memoizedIsInitialized = -1;
    
    private ChatMessage4() {
        this.content = "";
        this.timestamp = 0L;
        this.senderId = "";
        this.receiverId = "";
        this.nickname = "";
        this.extra = "";
        this.type = 0;
        this.sequence = 0L;
    }
    
    // Raw field accessors used by the builder.
    public static int setType(final ChatMessage4 chatMessage4, final int type) {
        return chatMessage4.type = type;
    }
    
    public static long setSequence(final ChatMessage4 chatMessage4, final long sequence) {
        return chatMessage4.sequence = sequence;
    }
    
    public static ChatMessageBuilder newBuilder() {
        return ChatMessage4.DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Object senderIdOf(final ChatMessage4 chatMessage4) {
        return chatMessage4.senderId;
    }
    
    public static Object receiverIdOf(final ChatMessage4 chatMessage4) {
        return chatMessage4.receiverId;
    }
    
    public static Object nicknameOf(final ChatMessage4 chatMessage4) {
        return chatMessage4.nickname;
    }
    
    public ChatMessageBuilder toBuilder() {
        return (this == ChatMessage4.DEFAULT_INSTANCE) ? new ChatMessageBuilder((byte) 0) : new ChatMessageBuilder((byte) 0).mergeFromChatMessage(this);
    }
    
    public Message getDefaultInstanceForType() {
        return ChatMessage4.DEFAULT_INSTANCE;
    }
    
    public Message.Builder newBuilderForType() {
        return ChatMessage4.DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Parsing constructor: reads tags until tag 0 (end of input) or until an end-group tag stops
     * the unknown-field parser. A field seen twice keeps its last value.
     */
    private ChatMessage4(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull((Object)extensionRegistry);
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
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
                        this.content = input.readStringRequireUtf8();
                        break;
                    }
                    case 16: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.senderId = input.readStringRequireUtf8();
                        break;
                    }
                    case 34: {
                        this.receiverId = input.readStringRequireUtf8();
                        break;
                    }
                    case 42: {
                        this.nickname = input.readStringRequireUtf8();
                        break;
                    }
                    case 50: {
                        this.extra = input.readStringRequireUtf8();
                        break;
                    }
                    case 56: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.sequence = input.readInt64();
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields so they survive a parse and
                    // reserialise round trip.
                    default: {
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
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
        finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static long setTimestamp(final ChatMessage4 chatMessage4, final long timestamp) {
        return chatMessage4.timestamp = timestamp;
    }
    
    public static Object setContent(final ChatMessage4 chatMessage4, final Object content) {
        return chatMessage4.content = content;
    }
    
    public static Object setReceiverId(final ChatMessage4 chatMessage4, final Object receiverId) {
        return chatMessage4.receiverId = receiverId;
    }
    
    public static Object setNickname(final ChatMessage4 chatMessage4, final Object nickname) {
        return chatMessage4.nickname = nickname;
    }
    
    public static Object setExtra(final ChatMessage4 chatMessage4, final Object extra) {
        return chatMessage4.extra = extra;
    }
    
    public static Object extraOf(final ChatMessage4 chatMessage4) {
        return chatMessage4.extra;
    }
    
    public static UnknownFieldSet unknownFieldsOf(final ChatMessage4 chatMessage4) {
        return chatMessage4.unknownFields;
    }
    
    public final Message.Builder newBuilderForType(final BuilderParent parent) {
        return new ChatMessageBuilder(parent, (byte) 0);
    }
    
    public ChatMessage4(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    public static Object setSenderId(final ChatMessage4 chatMessage4, final Object senderId) {
        return chatMessage4.senderId = senderId;
    }
    
    /**
     * Decodes lazily and caches the String, so later calls skip the decode.
     */
    public String getReceiverId() {
        final Object ref = this.receiverId;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.receiverId = ((ByteString)ref).toStringUtf8());
    }
    
    public String getNickname() {
        final Object ref = this.nickname;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.nickname = ((ByteString)ref).toStringUtf8());
    }
    
    public String getExtra() {
        final Object ref = this.extra;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.extra = ((ByteString)ref).toStringUtf8());
    }
    
    private ChatMessage4(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    public ChatMessage4(final GeneratedMessageV3.Builder builder, final byte unused) {
        this(builder);
    }
    
    public static ChatMessageBuilder newBuilderFrom(final ChatMessage4 m) {
        return ChatMessage4.DEFAULT_INSTANCE.toBuilder().mergeFromChatMessage(m);
    }
    
    public static ChatMessage4 getDefaultInstance() {
        return ChatMessage4.DEFAULT_INSTANCE;
    }
    
    public static Parser<ChatMessage4> parser() {
        return ChatMessage4.PARSER;
    }
    
    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
    
    public static Object contentOf(final ChatMessage4 m) {
        return m.content;
    }
    
    public String getContent() {
        final Object ref = this.content;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.content = ((ByteString)ref).toStringUtf8());
    }
    
    public String getSenderId() {
        final Object ref = this.senderId;
        if (ref instanceof String) {
            return (String)ref;
        }
        return (String)(this.senderId = ((ByteString)ref).toStringUtf8());
    }
    
    /**
     * Encodes once and caches the ByteString; size and write both call this, so the UTF-8 encoding
     * happens only the first time.
     */
    private ByteString getContentBytes() {
        final Object ref = this.content;
        if (ref instanceof String) {
            return (ByteString)(this.content = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    private ByteString getSenderIdBytes() {
        final Object ref = this.senderId;
        if (ref instanceof String) {
            return (ByteString)(this.senderId = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    private ByteString getReceiverIdBytes() {
        final Object ref = this.receiverId;
        if (ref instanceof String) {
            return (ByteString)(this.receiverId = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    private ByteString getNicknameBytes() {
        final Object ref = this.nickname;
        if (ref instanceof String) {
            return (ByteString)(this.nickname = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    private ByteString getExtraBytes() {
        final Object ref = this.extra;
        if (ref instanceof String) {
            return (ByteString)(this.extra = ByteString.copyFromUtf8((String)ref));
        }
        return (ByteString)ref;
    }
    
    public static Parser getParserRaw() {
        return ChatMessage4.PARSER;
    }
    
    /**
     * Compares decoded strings, so a String-held and a ByteString-held copy of the same text are
     * equal. Any other Message type falls back to the superclass comparison.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMessage4)) {
            return super.equals(obj);
        }
        final ChatMessage4 other = (ChatMessage4)obj;
        return this.getContent().equals(other.getContent()) && this.timestamp == other.timestamp && this.getSenderId().equals(other.getSenderId()) && this.getReceiverId().equals(other.getReceiverId()) && this.getNickname().equals(other.getNickname()) && this.getExtra().equals(other.getExtra()) && this.type == other.type && this.sequence == other.sequence && this.unknownFields.equals(other.unknownFields);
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
        if (!this.getContentBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(1, this.content);
        }
        if (this.timestamp != 0L) {
            size2 += CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        if (!this.getSenderIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.senderId);
        }
        if (!this.getReceiverIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.receiverId);
        }
        if (!this.getNicknameBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(5, this.nickname);
        }
        if (!this.getExtraBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.extra);
        }
        if (this.type != 0) {
            size2 += CodedOutputStream.computeInt32Size(7, this.type);
        }
        if (this.sequence != 0L) {
            size2 += CodedOutputStream.computeInt64Size(8, this.sequence);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        int serializedSize = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public Parser<ChatMessage4> getParserForType() {
        return ChatMessage4.PARSER;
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
        int hash = 779 + ChatProto.chatMessage4Descriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.getContent().hashCode();
        hash = 37 * hash + 2;
        hash = 53 * hash + Internal.hashLong(this.timestamp);
        hash = 37 * hash + 3;
        hash = 53 * hash + this.getSenderId().hashCode();
        hash = 37 * hash + 4;
        hash = 53 * hash + this.getReceiverId().hashCode();
        hash = 37 * hash + 5;
        hash = 53 * hash + this.getNickname().hashCode();
        hash = 37 * hash + 6;
        hash = 53 * hash + this.getExtra().hashCode();
        hash = 37 * hash + 7;
        hash = 53 * hash + this.type;
        hash = 37 * hash + 8;
        hash = 53 * hash + Internal.hashLong(this.sequence);
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }
    
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.chatMessage4FieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage4.class, ChatMessageBuilder.class);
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
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Fields are written in field-number order, followed by the unknown fields.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!this.getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.content);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(2, this.timestamp);
        }
        if (!this.getSenderIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.senderId);
        }
        if (!this.getReceiverIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.receiverId);
        }
        if (!this.getNicknameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.nickname);
        }
        if (!this.getExtraBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.extra);
        }
        if (this.type != 0) {
            output.writeInt32(7, this.type);
        }
        if (this.sequence != 0L) {
            output.writeInt64(8, this.sequence);
        }
        this.unknownFields.writeTo(output);
    }
    
    static {
        // The default instance has every field at its default; toBuilder and mergeFromChatMessage
        // test against it by identity to skip copying.
        DEFAULT_INSTANCE = new ChatMessage4();
        PARSER = new AbstractParser<ChatMessage4>() {
            public ChatMessage4 parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ChatMessage4(input, extensionRegistry, (byte) 0);
            }
        };
    }
    
    /**
     * Mutable builder for ChatMessage4. String fields may hold a String or a ByteString, and the
     * same reference is passed on to the built message without copying.
     */
    public static final class ChatMessageBuilder extends GeneratedMessageV3.Builder<ChatMessageBuilder> implements ChatMessageOrBuilder3
    {
        private Object content;
        
        private int type;
        
        private long sequence;
        
        private long timestamp;
        
        private Object senderId;
        
        private Object receiverId;
        
        private Object nickname;
        
        private Object extra;
        
        public final FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.chatMessage4FieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage4.class, ChatMessageBuilder.class);
        }
        
        private ChatMessageBuilder() {
            this.content = "";
            this.senderId = "";
            this.receiverId = "";
            this.nickname = "";
            this.extra = "";
            // Has no effect, because the message has no sub-message fields.
            this.maybeForceBuilderInitialization();
        }
        
        public ChatMessageBuilder(final byte unused) {
            this();
        }
        
        private ChatMessageBuilder(final BuilderParent parent) {
            super(parent);
            this.content = "";
            this.senderId = "";
            this.receiverId = "";
            this.nickname = "";
            this.extra = "";
            this.maybeForceBuilderInitialization();
        }
        
        public ChatMessageBuilder(final BuilderParent parent, final byte unused) {
            this(parent);
        }
        
        private void maybeForceBuilderInitialization() {
            ChatMessage4.isAlwaysUseFieldBuilders();
        }
        
        public ChatMessageBuilder clear() {
            super.clear();
            this.content = "";
            this.timestamp = 0L;
            this.senderId = "";
            this.receiverId = "";
            this.nickname = "";
            this.extra = "";
            this.type = 0;
            this.sequence = 0L;
            return this;
        }
        
        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.chatMessage4Descriptor;
        }
        
        public Message getDefaultInstanceForType() {
            return ChatMessage4.getDefaultInstance();
        }
        
        /**
         * Cannot throw in practice, because isInitialized always returns true.
         */
        public ChatMessage4 build() {
            final ChatMessage4 result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException((Message)result);
            }
            return result;
        }
        
        /**
         * The builder's values are shared with the built message, not copied. This is fine because
         * Strings and ByteStrings are immutable.
         */
        public ChatMessage4 buildPartial() {
            final ChatMessage4 result = new ChatMessage4(this, (byte) 0);
            ChatMessage4.setContent(result, this.content);
            ChatMessage4.setTimestamp(result, this.timestamp);
            ChatMessage4.setSenderId(result, this.senderId);
            ChatMessage4.setReceiverId(result, this.receiverId);
            ChatMessage4.setNickname(result, this.nickname);
            ChatMessage4.setExtra(result, this.extra);
            ChatMessage4.setType(result, this.type);
            ChatMessage4.setSequence(result, this.sequence);
            this.onBuilt();
            return result;
        }
        
        public ChatMessageBuilder clone() {
            return (ChatMessageBuilder)super.clone();
        }
        
        public ChatMessageBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (ChatMessageBuilder)super.setField(field, value);
        }
        
        public ChatMessageBuilder clearField(final Descriptors.FieldDescriptor field) {
            return (ChatMessageBuilder)super.clearField(field);
        }
        
        public ChatMessageBuilder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (ChatMessageBuilder)super.clearOneof(oneof);
        }
        
        public ChatMessageBuilder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (ChatMessageBuilder)super.setRepeatedField(field, index, value);
        }
        
        public ChatMessageBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (ChatMessageBuilder)super.addRepeatedField(field, value);
        }
        
        public ChatMessageBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (ChatMessageBuilder)super.setUnknownFieldsProto3(unknownFields);
        }
        
        public ChatMessageBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (ChatMessageBuilder)super.mergeUnknownFields(unknownFields);
        }
        
        public ChatMessageBuilder mergeFrom(final Message other) {
            if (other instanceof ChatMessage4) {
                return this.mergeFromChatMessage((ChatMessage4)other);
            }
            super.mergeFrom(other);
            return this;
        }
        
        /**
         * Proto3 merge: only non-default values in m overwrite this builder, so an empty string or
         * a zero in m never clears a field that is already set. Unknown fields are added on, not
         * replaced.
         */
        public ChatMessageBuilder mergeFromChatMessage(final ChatMessage4 m) {
            if (m == ChatMessage4.getDefaultInstance()) {
                return this;
            }
            if (!m.getContent().isEmpty()) {
                // Takes the raw reference, so whatever form m already holds (String or ByteString)
                // is reused without being converted.
                this.content = ChatMessage4.contentOf(m);
                this.onChanged();
            }
            if (m.timestamp != 0L) {
                this.setTimestamp(m.timestamp);
            }
            if (!m.getSenderId().isEmpty()) {
                this.senderId = ChatMessage4.senderIdOf(m);
                this.onChanged();
            }
            if (!m.getReceiverId().isEmpty()) {
                this.receiverId = ChatMessage4.receiverIdOf(m);
                this.onChanged();
            }
            if (!m.getNickname().isEmpty()) {
                this.nickname = ChatMessage4.nicknameOf(m);
                this.onChanged();
            }
            if (!m.getExtra().isEmpty()) {
                this.extra = ChatMessage4.extraOf(m);
                this.onChanged();
            }
            if (m.type != 0) {
                this.setType(m.type);
            }
            if (m.sequence != 0L) {
                this.setSequence(m.sequence);
            }
            this.mergeUnknownFields(ChatMessage4.unknownFieldsOf(m));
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
        public ChatMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            ChatMessage4 parsedMessage = null;
            try {
                parsedMessage = (ChatMessage4)ChatMessage4.getParserRaw().parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                parsedMessage = (ChatMessage4)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally {
                if (parsedMessage != null) {
                    this.mergeFromChatMessage(parsedMessage);
                }
            }
            return this;
        }
        
        public ChatMessageBuilder setContent(final String value) {
            // Null is rejected because proto3 strings have no null state; use "" to clear the
            // field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.content = value;
            this.onChanged();
            return this;
        }
        
        public ChatMessageBuilder setTimestamp(final long value) {
            this.timestamp = value;
            this.onChanged();
            return this;
        }
        
        public ChatMessageBuilder setSenderId(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.senderId = value;
            this.onChanged();
            return this;
        }
        
        public ChatMessageBuilder setReceiverId(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.receiverId = value;
            this.onChanged();
            return this;
        }
        
        public ChatMessageBuilder setNickname(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nickname = value;
            this.onChanged();
            return this;
        }
        
        /**
         * Private, so type and sequence can only be set by merging or parsing.
         */
        private ChatMessageBuilder setType(final int value) {
            this.type = value;
            this.onChanged();
            return this;
        }
        
        private ChatMessageBuilder setSequence(final long value) {
            this.sequence = value;
            this.onChanged();
            return this;
        }
    }
}
