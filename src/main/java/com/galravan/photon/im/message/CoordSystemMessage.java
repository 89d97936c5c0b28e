/*
 * Carries one int32, count, as protobuf field 1 in an immutable message that is changed through
 * Builder and read from bytes by the static parser. Bytes flow through the parsing constructor,
 * which fills count and the unknown fields. Values set in code flow through Builder setters and
 * merges, and buildPartial copies them into a new message. Both paths reach the descriptor and the
 * reflection table through ChatProto. Size and hash are computed lazily and cached in inherited
 * fields, which holds because a built message never changes.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message holding a single proto3 int32 field, count, as field number 1: the badge count
 * (and the debug log level). Instances are immutable once built; all mutation goes through Builder.
 */
public final class CoordSystemMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared message whose count is 0; toBuilder and mergeFromCount compare against it by
     * identity.
     */
    private static final CoordSystemMessage defaultInstance;
    /**
     * Stateless parser returned by both parser() and getParserForType; each parse runs the parsing
     * constructor.
     */
    private static final Parser<CoordSystemMessage> parser;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Field 1, where 0 is both the default and the unset state, so writeTo and mergeFromCount skip
     * it.
     */
    public int count;

    /**
     * The superclass takes the unknown fields from the builder; count is assigned afterwards by
     * buildPartial.
     */
    private CoordSystemMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Start state for the default instance and for every parse.
     */
    private CoordSystemMessage() {
        this.memoizedIsInitialized = -1;
        this.count = 0;
    }

    /**
     * Reflection table, bound to this class and Builder on first use; reflective field access goes
     * through it.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.coordSystemMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CoordSystemMessage.class, Builder.class);
    }

    /**
     * Parsing constructor used by the parser. Reads tags until end of input (tag 0) or until an
     * end-group tag stops the loop. Unrecognised fields are kept so they survive a
     * re-serialisation.
     */
    private CoordSystemMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The extension registry must be non-null even though this message declares no extensions.
        if(extensionRegistry == null) {
            throw new NullPointerException();
        }

        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while(true) {
                if(done) {
                    break;
                }

                try {
                    // A tag is the field number shifted left three bits, ORed with the wire type,
                    // and readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // field 1 (count), varint
                        case 8: {
                            // A repeated field 1 is not an error; the last value read wins.
                            this.count = input.readInt32();
                            continue;
                        }
                        // Any other tag is kept as an unknown field, including field 1 sent with a
                        // non-varint wire type (for example tag 10, length-delimited), so in that
                        // case count stays unchanged.
                        default: {
                            if(this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }

                            done = true;
                            continue;
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets Builder.mergeFrom still merge
                    // whatever was read before the failure.
                    throw e.setUnfinishedMessage(this);
                }
                catch(IOException e) {
                    // Wraps plain read failures into the protobuf exception type, still carrying
                    // the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // Runs on success and on failure, so the unfinished message attached above also has
            // its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public Builder toBuilder() {
        // The default instance has only default values, so an empty builder is equivalent and
        // avoids the merge.
        return this == CoordSystemMessage.defaultInstance ? new Builder() : new Builder().mergeFromCount(this);
    }

    public static Builder newBuilder() {
        return CoordSystemMessage.defaultInstance.toBuilder();
    }

    /**
     * Copies prototype's non-zero count and its unknown fields into a fresh builder and leaves
     * prototype unchanged.
     */
    public static Builder newBuilder(CoordSystemMessage prototype) {
        return CoordSystemMessage.defaultInstance.toBuilder().mergeFromCount(prototype);
    }

    public Message getDefaultInstanceForType() {
        return CoordSystemMessage.defaultInstance;
    }

    public Builder newBuilderForType() {
        return CoordSystemMessage.defaultInstance.toBuilder();
    }

    /**
     * Builder tied to a parent builder, which onChanged then notifies.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public Parser<CoordSystemMessage> getParserForType() {
        return CoordSystemMessage.parser;
    }

    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof CoordSystemMessage)) {
            return super.equals(other);
        }

        // Equal only when count matches and the unknown field sets match; any
        // non-CoordSystemMessage is left to the superclass.
        return this.count != ((CoordSystemMessage)other).count || !this.unknownFields.equals(((CoordSystemMessage)other).unknownFields) ? false : true;
    }

    public int hashCode() {
        // A hash of 0 is treated as "not computed", so a real hash of 0 would simply be recomputed
        // on each call.
        int hash = this.memoizedHashCode;
        if(hash != 0) {
            return hash;
        }

        // The fixed multipliers follow the protobuf convention: 37 times the field number, then 53
        // times the field's hash, then 29 times the unknown fields' hash.
        hash = (((ChatProto.coordSystemMessageDescriptor.hashCode() + 779) * 37 + 1) * 53 + this.count) * 29 + this.unknownFields.hashCode();
        // Caching is sound here because count and unknownFields never change once the message is
        // constructed.
        this.memoizedHashCode = hash;
        return hash;
    }

    public static CoordSystemMessage getDefaultInstance() {
        return CoordSystemMessage.defaultInstance;
    }

    public final boolean isInitialized() {
        byte initialized = 1;
        byte memoized = this.memoizedIsInitialized;
        if(memoized == initialized) {
            return true;
        }

        if(memoized == 0) {
            return false;
        }

        // The message has no required fields, so it is always initialized; the result is cached as
        // 1.
        this.memoizedIsInitialized = initialized;
        return true;
    }

    /**
     * Example: count 5 is written as the bytes 0x08 0x05. Unknown fields always follow the known
     * field, so after re-serialization any unknown data sits after field 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 omits default values: false is never written, so a default message serializes to
        // zero bytes unless unknown fields are present.
        if(this.count != 0) {
            output.writeInt32(1, this.count);
        }

        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 marks the size as not yet computed. A true value costs 2 bytes: 1 for the tag and 1
        // for the varint.
        if(size != -1) {
            return size;
        }

        size = 0;
        if(this.count != 0) {
            // computeInt32Size counts the one-byte tag plus the varint: count 5 gives 2, count 300
            // gives 3, and any negative count gives 11, because negative int32 values are
            // sign-extended to ten varint bytes.
            size = CodedOutputStream.computeInt32Size(1, this.count) + 0;
        }

        size += this.unknownFields.getSerializedSize();
        // Must agree with writeTo byte for byte, because serialization sizes its output buffer
        // from this value before writing.
        this.memoizedSize = size;
        return size;
    }

    public static Parser<CoordSystemMessage> parser() {
        return CoordSystemMessage.parser;
    }

    static {
        // The default instance must exist before the parser or any builder refers to it.
        defaultInstance = new CoordSystemMessage();
        // Parses without checking initialization; the parseFrom methods of AbstractParser add that
        // check on top.
        parser = new AbstractParser<CoordSystemMessage>() {
            public CoordSystemMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CoordSystemMessage(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable builder for CoordSystemMessage. It is not thread-safe, and each buildPartial call
     * yields a new immutable message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Pending value for field 1, copied into each message by buildPartial.
         */
        private int count;

        private Builder() {
            super();
            this.count = 0;
            this.maybeForceBuilderInitialization();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.coordSystemMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CoordSystemMessage.class, Builder.class);
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.count = 0;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * super.clear resets the unknown fields and notifies any parent; count has to be reset
         * here as well.
         */
        public Builder clear() {
            super.clear();
            this.count = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.coordSystemMessageDescriptor;
        }

        public CoordSystemMessage getDefaultInstanceForType() {
            return CoordSystemMessage.getDefaultInstance();
        }

        /**
         * This message's isInitialized returns true, so build returns the same message that
         * buildPartial produced.
         */
        public CoordSystemMessage build() {
            CoordSystemMessage result = this.buildPartial();
            if(result.isInitialized()) {
                return result;
            }

            throw Builder.newUninitializedMessageException(result);
        }

        public CoordSystemMessage buildPartial() {
            // The message constructor takes the builder's unknown fields; count is then copied
            // across explicitly.
            CoordSystemMessage result = new CoordSystemMessage(this);
            result.count = this.count;
            // Marks the builder as built, so the next change notifies an attached parent again.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            // Copies the builder through the superclass; the cast restores the concrete type so
            // calls can be chained.
            return (Builder)super.clone();
        }

        /**
         * These reflective methods delegate to the field accessor table and only narrow the return
         * type.
         */
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFieldsProto3(unknownFields);
        }

        public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        /**
         * Typed merge for this message; other message types use the superclass's reflective merge,
         * which requires the same descriptor.
         */
        public Builder mergeFrom(Message other) {
            if(other instanceof CoordSystemMessage) {
                return this.mergeFromCount(((CoordSystemMessage)other));
            }

            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFromCount(CoordSystemMessage toggle) {
            // Merging the default instance changes nothing, so the merge is skipped.
            if(toggle == CoordSystemMessage.getDefaultInstance()) {
                return this;
            }

            // A false value cannot be told apart from "unset" in proto3, so merging never turns
            // true back to false.
            if(toggle.count != 0) {
                // setCount also calls onChanged. Example: a builder holding count 3 becomes 7 when
                // merged with count 7 and stays 3 when merged with count 0. Negative counts are
                // merged like any other non-zero value.
                this.setCount(toggle.count);
            }

            // The incoming unknown fields are merged into the builder's set field by field instead
            // of replacing it.
            this.mergeUnknownFields(toggle.unknownFields);
            // Notifies a parent builder, if one is attached, that this builder has changed.
            this.onChanged();
            return this;
        }

        /**
         * There are no required fields, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CoordSystemMessage parsedMessage = null;
            try {
                parsedMessage = (CoordSystemMessage)CoordSystemMessage.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
                // On a parse error the partial message is still merged in the finally block before
                // the exception is rethrown. Callers may therefore see a builder holding partial
                // data after the throw.
                parsedMessage = (CoordSystemMessage)e.getUnfinishedMessage();
                // Rethrows the underlying IOException when one caused the failure, matching this
                // method's IOException signature.
                throw e.unwrapIOException();
            }
            finally {
                if(parsedMessage != null) {
                    // Merges instead of assigning, so a value already in the builder survives when
                    // the parsed input leaves count at 0.
                    this.mergeFromCount(parsedMessage);
                }
            }

            return this;
        }

        /**
         * Accepts every int, including 0, which leaves the field unset for serialization.
         */
        public Builder setCount(int value) {
            this.count = value;
            this.onChanged();
            return this;
        }
    }

}
