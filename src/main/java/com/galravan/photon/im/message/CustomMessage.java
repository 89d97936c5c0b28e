/*
 * Holds a chat message with string id, from and to, an int64 time, a nested Payload and a
 * string-to-string extras map, as an immutable protobuf message with a Builder and a static
 * parser. Bytes enter through the parsing constructor, which the parser calls. Values set in code
 * enter through Builder setters and merges, and buildPartial hands them to a new message. The
 * extras MapField is shared between a builder and the last message it built: it is frozen at build
 * time and copied by the builder before its next change.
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
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * A channel (custom) message: id (1), time (int64, 2), from (3), to (4), the custom payload (5)
 * and a string-to-string map of extras (100).
 */
public final class CustomMessage extends GeneratedMessageV3 implements CustomMessageOrBuilder {
    /**
     * Created during class initialization with every field at its default; toBuilder and mergeFrom
     * test for it by identity.
     */
    private static final CustomMessage DEFAULT_INSTANCE = new CustomMessage();
    /**
     * Stateless; parsePartialFrom runs the parsing constructor and skips the initialization check.
     */
    private static final Parser<CustomMessage> PARSER = new AbstractParser<CustomMessage>() {
        public CustomMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CustomMessage(input, extensionRegistry);
        }
    };

    /** The default entry used to parse, size and write the extras map. */
    private static final class ExtrasDefaults {
        /**
         * Prototype entry with a STRING key and a STRING value, both defaulting to the empty
         * string, so an entry read without a key or a value gets "".
         */
        static final MapEntry<String, String> entry = MapEntry.newDefaultInstance(ChatProto.customMessageExtrasEntryDescriptor,
                WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * id, from and to each hold a String or a ByteString. Their getters convert once and store the
     * String back, and volatile makes that write visible to other threads.
     */
    private volatile Object id = "";
    /**
     * Field 2; 0 doubles as unset and is neither written nor merged.
     */
    public long time;
    private volatile Object from = "";
    private volatile Object to = "";
    /**
     * Null means the field is absent. getPayload substitutes the default instance, but writeTo,
     * equals and hashCode still tell null apart from a payload that was set.
     */
    private Payload payload;
    /**
     * Stays null until a field-100 entry is parsed or a builder hands over its map.
     */
    private MapField<String, String> extras;
    private byte memoizedIsInitialized = -1;

    private CustomMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private CustomMessage() {
    }

    /**
     * Builds a message from bytes, looping over tags until the end of input or an end-group tag;
     * when a scalar field repeats, its last value wins.
     */
    private CustomMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Each tag is the field number times 8 plus the wire type. 10 is field 1 and 16 is
                // field 2 as a varint; 26, 34 and 42 are fields 3 to 5, length-delimited; 802 is
                // field 100 (100 * 8 + 2).
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // readStringRequireUtf8 throws on invalid UTF-8, so id, from and to are
                        // Strings after parsing.
                        id = input.readStringRequireUtf8();
                        break;
                    case 16:
                        time = input.readInt64();
                        break;
                    case 26:
                        from = input.readStringRequireUtf8();
                        break;
                    case 34:
                        to = input.readStringRequireUtf8();
                        break;
                    case 42: {
                        // When field 5 appears more than once, the earlier payload becomes a
                        // builder and the new one is merged into it instead of replacing it.
                        Payload.PayloadBuilder subBuilder = payload != null ? payload.toBuilder() : null;
                        payload = input.readMessage(Payload.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            payload = subBuilder.mergeFromPayload(payload).buildPartial();
                        }
                        break;
                    }
                    case 802: {
                        // The map is created on the first entry; a message without extras keeps
                        // null.
                        if (extras == null) {
                            extras = MapField.newMapField(ExtrasDefaults.entry);
                        }
                        MapEntry<String, String> entry = input.readMessage(ExtrasDefaults.entry.getParserForType(), extensionRegistry);
                        // A repeated key overwrites the earlier value, so the last entry read
                        // wins.
                        extras.getMutableMap().put(entry.getKey(), entry.getValue());
                        break;
                    }
                    default:
                        // Unlisted tags, and known field numbers with an unexpected wire type, are
                        // kept in unknownFields; false means an end-group tag and stops the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so Builder.mergeFrom can still
            // merge it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit, so even the unfinished message has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.customMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CustomMessage.class, Builder.class);
    }

    /**
     * Reflection hook: only field number 100 is a map here, and any other number throws.
     */
    protected MapField internalGetMapField(int number) {
        if (number == 100) {
            return getExtras();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    /**
     * A ByteString is decoded as UTF-8; any other non-String reference fails the cast.
     */
    private static String string(Object ref) {
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
    }

    public String getId() {
        // The assignment caches the decoded String, so later calls skip the conversion.
        return (String) (id = string(id));
    }

    public String getFrom() {
        return (String) (from = string(from));
    }

    public String getTo() {
        return (String) (to = string(to));
    }

    public Payload getPayload() {
        return payload == null ? Payload.getDefaultInstance() : payload;
    }

    /** The extras map field; an absent map reads as empty. */
    public MapField<String, String> getExtras() {
        // Absent extras read as a shared empty MapField, so callers need no null check.
        return extras == null ? MapField.emptyMapField(ExtrasDefaults.entry) : extras;
    }

    /**
     * There are no required fields, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        if (memoizedIsInitialized == -1) {
            memoizedIsInitialized = 1;
        }
        return memoizedIsInitialized == 1;
    }

    /**
     * Writes fields in number order 1 to 5, then 100, then the unknown fields. Empty strings, a
     * zero time and a null payload are skipped, and each string getter runs first so the emptiness
     * test sees a String.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!getId().isEmpty()) {
            writeString(output, 1, id);
        }
        if (time != 0L) {
            output.writeInt64(2, time);
        }
        if (!getFrom().isEmpty()) {
            writeString(output, 3, from);
        }
        if (!getTo().isEmpty()) {
            writeString(output, 4, to);
        }
        if (payload != null) {
            output.writeMessage(5, payload);
        }
        // Each map entry becomes one field-100 nested message; an empty map writes nothing.
        serializeStringMapTo(output, getExtras(), ExtrasDefaults.entry, 100);
        unknownFields.writeTo(output);
    }

    /**
     * Must mirror writeTo exactly, because serialization sizes its buffer from this value.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getId().isEmpty()) {
            size += computeStringSize(1, id);
        }
        if (time != 0L) {
            // Example: time 1 costs 2 bytes, one for tag 16 and one for the varint.
            size += CodedOutputStream.computeInt64Size(2, time);
        }
        if (!getFrom().isEmpty()) {
            size += computeStringSize(3, from);
        }
        if (!getTo().isEmpty()) {
            size += computeStringSize(4, to);
        }
        if (payload != null) {
            // A payload that is set but whose own size is 0 still costs 2 bytes: tag 42 and a zero
            // length.
            size += CodedOutputStream.computeMessageSize(5, payload);
        }
        for (Map.Entry<String, String> entry : getExtras().getMap().entrySet()) {
            // Each pair is measured by building a throwaway entry. Key "a" and value "b" give a
            // 6-byte entry (3 bytes per field), plus 2 bytes for tag 802 and 1 byte for the
            // length, 9 bytes in all.
            size += CodedOutputStream.computeMessageSize(100, ExtrasDefaults.entry.newBuilderForType()
                    .setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares payload presence as well as value, so a null payload and an explicitly set default
     * payload are unequal even though both getPayload results may be equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CustomMessage)) {
            return super.equals(obj);
        }
        CustomMessage other = (CustomMessage) obj;
        return getId().equals(other.getId()) && time == other.time && getFrom().equals(other.getFrom())
                && getTo().equals(other.getTo()) && (payload != null) == (other.payload != null)
                && getPayload().equals(other.getPayload()) && getExtras().equals(other.getExtras())
                && unknownFields.equals(other.unknownFields);
    }

    /**
     * A cached 0 counts as not yet computed. The strings and time are always mixed in, while
     * payload and extras are mixed in only when present or non-empty, so messages that equals
     * accepts get the same hash.
     */
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 779 + ChatProto.customMessageDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + 2;
        // Internal.hashLong folds the 64-bit time into an int by XORing its upper and lower
        // halves.
        hash = (53 * hash) + Internal.hashLong(time);
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getTo().hashCode();
        if (payload != null) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + payload.hashCode();
        }
        if (!getExtras().getMap().isEmpty()) {
            hash = (37 * hash) + 100;
            hash = (53 * hash) + getExtras().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Parser<CustomMessage> parser() {
        return PARSER;
    }

    public Parser<CustomMessage> getParserForType() {
        return PARSER;
    }

    public static CustomMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public CustomMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies prototype through mergeFrom, so only its non-default fields are carried over.
     */
    public static Builder newBuilder(CustomMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * The default instance needs no merge, so it gets a fresh empty builder.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CustomMessageOrBuilder {
        /**
         * Builder state mirrors the message fields; the strings may be Strings or ByteStrings
         * because mergeFrom copies the raw references.
         */
        private Object id = "";
        private long time;
        private Object from = "";
        private Object to = "";
        /**
         * Null means unset; a payload merged in from another message is combined field-wise
         * through mergeFromPayload.
         */
        private Payload payload;
        /** Shared with the last built message and frozen; internalGetMutableExtras copies it first. */
        private MapField<String, String> extras;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.customMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CustomMessage.class, Builder.class);
        }

        protected MapField internalGetMapField(int number) {
            if (number == 100) {
                return internalGetExtras();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        protected MapField internalGetMutableMapField(int number) {
            if (number == 100) {
                return internalGetMutableExtras();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        public MapField<String, String> internalGetExtras() {
            // Read-only access: returns the shared empty MapField when unset and never creates
            // one.
            return extras == null ? MapField.emptyMapField(ExtrasDefaults.entry) : extras;
        }

        /**
         * Calls onChanged before any change, creates the map on first use, and copies a frozen map
         * so that messages built earlier keep their entries.
         */
        public MapField<String, String> internalGetMutableExtras() {
            onChanged();
            if (extras == null) {
                extras = MapField.newMapField(ExtrasDefaults.entry);
            }
            if (!extras.isMutable()) {
                extras = extras.copy();
            }
            return extras;
        }

        public Builder clear() {
            super.clear();
            id = "";
            time = 0L;
            from = "";
            to = "";
            payload = null;
            // Clearing through the mutable accessor copies a frozen map first, so a previously
            // built message keeps its extras.
            internalGetMutableExtras().clear();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.customMessageDescriptor;
        }

        public CustomMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * This message's isInitialized is always true, so build returns what buildPartial returns.
         */
        public CustomMessage build() {
            CustomMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Shares the strings, the payload reference and the extras MapField with the new message.
         */
        public CustomMessage buildPartial() {
            CustomMessage result = new CustomMessage(this);
            result.id = id;
            result.time = time;
            result.from = from;
            result.to = to;
            result.payload = payload;
            result.extras = internalGetExtras();
            // After this, the builder and the result hold the same frozen MapField until
            // internalGetMutableExtras copies it.
            result.extras.makeImmutable();
            onBuilt();
            return result;
        }

        /**
         * Typed merge for CustomMessage; other types fall back to the reflective merge, which
         * requires a matching descriptor.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof CustomMessage) {
                return mergeFrom((CustomMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Overwrites each scalar only when other holds a non-default value; for example, a builder
         * with time 5 merged with time 0 keeps 5.
         */
        public Builder mergeFrom(CustomMessage other) {
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            if (!other.getId().isEmpty()) {
                id = other.id;
            }
            if (other.time != 0L) {
                time = other.time;
            }
            if (!other.getFrom().isEmpty()) {
                from = other.from;
            }
            if (!other.getTo().isEmpty()) {
                to = other.to;
            }
            if (other.payload != null) {
                // If the builder already has a payload, the two are merged field-wise into a new
                // Payload; otherwise other's instance is shared.
                payload = payload == null ? other.payload : Payload.newBuilder(payload).mergeFromPayload(other.payload).buildPartial();
            }
            // Runs even when other has no extras, so the builder's map always becomes mutable.
            // Entries from other replace same-key entries: {a=1, b=2} merged with {b=3} gives
            // {a=1, b=3}.
            internalGetMutableExtras().mergeFrom(other.getExtras());
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse failure the partial message is still merged in finally before the exception
         * propagates, leaving the builder with partial data.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CustomMessage parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsed = (CustomMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        /**
         * Null is rejected; an empty string is accepted but counts as unset and is not serialized.
         */
        public Builder setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            id = value;
            onChanged();
            return this;
        }

        public Builder setTime(long value) {
            time = value;
            onChanged();
            return this;
        }

        public Builder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            from = value;
            onChanged();
            return this;
        }

        public Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            to = value;
            onChanged();
            return this;
        }

        /**
         * Stores the reference itself; later merges build a new Payload instead of changing this
         * one.
         */
        public Builder setPayload(Payload value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            onChanged();
            return this;
        }

        public Builder putAllExtras(Map<String, String> values) {
            // Keys already present are overwritten, and onChanged runs inside
            // internalGetMutableExtras.
            internalGetMutableExtras().getMutableMap().putAll(values);
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
