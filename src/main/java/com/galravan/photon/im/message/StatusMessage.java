/*
 * Holds a two-field protobuf status message, a boolean and an int32, and converts it to and from
 * the protobuf wire format. Parsing goes through the static parser, which calls the stream
 * constructor. Building goes through the nested Builder, whose buildPartial copies its own fields
 * into a new message through the static setters. Serialization, size, equality and hashing all
 * read the same two fields plus the retained unknown fields. Size and hash are cached in inherited
 * memo fields after their first computation, and the shared default instance seeds builders and
 * short-circuits merges.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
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
 * Protobuf message with two proto3 scalar fields: enabled (field 1, bool) and interval (field 2,
 * int32). Default values are never written, so false and 0 cannot be told apart from "not set".
 */
public final class StatusMessage extends GeneratedMessageV3
        implements
        StatusMessageOrBuilder {
    /**
     * Shared message with both fields at their defaults; toBuilder and mergeStatusMessage compare
     * against it by identity.
     */
    private static final StatusMessage defaultInstance = new StatusMessage();
    /**
     * Every parse entry point ends in the stream constructor, with the registry passed through
     * unchanged.
     */
    private static final Parser<StatusMessage> PARSER = new AbstractParser<StatusMessage>() {
        @Override
        public StatusMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new StatusMessage(input, extensionRegistry);
        }
    };
    /**
     * Tri-state cache: -1 not yet computed, 1 initialized, 0 uninitialized; isInitialized only
     * ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public boolean enabled;
    public int interval;

    /**
     * Used by Builder.buildPartial, which sets both fields right after this constructor returns.
     */
    private StatusMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private StatusMessage() {
        this.enabled = false;
        this.interval = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private StatusMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from defaults, so any field absent from the input stays false or 0.
        this();
        // Throws NullPointerException at once if no registry is given.
        extensionRegistry.getClass();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left three bits joined with the wire type, so
                // field 1 as a varint is 1<<3|0 = 8 and field 2 is 2<<3|0 = 16; readTag returns 0
                // at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag, including field 1 or 2 with a non-varint wire type, is
                        // kept in unknownFields; a false return stops the loop.
                        if (!parseUnknownFieldProto3( input, unknownFields,extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8:
                        // A repeated field 1 or 2 overwrites the earlier value, so the last
                        // occurrence in the input wins.
                        this.enabled = input.readBool();
                        break;
                    case 16:
                        this.interval = input.readInt32();
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The half-filled message is attached so callers such as Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
        }
        catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so an unfinished message still carries the
            // unknown fields read before the error.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessors for this class and its Builder on first use.
        return ChatProto.statusMessageFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        StatusMessage.class,
                        Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // With no required fields nothing can fail the check, so 1 is cached and true returned.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void
    writeTo(CodedOutputStream output)
            throws IOException {
        boolean b = this.enabled;
        // proto3 omits default values. Writing false or 0 would change the byte interval that
        // getSerializedSize reports.
        if (b) {
            output.writeBool(1, b);
        }
        int n = this.interval;
        if (n != 0) {
            output.writeInt32(2, n);
        }
        // Unknown fields are written after the known ones, so bytes this class does not understand
        // survive a re-serialize.
        this.unknownFields.writeTo(
                output);
    }

    @Override
    public final int
    getSerializedSize() {
        // -1 means not yet computed; later calls return the cached value without rereading the
        // fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        boolean b2 = this.enabled;
        int n = 0;
        if (b2) {
            // For example, enabled = true costs 2 bytes: a 1-byte tag and a 1-byte value. interval =
            // 300 costs a 1-byte tag plus a 2-byte varint, 3 bytes. A negative interval always takes
            // 10 value bytes.
            n += CodedOutputStream.computeBoolSize(1, b2);
        }
        int n2 = this.interval;
        if (n2 != 0) {
            n += CodedOutputStream.computeInt32Size(2, n2);
        }
        // Caches and returns known-field bytes plus the retained unknown-field bytes.
        this.memoizedSize = n += this.unknownFields.getSerializedSize();
        return n;
    }

    @Override
    public final boolean
    equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatusMessage)) {
            // Objects that are not a StatusMessage are left to the superclass comparison.
            return super.equals(obj);
        }
        StatusMessage other = (StatusMessage) obj;
        // Two messages differing only in retained unknown fields are not equal.
        return this.enabled == other.enabled && this.interval == other.interval && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int
    hashCode() {
        // 0 doubles as the not-computed marker, so a hash that works out to exactly 0 is
        // recomputed on every call.
        int n = this.memoizedHashCode;
        if (n != 0) {
            return n;
        }
        int n2 = 779;
        // Mixes in the descriptor hash, then for each field its number after multiplying by 37 and
        // its value after multiplying by 53; field 2 follows on the next line and unknown fields
        // are folded in with factor 29.
        n2 = 37 * (n2 = 53 * (n2 = 37 * (n2 = n2 + ChatProto.statusMessageDescriptor.hashCode()) + 1) + Internal.hashBoolean(this.enabled)) + 2;
        n2 = n2 * 53 + this.interval;
        this.memoizedHashCode = n = n2 * 29 + this.unknownFields.hashCode();
        return n;
    }

    @Override
    public final Builder newBuilderForType() {
        // On the default instance toBuilder returns a fresh empty Builder.
        return defaultInstance.toBuilder();
    }

    public static Builder
    newBuilder(StatusMessage statusMessage) {
        // Copies only the fields of the argument that differ from their defaults.
        return defaultInstance.toBuilder().mergeStatusMessage(statusMessage);
    }

    @Override
    public final Builder
    toBuilder() {
        // Merging the default instance would copy nothing, so a fresh Builder is returned
        // directly.
        return this == defaultInstance
                ? new Builder()
                : new Builder().mergeStatusMessage(this);
    }

    @Override
    public final Builder
    newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(
                builderParent);
    }

    public static StatusMessage
    getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<StatusMessage>
    parser() {
        return PARSER;
    }

    /**
     * Returns the same parser as parser(); Builder.mergeFrom calls it and casts the result.
     */
    public static Parser defaultParser() {
        return PARSER;
    }

    @Override
    public final Parser<StatusMessage>
    getParserForType() {
        return PARSER;
    }

    @Override
    public final StatusMessage
    getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Writes straight into the message field and returns the stored value; buildPartial uses it
     * because the Builder constructor path does not set the fields.
     */
    public static int setInterval(StatusMessage statusMessage, int n) {
        statusMessage.interval = n;
        return n;
    }

    public static UnknownFieldSet unknownFieldsOf(StatusMessage statusMessage) {
        return statusMessage.unknownFields;
    }

    public static boolean setEnabled(StatusMessage statusMessage, boolean bl) {
        statusMessage.enabled = bl;
        return bl;
    }

    /**
     * Called from both Builder constructors, which discard the result.
     */
    public static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Keeps its own copies of the two fields and copies them into a new message only in
     * buildPartial, so later edits to the Builder do not reach a message already built.
     */
    public static final class Builder
            extends
            GeneratedMessageV3.Builder<Builder>
            implements
            StatusMessageOrBuilder {
        private boolean enabled;
        private int interval;

        @Override
        public final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChatProto.statusMessageFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        StatusMessage.class,
                        Builder.class);
        }

        @Override
        public final Builder
        clear() {
            // Resets the state kept by the superclass before the local fields.
            super.clear();
            this.enabled = false;
            this.interval = 0;
            return this;
        }

        @Override
        public final Descriptors.Descriptor
        getDescriptorForType() {
            return ChatProto.statusMessageDescriptor;
        }

        @Override
        public final StatusMessage
        getDefaultInstanceForType() {
            return StatusMessage.getDefaultInstance();
        }

        @Override
        public final StatusMessage build() {
            StatusMessage result = this.buildPartial();
            if (!result.isInitialized()) {
                // The message check always returns true here, so this exception is not reached.
                throw Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final StatusMessage
        buildPartial() {
            // The superclass constructor takes the Builder's unknown fields; the two field values
            // are then set directly.
            StatusMessage result = new StatusMessage(this);
            StatusMessage.setEnabled(result, this.enabled);
            StatusMessage.setInterval(result, this.interval);
            this.onBuilt();
            return result;
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
            return (Builder) super.setField(fieldDescriptor, object);
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int n, Object object) {
            return (Builder) super.setRepeatedField(fieldDescriptor, n, object);
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
            return (Builder) super.addRepeatedField(fieldDescriptor, object);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            // Routes through the proto3 variant of the superclass setter.
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // A StatusMessage is merged field by field; any other Message goes through the
            // reflective merge in the superclass.
            if (other instanceof StatusMessage) {
                return this.mergeStatusMessage((StatusMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public final Builder
        mergeStatusMessage(StatusMessage statusMessage) {
            // Identity check: merging the default instance would copy nothing, so it returns early
            // without calling onChanged.
            if (statusMessage == StatusMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a false or 0 cannot clear a value already set;
            // merging {true, 5} then {false, 0} leaves {true, 5}.
            if (statusMessage.enabled) {
                this.setEnabled(
                        statusMessage.enabled);
            }
            if (statusMessage.interval != 0) {
                this.setInterval(
                        statusMessage.interval);
            }
            // Unknown fields accumulate rather than replace.
            this.mergeUnknownFields(
                    StatusMessage.unknownFieldsOf(statusMessage));
            this.onChanged();
            return this;
        }

        @Override
        public final boolean
        isInitialized() {
            return true;
        }

        @Override
        public final Builder
        mergeFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            StatusMessage statusMessage = null;
            try {
                statusMessage = (StatusMessage) StatusMessage.defaultParser().parsePartialFrom(
                        codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException e) {
                // Keeps whatever was read before the error so the finally block still merges it,
                // then rethrows the underlying IOException if there is one.
                statusMessage = (StatusMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally {
                // Null when parsing left nothing to merge.
                if (statusMessage != null) {
                    this.mergeStatusMessage(statusMessage);
                }

            }
            return this;
        }

        /**
         * Each setter calls onChanged so a parent builder, if any, is told about the edit.
         */
        private Builder
        setEnabled(boolean bl) {
            this.enabled = bl;
            this.onChanged();
            return this;
        }

        private Builder
        setInterval(int n) {
            this.interval = n;
            this.onChanged();
            return this;
        }

        private Builder() {
            StatusMessage.useFieldBuilders();
        }

        /**
         * Used by newBuilderForType(BuilderParent) to nest this builder under a parent builder.
         */
        private Builder(
                GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            StatusMessage.useFieldBuilders();
        }
    }

}
