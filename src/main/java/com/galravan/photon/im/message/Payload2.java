package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with five string fields (numbers 1–5), an int32 count (6) and a
 * string-to-string map (100). Instances are immutable once built, which the memoized size and hash
 * rely on.
 */
public final class Payload2 extends
        GeneratedMessageV3 implements
        PayloadOrBuilder2 {
    private static final Payload2 DEFAULT_INSTANCE;
    private static final com.google.protobuf.Parser<Payload2>
            PARSER;
    /**
     * Each string field holds either a String or a ByteString. The getters convert between the two
     * and cache the result, so the type stored here can change after construction.
     */
    private volatile Object summary_;
    private volatile Object url_;
    private volatile Object source_;
    private MapField<String, String> attributes_;
    private volatile Object title_;
    private int bits;
    private volatile Object author_;
    int count_;
    /**
     * Caches the isInitialized result: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = (byte) -1;

    static {
        // The all-default instance. toBuilder and mergeFromPayload compare against it by identity
        // to skip copying.
        DEFAULT_INSTANCE = new Payload2();
        PARSER = new com.google.protobuf.AbstractParser() {

            public final Object parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Reads until the end tag and returns the message even if required-field checks
                // would fail; this type has none.
                return new Payload2(input, extensionRegistry);
            }
        };
    }

    private Payload2() {
        title_ = "";
        author_ = "";
        summary_ = "";
        url_ = "";
        source_ = "";
        count_ = 0;
    }

    private Payload2(
            GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Parses one message from the wire. Fields absent from the input keep the defaults set by
     * this(), and a repeated scalar tag overwrites the earlier value.
     */
    private Payload2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Must run first so absent strings stay "" rather than null, which the getters and equals
        // depend on.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is returned at the end of the input or the current length limit.
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2: field 1, length-delimited. Cases 18 through 42 follow the
                    // same rule for fields 2–5. Invalid UTF-8 is rejected with an exception.
                    case 10:
                        title_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        author_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        summary_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        url_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        source_ = input.readStringRequireUtf8();
                        break;
                    // 48 = (6 << 3) | 0: field 6, varint.
                    case 48:
                        count_ = input.readInt32();
                        break;
                    // 802 = (100 << 3) | 2. Each map entry arrives as its own length-delimited
                    // key/value message.
                    case 802: {
                        // The attributes map is created on its first entry
                        if ((mutableBits & 0x00000040) != 0x00000040) {
                            attributes_ = MapField.newMapField(
                                    Payload2.EntryDefaults.attributeEntryDefault);
                            mutableBits |= 0x00000040;
                        }
                        MapEntry<String, String> entry = input.readMessage(
                                Payload2.EntryDefaults.attributeEntryDefault.getParserForType(),
                                extensionRegistry);
                        // A key that appears again replaces the earlier value, so the last entry
                        // on the wire wins.
                        attributes_.getMutableMap().put(entry.getKey(), entry.getValue());
                        break;
                    }
                    default:
                        // Unrecognised tags are kept in unknownFieldsBuilder so they are written
                        // back out unchanged. A false return, such as on an end-group tag, stops
                        // parsing.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, so callers can recover a partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the partial message attached above still carries its unknown
            // fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static accessors let the builder write this message's private fields directly. Each setter
     * returns the value it assigned.
     */
    public static int setCount(Payload2 payload, int value) {
        return payload.count_ = value;
    }

    public static com.google.protobuf.MapField attributesOf(Payload2 payload) {
        return payload.attributes_;
    }

    public static int clearBits(Payload2 payload) {
        return payload.bits = 0;
    }

    public static Object getTitleRaw(Payload2 payload) {
        return payload.title_;
    }

    public static Object getAuthorRaw(Payload2 payload) {
        return payload.author_;
    }

    public static com.google.protobuf.MapField getAttributesMapField(Payload2 payload) {
        return payload.internalGetAttributes();
    }

    public static Payload2.PayloadBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Payload2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.UnknownFieldSet unknownFieldsOf(Payload2 payload) {
        return payload.unknownFields;
    }

    /**
     * Equivalent to newBuilder().mergeFromPayload(prototype), so empty strings and a zero count in
     * the prototype are not copied.
     */
    public static Payload2.PayloadBuilder newBuilderFrom(Payload2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromPayload(prototype);
    }

    public static Object setAuthorRaw(Payload2 payload, Object value) {
        return payload.author_ = value;
    }

    public static Object setSummaryRaw(Payload2 payload, Object value) {
        return payload.summary_ = value;
    }

    public static Object setUrlRaw(Payload2 payload, Object value) {
        return payload.url_ = value;
    }

    public static Object setSourceRaw(Payload2 payload, Object value) {
        return payload.source_ = value;
    }

    public static Object getSummaryRaw(Payload2 payload) {
        return payload.summary_;
    }

    public static Object getUrlRaw(Payload2 payload) {
        return payload.url_;
    }

    public static Object getSourceRaw(Payload2 payload) {
        return payload.source_;
    }

    public static com.google.protobuf.Parser<Payload2> getParser() {
        return PARSER;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static Object setTitleRaw(Payload2 payload, Object value) {
        return payload.title_ = value;
    }

    public static com.google.protobuf.Parser parser() {
        return PARSER;
    }

    public static com.google.protobuf.MapField setAttributesField(Payload2 payload, com.google.protobuf.MapField attributes) {
        return payload.attributes_ = attributes;
    }

    @Override
    public final Payload2.PayloadBuilder toBuilder() {
        // Skips the merge for the default instance because every field would be empty anyway.
        if (this == DEFAULT_INSTANCE) {
            return new Payload2.PayloadBuilder();
        }
        return new Payload2.PayloadBuilder().mergeFromPayload(this);
    }

    /**
     * Decodes a ByteString once and stores the String back, so later calls return the cached
     * String.
     */
    public final String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    /**
     * Replaces the stored String with its UTF-8 bytes for serialization; getTitle converts it back
     * on demand. The other Bytes helpers follow the same pattern.
     */
    private com.google.protobuf.ByteString getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getAuthor() {
        Object ref = author_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            author_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getAuthorBytes() {
        Object ref = author_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            author_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getSummary() {
        Object ref = summary_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            summary_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getSummaryBytes() {
        Object ref = summary_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            summary_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getUrl() {
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            url_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getSource() {
        Object ref = source_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            source_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            source_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * A null map reads as empty, so equals, hashCode and the size computation treat an absent map
     * and an empty map as the same.
     */
    private com.google.protobuf.MapField<String, String> internalGetAttributes() {
        if (attributes_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    Payload2.EntryDefaults.attributeEntryDefault);
        }
        return attributes_;
    }

    /**
     * Compares decoded strings, so one side holding a String and the other a ByteString still
     * compares equal.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Payload2)) {
            return super.equals(obj);
        }
        Payload2 other = (Payload2) obj;

        boolean result = true;
        result = result && getTitle()
                .equals(other.getTitle());
        result = result && getAuthor()
                .equals(other.getAuthor());
        result = result && getSummary()
                .equals(other.getSummary());
        result = result && getUrl()
                .equals(other.getUrl());
        result = result && getSource()
                .equals(other.getSource());
        result = result && (count_
                == other.count_);
        result = result && internalGetAttributes().equals(
                other.internalGetAttributes());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    public final com.google.protobuf.Parser<Payload2> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize is -1 until first computed; caching is valid only because the message never
     * changes.
     */
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Proto3 omits default values: an empty string or a zero count adds nothing, so an
        // explicit "" cannot be told apart from an absent field.
        if (!getTitleBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, title_);
        }
        if (!getAuthorBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, author_);
        }
        if (!getSummaryBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, summary_);
        }
        if (!getUrlBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, url_);
        }
        if (!getSourceBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, source_);
        }
        if (count_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, count_);
        }
        for (java.util.Map.Entry<String, String> entry
                : internalGetAttributes().getMap().entrySet()) {
            // Each entry is rebuilt as a MapEntry only to measure it. The tag for field 100 takes
            // two bytes (802 > 127) before the entry's length prefix.
            com.google.protobuf.MapEntry<String, String>
                    attributes = Payload2.EntryDefaults.attributeEntryDefault.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(100, attributes);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final com.google.protobuf.Message
    getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(
            BuilderParent parent) {
        return new Payload2.PayloadBuilder(parent);
    }

    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * A hash of 0 means not yet computed, so a message whose hash happens to be 0 is recomputed on
     * every call.
     */
    public final int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + ChatProto.c.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + (getTitle().hashCode());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + (getAuthor().hashCode());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + (getSummary().hashCode());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + (getUrl().hashCode());
        hash = (37 * hash) + 5;
        hash = (53 * hash) + (getSource().hashCode());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + (count_);
        // An empty map contributes nothing, matching equals, which treats an empty map the same as
        // an absent one.
        if (!internalGetAttributes().getMap().isEmpty()) {
            hash = (37 * hash) + 100;
            hash = (53 * hash) + internalGetAttributes().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ChatProto.d
                .ensureFieldAccessorsInitialized(
                        Payload2.class, PayloadBuilder.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final com.google.protobuf.MapField internalGetMapField(
            int number) {
        // Field 100 is the only map field, so any other number is rejected.
        switch (number) {
            case 100:
                return internalGetAttributes();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // There are no required fields, so the answer is always true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, title_);
        }
        if (!getAuthorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, author_);
        }
        if (!getSummaryBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, summary_);
        }
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, url_);
        }
        if (!getSourceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, source_);
        }
        if (count_ != 0) {
            output.writeInt32(6, count_);
        }
        GeneratedMessageV3.serializeStringMapTo(
                output, internalGetAttributes(), Payload2.EntryDefaults.attributeEntryDefault, 100);
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * Mutable builder for Payload2. Its fields mirror the message's, with the same "" and 0
     * defaults.
     */
    public static final class PayloadBuilder extends
            GeneratedMessageV3.Builder<PayloadBuilder> implements
            PayloadOrBuilder2 {
        private Object title_ = "";

        private Object author_ = "";

        private Object summary_ = "";

        private Object url_ = "";

        private Object source_ = "";

        private int count_;

        /**
         * After buildPartial this map is shared with the built message and frozen.
         * internalGetMutableAttributes copies it before any further change.
         */
        private com.google.protobuf.MapField<String, String> attributes_;

        private PayloadBuilder() {
            Payload2.usesFieldBuilders();
        }

        private PayloadBuilder(BuilderParent parent) {
            super(parent);
            Payload2.usesFieldBuilders();
        }

        public final PayloadBuilder setCount(int value) {
            count_ = value;
            onChanged();
            return this;
        }

        public final PayloadBuilder setSummary(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            summary_ = value;
            onChanged();
            return this;
        }

        /**
         * Parses a full message and merges it in. On failure the partly parsed message is still
         * merged before the underlying IOException is rethrown.
         */
        private PayloadBuilder mergeFromStream(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Payload2 parsedMessage = null;
            try {
                parsedMessage = (Payload2) Payload2.parser()
                        .parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (Payload2) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromPayload(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final PayloadBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final PayloadBuilder setSource(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            source_ = value;
            onChanged();
            return this;
        }

        private MapField<String, String> getAttributesMapInternal() {
            if (attributes_ == null) {
                return MapField.emptyMapField(
                        Payload2.EntryDefaults.attributeEntryDefault
                );
            }
            return attributes_;
        }

        /**
         * Copy-on-write: a map frozen by buildPartial is copied here, so editing the builder never
         * alters a message already built. Callers are notified via onChanged even if they only
         * read.
         */
        public final com.google.protobuf.MapField<String, String> internalGetMutableAttributes() {
            onChanged();
            if (attributes_ == null) {
                attributes_ = com.google.protobuf.MapField.newMapField(
                        Payload2.EntryDefaults.attributeEntryDefault);
            }
            if (!attributes_.isMutable()) {
                attributes_ = attributes_.copy();
            }
            return attributes_;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final com.google.protobuf.Message getDefaultInstanceForType() {
            return Payload2.getDefaultInstance();
        }

        @Override
        public final PayloadBuilder mergeFrom(
                com.google.protobuf.Message other) {
            if (other instanceof Payload2) {
                return mergeFromPayload((Payload2) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public final PayloadBuilder clear() {
            return resetAll();
        }

        @Override
        public final com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return ChatProto.c;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final com.google.protobuf.MapField internalGetMapField(
                int number) {
            switch (number) {
                case 100:
                    return getAttributesMapInternal();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final com.google.protobuf.MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 100:
                    return internalGetMutableAttributes();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChatProto.d
                    .ensureFieldAccessorsInitialized(
                            Payload2.class, PayloadBuilder.class);
        }

        public final PayloadBuilder setAuthor(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            author_ = value;
            onChanged();
            return this;
        }

        /**
         * Overlays other onto this builder. Only non-empty strings and a non-zero count are
         * copied, so a merge can never reset a field to "" or 0.
         */
        public final PayloadBuilder mergeFromPayload(Payload2 other) {
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            if (!other.getTitle()
                    .isEmpty()) {
                // Copies the stored String or ByteString object as is; both types are immutable,
                // so sharing the object is fine.
                title_ = Payload2.getTitleRaw(other);
                onChanged();
            }
            if (!other.getAuthor()
                    .isEmpty()) {
                author_ = Payload2.getAuthorRaw(other);
                onChanged();
            }
            if (!other.getSummary().isEmpty()) {
                summary_ = Payload2.getSummaryRaw(other);
                onChanged();
            }
            if (!other.getUrl()
                    .isEmpty()) {
                url_ = Payload2.getUrlRaw(other);
                onChanged();
            }
            if (!other.getSource()
                    .isEmpty()) {
                source_ = Payload2.getSourceRaw(other);
                onChanged();
            }
            if (other.count_ != 0) {
                setCount(other.count_);
            }
            // Adds other's entries to this builder's map; where a key exists in both, other's
            // value replaces this one.
            internalGetMutableAttributes().mergeFrom(
                    Payload2.getAttributesMapField(other));
            this.mergeUnknownFields(Payload2.unknownFieldsOf(other));
            onChanged();
            return this;
        }

        @Override
        public final Payload2 build() {
            Payload2 result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Builds without the isInitialized check. The builder stays usable afterwards.
         */
        @Override
        public final Payload2 buildPartial() {
            Payload2 result = new Payload2(this);
            Payload2.setTitleRaw(result, title_);
            Payload2.setAuthorRaw(result, author_);
            Payload2.setSummaryRaw(result, summary_);
            Payload2.setUrlRaw(result, url_);
            Payload2.setSourceRaw(result, source_);
            Payload2.setCount(result, count_);
            // Hands the builder's map to the message and freezes it. The builder's next map change
            // copies it first (see internalGetMutableAttributes).
            Payload2.setAttributesField(result, getAttributesMapInternal());
            Payload2.attributesOf(result).makeImmutable();
            Payload2.clearBits(result);
            onBuilt();
            return result;
        }

        public final PayloadBuilder clone() {
            return (PayloadBuilder) super.clone();
        }

        @Override
        public final PayloadBuilder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return setFieldInternal(field, value);
        }

        @Override
        public final PayloadBuilder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return clearFieldInternal(field);
        }

        @Override
        public final PayloadBuilder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return clearOneofInternal(oneof);
        }

        @Override
        public final PayloadBuilder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return setRepeatedFieldInternal(field, index, value);
        }

        @Override
        public final PayloadBuilder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return addRepeatedFieldInternal(field, value);
        }

        @Override
        public final PayloadBuilder setUnknownFields(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return setUnknownFieldsInternal(unknownFields);
        }

        @Override
        public final PayloadBuilder mergeUnknownFields(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return mergeUnknownFieldsInternal(unknownFields);
        }

        public final PayloadBuilder setTitle(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }

        private PayloadBuilder setRepeatedFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return (Payload2.PayloadBuilder) super.setRepeatedField(field, index, value);
        }

        private PayloadBuilder setFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Payload2.PayloadBuilder) super.setField(field, value);
        }

        /**
         * Rejects a null value. Putting a key that is already present replaces its value.
         */
        public final PayloadBuilder putAttribute(
                String key,
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            internalGetMutableAttributes().getMutableMap().put(
                    key, value);
            return this;
        }

        private PayloadBuilder clearOneofInternal(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Payload2.PayloadBuilder) super.clearOneof(oneof);
        }

        private PayloadBuilder setUnknownFieldsInternal(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return (Payload2.PayloadBuilder) super.setUnknownFieldsProto3(unknownFields);
        }

        private PayloadBuilder addRepeatedFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Payload2.PayloadBuilder) super.addRepeatedField(field, value);
        }

        public final PayloadBuilder setUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores all fields to their defaults. The map is cleared through the mutable accessor,
         * so a map shared with a built message is copied before clearing rather than emptied in
         * place.
         */
        private PayloadBuilder resetAll() {
            super.clear();
            title_ = "";
            author_ = "";
            summary_ = "";
            url_ = "";
            source_ = "";
            count_ = 0;
            internalGetMutableAttributes().clear();
            return this;
        }

        private PayloadBuilder clearFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Payload2.PayloadBuilder) super.clearField(field);
        }

        private PayloadBuilder mergeUnknownFieldsInternal(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return (Payload2.PayloadBuilder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The default key/value entry (both "") used to parse, size and write entries of field 100.
     */
    public static final class EntryDefaults {
        static final com.google.protobuf.MapEntry<String, String> attributeEntryDefault =
                com.google.protobuf.MapEntry
                        .<String, String>newDefaultInstance(
                                ChatProto.e,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }
}
