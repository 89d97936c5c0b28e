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

public final class ChatMessage6 extends GeneratedMessageV3 implements ChatSessionOrBuilder {
    private static final ChatMessage6 DEFAULT_INSTANCE = new ChatMessage6();
    private static final Parser<ChatMessage6> PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ChatMessage6(input, extensionRegistry, (byte) 0);
        }
    };
    private int bitField0_;
    private Object content;
    public int contentCase_ = 0;
    private volatile Object description;
    private MapField<String, String> extras;
    private byte initialized = -1;
    private MapField<String, String> attributes;
    private volatile Object notes;
    private volatile Object title;
    public long version;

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
    public static final class AttributesDefaultEntry {
        static final MapEntry<String, String> DEFAULT_ENTRY = MapEntry.newDefaultInstance(ChatProto.attributesDefaultDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * The default entry has an empty key and an empty value. It provides the entry type and parser
     * for map field 101.
     */
    public static final class ExtrasDefaultEntry {
        static final MapEntry<String, String> DEFAULT_ENTRY = MapEntry.newDefaultInstance(ChatProto.extrasDefaultDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    @Override
    public final MapField internalGetMapField(int i) {
        switch (i) {
            case 100:
                return getAttributesMapField();
            case 101:
                return getExtrasMapField();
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
        // At most one of the following content branches can match, because contentCase_ holds a
        // single member number from 0 to 7.
        if (this.contentCase_ == 1) {
            i = CodedOutputStream.computeMessageSize(1, (Payload) this.content);
        }
        if (this.contentCase_ == 2) {
            i += CodedOutputStream.computeMessageSize(2, (TextMessage) this.content);
        }
        if (this.contentCase_ == 3) {
            i += CodedOutputStream.computeMessageSize(3, (MessageItem) this.content);
        }
        if (this.contentCase_ == 4) {
            i += CodedOutputStream.computeMessageSize(4, (ValueMessage) this.content);
        }
        if (this.contentCase_ == 5) {
            i += CodedOutputStream.computeMessageSize(5, (Record) this.content);
        }
        if (this.contentCase_ == 6) {
            i += CodedOutputStream.computeMessageSize(6, (FileMessage) this.content);
        }
        if (this.contentCase_ == 7) {
            i += CodedOutputStream.computeMessageSize(7, (GeoLocation) this.content);
        }
        // Proto3 scalar fields are left out when they hold their default value. Empty strings, a
        // version of 0 and empty maps add no bytes, and writeTo applies the same rules.
        if (!getTitleBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(51, this.title);
        }
        long j = this.version;
        if (j != 0) {
            i += CodedOutputStream.computeInt64Size(52, j);
        }
        if (!getDescriptionBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(53, this.description);
        }
        if (!getNotesBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(54, this.notes);
        }
        // Each map entry is sized as a separate nested entry message under field 100, one per key.
        for (Map.Entry entry : getAttributesMapField().getMap().entrySet()) {
            i += CodedOutputStream.computeMessageSize(100, ((com.google.protobuf.MapEntry.Builder) ((com.google.protobuf.MapEntry.Builder) AttributesDefaultEntry.DEFAULT_ENTRY.newBuilderForType()).setKey(entry.getKey())).setValue(entry.getValue()).build());
        }
        for (Map.Entry entry2 : getExtrasMapField().getMap().entrySet()) {
            i += CodedOutputStream.computeMessageSize(101, ((com.google.protobuf.MapEntry.Builder) ((com.google.protobuf.MapEntry.Builder) ExtrasDefaultEntry.DEFAULT_ENTRY.newBuilderForType()).setKey(entry2.getKey())).setValue(entry2.getValue()).build());
        }
        // Unknown fields are counted too, so a round trip keeps bytes this schema does not
        // recognise.
        i += this.unknownFields.getSerializedSize();
        this.memoizedSize = i;
        return i;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * When another member, or no member, is set, the getter returns the default instance rather
     * than null.
     */
    public final TextMessage getText() {
        return this.contentCase_ == 2 ? (TextMessage) this.content : TextMessage.getDefaultInstance();
    }

    public final MessageItem getImage() {
        return this.contentCase_ == 3 ? (MessageItem) this.content : MessageItem.getDefaultInstance();
    }

    public final ValueMessage getAudio() {
        return this.contentCase_ == 4 ? (ValueMessage) this.content : ValueMessage.getDefaultInstance();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final Record getVideo() {
        return this.contentCase_ == 5 ? (Record) this.content : Record.getDefaultInstance();
    }

    public final FileMessage getFile() {
        return this.contentCase_ == 6 ? (FileMessage) this.content : FileMessage.getDefaultInstance();
    }

    public final GeoLocation getLocation() {
        return this.contentCase_ == 7 ? (GeoLocation) this.content : GeoLocation.getDefaultInstance();
    }

    public final Payload getRaw() {
        return this.contentCase_ == 1 ? (Payload) this.content : Payload.getDefaultInstance();
    }

    private ChatMessage6(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ChatMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * The string is converted to UTF-8 bytes once and the result is cached back into the field.
     * The field therefore holds either a String or a ByteString, never anything else.
     */
    private ByteString getTitleBytes() {
        Object obj = this.title;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.title = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    private ByteString getDescriptionBytes() {
        Object obj = this.description;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.description = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    private ByteString getNotesBytes() {
        Object obj = this.notes;
        if (obj instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.notes = byteString;
            return byteString;
        }
        return (ByteString) obj;
    }

    /**
     * This is the inverse cache of getTitleBytes: the decoded String replaces the stored bytes, so
     * repeated calls do not decode again.
     */
    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        obj = ((ByteString) obj).toStringUtf8();
        this.title = obj;
        return (String) obj;
    }

    public final String getDescription() {
        Object obj = this.description;
        if (obj instanceof String) {
            return (String) obj;
        }
        obj = ((ByteString) obj).toStringUtf8();
        this.description = obj;
        return (String) obj;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Fields start at their proto3 defaults. The parsing constructor calls this first, so any
     * field absent from the input keeps these values.
     */
    private ChatMessage6() {
        this.title = "";
        this.version = 0;
        this.description = "";
        this.notes = "";
    }

    private MapField<String, String> getExtrasMapField() {
        // A missing map is shown as a shared empty MapField, which lets readers avoid checking for
        // null.
        return this.extras == null ? MapField.emptyMapField(ExtrasDefaultEntry.DEFAULT_ENTRY) : this.extras;
    }

    public final MapField<String, String> getAttributesMapField() {
        return this.attributes == null ? MapField.emptyMapField(AttributesDefaultEntry.DEFAULT_ENTRY) : this.attributes;
    }

    public final String getNotes() {
        Object obj = this.notes;
        if (obj instanceof String) {
            return (String) obj;
        }
        obj = ((ByteString) obj).toStringUtf8();
        this.notes = obj;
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

    public static Parser<ChatMessage6> parser() {
        return PARSER;
    }

    public static Parser rawParser() {
        return PARSER;
    }

    @Override
    public final Parser<ChatMessage6> getParserForType() {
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
        // example, title adds ((i * 37) + 51) * 53 + title.hashCode(). Maps and the oneof are
        // mixed in only when they are present.
        i = ((ChatProto.DESCRIPTOR.hashCode() + 779) * 37) + 51;
        i = (((Internal.hashLong(this.version) + (((((i * 53) + getTitle().hashCode()) * 37) + 52) * 53)) * 37) + 53) * 53;
        i = ((((i + getDescription().hashCode()) * 37) + 54) * 53) + getNotes().hashCode();
        if (!getAttributesMapField().getMap().isEmpty()) {
            i = (((i * 37) + 100) * 53) + getAttributesMapField().hashCode();
        }
        if (!getExtrasMapField().getMap().isEmpty()) {
            i = (((i * 37) + 101) * 53) + getExtrasMapField().hashCode();
        }
        switch (this.contentCase_) {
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
        if (!(obj instanceof ChatMessage6)) {
            return super.equals(obj);
        }
        ChatMessage6 chatMessage6 = (ChatMessage6) obj;
        // The content cases have to match before the member values are compared, because each
        // getter returns a default instance when its case is not set.
        if (!(getTitle().equals(chatMessage6.getTitle()) && this.version == chatMessage6.version && getDescription().equals(chatMessage6.getDescription()) && getNotes().equals(chatMessage6.getNotes()) && getAttributesMapField().equals(chatMessage6.getAttributesMapField()) && getExtrasMapField().equals(chatMessage6.getExtrasMapField()) && ContentCase.forNumber(this.contentCase_).equals(ContentCase.forNumber(chatMessage6.contentCase_)))) {
            return false;
        }
        boolean z = true;
        switch (this.contentCase_) {
            case 1:
                z = getRaw().equals(chatMessage6.getRaw());
                break;
            case 2:
                z = getText().equals(chatMessage6.getText());
                break;
            case 3:
                z = getImage().equals(chatMessage6.getImage());
                break;
            case 4:
                z = getAudio().equals(chatMessage6.getAudio());
                break;
            case 5:
                z = getVideo().equals(chatMessage6.getVideo());
                break;
            case 6:
                z = getFile().equals(chatMessage6.getFile());
                break;
            case 7:
                z = getLocation().equals(chatMessage6.getLocation());
                break;
            default:
                break;
        }
        if (!z) {
            return false;
        }
        return this.unknownFields.equals(chatMessage6.unknownFields);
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
        return ChatProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage6.class, Builder.class);
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent, (byte) 0);
    }

    private ChatMessage6(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        int mutableBitField0 = 0;
        try {
            while (!done) {
                int readTag = codedInputStream.readTag();
                // Each case label is a full wire tag, computed as (field number << 3) | wire type.
                // For example, 10 is field 1 with wire type 2 (length-delimited), 410 is 51 * 8 +
                // 2 for title, 416 is 52 * 8 + 0 (varint) for version, and 802 is 100 * 8 + 2 for
                // an attributes map entry. If a field number or type changes, the matching label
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
                        // member simply overwrites content and contentCase_.
                        if (this.contentCase_ == 1) {
                            builder = ((Payload) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(Payload.parser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromPayload((Payload) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 1;
                        break;
                    }
                    case 18: {
                        TextMessage.Builder builder = null;
                        if (this.contentCase_ == 2) {
                            builder = ((TextMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(TextMessage.getParser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromMessage((TextMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 2;
                        break;
                    }
                    case 26: {
                        MessageItem.MessageItemBuilder builder = null;
                        if (this.contentCase_ == 3) {
                            builder = ((MessageItem) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(MessageItem.getParser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeItem((MessageItem) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 3;
                        break;
                    }
                    case 34: {
                        ValueMessage.ValueMessageBuilder builder = null;
                        if (this.contentCase_ == 4) {
                            builder = ((ValueMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(ValueMessage.getParser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromValue((ValueMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 4;
                        break;
                    }
                    case 42: {
                        Record.RecordBuilder builder = null;
                        if (this.contentCase_ == 5) {
                            builder = ((Record) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(Record.parser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromRecord((Record) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 5;
                        break;
                    }
                    case 50: {
                        FileMessage.Builder builder = null;
                        if (this.contentCase_ == 6) {
                            builder = ((FileMessage) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(FileMessage.getParser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFromProto((FileMessage) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 6;
                        break;
                    }
                    case 58: {
                        GeoLocation.GeoLocationBuilder builder = null;
                        if (this.contentCase_ == 7) {
                            builder = ((GeoLocation) this.content).toBuilder();
                        }
                        this.content = codedInputStream.readMessage(GeoLocation.getParser(), extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeGeoLocation((GeoLocation) this.content);
                            this.content = builder.buildPartial();
                        }
                        this.contentCase_ = 7;
                        break;
                    }
                    case 410:
                        this.title = codedInputStream.readStringRequireUtf8();
                        break;
                    case 416:
                        this.version = codedInputStream.readInt64();
                        break;
                    case 426:
                        this.description = codedInputStream.readStringRequireUtf8();
                        break;
                    case 434:
                        this.notes = codedInputStream.readStringRequireUtf8();
                        break;
                    case 802: {
                        // Bit 2048 in the local mask records that this parse has already created
                        // the attributes map. The map is made once on the first entry and reused
                        // for later entries.
                        if ((mutableBitField0 & 2048) != 2048) {
                            this.attributes = MapField.newMapField(AttributesDefaultEntry.DEFAULT_ENTRY);
                            mutableBitField0 |= 2048;
                        }
                        MapEntry<String, String> newInstance = codedInputStream.readMessage(AttributesDefaultEntry.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                        // A duplicate key takes the value of the last entry read.
                        this.attributes.getMutableMap().put(newInstance.getKey(), newInstance.getValue());
                        break;
                    }
                    case 810: {
                        // Bit 4096 plays the same once-only role for the extras map that 2048
                        // plays for attributes.
                        if ((mutableBitField0 & 4096) != 4096) {
                            this.extras = MapField.newMapField(ExtrasDefaultEntry.DEFAULT_ENTRY);
                            mutableBitField0 |= 4096;
                        }
                        MapEntry<String, String> newInstance = codedInputStream.readMessage(ExtrasDefaultEntry.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                        this.extras.getMutableMap().put(newInstance.getKey(), newInstance.getValue());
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
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public ChatMessage6(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public ChatMessage6(GeneratedMessageV3.Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder(ChatMessage6 chatMessage6) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(chatMessage6);
    }

    // Field accessors used by the Builder when it fills in a built message.
    public static int setContentCase(ChatMessage6 chatMessage6, int contentCase) {
        chatMessage6.contentCase_ = contentCase;
        return contentCase;
    }

    public static long setVersion(ChatMessage6 chatMessage6, long version) {
        chatMessage6.version = version;
        return version;
    }

    public static Object setTitleRaw(ChatMessage6 chatMessage6, Object title) {
        chatMessage6.title = title;
        return title;
    }

    public static Object setDescriptionRaw(ChatMessage6 chatMessage6, Object description) {
        chatMessage6.description = description;
        return description;
    }

    public static Object setNotesRaw(ChatMessage6 chatMessage6, Object notes) {
        chatMessage6.notes = notes;
        return notes;
    }

    public static Object setContentRaw(ChatMessage6 chatMessage6, Object content) {
        chatMessage6.content = content;
        return content;
    }

    public static MapField setAttributesField(ChatMessage6 chatMessage6, MapField attributes) {
        chatMessage6.attributes = attributes;
        return attributes;
    }

    public static MapField setExtrasField(ChatMessage6 chatMessage6, MapField extras) {
        chatMessage6.extras = extras;
        return extras;
    }

    public static MapField getAttributesField(ChatMessage6 chatMessage6) {
        return chatMessage6.attributes;
    }

    public static MapField getExtrasField(ChatMessage6 chatMessage6) {
        return chatMessage6.extras;
    }

    /**
     * The message's bit field is always reset to 0 when it is built.
     */
    public static int clearBitField0(ChatMessage6 chatMessage6) {
        chatMessage6.bitField0_ = 0;
        return 0;
    }

    public static Object getTitleRaw(ChatMessage6 chatMessage6) {
        return chatMessage6.title;
    }

    public static Object getDescriptionRaw(ChatMessage6 chatMessage6) {
        return chatMessage6.description;
    }

    public static Object getNotesRaw(ChatMessage6 chatMessage6) {
        return chatMessage6.notes;
    }

    public static MapField getAttributesInternal(ChatMessage6 chatMessage6) {
        return chatMessage6.getAttributesMapField();
    }

    public static MapField getExtrasInternal(ChatMessage6 chatMessage6) {
        return chatMessage6.getExtrasMapField();
    }

    public static UnknownFieldSet getUnknownFieldsOf(ChatMessage6 chatMessage6) {
        return chatMessage6.unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order: the oneof members 1 to 7, then the
        // scalars 51 to 54, then the maps 100 and 101.
        if (this.contentCase_ == 1) {
            codedOutputStream.writeMessage(1, (Payload) this.content);
        }
        if (this.contentCase_ == 2) {
            codedOutputStream.writeMessage(2, (TextMessage) this.content);
        }
        if (this.contentCase_ == 3) {
            codedOutputStream.writeMessage(3, (MessageItem) this.content);
        }
        if (this.contentCase_ == 4) {
            codedOutputStream.writeMessage(4, (ValueMessage) this.content);
        }
        if (this.contentCase_ == 5) {
            codedOutputStream.writeMessage(5, (Record) this.content);
        }
        if (this.contentCase_ == 6) {
            codedOutputStream.writeMessage(6, (FileMessage) this.content);
        }
        if (this.contentCase_ == 7) {
            codedOutputStream.writeMessage(7, (GeoLocation) this.content);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 51, this.title);
        }
        long j = this.version;
        if (j != 0) {
            codedOutputStream.writeInt64(52, j);
        }
        if (!getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 53, this.description);
        }
        if (!getNotesBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 54, this.notes);
        }
        // Map entries are written as entry messages under field numbers 100 and 101, the same
        // numbers used by internalGetMapField.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, getAttributesMapField(), AttributesDefaultEntry.DEFAULT_ENTRY, 100);
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, getExtrasMapField(), ExtrasDefaultEntry.DEFAULT_ENTRY, 101);
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * A mutable builder. For each oneof member, content holds either a plain message or, once a
     * field builder has been created, a value held in that member's SingleFieldBuilderV3.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder implements ChatSessionOrBuilder {
        private SingleFieldBuilderV3<ValueMessage, ValueMessage.ValueMessageBuilder, HeaderOrBuilder> audioBuilder;
        private Object content;
        private int contentCase_ = 0;
        private Object description = "";
        private SingleFieldBuilderV3<FileMessage, com.galravan.photon.im.message.FileMessage.Builder, ChatMessageOrBuilder2> fileBuilder;
        private SingleFieldBuilderV3<GeoLocation, com.galravan.photon.im.message.GeoLocation.GeoLocationBuilder, GeoLocationOrBuilder> locationBuilder;
        private MapField<String, String> attributes;
        private SingleFieldBuilderV3<MessageItem, MessageItem.MessageItemBuilder, MessageItemOrBuilder> imageBuilder;
        private Object notes = "";
        private MapField<String, String> extras;
        private SingleFieldBuilderV3<Payload, com.galravan.photon.im.message.Payload.PayloadBuilder, PayloadOrBuilder> rawBuilder;
        private SingleFieldBuilderV3<TextMessage, com.galravan.photon.im.message.TextMessage.Builder, ValueOrBuilder> textBuilder;
        private Object title = "";
        private long version;
        private SingleFieldBuilderV3<Record, com.galravan.photon.im.message.Record.RecordBuilder, RecordOrBuilder> videoBuilder;

        private Builder() {
            ChatMessage6.usesFieldBuilders();
        }

        public Builder(byte b) {
            this();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            ChatMessage6.usesFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
            this(builderParent);
        }

        public final Builder setVersion(long j) {
            this.version = j;
            onChanged();
            return this;
        }

        private Builder addRepeatedFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return ChatMessage6.getDefaultInstance();
        }

        private Builder mergeRaw(Payload payload) {
            if (this.rawBuilder == null) {
                // When no nested message is present, or the current one is the default instance,
                // the new message is stored directly. Otherwise the two are merged field by field
                // into a new partial message.
                if (this.contentCase_ != 1 || this.content == Payload.getDefaultInstance()) {
                    this.content = payload;
                } else {
                    this.content = Payload.newBuilder((Payload) this.content).mergeFromPayload(payload).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 1) {
                    this.rawBuilder.mergeFrom(payload);
                }
                this.rawBuilder.setMessage(payload);
            }
            // The case is set after the merge so that the check above can still see the member
            // that was active before.
            this.contentCase_ = 1;
            return this;
        }

        private Builder mergeText(TextMessage textMessage) {
            if (this.textBuilder == null) {
                if (this.contentCase_ != 2 || this.content == TextMessage.getDefaultInstance()) {
                    this.content = textMessage;
                } else {
                    this.content = TextMessage.newBuilderFrom((TextMessage) this.content).mergeFromMessage(textMessage).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 2) {
                    this.textBuilder.mergeFrom(textMessage);
                }
                this.textBuilder.setMessage(textMessage);
            }
            this.contentCase_ = 2;
            return this;
        }

        private Builder mergeImage(MessageItem messageItem) {
            if (this.imageBuilder == null) {
                if (this.contentCase_ != 3 || this.content == MessageItem.getDefaultInstance()) {
                    this.content = messageItem;
                } else {
                    this.content = MessageItem.newBuilderFrom((MessageItem) this.content).mergeItem(messageItem).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 3) {
                    this.imageBuilder.mergeFrom(messageItem);
                }
                this.imageBuilder.setMessage(messageItem);
            }
            this.contentCase_ = 3;
            return this;
        }

        private Builder mergeAudio(ValueMessage valueMessage) {
            if (this.audioBuilder == null) {
                if (this.contentCase_ != 4 || this.content == ValueMessage.getDefaultInstance()) {
                    this.content = valueMessage;
                } else {
                    this.content = ValueMessage.newBuilderFrom((ValueMessage) this.content).mergeFromValue(valueMessage).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 4) {
                    this.audioBuilder.mergeFrom(valueMessage);
                }
                this.audioBuilder.setMessage(valueMessage);
            }
            this.contentCase_ = 4;
            return this;
        }

        private Builder mergeVideo(Record record) {
            if (this.videoBuilder == null) {
                if (this.contentCase_ != 5 || this.content == Record.getDefaultInstance()) {
                    this.content = record;
                } else {
                    this.content = Record.newBuilderFrom((Record) this.content).mergeFromRecord(record).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 5) {
                    this.videoBuilder.mergeFrom(record);
                }
                this.videoBuilder.setMessage(record);
            }
            this.contentCase_ = 5;
            return this;
        }

        private Builder mergeFile(FileMessage chatMessage2) {
            if (this.fileBuilder == null) {
                if (this.contentCase_ != 6 || this.content == FileMessage.getDefaultInstance()) {
                    this.content = chatMessage2;
                } else {
                    this.content = FileMessage.newBuilderFrom((FileMessage) this.content).mergeFromProto(chatMessage2).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 6) {
                    this.fileBuilder.mergeFrom(chatMessage2);
                }
                this.fileBuilder.setMessage(chatMessage2);
            }
            this.contentCase_ = 6;
            return this;
        }

        private Builder mergeLocation(GeoLocation geoLocation) {
            if (this.locationBuilder == null) {
                if (this.contentCase_ != 7 || this.content == GeoLocation.getDefaultInstance()) {
                    this.content = geoLocation;
                } else {
                    this.content = GeoLocation.newBuilderFrom((GeoLocation) this.content).mergeGeoLocation(geoLocation).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase_ == 7) {
                    this.locationBuilder.mergeFrom(geoLocation);
                }
                this.locationBuilder.setMessage(geoLocation);
            }
            this.contentCase_ = 7;
            return this;
        }

        /**
         * Setting a member replaces any other active member of the oneof, because contentCase_ is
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
            this.contentCase_ = 1;
            return this;
        }

        public final Builder setText(TextMessage textMessage) {
            if (this.textBuilder != null) {
                this.textBuilder.setMessage(textMessage);
            } else if (textMessage != null) {
                this.content = textMessage;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 2;
            return this;
        }

        public final Builder setImage(MessageItem messageItem) {
            if (this.imageBuilder != null) {
                this.imageBuilder.setMessage(messageItem);
            } else if (messageItem != null) {
                this.content = messageItem;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 3;
            return this;
        }

        public final Builder setVideo(Record record) {
            if (this.videoBuilder != null) {
                this.videoBuilder.setMessage(record);
            } else if (record != null) {
                this.content = record;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 5;
            return this;
        }

        public final Builder setFile(FileMessage chatMessage2) {
            if (this.fileBuilder != null) {
                this.fileBuilder.setMessage(chatMessage2);
            } else if (chatMessage2 != null) {
                this.content = chatMessage2;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 6;
            return this;
        }

        public final Builder setLocation(GeoLocation geoLocation) {
            if (this.locationBuilder != null) {
                this.locationBuilder.setMessage(geoLocation);
            } else if (geoLocation != null) {
                this.content = geoLocation;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 7;
            return this;
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return addRepeatedFieldChecked(fieldDescriptor, obj);
        }

        @Override
        public final ChatMessage6 build() {
            ChatMessage6 buildPartial = buildPartial();
            // A message that fails isInitialized is rejected here, whereas buildPartial returns it
            // as it is.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return setUnknownFieldsChecked(unknownFieldSet);
        }

        @Override
        public final Builder mergeFrom(Message message) {
            return mergeFromMessage(message);
        }

        /**
         * Null is rejected, and an empty string is the way to clear the title.
         */
        public final Builder setTitle(String str) {
            if (str != null) {
                this.title = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        public final Builder setDescription(String str) {
            if (str != null) {
                this.description = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clear() {
            return clearBuilder();
        }

        public final Builder mergeFrom(ChatMessage6 chatMessage6) {
            // Merging the default instance changes nothing, so the method returns early.
            if (chatMessage6 == ChatMessage6.getDefaultInstance()) {
                return this;
            }
            // Only non-default scalar values from the other message overwrite this builder. An
            // empty string or a version of 0 in the source leaves the current value unchanged.
            if (!chatMessage6.getTitle().isEmpty()) {
                // The raw stored form, String or ByteString, is copied over, so no UTF-8
                // conversion takes place here.
                this.title = ChatMessage6.getTitleRaw(chatMessage6);
                onChanged();
            }
            if (chatMessage6.version != 0) {
                setVersion(chatMessage6.version);
            }
            if (!chatMessage6.getDescription().isEmpty()) {
                this.description = ChatMessage6.getDescriptionRaw(chatMessage6);
                onChanged();
            }
            if (!chatMessage6.getNotes().isEmpty()) {
                this.notes = ChatMessage6.getNotesRaw(chatMessage6);
                onChanged();
            }
            // Map entries are merged key by key, and on a key clash the value from the other
            // message wins.
            getMutableAttributes().mergeFrom(ChatMessage6.getAttributesInternal(chatMessage6));
            getMutableExtras().mergeFrom(ChatMessage6.getExtrasInternal(chatMessage6));
            // A oneof member of the other message is merged into the same member here, or replaces
            // whichever member is currently set.
            switch (ContentCase.forNumber(chatMessage6.contentCase_)) {
                case RAW:
                    mergeRaw(chatMessage6.getRaw());
                    break;
                case TEXT:
                    mergeText(chatMessage6.getText());
                    break;
                case IMAGE:
                    mergeImage(chatMessage6.getImage());
                    break;
                case AUDIO:
                    mergeAudio(chatMessage6.getAudio());
                    break;
                case VIDEO:
                    mergeVideo(chatMessage6.getVideo());
                    break;
                case FILE:
                    mergeFile(chatMessage6.getFile());
                    break;
                case LOCATION:
                    mergeLocation(chatMessage6.getLocation());
                    break;
                default:
                    break;
            }
            mergeUnknownFieldsChecked(ChatMessage6.getUnknownFieldsOf(chatMessage6));
            onChanged();
            return this;
        }

        private Builder setRepeatedFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        private Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            ChatMessage6 chatMessage6 = null;
            ChatMessage6 chatMessage62;
            try {
                try {
                    // parsePartialFrom does not check isInitialized, so a partial message can be
                    // merged.
                    chatMessage62 = (ChatMessage6) ChatMessage6.rawParser().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before the failure is still merged in
                    // before the exception is rethrown.
                    chatMessage6 = (ChatMessage6) e.getUnfinishedMessage();
                    // If the protobuf exception wraps an IOException, that IOException is rethrown
                    // as it is.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                if (chatMessage6 != null) {
                    mergeFrom(chatMessage6);
                }
                throw e;
            }
            if (chatMessage62 != null) {
                mergeFrom(chatMessage62);
            }
            return this;
        }

        public final Builder setNotes(String str) {
            if (str != null) {
                this.notes = str;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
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
            this.title = "";
            this.version = 0;
            this.description = "";
            this.notes = "";
            getMutableAttributes().clear();
            getMutableExtras().clear();
            this.contentCase_ = 0;
            this.content = null;
            return this;
        }

        private Builder clearFieldChecked(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        private MapField<String, String> getAttributesMap() {
            return this.attributes == null ? MapField.emptyMapField(AttributesDefaultEntry.DEFAULT_ENTRY) : this.attributes;
        }

        /**
         * Each call marks the builder as changed. It creates the map if it is missing and copies
         * it if it is immutable, so a map shared with a built message is never modified in place.
         */
        private MapField<String, String> getMutableAttributes() {
            onChanged();
            if (this.attributes == null) {
                this.attributes = MapField.newMapField(AttributesDefaultEntry.DEFAULT_ENTRY);
            }
            if (!this.attributes.isMutable()) {
                this.attributes = this.attributes.copy();
            }
            return this.attributes;
        }

        private Builder clearOneofChecked(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.DESCRIPTOR;
        }

        @Override
        public final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage6.class, Builder.class);
        }

        @Override
        public final MapField internalGetMapField(int i) {
            // Reads return the shared empty map when no map has been created yet. Writes go
            // through internalGetMutableMapField instead.
            switch (i) {
                case 100:
                    return getAttributesMap();
                case 101:
                    return getExtrasMap();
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
            return true;
        }

        /**
         * A ChatMessage6 source uses the typed merge. Any other message type goes through the
         * reflection-based merge in the superclass.
         */
        private Builder mergeFromMessage(Message message) {
            if (message instanceof ChatMessage6) {
                return mergeFrom((ChatMessage6) message);
            }
            super.mergeFrom(message);
            return this;
        }

        private MapField<String, String> getExtrasMap() {
            return this.extras == null ? MapField.emptyMapField(ExtrasDefaultEntry.DEFAULT_ENTRY) : this.extras;
        }

        private MapField<String, String> getMutableExtras() {
            onChanged();
            if (this.extras == null) {
                this.extras = MapField.newMapField(ExtrasDefaultEntry.DEFAULT_ENTRY);
            }
            if (!this.extras.isMutable()) {
                this.extras = this.extras.copy();
            }
            return this.extras;
        }

        /**
         * Entries are added on top of the existing ones, and keys that are already present are
         * overwritten.
         */
        public final Builder putAllAttributes(Map<String, String> map) {
            getMutableAttributes().getMutableMap().putAll(map);
            return this;
        }

        @Override
        public final ChatMessage6 buildPartial() {
            // The constructor that takes a builder gets its unknown fields from the builder. The
            // remaining fields are copied in explicitly below.
            ChatMessage6 chatMessage6 = new ChatMessage6((GeneratedMessageV3.Builder) this, (byte) 0);
            ChatMessage6.setTitleRaw(chatMessage6, this.title);
            ChatMessage6.setVersion(chatMessage6, this.version);
            ChatMessage6.setDescriptionRaw(chatMessage6, this.description);
            ChatMessage6.setNotesRaw(chatMessage6, this.notes);
            // Only the active member's value is copied. If a field builder exists, that builder's
            // built message takes precedence over content.
            if (this.contentCase_ == 1) {
                ChatMessage6.setContentRaw(chatMessage6, this.rawBuilder == null ? this.content : this.rawBuilder.build());
            }
            if (this.contentCase_ == 2) {
                ChatMessage6.setContentRaw(chatMessage6, this.textBuilder == null ? this.content : this.textBuilder.build());
            }
            if (this.contentCase_ == 3) {
                ChatMessage6.setContentRaw(chatMessage6, this.imageBuilder == null ? this.content : this.imageBuilder.build());
            }
            if (this.contentCase_ == 4) {
                ChatMessage6.setContentRaw(chatMessage6, this.audioBuilder == null ? this.content : this.audioBuilder.build());
            }
            if (this.contentCase_ == 5) {
                ChatMessage6.setContentRaw(chatMessage6, this.videoBuilder == null ? this.content : this.videoBuilder.build());
            }
            if (this.contentCase_ == 6) {
                ChatMessage6.setContentRaw(chatMessage6, this.fileBuilder == null ? this.content : this.fileBuilder.build());
            }
            if (this.contentCase_ == 7) {
                ChatMessage6.setContentRaw(chatMessage6, this.locationBuilder == null ? this.content : this.locationBuilder.build());
            }
            // The builder's map instance is handed to the message and frozen. A later mutation
            // through this builder therefore copies the map first, in getMutableAttributes.
            ChatMessage6.setAttributesField(chatMessage6, getAttributesMap());
            ChatMessage6.getAttributesField(chatMessage6).makeImmutable();
            ChatMessage6.setExtrasField(chatMessage6, getExtrasMap());
            ChatMessage6.getExtrasField(chatMessage6).makeImmutable();
            ChatMessage6.clearBitField0(chatMessage6);
            // The case is copied last so it matches the content stored above it.
            ChatMessage6.setContentCase(chatMessage6, this.contentCase_);
            // onBuilt tells the parent builder, if there is one, that this builder has been built.
            onBuilt();
            return chatMessage6;
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return setFieldChecked(fieldDescriptor, obj);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return mergeUnknownFieldsChecked(unknownFieldSet);
        }

        private Builder mergeUnknownFieldsChecked(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        public final Builder setAudio(ValueMessage valueMessage) {
            if (this.audioBuilder != null) {
                this.audioBuilder.setMessage(valueMessage);
            } else if (valueMessage != null) {
                this.content = valueMessage;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            this.contentCase_ = 4;
            return this;
        }

        private Builder setFieldChecked(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        private Builder setUnknownFieldsChecked(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return setRepeatedFieldChecked(fieldDescriptor, i, obj);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return clearOneofChecked(oneofDescriptor);
        }
    }
}
