/*
 * Defines a proto3 message with a url string and an int64 audioTime, plus its builder. Bytes come
 * in through the parser, which calls the stream constructor to read tags. The builder's mergeFrom
 * also goes through that parser and then merges the result. buildPartial copies the builder's
 * fields into a new message through the static setRawText and setAudioTime helpers. writeTo and
 * getSerializedSize emit the same fields in the same order, and size and hash are memoized on the
 * instance. The url field holds either a String or a ByteString and is swapped to the other form
 * on demand by the getters.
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
 * Proto3 message with a UTF-8 url field (field 1) and an int64 audioTime (field 2); zero and empty
 * values are never written, so they read back as defaults.
 */
public final class ValueMessage extends GeneratedMessageV3 implements HeaderOrBuilder {

    /**
     * Shared default instance built through the no-arg constructor, so url is "" and audioTime is 0;
     * toBuilder and mergeFromValue treat it by identity as "nothing to copy".
     */
    private static final ValueMessage defaultInstance = new ValueMessage();

    /**
     * Each parse builds a new message through the stream constructor. On a read error, the
     * exception carries the partly filled message so that callers can still merge it.
     */
    private static final Parser<ValueMessage> parser = new AbstractParser<ValueMessage>() {
        @Override
        public ValueMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ValueMessage(input, extensionRegistry, (byte) 0);
        }
    };
    /**
     * Read directly by the builder's mergeFromValue. It is assigned during parsing or, for built
     * messages, by the static setAudioTime helper.
     */
    public long audioTime;
    /**
     * Holds either a String or a ByteString and is swapped in place by getUrl and getUrlBytes,
     * so each form is converted at most once; volatile so other threads see the swapped object.
     */
    private volatile Object url;
    /**
     * A value of -1 means not yet computed. The first isInitialized call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Leaves url null and audioTime 0. buildPartial must assign both through setRawText and
     * setAudioTime before getUrl or writeTo is called.
     */
    private ValueMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * The byte argument is ignored and only selects this overload.
     */
    public ValueMessage(GeneratedMessageV3.Builder builder, byte b) {
        this(builder);
    }

    /**
     * Sets the proto3 defaults. These are used by defaultInstance, and by the stream constructor
     * before it reads anything.
     */
    private ValueMessage() {
        url = "";
        audioTime = 0L;
    }

    /**
     * Reads until end of input or until an unknown-field read reports a stop. If a field repeats,
     * the later value replaces the earlier one. Unrecognised tags are collected in builder so they
     * survive a re-serialisation.
     */
    private ValueMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException on a null registry before any input is consumed.
        extensionRegistryLite.getClass();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean z = false;
        while (!z) {
            try {
                try {
                    // readTag returns 0 at end of input. A tag is the field number shifted left 3
                    // bits, OR the wire type: (1<<3)|2 = 10 for a length-delimited field and
                    // (2<<3)|0 = 16 for a varint.
                    int readTag = codedInputStream.readTag();
                    // tag 10 is field 1 (url), tag 16 is field 2 (audioTime)
                    if (readTag == 0) {
                        z = true;
                    } else if (readTag == 10) {
                        // readStringRequireUtf8 returns a String and throws
                        // InvalidProtocolBufferException on malformed UTF-8.
                        this.url = codedInputStream.readStringRequireUtf8();
                    } else if (readTag != 16) {
                        // Stores the field in builder. A false result ends the loop as if the
                        // input had ended.
                        if (!parseUnknownFieldProto3(codedInputStream, builder, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } else {
                        // Negative values arrive as 10-byte varints and decode back to the same
                        // long.
                        this.audioTime = codedInputStream.readInt64();
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so that mergeFromStream can still merge
                    // what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Wraps any other I/O failure so that the constructor only throws
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Fields read so far and their unknown fields are finalised before rethrowing, so
                // the unfinished message attached above is complete as far as it goes.
                this.unknownFields = builder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
    }

    public static ValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ValueMessage> parser() {
        return parser;
    }

    /**
     * Gives an empty builder, because toBuilder skips merging for the default instance.
     */
    public static ValueMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Copies only the non-empty url, the non-zero audioTime and the unknown fields of the
     * argument. Passing the default instance yields an empty builder.
     */
    public static ValueMessageBuilder newBuilderFrom(ValueMessage valueMessage) {
        return defaultInstance.toBuilder().mergeFromValue(valueMessage);
    }

    public static boolean shouldAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static Parser getParserInstance() {
        return parser;
    }

    /**
     * Stores the object exactly as given, whether String or ByteString, without conversion, and
     * returns it. buildPartial relies on this.
     */
    public static Object setRawText(ValueMessage valueMessage, Object obj) {
        valueMessage.url = obj;
        return obj;
    }

    /**
     * Assigns and returns the value. The builder uses it to fill the new message.
     */
    public static long setAudioTime(ValueMessage valueMessage, long j) {
        valueMessage.audioTime = j;
        return j;
    }

    /**
     * Binds the reflection accessors from ChatProto to this class and its builder on first use.
     */
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.valueFieldAccessorTable.ensureFieldAccessorsInitialized(ValueMessage.class, ValueMessageBuilder.class);
    }

    /**
     * There are no required fields. Only -1 and 1 are ever stored, so the first call caches 1 and
     * every call returns true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order and then the unknown fields. This must stay in step
     * with getSerializedSize, which counts the same conditions. getUrlBytes caches the encoded
     * form, so the emptiness check and writeString share it.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.url);
        }
        long j = this.audioTime;
        if (j != 0) {
            codedOutputStream.writeInt64(2, j);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        // -1 marks not yet computed. Later calls return the cached total.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (!getUrlBytes().isEmpty()) {
            // Example: url "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            i2 = 0 + GeneratedMessageV3.computeStringSize(1, this.url);
        }
        long j = this.audioTime;
        if (j != 0) {
            // A negative audioTime is encoded as a 10-byte varint, plus 1 tag byte.
            i2 += CodedOutputStream.computeInt64Size(2, j);
        }
        // Example: url "ab" and audioTime 5 give 4 + (1 tag byte + 1 varint byte) = 6, plus
        // whatever the unknown fields add.
        int serializedSize = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Compares decoded url strings, so a String url and a ByteString url with the same text are
     * equal. Unknown fields must match too.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueMessage)) {
            return super.equals(obj);
        }
        ValueMessage valueMessage = (ValueMessage) obj;
        return getUrl().equals(valueMessage.getUrl()) && this.audioTime == valueMessage.audioTime && this.unknownFields.equals(valueMessage.unknownFields);
    }

    /**
     * 0 means not yet computed, so a hash that really is 0 is recomputed on every call. Each field
     * number is mixed in with factor 37 and its value with factor 53. The same three parts as
     * equals are used, which keeps equal messages hashing alike.
     */
    public final int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = 779 + ChatProto.valueDescriptor.hashCode();
        int hashCode2 = ((((((((hashCode * 37) + 1) * 53) + getUrl().hashCode()) * 37) + 2) * 53) + Internal.hashLong(this.audioTime)) * 29;
        int i2 = hashCode2 + this.unknownFields.hashCode();
        this.memoizedHashCode = i2;
        return i2;
    }

    /**
     * Public overload used by the parser. The byte argument is ignored.
     */
    public ValueMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * The default instance has nothing to copy, so it gets a fresh builder directly.
     */
    public final ValueMessageBuilder toBuilder() {
        if (this == defaultInstance) {
            return new ValueMessageBuilder((byte) 0);
        }
        return new ValueMessageBuilder((byte) 0).mergeFromValue(this);
    }

    /**
     * The builder reports its edits to builderParent through onChanged.
     */
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new ValueMessageBuilder(builderParent, (byte) 0);
    }

    public final String getUrl() {
        Object obj = this.url;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Parsing leaves url as a ByteString; it is decoded once and cached.
        // readStringRequireUtf8 already rejected invalid UTF-8 input.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.url = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes to UTF-8 and keeps the bytes in place of the String. A later getUrl therefore
     * decodes again and swaps the String back.
     */
    private ByteString getUrlBytes() {
        Object obj = this.url;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.url = copyFromUtf8;
        return copyFromUtf8;
    }

    public final Parser<ValueMessage> getParserForType() {
        return parser;
    }

    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Lets the builder read the unknown fields of another message when merging.
     */
    public static UnknownFieldSet getUnknownFieldSet(ValueMessage valueMessage) {
        return valueMessage.unknownFields;
    }

    /**
     * Returns whichever form url currently holds, without converting it.
     */
    public static Object getRawText(ValueMessage valueMessage) {
        return valueMessage.url;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Mutable counterpart of ValueMessage. Its fields are copied into a new message on each
     * buildPartial, so the builder stays usable afterwards.
     */
    public static final class ValueMessageBuilder extends Builder<ValueMessageBuilder> implements HeaderOrBuilder {

        /**
         * A String set by setUrl, or the raw String or ByteString copied by mergeFromValue.
         */
        private Object url;
        private long audioTime;

        /**
         * Starts from the proto3 defaults: url "" and audioTime 0.
         */
        private ValueMessageBuilder() {
            this.url = "";
            ValueMessage.shouldAlwaysUseFieldBuilders();
        }

        private ValueMessageBuilder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.url = "";
            ValueMessage.shouldAlwaysUseFieldBuilders();
        }

        public ValueMessageBuilder(byte b) {
            this();
        }

        public ValueMessageBuilder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
            this(builderParent);
        }

        public final ValueMessageBuilder setUrl(String str) {
            // Throws NullPointerException for a null url before any state changes.
            str.getClass();
            this.url = str;
            onChanged();
            return this;
        }

        public final ValueMessageBuilder setAudioTime(long j) {
            this.audioTime = j;
            onChanged();
            return this;
        }

        private ValueMessageBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFieldSet) {
            return (ValueMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * Example: a builder with url "a" merged with a source of url "" and audioTime 7 ends with
         * url "a" and audioTime 7. The default instance is skipped by identity.
         */
        public final ValueMessageBuilder mergeFromValue(ValueMessage valueMessage) {
            if (valueMessage == ValueMessage.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: only non-default values overwrite, so an empty url or a zero
            // audioTime in the source keeps the builder's own value.
            if (!valueMessage.getUrl().isEmpty()) {
                // Copies the raw object, so no String or ByteString conversion takes place here.
                this.url = ValueMessage.getRawText(valueMessage);
                onChanged();
            }
            long j = valueMessage.audioTime;
            if (j != 0) {
                // This is the builder's own setter, which also calls onChanged.
                setAudioTime(j);
            }
            // Unknown fields are merged into the existing ones rather than replacing them.
            mergeUnknownFieldSet(ValueMessage.getUnknownFieldSet(valueMessage));
            onChanged();
            return this;
        }

        /**
         * On success the parsed message is merged. On a parse error, whatever was read before the
         * failure is merged first, and then the underlying IOException is rethrown. The builder
         * therefore keeps partial data.
         */
        private ValueMessageBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            ValueMessage valueMessage = null;
            ValueMessage parsed;
            try {
                try {
                    parsed = (ValueMessage) ValueMessage.getParserInstance().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    valueMessage = (ValueMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (valueMessage != null) {
                    mergeFromValue(valueMessage);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFromValue(parsed);
            }
            return this;
        }

        @Override
        public final ValueMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(codedInputStream, extensionRegistryLite);
        }

        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.valueFieldAccessorTable.ensureFieldAccessorsInitialized(ValueMessage.class, ValueMessageBuilder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * The message shares the builder's url object. onBuilt runs after both fields are set.
         */
        public final ValueMessage buildPartial() {
            ValueMessage valueMessage = new ValueMessage(this, (byte) 0);
            ValueMessage.setRawText(valueMessage, this.url);
            ValueMessage.setAudioTime(valueMessage, this.audioTime);
            onBuilt();
            return valueMessage;
        }

        public final ValueMessageBuilder clone() {
            return (ValueMessageBuilder) super.clone();
        }

        @Override
        public final ValueMessageBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return setFieldValue(fieldDescriptor, obj);
        }

        @Override
        public final ValueMessageBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return clearFieldDescriptor(fieldDescriptor);
        }

        @Override
        public final ValueMessageBuilder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return clearOneofDescriptor(oneofDescriptor);
        }

        @Override
        public final ValueMessageBuilder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return setRepeatedFieldValue(fieldDescriptor, i, obj);
        }

        @Override
        public final ValueMessageBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return addRepeatedFieldValue(fieldDescriptor, obj);
        }

        @Override
        public final ValueMessageBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return mergeUnknownFieldSet(unknownFieldSet);
        }

        @Override
        public final ValueMessageBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return setUnknownFieldSet(unknownFieldSet);
        }

        /**
         * The message's isInitialized returns true, so build returns the same result as
         * buildPartial.
         */
        public final ValueMessage build() {
            ValueMessage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * super.clear drops unknown fields. The two fields are then reset to their defaults.
         */
        private ValueMessageBuilder resetFields() {
            super.clear();
            this.url = "";
            this.audioTime = 0L;
            return this;
        }

        @Override
        public final ValueMessageBuilder clear() {
            return resetFields();
        }

        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.valueDescriptor;
        }

        public final Message getDefaultInstanceForType() {
            return ValueMessage.getDefaultInstance();
        }

        @Override
        public final ValueMessageBuilder mergeFrom(Message message) {
            return mergeFromMessage(message);
        }

        private ValueMessageBuilder clearOneofDescriptor(Descriptors.OneofDescriptor oneofDescriptor) {
            return (ValueMessageBuilder) super.clearOneof(oneofDescriptor);
        }

        /**
         * A ValueMessage takes the typed merge with the proto3 non-default rule. Any other Message
         * goes through the reflective merge of the superclass.
         */
        private ValueMessageBuilder mergeFromMessage(Message message) {
            if (message instanceof ValueMessage) {
                return mergeFromValue((ValueMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        private ValueMessageBuilder setFieldValue(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (ValueMessageBuilder) super.setField(fieldDescriptor, obj);
        }

        /**
         * Replaces the unknown fields entirely, unlike mergeUnknownFieldSet.
         */
        private ValueMessageBuilder setUnknownFieldSet(UnknownFieldSet unknownFieldSet) {
            return (ValueMessageBuilder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        private ValueMessageBuilder setRepeatedFieldValue(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (ValueMessageBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        private ValueMessageBuilder clearFieldDescriptor(Descriptors.FieldDescriptor fieldDescriptor) {
            return (ValueMessageBuilder) super.clearField(fieldDescriptor);
        }

        private ValueMessageBuilder addRepeatedFieldValue(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (ValueMessageBuilder) super.addRepeatedField(fieldDescriptor, obj);
        }
    }
}
