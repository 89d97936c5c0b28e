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
public final class PhotonMessage extends GeneratedMessageV3
        implements PhotonMessageOrBuilder {
    /**
     * Shared empty instance, with value 0 and both strings empty; toBuilder and newBuilder use
     * identity against it to skip a needless merge.
     */
    private static final PhotonMessage defaultInstance =
            new PhotonMessage();

    @Override
    public final PhotonMessage getDefaultInstanceForType() {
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

    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder>
            implements PhotonMessageOrBuilder {

        @Override
        public final PhotonMessage buildPartial() {
            // Fields are copied by reference, so a label or text held as a ByteString stays in
            // that form until first read.
            PhotonMessage result = new PhotonMessage(this);
            PhotonMessage.setValue(result, value);
            PhotonMessage.setLabel(result, label);
            PhotonMessage.setText(result, text);
            this.onBuilt();
            return result;
        }

        private int value;
        private Object label = "";
        private Object text = "";

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this.setUnknownFieldSet(unknownFields);
        }

        @Override
        public final Builder clearField(
                Descriptors.FieldDescriptor field) {
            return this.clearDescriptorField(field);
        }

        @Override
        public final PhotonMessage getDefaultInstanceForType() {
            return PhotonMessage.getDefaultInstance();
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.descriptor;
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
            return ChatProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PhotonMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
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
        public final PhotonMessage build() {
            return buildChecked();
        }

        /**
         * The initialization check cannot fail here because isInitialized always ends up true, so
         * build behaves the same as buildPartial.
         */
        private PhotonMessage buildChecked() {
            PhotonMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final Builder mergeFrom(Message other) {
            return this.mergeFromMessage(other);
        }

        /**
         * Proto3 merge rules apply: a 0 value or empty string in other leaves this builder's field
         * unchanged, so merging cannot clear a field back to its default.
         */
        public final Builder mergeFromProto(PhotonMessage other) {
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (other == PhotonMessage.getDefaultInstance()) return this;
            if (other.value != 0) {
                this.setValue(other.value);
            }
            if (!other.getLabel().isEmpty()) {
                // Copies the raw String-or-ByteString object so that merging does not force a
                // UTF-8 conversion.
                this.label = getLabel(other);
                this.onChanged();
            }
            if (!other.getText().isEmpty()) {
                this.text = getText(other);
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
            PhotonMessage.shouldAlwaysUseFieldBuilders();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            PhotonMessage.shouldAlwaysUseFieldBuilders();
        }

        /**
         * On a parse failure, the partial message is still merged in the finally block before the
         * IOException goes up, so fields read before the error stay in this builder.
         */
        private Builder mergeFromStream(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            PhotonMessage parsedMessage = null;
            try {
                parsedMessage = (PhotonMessage) PhotonMessage.parserInstance()
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (PhotonMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFromProto(parsedMessage);
                }
            }
            return this;
        }

        private Builder setValue(int value) {
            this.value = value;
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

        private Builder mergeFromMessage(Message other) {
            if (other instanceof PhotonMessage) {
                return this.mergeFromProto((PhotonMessage) other);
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
            super.clear();
            this.value = 0;
            this.label = "";
            this.text = "";
            return this;
        }

        private Builder setFieldValue(
                Descriptors.FieldDescriptor param, Object object) {
            return (Builder) super.setField(param, object);
        }
    }

    public static Parser<PhotonMessage> parser() {
        return parser;
    }

    @Override
    public final PhotonMessage.Builder toBuilder() {
        // Compares identity, not equals, so an equal but separate empty message still goes through
        // mergeFromProto.
        return this == defaultInstance
                ? new PhotonMessage.Builder()
                : new PhotonMessage.Builder().mergeFromProto(this);
    }

    public static Parser parserInstance() {
        return parser;
    }

    @Override
    public final Parser<PhotonMessage> getParserForType() {
        return parser;
    }

    @Override
    public final PhotonMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new PhotonMessage.Builder(parent);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    public static PhotonMessage.Builder newBuilder(PhotonMessage other) {
        return defaultInstance.toBuilder().mergeFromProto(other);
    }

    public static PhotonMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static boolean shouldAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    private PhotonMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Parses straight through the stream constructor; every parse error reaches callers as
     * InvalidProtocolBufferException.
     */
    private static final Parser<PhotonMessage> parser =
            new AbstractParser() {
                @Override
                public final Object parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PhotonMessage(input, extensionRegistry);
                }
            };

    /**
     * Public and written by the static setters with no copy-on-write, so any change after hashCode
     * or getSerializedSize leaves their memoized values stale.
     */
    public int value;
    // Either a String or a ByteString; converted lazily on access.
    private volatile Object label;
    /**
     * Same String-or-ByteString scheme as label.
     */
    private volatile Object text;

    private byte memoizedIsInitialized = -1;

    public static int setValue(PhotonMessage photonMessage, int value) {
        photonMessage.value = value;
        return photonMessage.value;
    }

    public static Object setLabel(PhotonMessage photonMessage, Object label) {
        photonMessage.label = label;
        return photonMessage.label;
    }

    public static Object setText(PhotonMessage photonMessage, Object text) {
        photonMessage.text = text;
        return photonMessage.text;
    }

    /**
     * Caches the decoded String back into the field; the next call then takes the String branch.
     * Parsed bytes are checked as UTF-8, so the decode is lossless.
     */
    public final String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            label = s;
            return s;
        }
    }

    public static Object getLabel(PhotonMessage photonMessage) {
        return photonMessage.label;
    }

    public final String getText() {
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            text = s;
            return s;
        }
    }

    public static Object getText(PhotonMessage photonMessage) {
        return photonMessage.text;
    }

    /**
     * The reverse cache: it swaps the field to its encoded bytes so that writeTo and
     * getSerializedSize encode the String only once between them.
     */
    private ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getTextBytes() {
        Object ref = text;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            text = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private PhotonMessage() {
        this.value = 0;
        this.label = "";
        this.text = "";
    }

    /**
     * Stream constructor. A field that appears more than once keeps its last value, as proto3
     * requires for scalars.
     */
    private PhotonMessage(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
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
                        this.value = input.readInt32();
                        break;
                    }
                    case 18:
                        this.label = input.readStringRequireUtf8();
                        break;

                    case 26: {
                        String s = input.readStringRequireUtf8();
                        this.text = s;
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
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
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
        if (!(obj instanceof PhotonMessage)) {
            // A non-PhotonMessage goes to the generic descriptor-based comparison rather than
            // straight to false.
            return super.equals(obj);
        }
        PhotonMessage other = (PhotonMessage) obj;

        // Compares the decoded strings, so a label held as a String and the same label held as
        // UTF-8 bytes are equal.
        return value
                == other.value
                && getLabel()
                .equals(other.getLabel())
                && getText()
                .equals(other.getText())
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
        hash = (19 * hash) + ChatProto.descriptor.hashCode();
        // Mixes each field number (1, 2, 3) in before its value, so the same values in different
        // fields hash differently.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + value;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getLabel().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getText().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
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
        int value = this.value;
        if (value != 0) {
            output.writeInt32(1, value);
        }
        if (!this.getLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.label);
        }
        if (!this.getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.text);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the size is computed once and reused.
        if (size != -1) return size;

        size = 0;
        int value = this.value;
        if (value != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, value);
        }
        if (!this.getLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.label);
        }
        if (!this.getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.text);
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
        return ChatProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PhotonMessage.class, Builder.class);
    }

    public static UnknownFieldSet getUnknownFieldSet(PhotonMessage photonMessage) {
        return photonMessage.unknownFields;
    }
}
