/*
 * Defines a protobuf message type with no declared fields, so every field it parses is kept as an
 * unknown field and written back on serialization. Bytes come in through PARSER, which calls the
 * stream constructor, and messages are also made by Builder, whose buildPartial passes itself to
 * the builder constructor. Serialized size and hash code are cached in inherited fields after
 * first use, which is sound because instances are not changed after construction. The descriptor
 * and field accessor table come from ChatProto.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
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

public final class EmptyMessage2 extends GeneratedMessageV3 implements EmptyMessageOrBuilder2 {
    /**
     * Shared empty instance. toBuilder, newBuilder and mergeTyped compare against it by identity
     * to skip copying when there is nothing to merge.
     */
    private static final EmptyMessage2 defaultInstance = new EmptyMessage2();
    /**
     * Holds -1 until checked, then 1 for true or 0 for false. With no required fields the first
     * check always stores 1.
     */
    private byte memoizedIsInitialized = -1;

    public static EmptyMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    private EmptyMessage2() {
    }

    private EmptyMessage2(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until tag 0, the end of input, or until parseUnknownFieldProto3 returns false, as
     * it does for an end-group tag. Every other field is appended to the local unknown-field
     * builder.
     */
    private EmptyMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed message goes with the exception, so Builder.mergeFrom can still
            // merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs in finally so the unknown fields read so far are set even when parsing throws,
            // which makes the unfinished message usable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.emptyMessage2FieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EmptyMessage2.class, Builder.class);
    }

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Unknown fields are the only content, so the output is the retained bytes from parsing or
        // merging.
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize is -1 until first computed; afterwards the cached value is returned.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyMessage2)) {
            // Objects of other types fall back to the superclass comparison rather than returning
            // false directly.
            return super.equals(obj);
        }
        EmptyMessage2 other = (EmptyMessage2) obj;

        boolean result = true;
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public final int hashCode() {
        // A stored 0 means not yet computed, so a hash that really comes out as 0 is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor hash with the unknown fields, so messages that are equal by equals
        // also hash alike.
        int hash = 41;
        hash = (19 * hash) + ChatProto.emptyMessage2Descriptor.hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Builder newBuilder(EmptyMessage2 prototype) {
        // Starts from an empty builder and merges in the unknown fields of the prototype.
        return defaultInstance.toBuilder().mergeTyped(prototype);
    }

    @Override
    public final Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeTyped(this);
    }

    @Override
    public final Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Builder newBuilderForType(BuilderParent parent) {
        // This builder is tied to a parent builder, for use when this message is nested inside
        // another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public final EmptyMessage2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Single shared parser. parsePartialFrom skips the initialization check, which cannot fail for
     * this type anyway.
     */
    private static final Parser<EmptyMessage2> PARSER = new AbstractParser<EmptyMessage2>() {
        @Override
        public final EmptyMessage2 parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EmptyMessage2(input, extensionRegistry);
        }
    };

    public static Parser<EmptyMessage2> parser() {
        return PARSER;
    }

    @Override
    public final Parser<EmptyMessage2> getParserForType() {
        return PARSER;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements EmptyMessageOrBuilder2 {
        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChatProto.emptyMessage2FieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EmptyMessage2.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * The branch body is empty because there are no message-typed fields that would need field
         * builders.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public final Builder clear() {
            super.clear();
            return this;
        }

        @Override
        public final Descriptors.Descriptor
        getDescriptorForType() {
            return ChatProto.emptyMessage2Descriptor;
        }

        @Override
        public final EmptyMessage2 getDefaultInstanceForType() {
            return EmptyMessage2.getDefaultInstance();
        }

        @Override
        public final EmptyMessage2 build() {
            // isInitialized always returns true, so this exception path is never taken here.
            EmptyMessage2 result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final EmptyMessage2 buildPartial() {
            // The builder constructor takes the unknown fields from this builder; onBuilt then
            // tells the base builder that a message has been built from it.
            EmptyMessage2 result = new EmptyMessage2(this);
            onBuilt();
            return result;
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public final Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public final Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public final Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public final Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public final Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // Same-type input takes the direct path; any other Message goes through the superclass
            // merge, which works from descriptors.
            if (other instanceof EmptyMessage2) {
                return mergeTyped(
                        (EmptyMessage2) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final Builder mergeTyped(EmptyMessage2 other) {
            // Merging the default instance would add nothing, so it returns early without calling
            // onChanged.
            if (other == EmptyMessage2.getDefaultInstance()) return this;
            // Fields already in this builder are kept and the other message's unknown fields are
            // merged in.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            EmptyMessage2 parsedMessage = null;
            try {
                parsedMessage = EmptyMessage2.parser().parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On failure the partial message is recovered, so the finally block still merges
                // the fields read before the error. An underlying IOException is then rethrown in
                // place of the wrapper where one exists.
                parsedMessage = (EmptyMessage2) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeTyped(parsedMessage);
                }
            }
            return this;
        }

        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the base setter, which replaces the unknown fields held by
            // the builder.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

    }
}
