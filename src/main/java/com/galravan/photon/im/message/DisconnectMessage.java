/*
 * Defines a protobuf message carrying a code, a reason and an address, and its Builder. A parse
 * runs through the static parser into the stream constructor; the Builder gathers values and
 * buildPartial copies them into a new message with the static setters. The two string fields move
 * between String and UTF-8 ByteString form as the getters and the private byte accessors are
 * called. hashCode and getSerializedSize memoize their results in inherited fields. The Builder
 * merges a stream by first parsing a whole message and then applying proto3 merge rules to it
 * through mergeFromProto.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with three proto3 scalar fields: an int32 at field 1, and two UTF-8 strings at
 * fields 2 and 3. Fields equal to their defaults (0 or "") are never written, so a default message
 * serializes to zero bytes.
 */
public final class DisconnectMessage extends GeneratedMessageV3
        implements PhotonMessageOrBuilder {
    /**
     * Shared empty instance, with value 0 and both strings empty; toBuilder and newBuilder use
     * identity against it to skip a needless merge.
     */
    private static final DisconnectMessage defaultInstance =
            new DisconnectMessage();

    @Override
    public final DisconnectMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * No required fields exist, so once the cached byte is past its -1 start it is always 1; the
     * false branch never fires from this code.
     */
    @Override
    public final boolean isInitialized() {
        byte b = memoizedIsInitialized;
        if (b == 1) return true;
        if (b == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Here code is written by setCode and resetFields, and reason and address by mergeFromProto
     * and resetFields.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder>
            implements PhotonMessageOrBuilder {

        @Override
        public final DisconnectMessage buildPartial() {
            // Fields are copied by reference, so a reason or address held as a ByteString stays in
            // that form until first read.
            DisconnectMessage result = new DisconnectMessage(this);
            DisconnectMessage.setCode(result, code);
            DisconnectMessage.setReason(result, reason);
            DisconnectMessage.setAddress(result, address);
            this.onBuilt();
            return result;
        }

        /**
         * 0 is the default and is never serialized.
         */
        private int code;
        /**
         * Holds a String or the raw object taken from a message, and starts empty to match the
         * message default.
         */
        private Object reason = "";
        private Object address = "";

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // setUnknownFieldsProto3 replaces the unknown fields rather than merging them.
            return this.setUnknownFieldSet(unknownFields);
        }

        @Override
        public final Builder clearField(
                Descriptors.FieldDescriptor field) {
            return this.clearDescriptorField(field);
        }

        @Override
        public final DisconnectMessage getDefaultInstanceForType() {
            return DisconnectMessage.getDefaultInstance();
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            // Reflection and the superclass's generic merge work from this descriptor.
            return ChatProto.disconnectMessageDescriptor;
        }

        @Override
        public final Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return this.addRepeated(field, value);
        }

        @Override
        public final Builder clear() {
            return this.resetFields();
        }

        @Override
        public final FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.disconnectMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
                    DisconnectMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so any builder state is complete.
            return true;
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return this.setFieldValue(field, value);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return this.clearOneofField(oneof);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this.mergeUnknown(unknownFields);
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public final Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
            return this.setRepeatedFieldValue(field, index, value);
        }

        @Override
        public final DisconnectMessage build() {
            return buildChecked();
        }

        /**
         * The initialization check cannot fail here because isInitialized always ends up true, so
         * build behaves the same as buildPartial.
         */
        private DisconnectMessage buildChecked() {
            DisconnectMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // Goes to mergeFromMessage, which picks the typed merge when other is a
            // DisconnectMessage.
            return this.mergeFromMessage(other);
        }

        /**
         * Proto3 merge rules apply: a 0 value or empty string in other leaves this builder's field
         * unchanged, so merging cannot clear a field back to its default.
         */
        public final Builder mergeFromProto(DisconnectMessage other) {
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (other == DisconnectMessage.getDefaultInstance()) return this;
            // setCode also calls onChanged; a nonzero code in other always wins, e.g. merging code
            // 5 into a builder holding 3 leaves 5.
            if (other.code != 0) {
                this.setCode(other.code);
            }
            // The check calls getReason, which leaves other's reason stored as a decoded String,
            // so the object copied next is that String.
            if (!other.getReason().isEmpty()) {
                // Copies the raw String-or-ByteString object so that merging does not force a
                // UTF-8 conversion.
                this.reason = getReason(other);
                this.onChanged();
            }
            // An empty address in other keeps the builder's current address.
            if (!other.getAddress().isEmpty()) {
                this.address = getAddress(other);
                this.onChanged();
            }
            // Unknown fields are merged even when no known field changed, so they survive a round
            // trip through the builder.
            this.mergeUnknown(getUnknownFieldSet(other));
            this.onChanged();
            return this;
        }

        @Override
        public final Builder mergeFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return this.mergeFromStream(input, extensionRegistry);
        }

        private Builder() {
            // The returned flag is ignored.
            DisconnectMessage.shouldAlwaysUseFieldBuilders();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            // The parent goes to the superclass, which notifies it through onChanged.
            super(parent);
            DisconnectMessage.shouldAlwaysUseFieldBuilders();
        }

        /**
         * On a parse failure, the partial message is still merged in the finally block before the
         * IOException goes up, so fields read before the error stay in this builder.
         */
        private Builder mergeFromStream(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DisconnectMessage parsedMessage = null;
            try {
                // parsePartialFrom does not check required fields, and this message has none.
                parsedMessage = (DisconnectMessage) DisconnectMessage.parserInstance()
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DisconnectMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error wraps
                // one, and otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFromProto(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Called from mergeFromProto when other has a nonzero code.
         */
        private Builder setCode(int value) {
            this.code = value;
            this.onChanged();
            return this;
        }

        private Builder mergeUnknown(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        private Builder clearOneofField(
                Descriptors.OneofDescriptor param) {
            return (Builder) super.clearOneof(param);
        }

        private Builder setUnknownFieldSet(UnknownFieldSet param) {
            return (Builder) super.setUnknownFieldsProto3(param);
        }

        private Builder clearDescriptorField(
                Descriptors.FieldDescriptor param) {
            return (Builder) super.clearField(param);
        }

        private Builder addRepeated(Descriptors.FieldDescriptor param, Object object) {
            return (Builder) super.addRepeatedField(param, object);
        }

        /**
         * Any other Message type is merged by the superclass through its descriptor.
         */
        private Builder mergeFromMessage(Message other) {
            if (other instanceof DisconnectMessage) {
                return this.mergeFromProto((DisconnectMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        private Builder setRepeatedFieldValue(
                Descriptors.FieldDescriptor param, int integer, Object object) {
            return (Builder) super.setRepeatedField(param, integer, object);
        }

        /**
         * Must reset to the same defaults as the private no-arg constructor, or clear() and the
         * default instance would disagree.
         */
        private Builder resetFields() {
            // super.clear drops the unknown fields before the known fields are reset.
            super.clear();
            this.code = 0;
            this.reason = "";
            this.address = "";
            return this;
        }

        private Builder setFieldValue(
                Descriptors.FieldDescriptor param, Object object) {
            return (Builder) super.setField(param, object);
        }
    }

    public static Parser<DisconnectMessage> parser() {
        return parser;
    }

    @Override
    public final DisconnectMessage.Builder toBuilder() {
        // Compares identity, not equals, so an equal but separate empty message still goes through
        // mergeFromProto.
        return this == defaultInstance
                ? new DisconnectMessage.Builder()
                : new DisconnectMessage.Builder().mergeFromProto(this);
    }

    /**
     * Raw-typed accessor returning the same parser as parser(); Builder.mergeFromStream uses it.
     */
    public static Parser parserInstance() {
        return parser;
    }

    @Override
    public final Parser<DisconnectMessage> getParserForType() {
        return parser;
    }

    @Override
    public final DisconnectMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The child builder reports its changes to parent.
        return new DisconnectMessage.Builder(parent);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // toBuilder on the default instance always takes the identity branch, so this yields a new
        // empty Builder without merging.
        return defaultInstance.toBuilder();
    }

    public static DisconnectMessage.Builder newBuilder(DisconnectMessage other) {
        // Starts from an empty builder and applies proto3 merge rules; merging the default
        // instance leaves it empty.
        return defaultInstance.toBuilder().mergeFromProto(other);
    }

    public static DisconnectMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static boolean shouldAlwaysUseFieldBuilders() {
        // Returns the inherited flag; the builder constructors call it and ignore the result.
        return alwaysUseFieldBuilders;
    }

    private DisconnectMessage(GeneratedMessageV3.Builder<?> builder) {
        // super(builder) takes the builder's unknown fields; buildPartial sets the known fields
        // right after.
        super(builder);
    }

    /**
     * Parses straight through the stream constructor; every parse error reaches callers as
     * InvalidProtocolBufferException.
     */
    private static final Parser<DisconnectMessage> parser =
            new AbstractParser() {
                // Static initializers run in textual order, so defaultInstance is built before
                // this parser is assigned; the no-arg constructor never reads the parser.
                @Override
                public final Object parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // The stream constructor throws InvalidProtocolBufferException carrying the
                    // partly filled message.
                    return new DisconnectMessage(input, extensionRegistry);
                }
            };

    /**
     * Public and written by the static setters with no copy-on-write, so any change after hashCode
     * or getSerializedSize leaves their memoized values stale.
     */
    public int code;
    // Either a String or a ByteString; converted lazily on access.
    private volatile Object reason;
    /**
     * Same String-or-ByteString scheme as reason.
     */
    private volatile Object address;

    /**
     * -1 means not yet checked and 1 means initialized; 0 is never stored.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The static setters write fields directly and return the stored value; buildPartial calls
     * them on a new message that nothing else holds yet.
     */
    public static int setCode(DisconnectMessage photonMessage, int value) {
        photonMessage.code = value;
        return photonMessage.code;
    }

    /**
     * Stores the object as is; getReason casts anything that is not a String to ByteString, so
     * only those two types work.
     */
    public static Object setReason(DisconnectMessage photonMessage, Object reason) {
        photonMessage.reason = reason;
        return photonMessage.reason;
    }

    /**
     * Same rule as setReason: only a String or a ByteString works.
     */
    public static Object setAddress(DisconnectMessage photonMessage, Object address) {
        photonMessage.address = address;
        return photonMessage.address;
    }

    /**
     * Caches the decoded String back into the field; the next call then takes the String branch.
     * Parsed bytes are checked as UTF-8, so the decode is lossless.
     */
    public final String getReason() {
        Object ref = reason;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            reason = s;
            return s;
        }
    }

    /**
     * Returns the raw stored object without decoding it; mergeFromProto copies it into the
     * builder.
     */
    public static Object getReason(DisconnectMessage photonMessage) {
        return photonMessage.reason;
    }

    /**
     * Mirror of getReason for address, caching the decoded String back into the field.
     */
    public final String getAddress() {
        Object ref = address;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            address = s;
            return s;
        }
    }

    /**
     * Returns the raw address object without decoding it.
     */
    public static Object getAddress(DisconnectMessage photonMessage) {
        return photonMessage.address;
    }

    /**
     * The reverse cache: it swaps the field to its encoded bytes so that writeTo and
     * getSerializedSize encode the String only once between them.
     */
    private ByteString getReasonBytes() {
        Object ref = reason;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            reason = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same swap as getReasonBytes, for address.
     */
    private ByteString getAddressBytes() {
        Object ref = address;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            address = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Defaults are set here rather than on the field declarations; the stream constructor runs
     * this first.
     */
    private DisconnectMessage() {
        this.code = 0;
        this.reason = "";
        this.address = "";
    }

    /**
     * Stream constructor. A field that appears more than once keeps its last value, as proto3
     * requires for scalars.
     */
    private DisconnectMessage(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag = (field number << 3) | wire type; 8 is field 1 varint, 18 is field 2
                // length-delimited, 26 is field 3 length-delimited. A tag of 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // readInt32 reads a varint and keeps its low 32 bits, so a negative code
                        // sent in 10 bytes comes back intact.
                        this.code = input.readInt32();
                        break;
                    }
                    case 18:
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException.
                        this.reason = input.readStringRequireUtf8();
                        break;

                    case 26: {
                        String s = input.readStringRequireUtf8();
                        this.address = s;
                        break;
                    }
                    default: {
                        // Unknown tags are kept so they can be written back; a false return, such
                        // as for an end-group tag, stops the parse.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so mergeFromStream can still merge
            // it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped, so the parser only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so the unfinished message attached to the exception still
            // carries a valid unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DisconnectMessage)) {
            // A non-DisconnectMessage goes to the generic descriptor-based comparison rather than
            // straight to false.
            return super.equals(obj);
        }
        DisconnectMessage other = (DisconnectMessage) obj;

        // Compares the decoded strings, so a reason held as a String and the same reason held as
        // UTF-8 bytes are equal.
        return code
                == other.code
                && getReason()
                .equals(other.getReason())
                && getAddress()
                .equals(other.getAddress())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // 0 is treated as not computed, so a message whose hash really is 0 recomputes it on every
        // call; the result is the same either way.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + ChatProto.disconnectMessageDescriptor.hashCode();
        // Mixes each field number (1, 2, 3) in before its value, so the same values in different
        // fields hash differently.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + code;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getReason().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getAddress().hashCode();
        // Unknown fields are weighted by 29, so messages with equal known fields but different
        // unknown fields usually hash apart.
        hash = (29 * hash) + unknownFields.hashCode();
        // Written without locking; threads that race here compute and store the same value.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Field order and default-skipping here must match getSerializedSize, or the memoized size
     * would disagree with the bytes written.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        int value = this.code;
        if (value != 0) {
            // writeInt32 writes negatives as 10-byte varints, so code -1 takes 11 bytes with its
            // tag while code 1 takes 2.
            output.writeInt32(1, value);
        }
        // getReasonBytes leaves reason stored as a ByteString, so writeString writes those bytes
        // without encoding them again.
        if (!this.getReasonBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.reason);
        }
        if (!this.getAddressBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.address);
        }
        // Unknown fields come last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the size is computed once and reused.
        if (size != -1) return size;

        size = 0;
        int value = this.code;
        if (value != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, value);
        }
        if (!this.getReasonBytes().isEmpty()) {
            // A reason of "bye" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += GeneratedMessageV3.computeStringSize(2, this.reason);
        }
        if (!this.getAddressBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.address);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Fills the accessor table with this class and Builder on first use; reflective access
        // goes through it.
        return ChatProto.disconnectMessageFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DisconnectMessage.class, Builder.class);
    }

    /**
     * Gives Builder the message's unknown fields for mergeFromProto.
     */
    public static UnknownFieldSet getUnknownFieldSet(DisconnectMessage photonMessage) {
        return photonMessage.unknownFields;
    }
}
