/*
 * Holds one group chat message as an immutable protobuf object: a oneof "content" carrying one of
 * seven nested message types, plus id, time, from, to, an at-type number, a list of user ids and
 * two string maps. Data comes in either through PARSER, which runs the streaming constructor, or
 * through Builder, whose buildPartial freezes the list and maps before handing them to a new
 * message. toBuilder and mergeFrom carry values back into a builder. writeTo and getSerializedSize
 * must make the same decisions field by field, or the sizes of length-delimited fields will not
 * match the bytes written. The contentCase/content pair and the 0x20 ownership bit of the list are
 * shared state that every step must keep consistent.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * Protobuf message with a seven-way oneof "content" (field numbers 1 to 7), scalar fields 51 to 56
 * and two string maps at 100 and 101. Instances are immutable once built; the Builder is the only
 * way to change values.
 */
public final class GroupMessage extends GeneratedMessageV3 implements GroupMessageOrBuilder {

    /**
     * The superclass constructor takes over the builder's unknown fields. Every other field is
     * left at its Java default here and is filled in afterwards by Builder.buildPartial.
     */
    private GroupMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE is built with this constructor, and
     * the parsing constructor runs it first so that fields absent from the input keep these
     * defaults.
     */
    private GroupMessage() {
        // extra and flags are not set here, so they stay null. getExtraMapField and
        // getFlagsMapField turn that null into an empty map field, so callers never see null for
        // either map.
        this.id = "";
        this.time = 0L;
        this.from = "";
        this.to = "";
        this.atType = 0;
        // EMPTY is one list shared by every instance and must never be added to. The parser and
        // the builder both swap in a fresh list before their first add.
        this.atUserIds = LazyStringArrayList.EMPTY;
    }

    /**
     * Holds fields whose tags matched no case in the parser. writeTo writes them back, so they
     * survive a parse and reserialize round trip.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Template entry for map field 101. Its string key and value both default to "", so an entry
     * read without one of them stores "" for it.
     */
    public static final class AtEntryDefaults {
        /**
         * The descriptor named here is the one for the flags map. internalGetMapField sends field
         * 101 to the map built from this entry.
         */
        static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(ChatProto.groupMessageFlagsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Template entry for map field 100, with the same "" defaults for key and value.
     */
    public static final class ExtraEntryDefaults {
        /**
         * Used for the extra map, field 100. The parser, the size loop and serializeStringMapTo
         * all build or read entries from this one template.
         */
        static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(ChatProto.groupMessageExtraEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Tells which oneof member is set. forNumber returns null for any number outside 0 to 7.
     * equals and Builder.mergeFrom dereference that result, so contentCase must stay within 0 to
     * 7.
     */
    public enum ContentCase implements Internal.EnumLite {
        /**
         * Each constant's number equals the field number of its member, and every member is
         * length-delimited. The tag is therefore number*8+2: RAW gives 10 and LOCATION gives 7*8+2
         * = 58, which matches the parser's cases.
         */
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        FILE(6),
        LOCATION(7),
        /**
         * DATA_NOT_SET is declared last, so its ordinal (7) differs from its number (0). The shown
         * code maps between numbers and constants only through forNumber and getNumber, never
         * through ordinal.
         */
        DATA_NOT_SET(0);

        private final int value;

        ContentCase(int value) {
            this.value = value;
        }

        /**
         * Turns a stored contentCase back into a constant. For example, forNumber(5) gives VIDEO
         * and forNumber(0) gives DATA_NOT_SET.
         */
        public static ContentCase forNumber(int value) {
            switch (value) {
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
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Enum for field 55. UNRECOGNIZED has no wire number, and getNumber throws for it. The message
     * stores atType as a raw int, so unknown numbers read from the wire are kept rather than
     * dropped.
     */
    public enum AtType implements ProtocolMessageEnum {
        /**
         * These numbers are the wire values of field 55. AtTypeDefault is 0, which writeTo treats
         * as unset and does not write.
         */
        AtTypeDefault(0),
        AtTypeNotAll(1),
        AtTypeAll(2),
        /**
         * UNRECOGNIZED has ordinal 3. getValueDescriptor would therefore ask for descriptor value
         * 3, while only the three real constants have wire numbers.
         */
        UNRECOGNIZED(-1);

        /**
         * Lets the protobuf runtime resolve a wire number to a constant through forNumber. Numbers
         * without a constant resolve to null.
         */
        private static final Internal.EnumLiteMap<AtType> internalValueMap = new Internal.EnumLiteMap<AtType>() {
            @Override
            public final AtType findValueByNumber(int number) {
                return AtType.forNumber(number);
            }
        };
        private static final AtType[] VALUES = values();
        private final int value;

        /**
         * Returns null for any number outside 0 to 2. atType is stored as a raw int, so a value
         * read from the wire, such as 5, can give null here even though the message holds it.
         */
        public static AtType forNumber(int value) {
            switch (value) {
                case 0:
                    return AtTypeDefault;
                case 1:
                    return AtTypeNotAll;
                case 2:
                    return AtTypeAll;
                default:
                    return null;
            }
        }

        private static Descriptors.EnumDescriptor getDescriptor() {
            // This enum must remain the first enum type declared in the message descriptor,
            // because it is looked up by index 0.
            return GroupMessage.getDescriptor().getEnumTypes().get(0);
        }

        AtType(int value) {
            this.value = value;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // This check runs before the value is returned, so the -1 placeholder is never written
            // to the wire through getNumber.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // The descriptor values are looked up by ordinal, so the declaration order here must
            // match the descriptor. UNRECOGNIZED is last and has no descriptor value of its own.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Parses one message from the stream. A tag equals the field number shifted left by 3,
     * combined with the wire type. For example, field 51 with length-delimited type 2 gives 51*8+2
     * = 410, and field 52 as a varint gives 52*8+0 = 416.
     */
    private GroupMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // These flags are local to one parse and track which repeated or map field has already
        // received its own fresh container. They are separate from the bitField0 field on the
        // message.
        int mutable_bitField0_ = 0;
        // Collects every field whose tag matched no case. It is built into unknownFields in the
        // finally block even when the parse fails.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means end of input. The default branch stores unrecognised fields,
                // and it also stops the loop when it meets an end-group tag.
                int tag = input.readTag();
                // Java picks a case by matching the value, not by its position in the switch.
                // Having default first therefore does not change which branch handles a known tag.
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Every oneof branch follows the same rule. If the same member already arrived
                    // earlier, the new bytes are merged into it, as protobuf requires for repeated
                    // occurrences of a message field. If a different member was set before, it is
                    // simply replaced.
                    case 10: {
                        // Tag 10 is field 1 (1*8+2) with the length-delimited wire type. The
                        // builder for the earlier value is taken before content is overwritten,
                        // because the read below replaces content.
                        Payload.PayloadBuilder subBuilder = null;
                        if (this.contentCase == 1) {
                            subBuilder = ((Payload) this.content).toBuilder();
                        }
                        // The new occurrence is read in full first. The old value's builder then
                        // merges it on top, so fields in the later bytes win over those in the
                        // earlier ones.
                        this.content = input.readMessage(Payload.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPayload((Payload) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 1;
                        break;
                    }
                    // Tag 18 is field 2 (2*8+2), the TEXT member. It follows the same
                    // read-then-merge steps as field 1.
                    case 18: {
                        TextMessage.Builder subBuilder = null;
                        if (this.contentCase == 2) {
                            subBuilder = ((TextMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(TextMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 2;
                        break;
                    }
                    // Tag 26 is field 3 (3*8+2), the IMAGE member, which holds a MessageItem.
                    case 26: {
                        MessageItem.MessageItemBuilder subBuilder = null;
                        if (this.contentCase == 3) {
                            subBuilder = ((MessageItem) this.content).toBuilder();
                        }
                        this.content = input.readMessage(MessageItem.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeItem((MessageItem) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 3;
                        break;
                    }
                    // Tag 34 is field 4 (4*8+2), the AUDIO member, which holds a ValueMessage.
                    case 34: {
                        ValueMessage.ValueMessageBuilder subBuilder = null;
                        if (this.contentCase == 4) {
                            subBuilder = ((ValueMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(ValueMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromValue((ValueMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 4;
                        break;
                    }
                    // Tag 42 is field 5 (5*8+2), the VIDEO member, which holds a Record.
                    case 42: {
                        Record.RecordBuilder subBuilder = null;
                        if (this.contentCase == 5) {
                            subBuilder = ((Record) this.content).toBuilder();
                        }
                        this.content = input.readMessage(Record.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromRecord((Record) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 5;
                        break;
                    }
                    // Tag 50 is field 6 (6*8+2), the FILE member, which holds a FileMessage.
                    case 50: {
                        FileMessage.Builder subBuilder = null;
                        if (this.contentCase == 6) {
                            subBuilder = ((FileMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(FileMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FileMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 6;
                        break;
                    }
                    // Tag 58 is field 7 (7*8+2), the LOCATION member, which holds a GeoLocation.
                    case 58: {
                        GeoLocation.GeoLocationBuilder subBuilder = null;
                        if (this.contentCase == 7) {
                            subBuilder = ((GeoLocation) this.content).toBuilder();
                        }
                        this.content = input.readMessage(GeoLocation.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeGeoLocation((GeoLocation) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 7;
                        break;
                    }
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8. An id like that fails the whole parse and is not stored
                    // in garbled form.
                    case 410: {
                        this.id = input.readStringRequireUtf8();
                        break;
                    }
                    // Field 52 uses the varint wire type. A negative time arrives as a ten-byte
                    // varint and is still read back as the same long.
                    case 416: {
                        this.time = input.readInt64();
                        break;
                    }
                    // Tag 426 is 53*8+2, the from string. A later occurrence overwrites an earlier
                    // one.
                    case 426: {
                        this.from = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 434 is 54*8+2, the to string, with the same rule that the last value
                    // wins.
                    case 434: {
                        this.to = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 440 is 55*8+0. readEnum returns the raw number, which is stored without
                    // any check, so a value such as 7 is kept even though AtType.forNumber(7) is
                    // null.
                    case 440: {
                        this.atType = input.readEnum();
                        break;
                    }
                    // Only the first occurrence replaces the shared empty list with a fresh
                    // mutable one. Bit 0x20 records that this happened, and the finally block
                    // reads it to freeze the list.
                    case 450: {
                        // The string is read before the list is touched. If the read fails, no
                        // empty private list is left behind.
                        String s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 0x20) != 0x20) {
                            this.atUserIds = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x20;
                        }
                        this.atUserIds.add(s);
                        break;
                    }
                    // Map entries arrive one per occurrence of field 100, using tag 100*8+2 = 802.
                    // A repeated key overwrites the earlier value, so the last one wins. Bit 8192
                    // (0x2000) tracks whether the map has been created yet.
                    case 802: {
                        if ((mutable_bitField0_ & 8192) != 8192) {
                            this.extra = MapField.newMapField(ExtraEntryDefaults.defaultEntry);
                            mutable_bitField0_ |= 8192;
                        }
                        MapEntry<String, String> extra = input.readMessage(ExtraEntryDefaults.defaultEntry.getParserForType(), extensionRegistry);
                        // When an entry on the wire has no key or no value, the template's ""
                        // default is used for it. Two such entries therefore both land on key "".
                        this.extra.getMutableMap().put(extra.getKey(), extra.getValue());
                        break;
                    }
                    // Same handling as above for field 101, using tag 101*8+2 = 810 and bit 16384
                    // (0x4000).
                    case 810: {
                        if ((mutable_bitField0_ & 16384) != 16384) {
                            this.flags = MapField.newMapField(AtEntryDefaults.defaultEntry);
                            mutable_bitField0_ |= 16384;
                        }
                        MapEntry<String, String> flags = input.readMessage(AtEntryDefaults.defaultEntry.getParserForType(), extensionRegistry);
                        this.flags.getMutableMap().put(flags.getKey(), flags.getValue());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception, so Builder.mergeFrom can still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers only ever see
            // InvalidProtocolBufferException. The partial message is still attached to it.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // The list is frozen only when this parse created it. If no element was read, the
            // shared EMPTY list stays in place.
            if ((mutable_bitField0_ & 0x20) == 0x20) {
                this.atUserIds = this.atUserIds.getUnmodifiableView();
            }
            // Runs on success and on failure alike. The unfinished message attached to an
            // exception therefore also has a complete unknownFields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The same descriptor is used by reflection, by hashCode and by AtType's index-based lookup.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ChatProto.groupMessageDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized sets up the reflection accessors on the first call and
        // returns the same table on later calls. The Builder uses this same table.
        return ChatProto.groupMessageFieldAccessorTable.ensureFieldAccessorsInitialized(GroupMessage.class, Builder.class);
    }

    /**
     * Reflection reaches the two maps only through their field numbers, 100 and 101. Any other
     * number is a programming error and throws.
     */
    @Override
    public final MapField internalGetMapField(int number) {
        // Reflection reads the map fields through here. An empty map field is returned for a map
        // that was never created, so no allocation happens.
        switch (number) {
            case 100: {
                return this.getExtraMapField();
            }
            case 101: {
                return this.getFlagsMapField();
            }
            default: {
                throw new RuntimeException("Invalid map field number: " + number);
            }
        }
    }

    /**
     * buildPartial always sets this to 0, because no field here sets a presence bit.
     */
    private int bitField0;
    /**
     * Holds 0 when no member is set, otherwise a value from 1 to 7 that names the class currently
     * stored in content. The two must always be changed together.
     */
    public int contentCase = 0;
    /**
     * Holds the object whose type matches contentCase, for example a GeoLocation when contentCase
     * is 7. It is null in the default instance, where contentCase is 0.
     */
    private Object content;

    /**
     * Each oneof getter returns the type's default instance when a different member is set, and
     * never returns null.
     */
    public final Payload getRaw() {
        if (this.contentCase == 1) {
            return (Payload) this.content;
        }
        // Returning the default instance instead of null lets callers chain calls such as getRaw()
        // without checking which member is set.
        return Payload.getDefaultInstance();
    }

    public final TextMessage getText() {
        if (this.contentCase == 2) {
            return (TextMessage) this.content;
        }
        return TextMessage.getDefaultInstance();
    }

    public final MessageItem getImage() {
        if (this.contentCase == 3) {
            return (MessageItem) this.content;
        }
        return MessageItem.getDefaultInstance();
    }

    public final ValueMessage getAudio() {
        if (this.contentCase == 4) {
            return (ValueMessage) this.content;
        }
        return ValueMessage.getDefaultInstance();
    }

    public final Record getVideo() {
        if (this.contentCase == 5) {
            return (Record) this.content;
        }
        return Record.getDefaultInstance();
    }

    public final FileMessage getFile() {
        if (this.contentCase == 6) {
            return (FileMessage) this.content;
        }
        return FileMessage.getDefaultInstance();
    }

    public final GeoLocation getLocation() {
        if (this.contentCase == 7) {
            return (GeoLocation) this.content;
        }
        return GeoLocation.getDefaultInstance();
    }

    /**
     * Holds either a String or a ByteString with the same text. volatile makes a swapped form
     * visible to other threads, and since both forms carry the same text, a race only repeats a
     * conversion.
     */
    private volatile Object id;
    /**
     * The value may be held as a String or as UTF-8 ByteString bytes. The first call to this
     * getter converts it and caches the String, so later calls skip the decode.
     */
    public final String getId() {
        Object ref = this.id;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // The cast relies on only String or ByteString ever being stored. The parser, the
            // builder and getIdBytes store only those two types.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.id = s;
            return s;
        }
    }

    /**
     * Does the reverse of getId, caching the encoded bytes. writeTo and getSerializedSize call
     * this method, so the first serialization swaps the cached form.
     */
    private ByteString getIdBytes() {
        Object ref = this.id;
        if (ref instanceof String) {
            // Encodes once and caches the result. Repeated serializations of the same message then
            // reuse the bytes, for example an id of "g1" becomes a two-byte ByteString kept in id.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Written only when it is not 0. A message with time 0 and one with time unset therefore
     * serialize identically.
     */
    public long time;

    private volatile Object from;
    /**
     * Works the same way as getId. A ByteString read from the wire is decoded once, and later
     * calls return the cached String.
     */
    public final String getFrom() {
        Object ref = this.from;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.from = s;
            return s;
        }
    }

    /**
     * Works like getIdBytes. writeTo and getSerializedSize use it to test whether from is empty.
     */
    private ByteString getFromBytes() {
        Object ref = this.from;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.from = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private volatile Object to;
    /**
     * Works the same way as getId, for field 54.
     */
    public final String getTo() {
        Object ref = this.to;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.to = s;
            return s;
        }
    }

    /**
     * Works like getIdBytes, for field 54.
     */
    private ByteString getToBytes() {
        Object ref = this.to;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.to = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * A raw wire number, not an AtType. Numbers without a constant are kept and written back
     * unchanged.
     */
    public int atType;

    /**
     * In a finished message this is either the shared EMPTY list or a frozen view. The parser and
     * buildPartial both make sure that no mutable list is handed out.
     */
    public LazyStringList atUserIds;

    /**
     * Stays null when no entry was parsed, including in the default instance. getExtraMapField
     * hides that null from readers.
     */
    private MapField<String, String> extra;

    public final MapField<String, String> getExtraMapField() {
        if (extra == null) {
            return MapField.emptyMapField(ExtraEntryDefaults.defaultEntry);
        }
        return extra;
    }

    private MapField<String, String> flags;

    /**
     * Returns an empty map field when flags is null, in the same way as getExtraMapField.
     */
    public final MapField<String, String> getFlagsMapField() {
        if (flags == null) {
            return MapField.emptyMapField(AtEntryDefaults.defaultEntry);
        }
        return flags;
    }

    /**
     * Takes the value -1 when not yet computed, 1 when true and 0 when false. This message has no
     * required fields, so the check always ends up true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // The stored byte is read once into a local before the checks.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // With no required fields to check, the first call stores 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order. Scalars equal to their default, such as "", 0 or
     * AtTypeDefault, are skipped, which is the proto3 rule for implicit presence. Unknown fields
     * are written last.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // contentCase holds one value, so at most one of these seven branches writes. The member's
        // field number equals contentCase.
        if (this.contentCase == 1) {
            output.writeMessage(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            output.writeMessage(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            output.writeMessage(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            output.writeMessage(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            output.writeMessage(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            output.writeMessage(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            output.writeMessage(7, (GeoLocation) this.content);
        }
        // getIdBytes both tests for emptiness and caches the ByteString form. writeString then
        // receives the encoded bytes without a second encoding.
        if (!getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 51, this.id);
        }
        // A negative time is not 0, so it is written, taking ten bytes as an int64 varint.
        if (time != 0L) {
            output.writeInt64(52, time);
        }
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 53, this.from);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 54, this.to);
        }
        // AtTypeDefault.getNumber() is 0. A raw unknown number, such as 9, is still written here.
        if (this.atType != AtType.AtTypeDefault.getNumber()) {
            output.writeEnum(55, this.atType);
        }
        // Each element is written with its own tag, so an empty list writes nothing. getRaw passes
        // through the stored String or ByteString without converting it.
        for (int i = 0; i < atUserIds.size(); i++) {
            GeneratedMessageV3.writeString(output, 56, atUserIds.getRaw(i));
        }
        // Writes each entry as an embedded message under field 100, with key and value as its
        // inner fields. The flags map follows under field 101.
        GeneratedMessageV3.serializeStringMapTo(output, getExtraMapField(), ExtraEntryDefaults.defaultEntry, 100);
        GeneratedMessageV3.serializeStringMapTo(output, getFlagsMapField(), AtEntryDefaults.defaultEntry, 101);
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, which is safe because the message cannot change. The
     * checks here must mirror writeTo exactly, or the precomputed length-delimited size will not
     * match the bytes written.
     */
    @Override
    public final int getSerializedSize() {
        // memoizedSize starts at -1 in the base class, meaning the size has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each branch mirrors the matching branch in writeTo, so the tag and length prefix of the
        // one set member are counted.
        if (this.contentCase == 1) {
            size += CodedOutputStream.computeMessageSize(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            size += CodedOutputStream.computeMessageSize(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            size += CodedOutputStream.computeMessageSize(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            size += CodedOutputStream.computeMessageSize(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            size += CodedOutputStream.computeMessageSize(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            size += CodedOutputStream.computeMessageSize(7, (GeoLocation) this.content);
        }
        // The same emptiness tests as in writeTo decide whether a string field is counted.
        if (!getIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(51, this.id);
        }
        if (time != 0L) {
            size += CodedOutputStream.computeInt64Size(52, time);
        }
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(53, this.from);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(54, this.to);
        }
        if (this.atType != AtType.AtTypeDefault.getNumber()) {
            size += CodedOutputStream.computeEnumSize(55, this.atType);
        }
        {
            // Sums each element's length prefix plus its UTF-8 bytes. For example, "u1" adds 1+2 =
            // 3 and "u22" adds 1+3 = 4, so dataSize is 7 and the list adds 7+2*2 = 11 in all.
            int dataSize = 0;
            for (int i = 0; i < atUserIds.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(atUserIds.getRaw(i));
            }
            size += dataSize;
            // The tag for field 56 is 56*8+2 = 450. That needs two varint bytes (450 is at least
            // 128), so each element adds 2 bytes on top of its own length and payload.
            size += 2 * atUserIds.size();
        }
        // Each map entry is sized as an embedded message built from its key and value. This
        // matches what serializeStringMapTo writes for field 100.
        for (Map.Entry<String, String> entry : getExtraMapField().getMap().entrySet()) {
            // A temporary entry is built for each pair only so that its encoded size can be
            // measured, including the key and value prefixes.
            MapEntry<String, String> extra = ExtraEntryDefaults.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
            size += CodedOutputStream.computeMessageSize(100, extra);
        }
        for (Map.Entry<String, String> entry : getFlagsMapField().getMap().entrySet()) {
            MapEntry<String, String> flags = AtEntryDefaults.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
            size += CodedOutputStream.computeMessageSize(101, flags);
        }
        // Unknown fields are counted last, matching the order in which writeTo writes them.
        size += unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        // The identity check avoids comparing fields of the very same object.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupMessage)) {
            // Objects of other classes go to the superclass comparison rather than returning false
            // directly.
            return super.equals(obj);
        }
        GroupMessage other = (GroupMessage) obj;

        boolean result = true;
        // getId decodes the stored form, so a message holding id as a ByteString equals one
        // holding the same text as a String.
        result = result && getId()
                .equals(other.getId());
        result = result && (time == other.time);
        result = result && getFrom()
                .equals(other.getFrom());
        result = result && getTo()
                .equals(other.getTo());
        // Raw ints are compared here, so two unknown at-type numbers must match exactly.
        result = result && (atType == other.atType);
        // The lists are compared element by element, in order. ["a","b"] does not equal ["b","a"].
        result = result && atUserIds.equals(other.atUserIds);
        result = result && getExtraMapField().equals(other.getExtraMapField());
        result = result && getFlagsMapField().equals(other.getFlagsMapField());
        // Compares which oneof member is set before comparing the member itself. Both contentCase
        // values must lie within 0 to 7, or forNumber returns null and this line throws.
        result = result && ContentCase.forNumber(this.contentCase).equals(ContentCase.forNumber(other.contentCase));
        // Returns before looking at the oneof member when any earlier field differs.
        if (!result) {
            return false;
        }
        // Both sides have the same contentCase by now, so only that one member is compared. Case 0
        // matches no branch and adds nothing.
        switch (this.contentCase) {
            case 1: {
                result = result && getRaw()
                        .equals(other.getRaw());
                break;
            }
            case 2: {
                result = result && getText()
                        .equals(other.getText());
                break;
            }
            case 3: {
                result = result && getImage()
                        .equals(other.getImage());
                break;
            }
            case 4: {
                result = result && getAudio()
                        .equals(other.getAudio());
                break;
            }
            case 5: {
                result = result && getVideo()
                        .equals(other.getVideo());
                break;
            }
            case 6: {
                result = result && getFile()
                        .equals(other.getFile());
                break;
            }
            case 7: {
                result = result && getLocation()
                        .equals(other.getLocation());
                break;
            }
        }
        // Unknown fields take part in equality, so two messages that differ only in unrecognised
        // fields are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Mixes in the descriptor, then each field number followed by its value. Empty repeated fields
     * and empty maps are left out, so equal messages hash equally whether those fields are empty
     * or absent. A computed hash of 0 is recomputed on every call.
     */
    @Override
    public final int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Starts from the seed 41, mixes in the descriptor with 19, then uses 37 for each field
        // number and 53 for each value.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number goes in before its value, so the same value in two different fields
        // changes the hash differently.
        hash = (37 * hash) + 51;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + 52;
        hash = (53 * hash) + Internal.hashLong(time);
        hash = (37 * hash) + 53;
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + 54;
        hash = (53 * hash) + getTo().hashCode();
        hash = (37 * hash) + 55;
        // The raw int is mixed in directly, so the hash works for unknown numbers too.
        hash = (53 * hash) + atType;
        if (atUserIds.size() > 0) {
            hash = (37 * hash) + 56;
            hash = (53 * hash) + atUserIds.hashCode();
        }
        if (!getExtraMapField().getMap().isEmpty()) {
            hash = (37 * hash) + 100;
            hash = (53 * hash) + getExtraMapField().hashCode();
        }
        if (!getFlagsMapField().getMap().isEmpty()) {
            hash = (37 * hash) + 101;
            hash = (53 * hash) + getFlagsMapField().hashCode();
        }
        // The set member is hashed under its own field number. When no member is set, nothing is
        // added.
        switch (this.contentCase) {
            case 1: {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getRaw()
                        .hashCode();
                break;
            }
            case 2: {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getText()
                        .hashCode();
                break;
            }
            case 3: {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getImage().hashCode();
                break;
            }
            case 4: {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getAudio().hashCode();
                break;
            }
            case 5: {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getVideo().hashCode();
                break;
            }
            case 6: {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getFile().hashCode();
                break;
            }
            case 7: {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getLocation()
                        .hashCode();
                break;
            }
        }
        // Unknown fields are mixed in last with multiplier 29, which matches their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        // Stored so that later calls return at once. Since the message cannot change, the value
        // stays valid.
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Mutable counterpart of the message. It keeps its own id, time, from, to, atType, list and
     * maps, and its own contentCase/content pair. buildPartial copies these into a new
     * GroupMessage, and mergeFrom copies them back in.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<GroupMessage.Builder>
            implements GroupMessageOrBuilder {

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.groupMessageFieldAccessorTable.ensureFieldAccessorsInitialized(GroupMessage.class, Builder.class);
        }

        @Override
        public final MapField internalGetMapField(int number) {
            // The read path returns an empty map field without creating one, while
            // internalGetMutableMapField below creates the map or copies a frozen one.
            switch (number) {
                case 100: {
                    return this.internalGetExtra();
                }
                case 101: {
                    return this.internalGetFlags();
                }
                default: {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
            }
        }

        @Override
        public final MapField internalGetMutableMapField(int number) {
            switch (number) {
                case 100: {
                    return this.internalGetMutableExtra();
                }
                case 101: {
                    return this.internalGetMutableFlags();
                }
                default: {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
            }
        }

        /**
         * Used by toBuilder and newBuilder. The field initializers below supply the defaults.
         */
        private Builder() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * A parent builder passed here is notified through onChanged when this builder is edited.
         */
        private Builder(BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Puts every field back to its default. It also clears bit 0x20, so the next add copies
         * the list instead of writing into the shared empty instance.
         */
        @Override
        public final Builder clear() {
            // The superclass clear also resets the unknown fields kept by the builder.
            super.clear();
            this.id = "";
            this.time = 0L;
            this.from = "";
            this.to = "";
            atType = 0;
            atUserIds = LazyStringArrayList.EMPTY;
            bitField0 = (bitField0 & ~0x00000020);
            // Going through internalGetMutableExtra means a map frozen by an earlier buildPartial
            // is copied before clearing. A message already built keeps its entries.
            internalGetMutableExtra().clear();
            internalGetMutableFlags().clear();
            // content is cleared together with contentCase, so no stale member object is left
            // behind when the case is 0.
            this.contentCase = 0;
            this.content = null;
            return this;
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.groupMessageDescriptor;
        }

        @Override
        public final GroupMessage getDefaultInstanceForType() {
            return GroupMessage.getDefaultInstance();
        }

        @Override
        public final GroupMessage build() {
            // isInitialized returns true for this message in every case, so in the shown code
            // build behaves like buildPartial.
            GroupMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the builder's state into a new message without checking initialization. The list
         * and maps are frozen before they are handed over. Because the builder keeps the same
         * frozen objects, any later edit through the builder copies them first, and the built
         * message is left unchanged.
         */
        @Override
        public final GroupMessage buildPartial() {
            GroupMessage result = new GroupMessage(this);
            // Stays 0, because no field in this message has a presence bit to copy.
            int to_bitField0_ = 0;
            // The stored form, String or ByteString, is shared as it is. Both forms are immutable,
            // so sharing them is allowed.
            result.id = this.id;
            result.time = this.time;
            result.from = this.from;
            result.to = this.to;
            result.atType = this.atType;
            // The list becomes read-only and the ownership bit is cleared. The next
            // ensureAtUserIdsIsMutable call then copies the list rather than mutating the one the
            // message now shares.
            if ((bitField0 & 0x00000020) == 0x00000020) {
                this.atUserIds = this.atUserIds.getUnmodifiableView();
                bitField0 = (bitField0 & ~0x00000020);
            }
            result.atUserIds = this.atUserIds;
            // When a nested field builder exists for the member, its built message is used.
            // Otherwise content is passed on directly.
            if (this.contentCase == 1) {
                result.content = (rawBuilder_ == null ? this.content : rawBuilder_.build());
            }
            if (this.contentCase == 2) {
                result.content = (textBuilder_ == null ? this.content : textBuilder_.build());
            }
            if (this.contentCase == 3) {
                result.content = (imageBuilder_ == null ? this.content : imageBuilder_.build());
            }
            if (this.contentCase == 4) {
                result.content = (audioBuilder_ == null ? this.content : audioBuilder_.build());
            }
            if (this.contentCase == 5) {
                result.content = (videoBuilder_ == null ? this.content : videoBuilder_.build());
            }
            if (this.contentCase == 6) {
                result.content = (fileBuilder_ == null ? this.content : fileBuilder_.build());
            }
            if (this.contentCase == 7) {
                result.content = (locationBuilder_ == null ? this.content : locationBuilder_.build());
            }
            // makeImmutable is applied to the builder's own MapField. internalGetMutable*Map sees
            // that it is no longer mutable and copies it before any further change.
            result.extra = internalGetExtra();
            result.extra.makeImmutable();
            result.flags = internalGetFlags();
            result.flags.makeImmutable();
            // Always 0, taken from to_bitField0_.
            result.bitField0 = to_bitField0_;
            // The case is copied after the content, so the result's pair matches the builder's.
            result.contentCase = this.contentCase;
            // Lets the base class treat the builder as clean again, so that the next change
            // notifies a parent builder.
            onBuilt();
            return result;
        }

        @Override
        public final Builder clone() {
            // The cast only narrows the return type to Builder.
            return (Builder) super.clone();
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
            // This override and the four after it only narrow the return type. The base class does
            // the work, using the accessor table from internalGetFieldAccessorTable.
            return (Builder) super.setField(field, value);
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // Another GroupMessage takes the typed fast path. Other messages go to the
            // descriptor-based merge in the base class.
            if (other instanceof GroupMessage) {
                return mergeFrom((GroupMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge rules apply. Non-default scalars overwrite, repeated values are appended,
         * map keys from other overwrite matching ones, and the oneof either merges into the same
         * member or replaces a different one. Merging in the default instance does nothing.
         */
        public final Builder mergeFrom(GroupMessage other) {
            // Identity, not equality, is tested here. A message equal to the default instance but
            // not the same object goes through the full merge, with no change to the values.
            if (other == GroupMessage.getDefaultInstance()) {
                return this;
            }
            if (!other.getId().isEmpty()) {
                // The stored form of other.id is copied without converting it. The getId call
                // above is only there to test for emptiness.
                this.id = other.id;
                onChanged();
            }
            if (other.time != 0L) {
                // setTime calls onChanged. A time of 0 in other counts as unset and is not copied.
                setTime(other.time);
            }
            if (!other.getFrom().isEmpty()) {
                this.from = other.from;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                this.to = other.to;
                onChanged();
            }
            if (other.atType != 0) {
                // Passing the raw int keeps unknown numbers. Through setAtType they would have to
                // map to a constant first.
                setAtTypeValue(other.atType);
            }
            if (!other.atUserIds.isEmpty()) {
                // When the builder's list is empty, it shares other's frozen list instead of
                // copying it. The bit is cleared so that a later add copies the list first.
                if (this.atUserIds.isEmpty()) {
                    this.atUserIds = other.atUserIds;
                    bitField0 = (bitField0 & ~0x00000020);
                } else {
                    // The builder's list already has elements, so it is made private first and
                    // other's elements are then appended after the existing ones.
                    ensureAtUserIdsIsMutable();
                    this.atUserIds.addAll(other.atUserIds);
                }
                onChanged();
            }
            // Keys in other overwrite equal keys here. This call also creates the map, or copies a
            // frozen one, even when other's map is empty.
            internalGetMutableExtra().mergeFrom(other.getExtraMapField());
            internalGetMutableFlags().mergeFrom(other.getFlagsMapField());
            // ContentCase.forNumber(0) gives DATA_NOT_SET, which no case here handles, so an empty
            // oneof in other leaves this builder's member as it was.
            switch (ContentCase.forNumber(other.contentCase)) {
                case RAW: {
                    mergeRaw(other.getRaw());
                    break;
                }
                case TEXT: {
                    mergeText(other.getText());
                    break;
                }
                case IMAGE: {
                    mergeImage(other.getImage());
                    break;
                }
                case AUDIO: {
                    mergeAudio(other.getAudio());
                    break;
                }
                case VIDEO: {
                    mergeVideo(other.getVideo());
                    break;
                }
                case FILE: {
                    mergeFile(other.getFile());
                    break;
                }
                case LOCATION: {
                    mergeLocation(other.getLocation());
                    break;
                }
            }
            // Unknown fields from other are merged in, not replaced, so unknown fields already in
            // this builder are kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The builder has no required fields to check, so it is always ready to build.
            return true;
        }

        /**
         * A message that fails partway through parsing still has its fields read so far merged
         * into this builder before the exception is rethrown. This is done in the finally block.
         */
        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GroupMessage parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so a message is returned as
                // soon as its bytes are read.
                parsedMessage = GroupMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GroupMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when one caused the
                // failure. The finally block still merges the partial message first.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own oneof pair, kept apart from the message's and copied across by
         * buildPartial.
         */
        private int contentCase = 0;
        private Object content;

        /**
         * Only bit 0x20 is used, to mark that atUserIds is a private mutable list.
         */
        private int bitField0;

        /**
         * When this is non-null, it holds the raw member instead of content, and set and merge
         * calls go through it.
         */
        private SingleFieldBuilderV3<Payload, Payload.PayloadBuilder, PayloadOrBuilder> rawBuilder_;

        public final Builder setRaw(Payload value) {
            if (rawBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The value replaces content whatever member was set before, so switching members
                // drops the old object.
                this.content = value;
                onChanged();
            } else {
                rawBuilder_.setMessage(value);
            }
            // Setting the case number completes the switch. If another member was set before, its
            // case number is overwritten here.
            contentCase = 1;
            return this;
        }

        /**
         * A nested builder is used instead when one exists. The member is merged only when the raw
         * member is already set to a value other than the default instance; otherwise value
         * replaces it.
         */
        private Builder mergeRaw(Payload value) {
            if (rawBuilder_ == null) {
                // Merging into the default instance would give the same result as replacing it, so
                // that case takes the plain assignment path.
                if (this.contentCase == 1 &&
                        this.content != Payload.getDefaultInstance()) {
                    // The current member is immutable. toBuilder and buildPartial produce a new
                    // merged object, and the old one is left unchanged.
                    this.content = ((Payload) this.content).toBuilder().mergeFromPayload(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 1) {
                    rawBuilder_.mergeFrom(value);
                }
                rawBuilder_.setMessage(value);
            }
            contentCase = 1;
            return this;
        }

        private SingleFieldBuilderV3<TextMessage, TextMessage.Builder, ValueOrBuilder> textBuilder_;

        /**
         * Sets member 2 in the same way as setRaw, with null rejected when no nested builder
         * exists.
         */
        public final Builder setText(TextMessage value) {
            if (textBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                textBuilder_.setMessage(value);
            }
            contentCase = 2;
            return this;
        }

        private Builder mergeText(TextMessage value) {
            if (textBuilder_ == null) {
                if (this.contentCase == 2 &&
                        this.content != TextMessage.getDefaultInstance()) {
                    // Merges by building a new TextMessage from the current one plus value, as
                    // mergeRaw does.
                    this.content = ((TextMessage) this.content).toBuilder().mergeFrom(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 2) {
                    textBuilder_.mergeFrom(value);
                }
                textBuilder_.setMessage(value);
            }
            contentCase = 2;
            return this;
        }

        private SingleFieldBuilderV3<MessageItem, MessageItem.MessageItemBuilder, MessageItemOrBuilder> imageBuilder_;

        /**
         * Sets member 3 as described for setRaw.
         */
        public final Builder setImage(MessageItem value) {
            if (imageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                imageBuilder_.setMessage(value);
            }
            contentCase = 3;
            return this;
        }

        private Builder mergeImage(MessageItem value) {
            if (imageBuilder_ == null) {
                if (this.contentCase == 3 &&
                        this.content != MessageItem.getDefaultInstance()) {
                    this.content = ((MessageItem) this.content).toBuilder().mergeItem(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 3) {
                    imageBuilder_.mergeFrom(value);
                }
                imageBuilder_.setMessage(value);
            }
            contentCase = 3;
            return this;
        }

        private SingleFieldBuilderV3<ValueMessage, ValueMessage.ValueMessageBuilder, HeaderOrBuilder> audioBuilder_;

        /**
         * Sets member 4 as described for setRaw.
         */
        public final Builder setAudio(ValueMessage value) {
            if (audioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                audioBuilder_.setMessage(value);
            }
            contentCase = 4;
            return this;
        }

        private Builder mergeAudio(ValueMessage value) {
            if (audioBuilder_ == null) {
                if (this.contentCase == 4 &&
                        this.content != ValueMessage.getDefaultInstance()) {
                    this.content = ((ValueMessage) this.content).toBuilder().mergeFromValue(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 4) {
                    audioBuilder_.mergeFrom(value);
                }
                audioBuilder_.setMessage(value);
            }
            contentCase = 4;
            return this;
        }

        private SingleFieldBuilderV3<Record, Record.RecordBuilder, RecordOrBuilder> videoBuilder_;

        /**
         * Sets member 5 as described for setRaw.
         */
        public final Builder setVideo(Record value) {
            if (videoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                videoBuilder_.setMessage(value);
            }
            contentCase = 5;
            return this;
        }

        private Builder mergeVideo(Record value) {
            if (videoBuilder_ == null) {
                if (this.contentCase == 5 &&
                        this.content != Record.getDefaultInstance()) {
                    this.content = ((Record) this.content).toBuilder().mergeFromRecord(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 5) {
                    videoBuilder_.mergeFrom(value);
                }
                videoBuilder_.setMessage(value);
            }
            contentCase = 5;
            return this;
        }

        private SingleFieldBuilderV3<FileMessage, FileMessage.Builder, ChatMessageOrBuilder2> fileBuilder_;

        /**
         * Sets member 6 as described for setRaw.
         */
        public final Builder setFile(FileMessage value) {
            if (fileBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                fileBuilder_.setMessage(value);
            }
            contentCase = 6;
            return this;
        }

        private Builder mergeFile(FileMessage value) {
            if (fileBuilder_ == null) {
                if (this.contentCase == 6 &&
                        this.content != FileMessage.getDefaultInstance()) {
                    this.content = ((FileMessage) this.content).toBuilder().mergeFrom(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 6) {
                    fileBuilder_.mergeFrom(value);
                }
                fileBuilder_.setMessage(value);
            }
            contentCase = 6;
            return this;
        }

        private SingleFieldBuilderV3<GeoLocation, GeoLocation.Builder, GeoLocationOrBuilder> locationBuilder_;

        /**
         * Sets member 7 as described for setRaw.
         */
        public final Builder setLocation(GeoLocation value) {
            if (locationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content = value;
                onChanged();
            } else {
                locationBuilder_.setMessage(value);
            }
            contentCase = 7;
            return this;
        }

        private Builder mergeLocation(GeoLocation value) {
            if (locationBuilder_ == null) {
                if (this.contentCase == 7 &&
                        this.content != GeoLocation.getDefaultInstance()) {
                    this.content = ((GeoLocation) this.content).toBuilder().mergeGeoLocation(value).buildPartial();
                } else {
                    this.content = value;
                }
                onChanged();
            } else {
                if (contentCase == 7) {
                    locationBuilder_.mergeFrom(value);
                }
                locationBuilder_.setMessage(value);
            }
            contentCase = 7;
            return this;
        }

        /**
         * Starts as "", which writeTo treats as absent. Like the message field, it may later hold
         * a String or a ByteString copied by mergeFrom.
         */
        private Object id = "";

        /**
         * Null is rejected. An empty string is accepted and simply means id is not written.
         */
        public final Builder setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.id = value;
            onChanged();
            return this;
        }

        private long time;

        /**
         * Any long is accepted. Setting 0 has the same effect on the wire as never setting the
         * field.
         */
        public final Builder setTime(long value) {
            this.time = value;
            onChanged();
            return this;
        }

        private Object from = "";

        public final Builder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.from = value;
            onChanged();
            return this;
        }

        private Object to = "";

        public final Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.to = value;
            onChanged();
            return this;
        }

        private int atType = 0;

        /**
         * Takes a raw int, which keeps enum numbers with no matching AtType constant when they
         * come through mergeFrom.
         */
        private Builder setAtTypeValue(int value) {
            // Stores the number without any check. For example, 9 is kept and will be written as
            // field 55.
            this.atType = value;
            onChanged();
            return this;
        }

        /**
         * UNRECOGNIZED cannot be passed here, because its getNumber throws
         * IllegalArgumentException.
         */
        public final Builder setAtType(AtType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // getNumber is called before anything is stored, so a failing call leaves atType
            // unchanged.
            this.atType = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Starts as the shared EMPTY list with bit 0x20 clear, so the first add makes a private
         * copy.
         */
        private LazyStringList atUserIds = LazyStringArrayList.EMPTY;
        /**
         * Bit 0x20 means this builder owns a private mutable list. Without the bit set, the list
         * may be the shared EMPTY list or another message's frozen list, so it is copied before
         * any write.
         */
        private void ensureAtUserIdsIsMutable() {
            if ((bitField0 & 0x00000020) != 0x00000020) {
                // Copies the current elements into a new list. A frozen list of three ids becomes
                // a private list of the same three.
                atUserIds = new LazyStringArrayList(this.atUserIds);
                bitField0 |= 0x00000020;
            }
        }

        public final Builder addAllAtUserIds(Iterable<String> values) {
            ensureAtUserIdsIsMutable();
            // Appends the values after any existing elements, in iteration order.
            AbstractMessageLite.Builder.addAll(values, this.atUserIds);
            onChanged();
            return this;
        }

        private MapField<String, String> extra;

        /**
         * The read path returns an empty map field without creating the map.
         */
        private MapField<String, String> internalGetExtra() {
            if (extra == null) {
                return MapField.emptyMapField(ExtraEntryDefaults.defaultEntry);
            }
            return extra;
        }

        /**
         * Creates the map lazily and copies it if a previous buildPartial has frozen it, so built
         * messages never see later edits. This call also counts as a change through onChanged.
         */
        private MapField<String, String> internalGetMutableExtra() {
            // onChanged runs even when the caller only reads through the map it gets back, because
            // this call cannot tell a read from a write.
            onChanged();
            if (extra == null) {
                extra = MapField.newMapField(ExtraEntryDefaults.defaultEntry);
            }
            if (!extra.isMutable()) {
                extra = extra.copy();
            }
            return extra;
        }

        /**
         * Entries with keys that already exist are overwritten.
         */
        public final Builder putAllExtra(Map<String, String> values) {
            // Goes through internalGetMutableExtra, so a map frozen by buildPartial is copied
            // before the new entries go in.
            internalGetMutableExtra().getMutableMap().putAll(values);
            return this;
        }

        private MapField<String, String> flags;

        /**
         * Read path for the flags map, with the same behaviour as internalGetExtra.
         */
        public final MapField<String, String> internalGetFlags() {
            if (flags == null) {
                return MapField.emptyMapField(AtEntryDefaults.defaultEntry);
            }
            return flags;
        }

        /**
         * Creates the flags map lazily, or copies a frozen one, in the same way as
         * internalGetMutableExtra.
         */
        public final MapField<String, String> internalGetMutableFlags() {
            onChanged();
            if (flags == null) {
                flags = MapField.newMapField(AtEntryDefaults.defaultEntry);
            }
            if (!flags.isMutable()) {
                flags = flags.copy();
            }
            return flags;
        }

        /**
         * Entries with keys that already exist are overwritten, as in putAllExtra.
         */
        public final Builder putAllFlags(Map<String, String> values) {
            internalGetMutableFlags().getMutableMap().putAll(values);
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Goes through the proto3 variant that the base class offers for replacing unknown
            // fields.
            return this.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Assigned in the static block at the end of the class.
     */
    private static final GroupMessage DEFAULT_INSTANCE;
    private static final Parser<GroupMessage> PARSER;

    public static GroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final GroupMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GroupMessage> parser() {
        return PARSER;
    }

    @Override
    public final Parser<GroupMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final GroupMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final GroupMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static GroupMessage.Builder newBuilder() {
        // On the default instance, toBuilder returns a plain new Builder, so this gives a builder
        // holding only defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GroupMessage.Builder newBuilder(GroupMessage copyTarget) {
        // Copies copyTarget into a fresh builder. If copyTarget is the default instance itself,
        // mergeFrom returns at once.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(copyTarget);
    }

    @Override
    public final Builder toBuilder() {
        // The default instance carries no values, so a plain new Builder is enough. Every other
        // message is copied into a new builder through mergeFrom.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        // Every field of this message is copied into a fresh builder through
        // mergeFrom(GroupMessage).
        return new Builder().mergeFrom(this);
    }

    static {
        // The parser builds the message with the streaming constructor. That constructor runs
        // this() first, so fields missing from the input take their defaults.
        PARSER = new AbstractParser<GroupMessage>() {
            @Override
            public final GroupMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GroupMessage(input, extensionRegistry);
            }
        };
        // Built with the no-argument constructor, so every field holds its proto3 default and both
        // maps are null.
        DEFAULT_INSTANCE = new GroupMessage();
    }

}
