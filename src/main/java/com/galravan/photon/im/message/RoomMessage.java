/*
 * Implements a protocol-buffer message with an id, a 64-bit time, two further strings, two
 * string-to-string maps and a oneof slot that holds one of seven nested message types. Bytes come
 * in through PARSER, whose parsing constructor fills fields tag by tag, and go out through
 * writeTo, which must emit exactly the byte count that getSerializedSize reports. A built instance
 * keeps the same values, and all changes go through Builder, whose buildPartial copies its fields
 * into a new message. Both classes keep contentCase and content in step, and the message caches
 * its string encodings, its size and its hash.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * Holds the values of one message plus cached data: memoizedSize, memoizedHashCode and
 * initialized. Static accessors further down let the Builder read and write private fields when it
 * assembles an instance.
 */
public final class RoomMessage extends GeneratedMessageV3 implements ChatSessionOrBuilder {
    /**
     * Built with the private no-arg constructor, so every field holds its proto3 default.
     * toBuilder and the Builder's mergeFrom compare against this exact reference to skip work.
     */
    private static final RoomMessage DEFAULT_INSTANCE = new RoomMessage();
    /**
     * Every parse goes through the parsing constructor. That constructor does not check
     * isInitialized, so the result may be partial.
     */
    private static final Parser<RoomMessage> PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The byte argument only selects the public constructor, which delegates to the
            // private parsing one.
            return new RoomMessage(input, extensionRegistry, (byte) 0);
        }
    };
    private int bitField0_;
    /**
     * Holds the active oneof member, and its runtime type must match contentCase: 1 Payload, 2
     * TextMessage, 3 MessageItem, 4 ValueMessage, 5 Record, 6 FileMessage, 7 GeoLocation. The
     * getters cast on that basis, so a mismatch throws ClassCastException.
     */
    private Object content;
    /**
     * 0 means no member is set, and 1 to 7 name the active member. The field is public and
     * writable, so any code that sets it must also set content to the matching type.
     */
    public int contentCase = 0;
    /**
     * Holds either a String or its UTF-8 ByteString, and is converted lazily in either direction.
     * It is volatile, so a conversion stored by one thread is visible to other threads.
     */
    private volatile Object from;
    /**
     * Stays null until the parsing constructor reads a flags entry or buildPartial assigns a map.
     * Readers go through getFlagsMapField, which substitutes an empty map.
     */
    private MapField<String, String> flags;
    /**
     * Memoised result of isInitialized, and -1 means not yet computed.
     */
    private byte initialized = -1;
    /**
     * Follows the same null rule as flags and belongs to map field 100.
     */
    private MapField<String, String> extra;
    private volatile Object to;
    private volatile Object id;
    /**
     * Field 52, encoded as an int64 varint. A value of 0 is the default and is not serialised.
     */
    public long time;

    /**
     * Each constant's number equals the field number of its oneof member, and DATA_NOT_SET uses 0
     * to mean that no member is set.
     */
    public enum ContentCase implements Internal.EnumLite {
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        FILE(6),
        LOCATION(7),
        DATA_NOT_SET(0);
        
        private final int number;

        private ContentCase(int i) {
            this.number = i;
        }

        /**
         * Returns null for any number outside 0 to 7, and callers that switch or call equals on
         * the result depend on this range.
         */
        public static ContentCase forNumber(int i) {
            switch (i) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return RAW;
                case 2:
                    return TEXT;
                case 3:
                    return IMAGE;
                case 4:
                    return AUDIO;
                case 5:
                    return VIDEO;
                case 6:
                    return FILE;
                case 7:
                    return LOCATION;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.number;
        }
    }

    /**
     * The default entry has an empty key and an empty value. It provides the entry type and parser
     * for map field 100.
     */
    public static final class ExtraDefaultEntry {
        /**
         * Serves as the template for every extra entry. getSerializedSize builds sizing entries
         * from it, the parsing constructor uses its parser, and MapField uses it for empty and new
         * maps.
         */
        static final MapEntry<String, String> DEFAULT_ENTRY = MapEntry.newDefaultInstance(ChatProto.roomMessageExtraEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * The default entry has an empty key and an empty value. It provides the entry type and parser
     * for map field 101.
     */
    public static final class FlagsDefaultEntry {
        static final MapEntry<String, String> DEFAULT_ENTRY = MapEntry.newDefaultInstance(ChatProto.roomMessageFlagsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Map accessors reached through reflection call this with a field number. Only 100 (extra) and
     * 101 (flags) are valid, and any other number throws. A new map field needs a case here and in
     * both of the Builder's map lookups.
     */
    @Override
    public final MapField internalGetMapField(int i) {
        switch (i) {
            case 100:
                return getExtraMapField();
            case 101:
                return getFlagsMapField();
            default:
                throw new RuntimeException("Invalid map field number: ".concat(String.valueOf(i)));
        }
    }

    @Override
    public final int getSerializedSize() {
        // The size is memoised, and -1 means it has not been computed yet. This is only valid
        // because a built message is not changed after construction.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        // At most one of the following content branches can match, because contentCase holds a
        // single member number from 0 to 7.
        if (this.contentCase == 1) {
            i = CodedOutputStream.computeMessageSize(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            i += CodedOutputStream.computeMessageSize(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            i += CodedOutputStream.computeMessageSize(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            i += CodedOutputStream.computeMessageSize(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            i += CodedOutputStream.computeMessageSize(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            i += CodedOutputStream.computeMessageSize(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            i += CodedOutputStream.computeMessageSize(7, (GeoLocation) this.content);
        }
        // Proto3 scalar fields are left out when they hold their default value. Empty strings, a
        // time of 0 and empty maps add no bytes, and writeTo applies the same rules.
        if (!getIdBytes().isEmpty()) {
            // getIdBytes has just replaced a String id with its ByteString, so computeStringSize
            // measures the cached bytes and does not encode the string again.
            i += GeneratedMessageV3.computeStringSize(51, this.id);
        }
        long j = this.time;
        if (j != 0) {
            // Tag 416 takes two bytes as a varint. For example, time 1 gives 2 + 1 = 3 bytes,
            // while a negative time takes 2 + 10 bytes because int64 varints sign-extend.
            i += CodedOutputStream.computeInt64Size(52, j);
        }
        if (!getFromBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(53, this.from);
        }
        if (!getToBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(54, this.to);
        }
        // Each map entry is sized as a separate nested entry message under field 100, one per key.
        for (Map.Entry entry : getExtraMapField().getMap().entrySet()) {
            // For example, the entry {"a": "b"} has a 6-byte body (tag, length and one byte for
            // the key, and the same for the value). The outer tag 800 takes 2 bytes and the length
            // 1 byte, so the entry adds 9 bytes. A temporary entry is built per key, but
            // memoisation limits this to one pass.
            i += CodedOutputStream.computeMessageSize(100, ((com.google.protobuf.MapEntry.Builder) ((com.google.protobuf.MapEntry.Builder) ExtraDefaultEntry.DEFAULT_ENTRY.newBuilderForType()).setKey(entry.getKey())).setValue(entry.getValue()).build());
        }
        for (Map.Entry entry2 : getFlagsMapField().getMap().entrySet()) {
            i += CodedOutputStream.computeMessageSize(101, ((com.google.protobuf.MapEntry.Builder) ((com.google.protobuf.MapEntry.Builder) FlagsDefaultEntry.DEFAULT_ENTRY.newBuilderForType()).setKey(entry2.getKey())).setValue(entry2.getValue()).build());
        }
        // Unknown fields are counted too, so a round trip keeps bytes this schema does not
        // recognise.
        i += this.unknownFields.getSerializedSize();
        // The nested writeMessage calls in writeTo rely on getSerializedSize for length prefixes,
        // so the cached value must match what writeTo emits.
        this.memoizedSize = i;
        return i;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // The default instance's toBuilder returns an empty Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * When another member, or no member, is set, the getter returns the default instance rather
     * than null.
     */
    public final TextMessage getText() {
        return this.contentCase == 2 ? (TextMessage) this.content : TextMessage.getDefaultInstance();
    }

    /**
     * Member 3, with the same default-instance rule as getText.
     */
    public final MessageItem getImage() {
        return this.contentCase == 3 ? (MessageItem) this.content : MessageItem.getDefaultInstance();
    }

    /**
     * Member 4.
     */
    public final ValueMessage getAudio() {
        return this.contentCase == 4 ? (ValueMessage) this.content : ValueMessage.getDefaultInstance();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Member 5.
     */
    public final Record getVideo() {
        return this.contentCase == 5 ? (Record) this.content : Record.getDefaultInstance();
    }

    /**
     * Member 6.
     */
    public final FileMessage getFile() {
        return this.contentCase == 6 ? (FileMessage) this.content : FileMessage.getDefaultInstance();
    }

    /**
     * Member 7.
     */
    public final GeoLocation getLocation() {
        return this.contentCase == 7 ? (GeoLocation) this.content : GeoLocation.getDefaultInstance();
    }

    /**
     * Member 1.
     */
    public final Payload getRaw() {
        return this.contentCase == 1 ? (Payload) this.content : Payload.getDefaultInstance();
    }

    /**
     * This constructor does not run the no-arg one, so id, from and to start as null. buildPartial
     * assigns them right away, and a message built this way must not be read before that.
     */
    private RoomMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Returns a new empty Builder, because toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RoomMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the library's global flag. The Builder constructors call this but do not use the
     * result.
     */
    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * The string is converted to UTF-8 bytes once and the result is cached back into the field.
     * The field therefore holds either a String or a ByteString, never anything else.
     */
    private ByteString getIdBytes() {
        // getSerializedSize and writeTo call this before sizing or writing id, so the write
        // methods receive bytes that are already encoded. Two threads may both convert, but they
        // store equal values.
        Object obj = this.id;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.id = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    /**
     * Same String-to-ByteString caching as getIdBytes, applied to from.
     */
    private ByteString getFromBytes() {
        Object obj = this.from;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.from = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    /**
     * Same caching, applied to to.
     */
    private ByteString getToBytes() {
        Object obj = this.to;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.to = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    /**
     * This is the inverse cache of getIdBytes: the decoded String replaces the stored bytes, so
     * repeated calls do not decode again.
     */
    public final String getId() {
        Object obj = this.id;
        if (obj instanceof String) {
            return (String) obj;
        }
        // The field holds a ByteString after getIdBytes has cached one, or when Builder.mergeFrom
        // copied that raw form across.
        obj = ((ByteString) obj).toStringUtf8();
        this.id = obj;
        return (String) obj;
    }

    /**
     * Same lazy decoding as getId, applied to from.
     */
    public final String getFrom() {
        Object obj = this.from;
        if (obj instanceof String) {
            return (String) obj;
        }
        obj = ((ByteString) obj).toStringUtf8();
        this.from = obj;
        return (String) obj;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Set from the unknown-field builder by the parsing constructor, or from the Builder by
        // the superclass constructor.
        return this.unknownFields;
    }

    /**
     * Fields start at their proto3 defaults. The parsing constructor calls this first, so any
     * field absent from the input keeps these values.
     */
    private RoomMessage() {
        this.id = "";
        this.time = 0;
        this.from = "";
        this.to = "";
    }

    private MapField<String, String> getFlagsMapField() {
        // A missing map is shown as a shared empty MapField, which lets readers avoid checking for
        // null.
        return this.flags == null ? MapField.emptyMapField(FlagsDefaultEntry.DEFAULT_ENTRY) : this.flags;
    }

    /**
     * A message from buildPartial always has a non-null extra. A parsed message has one only if an
     * extra entry was read, which is why readers use this accessor.
     */
    public final MapField<String, String> getExtraMapField() {
        return this.extra == null ? MapField.emptyMapField(ExtraDefaultEntry.DEFAULT_ENTRY) : this.extra;
    }

    /**
     * Same lazy decoding as getId, applied to to.
     */
    public final String getTo() {
        Object obj = this.to;
        if (obj instanceof String) {
            return (String) obj;
        }
        obj = ((ByteString) obj).toStringUtf8();
        this.to = obj;
        return (String) obj;
    }

    @Override
    public final Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned without a
        // merge.
        if (this == DEFAULT_INSTANCE) {
            return new Builder((byte) 0);
        }
        return new Builder((byte) 0).mergeFrom(this);
    }

    /**
     * Typed access to the single shared parser.
     */
    public static Parser<RoomMessage> parser() {
        return PARSER;
    }

    /**
     * Returns the same parser as a raw type. Builder.mergeFromStream casts its result back to
     * RoomMessage.
     */
    public static Parser rawParser() {
        return PARSER;
    }

    @Override
    public final Parser<RoomMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final int hashCode() {
        // A value of 0 means the hash has not been computed yet. A real hash that happens to equal
        // 0 is simply recomputed on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each field contributes its field number times 37, followed by its value times 53. For
        // example, id adds ((i * 37) + 51) * 53 + id.hashCode(). Maps and the oneof are
        // mixed in only when they are present.
        i = ((ChatProto.roomMessageDescriptor.hashCode() + 779) * 37) + 51;
        // Unlike the maps and the oneof, id, time, from and to are always mixed in, even at their
        // defaults. Internal.hashLong folds the 64-bit time into an int by XOR of its halves, so
        // time 1 contributes 1.
        i = (((Internal.hashLong(this.time) + (((((i * 53) + getId().hashCode()) * 37) + 52) * 53)) * 37) + 53) * 53;
        i = ((((i + getFrom().hashCode()) * 37) + 54) * 53) + getTo().hashCode();
        if (!getExtraMapField().getMap().isEmpty()) {
            i = (((i * 37) + 100) * 53) + getExtraMapField().hashCode();
        }
        if (!getFlagsMapField().getMap().isEmpty()) {
            i = (((i * 37) + 101) * 53) + getFlagsMapField().hashCode();
        }
        // Case 0 adds nothing, so a message with no content hashes the same as one whose oneof was
        // never touched.
        switch (this.contentCase) {
            case 1:
                i = (((i * 37) + 1) * 53) + getRaw().hashCode();
                break;
            case 2:
                i = (((i * 37) + 2) * 53) + getText().hashCode();
                break;
            case 3:
                i = (((i * 37) + 3) * 53) + getImage().hashCode();
                break;
            case 4:
                i = (((i * 37) + 4) * 53) + getAudio().hashCode();
                break;
            case 5:
                i = (((i * 37) + 5) * 53) + getVideo().hashCode();
                break;
            case 6:
                i = (((i * 37) + 6) * 53) + getFile().hashCode();
                break;
            case 7:
                i = (((i * 37) + 7) * 53) + getLocation().hashCode();
                break;
            default:
                break;
        }
        // Unknown fields take part in the hash, matching equals, which compares them as well.
        i = (i * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = i;
        return i;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomMessage)) {
            // For other types this falls back to the library's descriptor-based comparison rather
            // than returning false directly.
            return super.equals(obj);
        }
        RoomMessage roomMessage = (RoomMessage) obj;
        // The content cases have to match before the member values are compared, because each
        // getter returns a default instance when its case is not set.
        if (!(getId().equals(roomMessage.getId()) && this.time == roomMessage.time && getFrom().equals(roomMessage.getFrom()) && getTo().equals(roomMessage.getTo()) && getExtraMapField().equals(roomMessage.getExtraMapField()) && getFlagsMapField().equals(roomMessage.getFlagsMapField()) && ContentCase.forNumber(this.contentCase).equals(ContentCase.forNumber(roomMessage.contentCase)))) {
            return false;
        }
        boolean z = true;
        switch (this.contentCase) {
            case 1:
                z = getRaw().equals(roomMessage.getRaw());
                break;
            case 2:
                z = getText().equals(roomMessage.getText());
                break;
            case 3:
                z = getImage().equals(roomMessage.getImage());
                break;
            case 4:
                z = getAudio().equals(roomMessage.getAudio());
                break;
            case 5:
                z = getVideo().equals(roomMessage.getVideo());
                break;
            case 6:
                z = getFile().equals(roomMessage.getFile());
                break;
            case 7:
                z = getLocation().equals(roomMessage.getLocation());
                break;
            default:
                break;
        }
        if (!z) {
            return false;
        }
        return this.unknownFields.equals(roomMessage.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Tri-state cache: -1 means unknown, 0 means false, and 1 means true. No field here is
        // required, so the check always settles on true.
        byte b = this.initialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.initialized = (byte) 1;
        return true;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors for this descriptor to RoomMessage and Builder on the
        // first call, and returns the table on every call.
        return ChatProto.roomMessageFieldAccessorTable.ensureFieldAccessorsInitialized(RoomMessage.class, Builder.class);
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        // Used for nested builders. A builder with a parent notifies that parent through onChanged
        // and onBuilt.
        return new Builder(builderParent, (byte) 0);
    }

    private RoomMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        // Collects every field this schema does not know. It is built in the finally block, so it
        // is attached on success and on failure.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bits local to this parse. They are not stored in bitField0_.
        int mutableBitField0 = 0;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int readTag = codedInputStream.readTag();
                // Each case label is a full wire tag, computed as (field number << 3) | wire type.
                // For example, 10 is field 1 with wire type 2 (length-delimited), 410 is 51 * 8 +
                // 2 for id, 416 is 52 * 8 + 0 (varint) for time, and 802 is 100 * 8 + 2 for
                // an extra map entry. If a field number or type changes, the matching label
                // must be recomputed.
                switch (readTag) {
                    // Tag 0 means the end of the input or of the enclosing group, so parsing stops
                    // here.
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        Payload.PayloadBuilder builder = null;
                        // A repeated occurrence of the same oneof member is merged into the value
                        // already read, not substituted for it. An occurrence of a different
                        // member simply overwrites content and contentCase.
                        if (this.contentCase == 1) {
                            builder = ((Payload) this.content).toBuilder();
                        }
                        // Reads a length-prefixed nested message and limits the stream to that
                        // length while parsing it.
                        this.content = codedInputStream.readMessage(Payload.parser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromPayload((Payload) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 1;
                        break;
                    }
                    case 18: {
                        // Member 2, with the same merge-on-repeat handling as member 1.
                        TextMessage.Builder builder = null;
                        if (this.contentCase == 2) {
                            builder = ((TextMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(TextMessage.getDefaultInstance().getParserForType(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFrom((TextMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 2;
                        break;
                    }
                    case 26: {
                        // Member 3, with the same handling.
                        MessageItem.MessageItemBuilder builder = null;
                        if (this.contentCase == 3) {
                            builder = ((MessageItem) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(MessageItem.getDefaultInstance().getParserForType(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeItem((MessageItem) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 3;
                        break;
                    }
                    case 34: {
                        // Member 4, with the same handling.
                        ValueMessage.ValueMessageBuilder builder = null;
                        if (this.contentCase == 4) {
                            builder = ((ValueMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(ValueMessage.getDefaultInstance().getParserForType(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromValue((ValueMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 4;
                        break;
                    }
                    case 42: {
                        // Member 5, with the same handling.
                        Record.RecordBuilder builder = null;
                        if (this.contentCase == 5) {
                            builder = ((Record) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(Record.parser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromRecord((Record) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 5;
                        break;
                    }
                    case 50: {
                        // Member 6, with the same handling.
                        FileMessage.Builder builder = null;
                        if (this.contentCase == 6) {
                            builder = ((FileMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(FileMessage.getDefaultInstance().getParserForType(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFrom((FileMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 6;
                        break;
                    }
                    case 58: {
                        // Member 7, with the same handling.
                        GeoLocation.GeoLocationBuilder builder = null;
                        if (this.contentCase == 7) {
                            builder = ((GeoLocation) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(GeoLocation.getDefaultInstance().getParserForType(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeGeoLocation((GeoLocation) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase = 7;
                        break;
                    }
                    case 410:
                        // Invalid UTF-8 throws InvalidProtocolBufferException, so id always holds
                        // a String after a parse and getId does not need to decode it. A repeated
                        // tag overwrites the earlier value.
                        this.id = codedInputStream.readStringRequireUtf8();
                        break;
                    case 416:
                        // The last time value read wins, as with the string fields.
                        this.time = codedInputStream.readInt64();
                        break;
                    case 426:
                        // Tag 426 is 53 * 8 + 2, with the same UTF-8 check as id.
                        this.from = codedInputStream.readStringRequireUtf8();
                        break;
                    case 434:
                        // Tag 434 is 54 * 8 + 2.
                        this.to = codedInputStream.readStringRequireUtf8();
                        break;
                    case 802: {
                        // Bit 2048 in the local mask records that this parse has already created
                        // the extra map. The map is made once on the first entry and reused
                        // for later entries.
                        if ((mutableBitField0 & 2048) != 2048) {
                            this.extra = MapField.newMapField(ExtraDefaultEntry.DEFAULT_ENTRY);
                            mutableBitField0 |= 2048;
                        }
                        // Each entry is its own length-delimited message. A key or value missing
                        // from the entry takes the empty-string default from DEFAULT_ENTRY.
                        MapEntry<String, String> newInstance = codedInputStream.readMessage(ExtraDefaultEntry.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                        // A duplicate key takes the value of the last entry read.
                        this.extra.getMutableMap().put(newInstance.getKey(), newInstance.getValue());
                        break;
                    }
                    case 810: {
                        // Bit 4096 plays the same once-only role for the flags map that 2048
                        // plays for extra.
                        if ((mutableBitField0 & 4096) != 4096) {
                            // Tag 810 is 101 * 8 + 2.
                            this.flags = MapField.newMapField(FlagsDefaultEntry.DEFAULT_ENTRY);
                            mutableBitField0 |= 4096;
                        }
                        MapEntry<String, String> newInstance = codedInputStream.readMessage(FlagsDefaultEntry.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                        // A duplicate flags key also keeps the last value read.
                        this.flags.getMutableMap().put(newInstance.getKey(), newInstance.getValue());
                        break;
                    }
                    default:
                        // Unrecognised tags are kept in the unknown-field set so they are written
                        // out again on serialisation. A false return ends the loop, as tag 0 does.
                        if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller can still recover the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is wrapped so callers see a single exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // also carries the unknown fields read before the error.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is ignored and only distinguishes this public signature from the private
     * one.
     */
    public RoomMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Same marker-byte pattern, used by Builder.buildPartial.
     */
    public RoomMessage(GeneratedMessageV3.Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder(RoomMessage roomMessage) {
        // The merge copies only non-default values, but the new builder starts at defaults, so the
        // result matches the given message.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(roomMessage);
    }

    // Field accessors used by the Builder when it fills in a built message.
    public static int setContentCase(RoomMessage roomMessage, int contentCase) {
        // No check is made that content has the matching type, so buildPartial sets content before
        // this.
        roomMessage.contentCase = contentCase;
        return contentCase;
    }

    public static long setTime(RoomMessage roomMessage, long time) {
        roomMessage.time = time;
        return time;
    }

    /**
     * The getters cast the stored value to String or ByteString, so any other type leads to
     * ClassCastException on the next read.
     */
    public static Object setIdRaw(RoomMessage roomMessage, Object id) {
        roomMessage.id = id;
        return id;
    }

    public static Object setFromRaw(RoomMessage roomMessage, Object from) {
        roomMessage.from = from;
        return from;
    }

    public static Object setToRaw(RoomMessage roomMessage, Object to) {
        roomMessage.to = to;
        return to;
    }

    /**
     * Stores the member value for whatever case is set. buildPartial passes either the builder's
     * content or a field builder's built message.
     */
    public static Object setContentRaw(RoomMessage roomMessage, Object content) {
        roomMessage.content = content;
        return content;
    }

    public static MapField setExtraField(RoomMessage roomMessage, MapField extra) {
        roomMessage.extra = extra;
        return extra;
    }

    public static MapField setFlagsField(RoomMessage roomMessage, MapField flags) {
        roomMessage.flags = flags;
        return flags;
    }

    /**
     * Returns the raw field, which may be null. getExtraInternal substitutes an empty map instead.
     */
    public static MapField getExtraField(RoomMessage roomMessage) {
        return roomMessage.extra;
    }

    public static MapField getFlagsField(RoomMessage roomMessage) {
        return roomMessage.flags;
    }

    /**
     * The message's bit field is always reset to 0 when it is built.
     */
    public static int clearBitField0(RoomMessage roomMessage) {
        roomMessage.bitField0_ = 0;
        return 0;
    }

    /**
     * Returns the stored form unconverted, so Builder.mergeFrom can copy it without encoding or
     * decoding.
     */
    public static Object getIdRaw(RoomMessage roomMessage) {
        return roomMessage.id;
    }

    public static Object getFromRaw(RoomMessage roomMessage) {
        return roomMessage.from;
    }

    public static Object getToRaw(RoomMessage roomMessage) {
        return roomMessage.to;
    }

    /**
     * Never returns null, which lets Builder.mergeFrom pass the result straight to
     * MapField.mergeFrom.
     */
    public static MapField getExtraInternal(RoomMessage roomMessage) {
        return roomMessage.getExtraMapField();
    }

    public static MapField getFlagsInternal(RoomMessage roomMessage) {
        return roomMessage.getFlagsMapField();
    }

    /**
     * Gives Builder.mergeFrom access to the protected unknown-field set.
     */
    public static UnknownFieldSet getUnknownFieldsOf(RoomMessage roomMessage) {
        return roomMessage.unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order: the oneof members 1 to 7, then the
        // scalars 51 to 54, then the maps 100 and 101.
        if (this.contentCase == 1) {
            codedOutputStream.writeMessage(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            codedOutputStream.writeMessage(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            codedOutputStream.writeMessage(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            codedOutputStream.writeMessage(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            codedOutputStream.writeMessage(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            codedOutputStream.writeMessage(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            codedOutputStream.writeMessage(7, (GeoLocation) this.content);
        }
        if (!getIdBytes().isEmpty()) {
            // writeString writes the ByteString that getIdBytes cached, using the same check as
            // getSerializedSize so the byte counts agree.
            GeneratedMessageV3.writeString(codedOutputStream, 51, this.id);
        }
        long j = this.time;
        if (j != 0) {
            codedOutputStream.writeInt64(52, j);
        }
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 53, this.from);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 54, this.to);
        }
        // Map entries are written as entry messages under field numbers 100 and 101, the same
        // numbers used by internalGetMapField.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, getExtraMapField(), ExtraDefaultEntry.DEFAULT_ENTRY, 100);
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, getFlagsMapField(), FlagsDefaultEntry.DEFAULT_ENTRY, 101);
        // Unknown fields are appended after all known fields, so re-serialised output places them
        // at the end whatever their original position.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * A mutable builder. For each oneof member, content holds either a plain message or, once a
     * field builder has been created, a value held in that member's SingleFieldBuilderV3.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder implements ChatSessionOrBuilder {
        /**
         * When non-null, this field builder and not content holds member 4. setAudio and
         * buildPartial consult it first.
         */
        private SingleFieldBuilderV3<ValueMessage, ValueMessage.ValueMessageBuilder, HeaderOrBuilder> audioBuilder;
        /**
         * Holds the active member's message when no field builder exists for that member, and null
         * after clear.
         */
        private Object content;
        private int contentCase = 0;
        /**
         * Starts at "" to match the message default, so an untouched builder writes nothing for
         * this field.
         */
        private Object from = "";
        private SingleFieldBuilderV3<FileMessage, com.galravan.photon.im.message.FileMessage.Builder, ChatMessageOrBuilder2> fileBuilder;
        private SingleFieldBuilderV3<GeoLocation, com.galravan.photon.im.message.GeoLocation.GeoLocationBuilder, GeoLocationOrBuilder> locationBuilder;
        /**
         * Stays null until a mutable accessor creates it. After buildPartial, the same instance is
         * shared with the message and frozen.
         */
        private MapField<String, String> extra;
        private SingleFieldBuilderV3<MessageItem, MessageItem.MessageItemBuilder, MessageItemOrBuilder> imageBuilder;
        private Object to = "";
        private MapField<String, String> flags;
        private SingleFieldBuilderV3<Payload, com.galravan.photon.im.message.Payload.PayloadBuilder, PayloadOrBuilder> rawBuilder;
        private SingleFieldBuilderV3<TextMessage, com.galravan.photon.im.message.TextMessage.Builder, ValueOrBuilder> textBuilder;
        private Object id = "";
        /**
         * 0 is both the initial value and the proto3 default.
         */
        private long time;
        private SingleFieldBuilderV3<Record, com.galravan.photon.im.message.Record.RecordBuilder, RecordOrBuilder> videoBuilder;

        private Builder() {
            // The returned flag is discarded, and no field builders are created here.
            RoomMessage.usesFieldBuilders();
        }

        /**
         * The byte argument only selects this public constructor.
         */
        public Builder(byte b) {
            this();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            RoomMessage.usesFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
            this(builderParent);
        }

        /**
         * Setting 0 clears the field, because 0 is not serialised. onChanged lets a parent
         * builder, if any, know about the change.
         */
        public final Builder setTime(long j) {
            this.time = j;
            onChanged();
            return this;
        }

        private Builder addRepeatedFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return RoomMessage.getDefaultInstance();
        }

        /**
         * Called only from mergeFrom(RoomMessage) with the source's member 1 value.
         */
        private Builder mergeRaw(Payload payload) {
            if (this.rawBuilder == null) {
                // When no nested message is present, or the current one is the default instance,
                // the new message is stored directly. Otherwise the two are merged field by field
                // into a new partial message.
                if (this.contentCase != 1 || this.content == Payload.getDefaultInstance()) {
                    this.content = payload;
                } else {
                    this.content = Payload.newBuilder((Payload) this.content).mergeFromPayload(payload).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 1) {
                    this.rawBuilder.mergeFrom(payload);
                }
                this.rawBuilder.setMessage(payload);
            }
            // The case is set after the merge so that the check above can still see the member
            // that was active before.
            this.contentCase = 1;
            return this;
        }

        /**
         * Called from mergeFrom(RoomMessage) for member 2 and follows the same pattern as
         * mergeRaw, using TextMessage's own merge.
         */
        private Builder mergeText(TextMessage textMessage) {
            if (this.textBuilder == null) {
                if (this.contentCase != 2 || this.content == TextMessage.getDefaultInstance()) {
                    this.content = textMessage;
                } else {
                    this.content = ((TextMessage) this.content).toBuilder().mergeFrom(textMessage).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 2) {
                    this.textBuilder.mergeFrom(textMessage);
                }
                this.textBuilder.setMessage(textMessage);
            }
            this.contentCase = 2;
            return this;
        }

        /**
         * Same pattern for member 3, using MessageItem's mergeItem.
         */
        private Builder mergeImage(MessageItem messageItem) {
            if (this.imageBuilder == null) {
                if (this.contentCase != 3 || this.content == MessageItem.getDefaultInstance()) {
                    this.content = messageItem;
                } else {
                    this.content = ((MessageItem) this.content).toBuilder().mergeItem(messageItem).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 3) {
                    this.imageBuilder.mergeFrom(messageItem);
                }
                this.imageBuilder.setMessage(messageItem);
            }
            this.contentCase = 3;
            return this;
        }

        /**
         * Same pattern for member 4, using ValueMessage's mergeFromValue.
         */
        private Builder mergeAudio(ValueMessage valueMessage) {
            if (this.audioBuilder == null) {
                if (this.contentCase != 4 || this.content == ValueMessage.getDefaultInstance()) {
                    this.content = valueMessage;
                } else {
                    this.content = ((ValueMessage) this.content).toBuilder().mergeFromValue(valueMessage).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 4) {
                    this.audioBuilder.mergeFrom(valueMessage);
                }
                this.audioBuilder.setMessage(valueMessage);
            }
            this.contentCase = 4;
            return this;
        }

        /**
         * Same pattern for member 5, using Record's mergeFromRecord.
         */
        private Builder mergeVideo(Record record) {
            if (this.videoBuilder == null) {
                if (this.contentCase != 5 || this.content == Record.getDefaultInstance()) {
                    this.content = record;
                } else {
                    this.content = ((Record) this.content).toBuilder().mergeFromRecord(record).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 5) {
                    this.videoBuilder.mergeFrom(record);
                }
                this.videoBuilder.setMessage(record);
            }
            this.contentCase = 5;
            return this;
        }

        /**
         * Same pattern for member 6.
         */
        private Builder mergeFile(FileMessage fileMessage) {
            if (this.fileBuilder == null) {
                if (this.contentCase != 6 || this.content == FileMessage.getDefaultInstance()) {
                    this.content = fileMessage;
                } else {
                    this.content = ((FileMessage) this.content).toBuilder().mergeFrom(fileMessage).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 6) {
                    this.fileBuilder.mergeFrom(fileMessage);
                }
                this.fileBuilder.setMessage(fileMessage);
            }
            this.contentCase = 6;
            return this;
        }

        /**
         * Same pattern for member 7, using GeoLocation's mergeGeoLocation.
         */
        private Builder mergeLocation(GeoLocation geoLocation) {
            if (this.locationBuilder == null) {
                if (this.contentCase != 7 || this.content == GeoLocation.getDefaultInstance()) {
                    this.content = geoLocation;
                } else {
                    this.content = ((GeoLocation) this.content).toBuilder().mergeGeoLocation(geoLocation).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 7) {
                    this.locationBuilder.mergeFrom(geoLocation);
                }
                this.locationBuilder.setMessage(geoLocation);
            }
            this.contentCase = 7;
            return this;
        }

        /**
         * Setting a member replaces any other active member of the oneof, because contentCase is
         * overwritten. A null argument throws only when no field builder exists for that member.
         */
        public final Builder setRaw(Payload payload) {
            if (this.rawBuilder != null) {
                this.rawBuilder.setMessage(payload);
            } else if (payload != null) {
                this.content = payload;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 1;
            return this;
        }

        /**
         * Same rules as setRaw, for member 2. The previous member's value stays in content only
         * until it is overwritten here.
         */
        public final Builder setText(TextMessage textMessage) {
            if (this.textBuilder != null) {
                this.textBuilder.setMessage(textMessage);
            } else if (textMessage != null) {
                this.content = textMessage;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 2;
            return this;
        }

        /**
         * Same rules as setRaw, for member 3.
         */
        public final Builder setImage(MessageItem messageItem) {
            if (this.imageBuilder != null) {
                this.imageBuilder.setMessage(messageItem);
            } else if (messageItem != null) {
                this.content = messageItem;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 3;
            return this;
        }

        /**
         * Same rules as setRaw, for member 5.
         */
        public final Builder setVideo(Record record) {
            if (this.videoBuilder != null) {
                this.videoBuilder.setMessage(record);
            } else if (record != null) {
                this.content = record;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 5;
            return this;
        }

        /**
         * Same rules as setRaw, for member 6.
         */
        public final Builder setFile(FileMessage fileMessage) {
            if (this.fileBuilder != null) {
                this.fileBuilder.setMessage(fileMessage);
            } else if (fileMessage != null) {
                this.content = fileMessage;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 6;
            return this;
        }

        /**
         * Same rules as setRaw, for member 7.
         */
        public final Builder setLocation(GeoLocation geoLocation) {
            if (this.locationBuilder != null) {
                this.locationBuilder.setMessage(geoLocation);
            } else if (geoLocation != null) {
                this.content = geoLocation;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 7;
            return this;
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return addRepeatedFieldChecked(fieldDescriptor, obj);
        }

        @Override
        public final RoomMessage build() {
            // RoomMessage.isInitialized returns true for every instance, so build returns the same
            // object that buildPartial created.
            RoomMessage buildPartial = buildPartial();
            // A message that fails isInitialized is rejected here, whereas buildPartial returns it
            // as it is.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            // Delegates to the library's proto3 variant of setUnknownFields.
            return setUnknownFieldsChecked(unknownFieldSet);
        }

        @Override
        public final Builder mergeFrom(Message message) {
            // Reflection and generic callers arrive here and are routed by runtime type.
            return mergeFromMessage(message);
        }

        /**
         * Null is rejected, and an empty string is the way to clear the id.
         */
        public final Builder setId(String str) {
            if (str != null) {
                this.id = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Same null rule as setId, and an empty string clears from.
         */
        public final Builder setFrom(String str) {
            if (str != null) {
                this.from = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clear() {
            // Resets every field, including both maps and the oneof.
            return clearBuilder();
        }

        public final Builder mergeFrom(RoomMessage roomMessage) {
            // Merging the default instance changes nothing, so the method returns early.
            if (roomMessage == RoomMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-default scalar values from the other message overwrite this builder. An
            // empty string or a time of 0 in the source leaves the current value unchanged.
            if (!roomMessage.getId().isEmpty()) {
                // The raw stored form, String or ByteString, is copied over, so no UTF-8
                // conversion takes place here.
                this.id = RoomMessage.getIdRaw(roomMessage);
                onChanged();
            }
            if (roomMessage.time != 0) {
                // setTime calls onChanged itself, so no separate call is needed here.
                setTime(roomMessage.time);
            }
            if (!roomMessage.getFrom().isEmpty()) {
                this.from = RoomMessage.getFromRaw(roomMessage);
                onChanged();
            }
            if (!roomMessage.getTo().isEmpty()) {
                this.to = RoomMessage.getToRaw(roomMessage);
                onChanged();
            }
            // Map entries are merged key by key, and on a key clash the value from the other
            // message wins.
            getMutableAttributes().mergeFrom(RoomMessage.getExtraInternal(roomMessage));
            getMutableExtras().mergeFrom(RoomMessage.getFlagsInternal(roomMessage));
            // A oneof member of the other message is merged into the same member here, or replaces
            // whichever member is currently set.
            switch (ContentCase.forNumber(roomMessage.contentCase)) {
                case RAW:
                    mergeRaw(roomMessage.getRaw());
                    break;
                case TEXT:
                    mergeText(roomMessage.getText());
                    break;
                case IMAGE:
                    mergeImage(roomMessage.getImage());
                    break;
                case AUDIO:
                    mergeAudio(roomMessage.getAudio());
                    break;
                case VIDEO:
                    mergeVideo(roomMessage.getVideo());
                    break;
                case FILE:
                    mergeFile(roomMessage.getFile());
                    break;
                case LOCATION:
                    mergeLocation(roomMessage.getLocation());
                    break;
                default:
                    break;
            }
            // The source's unknown fields are merged into this builder's set rather than replacing
            // it.
            mergeUnknownFieldsChecked(RoomMessage.getUnknownFieldsOf(roomMessage));
            // This call happens even when every source field was at its default.
            onChanged();
            return this;
        }

        private Builder setRepeatedFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        private Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Holds the partial message on failure, while chatMessage62 receives the complete
            // parse on success.
            RoomMessage roomMessage = null;
            RoomMessage chatMessage62;
            try {
                try {
                    // parsePartialFrom does not check isInitialized, so a partial message can be
                    // merged.
                    chatMessage62 = (RoomMessage) RoomMessage.rawParser().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before the failure is still merged in
                    // before the exception is rethrown.
                    roomMessage = (RoomMessage) e.getUnfinishedMessage();
                    // If the protobuf exception wraps an IOException, that IOException is rethrown
                    // as it is.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                if (roomMessage != null) {
                    mergeFrom(roomMessage);
                }
                throw e;
            }
            if (chatMessage62 != null) {
                // The parsed message is merged with the same non-default rules as any other
                // mergeFrom, so defaults in the stream do not clear values already in the builder.
                mergeFrom(chatMessage62);
            }
            return this;
        }

        /**
         * Same null rule as setId, and an empty string clears to.
         */
        public final Builder setTo(String str) {
            if (str != null) {
                this.to = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            // Delegates to the reflective clear and narrows the return type.
            return clearFieldChecked(fieldDescriptor);
        }

        @Override
        public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(codedInputStream, extensionRegistryLite);
        }

        private Builder clearBuilder() {
            // Clearing restores every field to its proto3 default and empties the oneof by setting
            // case 0 and a null content value.
            super.clear();
            this.id = "";
            this.time = 0;
            this.from = "";
            this.to = "";
            // Clearing goes through the mutable accessors, so a map frozen inside an earlier built
            // message is copied first, not emptied.
            getMutableAttributes().clear();
            getMutableExtras().clear();
            this.contentCase = 0;
            this.content = null;
            return this;
        }

        private Builder clearFieldChecked(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        /**
         * Read-only view of extra for buildPartial and internalGetMapField. It returns a shared
         * empty map instead of null.
         */
        private MapField<String, String> getExtraMap() {
            return this.extra == null ? MapField.emptyMapField(ExtraDefaultEntry.DEFAULT_ENTRY) : this.extra;
        }

        /**
         * Each call marks the builder as changed. It creates the map if it is missing and copies
         * it if it is immutable, so a map shared with a built message is never modified in place.
         */
        private MapField<String, String> getMutableAttributes() {
            onChanged();
            if (this.extra == null) {
                this.extra = MapField.newMapField(ExtraDefaultEntry.DEFAULT_ENTRY);
            }
            if (!this.extra.isMutable()) {
                this.extra = this.extra.copy();
            }
            return this.extra;
        }

        private Builder clearOneofChecked(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            // The same descriptor whose hash seeds the message's hashCode.
            return ChatProto.roomMessageDescriptor;
        }

        @Override
        public final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.roomMessageFieldAccessorTable.ensureFieldAccessorsInitialized(RoomMessage.class, Builder.class);
        }

        @Override
        public final MapField internalGetMapField(int i) {
            // Reads return the shared empty map when no map has been created yet. Writes go
            // through internalGetMutableMapField instead.
            switch (i) {
                case 100:
                    return getExtraMap();
                case 101:
                    return getFlagsMap();
                default:
                    throw new RuntimeException("Invalid map field number: ".concat(String.valueOf(i)));
            }
        }

        @Override
        public final MapField internalGetMutableMapField(int i) {
            switch (i) {
                case 100:
                    return getMutableAttributes();
                case 101:
                    return getMutableExtras();
                default:
                    throw new RuntimeException("Invalid map field number: ".concat(String.valueOf(i)));
            }
        }

        @Override
        public final boolean isInitialized() {
            // Matches the message, which has no required fields.
            return true;
        }

        /**
         * A RoomMessage source uses the typed merge. Any other message type goes through the
         * reflection-based merge in the superclass.
         */
        private Builder mergeFromMessage(Message message) {
            if (message instanceof RoomMessage) {
                return mergeFrom((RoomMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        private MapField<String, String> getFlagsMap() {
            // Read-only view of flags, with the same empty-map substitution as getExtraMap.
            return this.flags == null ? MapField.emptyMapField(FlagsDefaultEntry.DEFAULT_ENTRY) : this.flags;
        }

        /**
         * Same create-then-copy logic as getMutableAttributes, applied to flags, and each call
         * also calls onChanged.
         */
        private MapField<String, String> getMutableExtras() {
            onChanged();
            if (this.flags == null) {
                this.flags = MapField.newMapField(FlagsDefaultEntry.DEFAULT_ENTRY);
            }
            if (!this.flags.isMutable()) {
                this.flags = this.flags.copy();
            }
            return this.flags;
        }

        /**
         * Entries are added on top of the existing ones, and keys that are already present are
         * overwritten.
         */
        public final Builder putAllExtra(Map<String, String> map) {
            // For example, with extra {"a": "1"}, putAllExtra({"a": "2", "b": "3"}) leaves {"a":
            // "2", "b": "3"}.
            getMutableAttributes().getMutableMap().putAll(map);
            return this;
        }

        @Override
        public final RoomMessage buildPartial() {
            // The constructor that takes a builder gets its unknown fields from the builder. The
            // remaining fields are copied in explicitly below.
            RoomMessage roomMessage = new RoomMessage((GeneratedMessageV3.Builder) this, (byte) 0);
            // The raw form is copied, so a String stays a String until the message's own getters
            // or writers convert it.
            RoomMessage.setIdRaw(roomMessage, this.id);
            RoomMessage.setTime(roomMessage, this.time);
            RoomMessage.setFromRaw(roomMessage, this.from);
            RoomMessage.setToRaw(roomMessage, this.to);
            // Only the active member's value is copied. If a field builder exists, that builder's
            // built message takes precedence over content.
            if (this.contentCase == 1) {
                RoomMessage.setContentRaw(roomMessage, this.rawBuilder == null ? this.content : this.rawBuilder.build());
            }
            if (this.contentCase == 2) {
                RoomMessage.setContentRaw(roomMessage, this.textBuilder == null ? this.content : this.textBuilder.build());
            }
            if (this.contentCase == 3) {
                RoomMessage.setContentRaw(roomMessage, this.imageBuilder == null ? this.content : this.imageBuilder.build());
            }
            if (this.contentCase == 4) {
                RoomMessage.setContentRaw(roomMessage, this.audioBuilder == null ? this.content : this.audioBuilder.build());
            }
            if (this.contentCase == 5) {
                RoomMessage.setContentRaw(roomMessage, this.videoBuilder == null ? this.content : this.videoBuilder.build());
            }
            if (this.contentCase == 6) {
                RoomMessage.setContentRaw(roomMessage, this.fileBuilder == null ? this.content : this.fileBuilder.build());
            }
            if (this.contentCase == 7) {
                RoomMessage.setContentRaw(roomMessage, this.locationBuilder == null ? this.content : this.locationBuilder.build());
            }
            // The builder's map instance is handed to the message and frozen. A later mutation
            // through this builder therefore copies the map first, in getMutableAttributes.
            RoomMessage.setExtraField(roomMessage, getExtraMap());
            RoomMessage.getExtraField(roomMessage).makeImmutable();
            RoomMessage.setFlagsField(roomMessage, getFlagsMap());
            RoomMessage.getFlagsField(roomMessage).makeImmutable();
            // Resets the message's bitField0_ to 0 on every build.
            RoomMessage.clearBitField0(roomMessage);
            // The case is copied last so it matches the content stored above it.
            RoomMessage.setContentCase(roomMessage, this.contentCase);
            // onBuilt tells the parent builder, if there is one, that this builder has been built.
            onBuilt();
            return roomMessage;
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            // Reflective single-field set that delegates to the superclass and narrows the return
            // type.
            return setFieldChecked(fieldDescriptor, obj);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            // Public entry point for merging unknown fields, which keeps existing entries and adds
            // the new ones.
            return mergeUnknownFieldsChecked(unknownFieldSet);
        }

        private Builder mergeUnknownFieldsChecked(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * Same rules as setRaw, for member 4.
         */
        public final Builder setAudio(ValueMessage valueMessage) {
            if (this.audioBuilder != null) {
                this.audioBuilder.setMessage(valueMessage);
            } else if (valueMessage != null) {
                this.content = valueMessage;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase = 4;
            return this;
        }

        private Builder setFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        private Builder setUnknownFieldsChecked(UnknownFieldSet unknownFieldSet) {
            // Uses the library's proto3 variant of setUnknownFields.
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return setRepeatedFieldChecked(fieldDescriptor, i, obj);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            // Clears the oneof through the reflective path in the superclass and narrows the
            // return type.
            return clearOneofChecked(oneofDescriptor);
        }
    }
}
