/*
 * Serializes and parses the auth request as a proto3 protobuf message, pairing an immutable
 * message class with a mutable Builder. Wire bytes enter through PARSER, whose parsing constructor
 * fills the fields tag by tag, while code-built instances come from Builder.buildPartial, which
 * writes the private fields through the class's static accessors. Both paths share the
 * String-or-ByteString representation of each string field, and getSerializedSize and writeTo must
 * test and write fields with the same skip rules and in the same order. Size and hash are memoized
 * on first use, so a message must not change after it is built or parsed.
 */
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
 * The auth request: appId, token, userId, deviceId and deviceInfo (strings 1–5), clientType (int32 6)
 * and a string-to-string map of extras (100). Instances are immutable once built, which the memoized size and hash
 * rely on.
 */
public final class ApiEndpoint extends
        GeneratedMessageV3 implements
        PayloadOrBuilder2 {
    /**
     * Set only in the static block and never replaced, so the identity comparisons against it in
     * toBuilder and mergeFromApiEndpoint stay valid.
     */
    private static final ApiEndpoint DEFAULT_INSTANCE;
    /**
     * getParser, parser and getParserForType all return this one instance.
     */
    private static final com.google.protobuf.Parser<ApiEndpoint>
            PARSER;
    /**
     * Each string field holds either a String or a ByteString. The getters convert between the two
     * and cache the result, so the type stored here can change after construction.
     */
    private volatile Object userId_;
    private volatile Object deviceId_;
    private volatile Object deviceInfo_;
    /**
     * Null until the first map entry is parsed or a builder hands over its map; internalGetExtras
     * reads null as an empty map.
     */
    private MapField<String, String> extras_;
    private volatile Object appId_;
    private int bits;
    private volatile Object token_;
    /**
     * Package-private rather than private, and read directly, not through a getter, by equals,
     * hashCode and the builder's merge.
     */
    int clientType_;
    /**
     * Caches the isInitialized result: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = (byte) -1;

    static {
        // The all-default instance. toBuilder and mergeFromApiEndpoint compare against it by identity
        // to skip copying.
        DEFAULT_INSTANCE = new ApiEndpoint();
        // The anonymous parser keeps no state between calls; each call delegates straight to the
        // parsing constructor, so one instance can serve every parse.
        PARSER = new com.google.protobuf.AbstractParser() {

            public final Object parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Reads until the end tag and returns the message even if required-field checks
                // would fail; this type has none.
                return new ApiEndpoint(input, extensionRegistry);
            }
        };
    }

    /**
     * Sets every string to "" so the getters' instanceof checks always find a String or
     * ByteString; a null would fail inside the getters.
     */
    private ApiEndpoint() {
        appId_ = "";
        token_ = "";
        userId_ = "";
        deviceId_ = "";
        deviceInfo_ = "";
        clientType_ = 0;
    }

    /**
     * Used by buildPartial, which fills every field right after through the static setters; until
     * then the string fields are null because they have no initializer.
     */
    private ApiEndpoint(
            GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Parses one message from the wire. Fields absent from the input keep the defaults set by
     * this(), and a repeated scalar tag overwrites the earlier value.
     */
    private ApiEndpoint(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Must run first so absent strings stay "" rather than null, which the getters and equals
        // depend on.
        this();
        // Checked before reading, so a null registry fails at once instead of partway through a
        // map entry.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognised fields; the finally block builds it into unknownFields whether
        // parsing succeeds or fails.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // Local mask of lazily created fields for this one parse; only bit 0x40, the extras map,
        // is used.
        int mutableBits = 0;
        try {
            boolean done = false;
            // One tag is read and handled per iteration until end of input or a stop from the
            // unknown-field parser sets done.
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
                        // readStringRequireUtf8 stores a decoded String, so parsed fields start as
                        // String and turn into ByteString only when the message is sized or
                        // written.
                        appId_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        token_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        userId_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        deviceId_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        deviceInfo_ = input.readStringRequireUtf8();
                        break;
                    // 48 = (6 << 3) | 0: field 6, varint.
                    case 48:
                        // A negative int32 arrives as a ten-byte sign-extended varint and is
                        // narrowed back to int, so -1 round-trips as -1.
                        clientType_ = input.readInt32();
                        break;
                    // 802 = (100 << 3) | 2. Each map entry arrives as its own length-delimited
                    // key/value message.
                    case 802: {
                        // The attributes map is created on its first entry
                        if ((mutableBits & 0x00000040) != 0x00000040) {
                            extras_ = MapField.newMapField(
                                    ApiEndpoint.EntryDefaults.extrasEntryDefault);
                            mutableBits |= 0x00000040;
                        }
                        // readMessage reads the entry's length prefix and parses key (field 1) and
                        // value (field 2) within that limit; a key or value missing from the entry
                        // comes back as the default "".
                        MapEntry<String, String> entry = input.readMessage(
                                ApiEndpoint.EntryDefaults.extrasEntryDefault.getParserForType(),
                                extensionRegistry);
                        // A key that appears again replaces the earlier value, so the last entry
                        // on the wire wins.
                        extras_.getMutableMap().put(entry.getKey(), entry.getValue());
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
            // Any other IOException from the input is wrapped, so callers see a single exception
            // type that still carries the partial message.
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
    public static int setClientType(ApiEndpoint payload, int value) {
        return payload.clientType_ = value;
    }

    /**
     * Returns the raw field, which may be null; getExtrasMapField below returns an empty map
     * instead.
     */
    public static com.google.protobuf.MapField extrasOf(ApiEndpoint payload) {
        return payload.extras_;
    }

    public static int clearBits(ApiEndpoint payload) {
        return payload.bits = 0;
    }

    /**
     * The raw getters return the stored object, String or ByteString, without converting or
     * caching it.
     */
    public static Object getAppIdRaw(ApiEndpoint payload) {
        return payload.appId_;
    }

    public static Object getTokenRaw(ApiEndpoint payload) {
        return payload.token_;
    }

    public static com.google.protobuf.MapField getExtrasMapField(ApiEndpoint payload) {
        return payload.internalGetExtras();
    }

    /**
     * Always starts from an empty Builder, since toBuilder on the default instance skips the
     * merge.
     */
    public static ApiEndpoint.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ApiEndpoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.UnknownFieldSet unknownFieldsOf(ApiEndpoint payload) {
        return payload.unknownFields;
    }

    /**
     * Equivalent to newBuilder().mergeFromApiEndpoint(prototype), so empty strings and a zero count in
     * the prototype are not copied.
     */
    public static ApiEndpoint.Builder newBuilderFrom(ApiEndpoint prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromApiEndpoint(prototype);
    }

    /**
     * Unlike the Builder setters, these raw setters perform no null check; within this file only
     * buildPartial calls them.
     */
    public static Object setTokenRaw(ApiEndpoint payload, Object value) {
        return payload.token_ = value;
    }

    public static Object setUserIdRaw(ApiEndpoint payload, Object value) {
        return payload.userId_ = value;
    }

    public static Object setDeviceIdRaw(ApiEndpoint payload, Object value) {
        return payload.deviceId_ = value;
    }

    public static Object setDeviceInfoRaw(ApiEndpoint payload, Object value) {
        return payload.deviceInfo_ = value;
    }

    public static Object getUserIdRaw(ApiEndpoint payload) {
        return payload.userId_;
    }

    public static Object getDeviceIdRaw(ApiEndpoint payload) {
        return payload.deviceId_;
    }

    public static Object getDeviceInfoRaw(ApiEndpoint payload) {
        return payload.deviceInfo_;
    }

    public static com.google.protobuf.Parser<ApiEndpoint> getParser() {
        return PARSER;
    }

    /**
     * Reads the library's alwaysUseFieldBuilders flag; the Builder constructors call it and
     * discard the result, as there are no nested message fields to prepare builders for.
     */
    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static Object setAppIdRaw(ApiEndpoint payload, Object value) {
        return payload.appId_ = value;
    }

    /**
     * A raw-typed twin of getParser returning the same PARSER.
     */
    public static com.google.protobuf.Parser parser() {
        return PARSER;
    }

    public static com.google.protobuf.MapField setExtrasField(ApiEndpoint payload, com.google.protobuf.MapField attributes) {
        return payload.extras_ = attributes;
    }

    @Override
    public final ApiEndpoint.Builder toBuilder() {
        // Skips the merge for the default instance because every field would be empty anyway.
        if (this == DEFAULT_INSTANCE) {
            return new ApiEndpoint.Builder();
        }
        // For any other instance the merge copies only non-empty fields, which still amounts to a
        // full copy because an empty field already matches the new builder's default.
        return new ApiEndpoint.Builder().mergeFromApiEndpoint(this);
    }

    /**
     * Decodes a ByteString once and stores the String back, so later calls return the cached
     * String.
     */
    public final String getAppId() {
        Object ref = appId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Two threads racing here both decode the same bytes and store equal Strings, so the
            // race changes only which object ends up cached.
            appId_ = s;
            return s;
        }
    }

    /**
     * Replaces the stored String with its UTF-8 bytes for serialization; getAppId converts it back
     * on demand. The other Bytes helpers follow the same pattern.
     */
    private com.google.protobuf.ByteString getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // A later getAppId decodes these bytes and stores a String again, so the field's
            // stored type follows whichever kind of accessor ran last.
            appId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same decode-and-cache steps as getAppId; getUserId, getDeviceId and getDeviceInfo below
     * repeat them for their own fields, as do their Bytes helpers.
     */
    public final String getToken() {
        Object ref = token_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            token_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            token_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getUserId() {
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            deviceId_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final String getDeviceInfo() {
        Object ref = deviceInfo_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            deviceInfo_ = s;
            return s;
        }
    }

    private com.google.protobuf.ByteString getDeviceInfoBytes() {
        Object ref = deviceInfo_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            deviceInfo_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * A null map reads as empty, so equals, hashCode and the size computation treat an absent map
     * and an empty map as the same.
     */
    private com.google.protobuf.MapField<String, String> internalGetExtras() {
        // The empty field is returned without being stored, so extras_ stays null after this call.
        if (extras_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    ApiEndpoint.EntryDefaults.extrasEntryDefault);
        }
        return extras_;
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
        // An object of another type goes to the superclass comparison instead of returning false
        // here.
        if (!(obj instanceof ApiEndpoint)) {
            return super.equals(obj);
        }
        ApiEndpoint other = (ApiEndpoint) obj;

        // Each step short-circuits once result is false, so later getters, which may convert and
        // cache their field, are not called.
        boolean result = true;
        result = result && getAppId()
                .equals(other.getAppId());
        result = result && getToken()
                .equals(other.getToken());
        result = result && getUserId()
                .equals(other.getUserId());
        result = result && getDeviceId()
                .equals(other.getDeviceId());
        result = result && getDeviceInfo()
                .equals(other.getDeviceInfo());
        result = result && (clientType_
                == other.clientType_);
        // Maps compare by contents, so two maps filled in different orders are equal.
        result = result && internalGetExtras().equals(
                other.internalGetExtras());
        // Unknown fields take part too, so two messages with the same known fields but different
        // unrecognised tags are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    public final com.google.protobuf.Parser<ApiEndpoint> getParserForType() {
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
        if (!getAppIdBytes()
                .isEmpty()) {
            // getAppIdBytes has just turned appId_ into a ByteString, so computeStringSize
            // measures bytes without encoding again. The size is tag (one byte for fields 1–15)
            // plus length varint plus data, so a 5-byte appId adds 1 + 1 + 5 = 7.
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, appId_);
        }
        if (!getTokenBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, token_);
        }
        if (!getUserIdBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, userId_);
        }
        if (!getDeviceIdBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, deviceId_);
        }
        if (!getDeviceInfoBytes()
                .isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, deviceInfo_);
        }
        // The size is a one-byte tag plus the varint: a clientType of 1 adds 2 bytes, while any
        // negative value adds 11 (1 + 10), because negative int32 values are sign-extended to 64
        // bits.
        if (clientType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, clientType_);
        }
        for (java.util.Map.Entry<String, String> entry
                : internalGetExtras().getMap().entrySet()) {
            // Each entry is rebuilt as a MapEntry only to measure it. The tag for field 100 takes
            // two bytes (802 > 127) before the entry's length prefix.
            com.google.protobuf.MapEntry<String, String>
                    attributes = ApiEndpoint.EntryDefaults.extrasEntryDefault.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            // The size is the two-byte tag, the length varint and the entry itself. For key "a"
            // and value "b" the entry is 3 + 3 = 6 bytes, so this adds 2 + 1 + 6 = 9.
            size += CodedOutputStream
                    .computeMessageSize(100, attributes);
        }
        // Unknown fields are counted as well, matching writeTo, which writes them last.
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
        return new ApiEndpoint.Builder(parent);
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
        // Starting from the descriptor's hash keeps equal field values in different message types
        // apart; each field then mixes in its number with factor 37 and its value with factor 53.
        hash = 779 + ChatProto.apiEndpointDescriptor.hashCode();
        hash = (37 * hash) + 1;
        // The decoded String's hash is used, so the result matches equals whichever representation
        // appId_ holds.
        hash = (53 * hash) + (getAppId().hashCode());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + (getToken().hashCode());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + (getUserId().hashCode());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + (getDeviceId().hashCode());
        hash = (37 * hash) + 5;
        hash = (53 * hash) + (getDeviceInfo().hashCode());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + (clientType_);
        // An empty map contributes nothing, matching equals, which treats an empty map the same as
        // an absent one.
        if (!internalGetExtras().getMap().isEmpty()) {
            hash = (37 * hash) + 100;
            hash = (53 * hash) + internalGetExtras().hashCode();
        }
        // Unknown fields are mixed in last with factor 29, matching equals, which compares them
        // too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized prepares the reflection accessors on first use; later
        // calls return the same table.
        return ChatProto.apiEndpointFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ApiEndpoint.class, Builder.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final com.google.protobuf.MapField internalGetMapField(
            int number) {
        // Field 100 is the only map field, so any other number is rejected.
        switch (number) {
            case 100:
                return internalGetExtras();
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
        // Skip rules and field order mirror getSerializedSize; the library's toByteArray allocates
        // exactly that many bytes before calling writeTo, so the two must agree.
        if (!getAppIdBytes().isEmpty()) {
            // writeString accepts either representation; after getAppIdBytes it is a ByteString
            // and is written as is.
            GeneratedMessageV3.writeString(output, 1, appId_);
        }
        if (!getTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, token_);
        }
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, userId_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, deviceId_);
        }
        if (!getDeviceInfoBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, deviceInfo_);
        }
        if (clientType_ != 0) {
            output.writeInt32(6, clientType_);
        }
        // Writes each map entry as its own field-100 message holding both key and value. Entries
        // follow the map's iteration order unless the output is set to deterministic
        // serialization, in which case keys are sorted.
        GeneratedMessageV3.serializeStringMapTo(
                output, internalGetExtras(), ApiEndpoint.EntryDefaults.extrasEntryDefault, 100);
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * Mutable builder for ApiEndpoint. Its fields mirror the message's, with the same "" and 0
     * defaults.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            PayloadOrBuilder2 {
        /**
         * As in the message, each string slot holds a String or ByteString: the setters store
         * Strings, while a merge copies whatever the other message holds.
         */
        private Object appId_ = "";

        private Object token_ = "";

        private Object userId_ = "";

        private Object deviceId_ = "";

        private Object deviceInfo_ = "";

        /**
         * Defaults to 0 like any int field, the same value the message omits on the wire.
         */
        private int clientType_;

        /**
         * After buildPartial this map is shared with the built message and frozen.
         * internalGetMutableExtras copies it before any further change.
         */
        private com.google.protobuf.MapField<String, String> extras_;

        private Builder() {
            ApiEndpoint.usesFieldBuilders();
        }

        /**
         * Attaches the builder to a parent so onChanged reports edits upward;
         * newBuilderForType(parent) uses it.
         */
        private Builder(BuilderParent parent) {
            super(parent);
            ApiEndpoint.usesFieldBuilders();
        }

        /**
         * Accepts any int; 0 is stored like any other value but then left out by writeTo and
         * getSerializedSize.
         */
        public final Builder setClientType(int value) {
            clientType_ = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected, but "" is accepted and clears the field on the wire, since proto3
         * omits empty strings.
         */
        public final Builder setUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Parses a full message and merges it in. On failure the partly parsed message is still
         * merged before the underlying IOException is rethrown.
         */
        private Builder mergeFromStream(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            ApiEndpoint parsedMessage = null;
            try {
                parsedMessage = (ApiEndpoint) ApiEndpoint.parser()
                        .parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (ApiEndpoint) e.getUnfinishedMessage();
                // unwrapIOException returns the wrapped IOException when there is one, as with the
                // parsing constructor's IOException branch, and otherwise the exception itself.
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only when the failure carried no unfinished message,
                // and then nothing is merged.
                if (parsedMessage != null) {
                    mergeFromApiEndpoint(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final Builder setDeviceInfo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceInfo_ = value;
            onChanged();
            return this;
        }

        /**
         * Read-only access: unlike internalGetMutableExtras it neither creates extras_ nor calls
         * onChanged.
         */
        private MapField<String, String> getExtrasMapInternal() {
            if (extras_ == null) {
                return MapField.emptyMapField(
                        ApiEndpoint.EntryDefaults.extrasEntryDefault
                );
            }
            return extras_;
        }

        /**
         * Copy-on-write: a map frozen by buildPartial is copied here, so editing the builder never
         * alters a message already built. Callers are notified via onChanged even if they only
         * read.
         */
        public final com.google.protobuf.MapField<String, String> internalGetMutableExtras() {
            onChanged();
            if (extras_ == null) {
                extras_ = com.google.protobuf.MapField.newMapField(
                        ApiEndpoint.EntryDefaults.extrasEntryDefault);
            }
            if (!extras_.isMutable()) {
                extras_ = extras_.copy();
            }
            return extras_;
        }

        @Override
        public final boolean isInitialized() {
            // Always true, matching the message's isInitialized, because there are no required
            // fields.
            return true;
        }

        @Override
        public final com.google.protobuf.Message getDefaultInstanceForType() {
            return ApiEndpoint.getDefaultInstance();
        }

        @Override
        public final Builder mergeFrom(
                com.google.protobuf.Message other) {
            // Another ApiEndpoint takes the typed merge below; any other Message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof ApiEndpoint) {
                return mergeFromApiEndpoint((ApiEndpoint) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public final Builder clear() {
            return resetAll();
        }

        @Override
        public final com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return ChatProto.apiEndpointDescriptor;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final com.google.protobuf.MapField internalGetMapField(
                int number) {
            switch (number) {
                case 100:
                    return getExtrasMapInternal();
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
                    return internalGetMutableExtras();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChatProto.apiEndpointFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ApiEndpoint.class, Builder.class);
        }

        public final Builder setToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            token_ = value;
            onChanged();
            return this;
        }

        /**
         * Overlays other onto this builder. Only non-empty strings and a non-zero count are
         * copied, so a merge can never reset a field to "" or 0.
         */
        public final Builder mergeFromApiEndpoint(ApiEndpoint other) {
            // Merging the default instance returns early, and onChanged is not called.
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            if (!other.getAppId()
                    .isEmpty()) {
                // Copies the stored String or ByteString object as is; both types are immutable,
                // so sharing the object is fine.
                appId_ = ApiEndpoint.getAppIdRaw(other);
                onChanged();
            }
            if (!other.getToken()
                    .isEmpty()) {
                token_ = ApiEndpoint.getTokenRaw(other);
                onChanged();
            }
            if (!other.getUserId().isEmpty()) {
                userId_ = ApiEndpoint.getUserIdRaw(other);
                onChanged();
            }
            if (!other.getDeviceId()
                    .isEmpty()) {
                deviceId_ = ApiEndpoint.getDeviceIdRaw(other);
                onChanged();
            }
            if (!other.getDeviceInfo()
                    .isEmpty()) {
                deviceInfo_ = ApiEndpoint.getDeviceInfoRaw(other);
                onChanged();
            }
            // setClientType also calls onChanged, so this field notifies like the string fields
            // above.
            if (other.clientType_ != 0) {
                setClientType(other.clientType_);
            }
            // Adds other's entries to this builder's map; where a key exists in both, other's
            // value replaces this one.
            internalGetMutableExtras().mergeFrom(
                    ApiEndpoint.getExtrasMapField(other));
            // Unknown fields merge field by field, so values for a number present on both sides
            // are combined rather than replaced.
            this.mergeUnknownFields(ApiEndpoint.unknownFieldsOf(other));
            onChanged();
            return this;
        }

        @Override
        public final ApiEndpoint build() {
            // Since isInitialized is always true for this type, build always returns what
            // buildPartial produced.
            ApiEndpoint result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Builds without the isInitialized check. The builder stays usable afterwards.
         */
        @Override
        public final ApiEndpoint buildPartial() {
            // Constructing with the builder lets the superclass take over the builder's unknown
            // fields; the string objects are then shared rather than copied, which works because
            // String and ByteString are immutable.
            ApiEndpoint result = new ApiEndpoint(this);
            ApiEndpoint.setAppIdRaw(result, appId_);
            ApiEndpoint.setTokenRaw(result, token_);
            ApiEndpoint.setUserIdRaw(result, userId_);
            ApiEndpoint.setDeviceIdRaw(result, deviceId_);
            ApiEndpoint.setDeviceInfoRaw(result, deviceInfo_);
            ApiEndpoint.setClientType(result, clientType_);
            // Hands the builder's map to the message and freezes it. The builder's next map change
            // copies it first (see internalGetMutableExtras).
            ApiEndpoint.setExtrasField(result, getExtrasMapInternal());
            ApiEndpoint.extrasOf(result).makeImmutable();
            ApiEndpoint.clearBits(result);
            // onBuilt marks the builder clean, so its next edit again notifies a parent through
            // onChanged.
            onBuilt();
            return result;
        }

        public final Builder clone() {
            // The library's clone runs buildPartial and merges the result into a new builder, so
            // afterwards this builder's map is frozen and is copied on its next edit.
            return (Builder) super.clone();
        }

        /**
         * These reflective overrides only narrow the return type to Builder; each delegates to a
         * private helper that calls the superclass.
         */
        @Override
        public final Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return setFieldInternal(field, value);
        }

        @Override
        public final Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return clearFieldInternal(field);
        }

        @Override
        public final Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return clearOneofInternal(oneof);
        }

        @Override
        public final Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return setRepeatedFieldInternal(field, index, value);
        }

        @Override
        public final Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return addRepeatedFieldInternal(field, value);
        }

        @Override
        public final Builder setUnknownFields(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return setUnknownFieldsInternal(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return mergeUnknownFieldsInternal(unknownFields);
        }

        public final Builder setAppId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appId_ = value;
            onChanged();
            return this;
        }

        private Builder setRepeatedFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return (ApiEndpoint.Builder) super.setRepeatedField(field, index, value);
        }

        private Builder setFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (ApiEndpoint.Builder) super.setField(field, value);
        }

        /**
         * Rejects a null value. Putting a key that is already present replaces its value.
         */
        public final Builder putExtras(
                String key,
                String value) {
            // onChanged comes from internalGetMutableExtras, which also copies a map frozen by an
            // earlier build before the put.
            if (value == null) {
                throw new NullPointerException();
            }

            internalGetMutableExtras().getMutableMap().put(
                    key, value);
            return this;
        }

        private Builder clearOneofInternal(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (ApiEndpoint.Builder) super.clearOneof(oneof);
        }

        private Builder setUnknownFieldsInternal(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return (ApiEndpoint.Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        private Builder addRepeatedFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (ApiEndpoint.Builder) super.addRepeatedField(field, value);
        }

        public final Builder setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores all fields to their defaults. The map is cleared through the mutable accessor,
         * so a map shared with a built message is copied before clearing rather than emptied in
         * place.
         */
        private Builder resetAll() {
            // super.clear resets the unknown fields held by the superclass before the typed fields
            // are reset.
            super.clear();
            appId_ = "";
            token_ = "";
            userId_ = "";
            deviceId_ = "";
            deviceInfo_ = "";
            clientType_ = 0;
            internalGetMutableExtras().clear();
            return this;
        }

        private Builder clearFieldInternal(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (ApiEndpoint.Builder) super.clearField(field);
        }

        private Builder mergeUnknownFieldsInternal(
                com.google.protobuf.UnknownFieldSet unknownFields) {
            return (ApiEndpoint.Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The default key/value entry (both "") used to parse, size and write entries of field 100.
     */
    public static final class EntryDefaults {
        /**
         * Both key and value are typed STRING, so each entry encodes as two length-delimited
         * fields, key as field 1 and value as field 2.
         */
        static final com.google.protobuf.MapEntry<String, String> extrasEntryDefault =
                com.google.protobuf.MapEntry
                        .<String, String>newDefaultInstance(
                                ChatProto.apiEndpointExtrasEntryDescriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }
}
