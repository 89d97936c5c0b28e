/*
 * Holds one boolean field, field number 1, as a proto3 protobuf message, and converts it to and
 * from the wire format. The static parser calls the private stream constructor, which keeps
 * reading tags and stores any fields it does not recognise in the unknown field set. The builder
 * keeps its own value, and buildPartial copies that value into a new instance. Serialized size and
 * hash code are cached on the instance after they are first computed, so neither field may change
 * once the message is built.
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

public final class BoolToggleMessage extends GeneratedMessageV3 implements BoolToggleMessageOrBuilder {
    private static final BoolToggleMessage defaultInstance;
    private static final Parser<BoolToggleMessage> parser;
    /**
     * A value of -1 means not yet computed and 1 means initialized; only isInitialized changes it.
     */
    private byte memoizedIsInitialized;
    /**
     * This field is package-private so that the builder's buildPartial and mergeToggle can read
     * and write it directly.
     */
    boolean enabled;

    private BoolToggleMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private BoolToggleMessage() {
        this.memoizedIsInitialized = -1;
        this.enabled = false;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.boolToggleMessageFieldAccessorTable.ensureFieldAccessorsInitialized(BoolToggleMessage.class, BoolToggleMessageBuilder.class);
    }

    /**
     * Parsing stops at tag 0 or when parseUnknownFieldProto3 rejects a tag. A failure attaches
     * this partly filled instance to the exception, so callers can still use what was read before
     * the error.
     */
    private BoolToggleMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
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
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // field 1 (enabled), varint
                        case 8: {
                            // Tag 8 is field number 1 shifted left three bits with wire type 0,
                            // the varint type: (1 << 3) | 0 = 8.
                            this.enabled = input.readBool();
                            continue;
                        }
                        default: {
                            // Unrecognised tags are kept in unknownFieldsBuilder so they survive a
                            // later writeTo. A false return, for example on an end-group tag, ends
                            // parsing.
                            if(this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }

                            done = true;
                            continue;
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                }
                catch(IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // This runs in finally so that the unfinished message attached to a thrown exception
            // still has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public BoolToggleMessageBuilder toBuilder() {
        // The default instance gets a fresh builder directly, since merging it would change
        // nothing.
        return this == BoolToggleMessage.defaultInstance ? new BoolToggleMessageBuilder() : new BoolToggleMessageBuilder().mergeToggle(this);
    }

    public static BoolToggleMessageBuilder newBuilder(BoolToggleMessage prototype) {
        return BoolToggleMessage.defaultInstance.toBuilder().mergeToggle(prototype);
    }

    public Message getDefaultInstanceForType() {
        return BoolToggleMessage.defaultInstance;
    }

    public BoolToggleMessageBuilder newBuilderForType() {
        return BoolToggleMessage.defaultInstance.toBuilder();
    }

    public BoolToggleMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new BoolToggleMessageBuilder(parent);
    }

    public Parser<BoolToggleMessage> getParserForType() {
        return BoolToggleMessage.parser;
    }

    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof BoolToggleMessage)) {
            return super.equals(other);
        }

        // Two messages are equal only when both the flag and the unknown fields match. Any other
        // message type falls through to the reflective comparison in the superclass.
        return this.enabled != ((BoolToggleMessage)other).enabled || !this.unknownFields.equals(((BoolToggleMessage)other).unknownFields) ? false : true;
    }

    public int hashCode() {
        int hash = this.memoizedHashCode;
        if(hash != 0) {
            return hash;
        }

        // The descriptor hash seeds the value, field number 1 is folded in with 37, the flag with
        // 53 and the unknown fields with 29. Zero means not cached, so a hash that works out to 0
        // is recomputed on each call.
        hash = (((ChatProto.boolToggleMessageDescriptor.hashCode() + 779) * 37 + 1) * 53 + Internal.hashBoolean(this.enabled)) * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static BoolToggleMessage getDefaultInstance() {
        return BoolToggleMessage.defaultInstance;
    }

    public final boolean isInitialized() {
        byte initialized = 1;
        byte memoized = this.memoizedIsInitialized;
        // The message has no required fields, so the first call caches 1 and every later call
        // returns true.
        if(memoized == initialized) {
            return true;
        }

        if(memoized == 0) {
            return false;
        }

        this.memoizedIsInitialized = initialized;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Under proto3, false is the default and is not written. A message holding false with no
        // unknown fields therefore serializes to zero bytes.
        if(this.enabled) {
            output.writeBool(1, this.enabled);
        }

        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSize;
        // A value of -1 means the size has not been computed yet.
        if(size != -1) {
            return size;
        }

        size = 0;
        if(this.enabled) {
            // For true this is 2 bytes: one for tag 8 and one for the value 1.
            size = CodedOutputStream.computeBoolSize(1, this.enabled) + 0;
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public static Parser<BoolToggleMessage> parser() {
        return BoolToggleMessage.parser;
    }

    static {
        // The default instance is built first, by the no-argument constructor, so that the parser
        // and builder factories can refer to it.
        defaultInstance = new BoolToggleMessage();
        parser = new AbstractParser<BoolToggleMessage>() {
            public BoolToggleMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BoolToggleMessage(input, extensionRegistry);
            }
        };
    }

    /**
     * The builder holds its own copy of the flag, which reaches a message only through
     * buildPartial.
     */
    public static final class BoolToggleMessageBuilder extends GeneratedMessageV3.Builder<BoolToggleMessageBuilder> implements BoolToggleMessageOrBuilder {
        private boolean enabled;

        private BoolToggleMessageBuilder() {
            super();
            this.enabled = false;
            this.maybeForceBuilderInitialization();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.boolToggleMessageFieldAccessorTable.ensureFieldAccessorsInitialized(BoolToggleMessage.class, BoolToggleMessageBuilder.class);
        }

        private BoolToggleMessageBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.enabled = false;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        public BoolToggleMessageBuilder clear() {
            super.clear();
            this.enabled = false;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.boolToggleMessageDescriptor;
        }

        public BoolToggleMessage getDefaultInstanceForType() {
            return BoolToggleMessage.getDefaultInstance();
        }

        /**
         * The result is always initialized here, so the exception branch is not reached.
         */
        public BoolToggleMessage build() {
            BoolToggleMessage result = this.buildPartial();
            if(result.isInitialized()) {
                return result;
            }

            throw BoolToggleMessageBuilder.newUninitializedMessageException(result);
        }

        public BoolToggleMessage buildPartial() {
            // The builder constructor lets the superclass take the builder's unknown fields.
            // onBuilt then tells any parent builder that a message has been produced.
            BoolToggleMessage result = new BoolToggleMessage(this);
            result.enabled = this.enabled;
            this.onBuilt();
            return result;
        }

        public BoolToggleMessageBuilder clone() {
            return (BoolToggleMessageBuilder)super.clone();
        }

        public BoolToggleMessageBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (BoolToggleMessageBuilder)super.setField(field, value);
        }

        public BoolToggleMessageBuilder clearField(Descriptors.FieldDescriptor field) {
            return (BoolToggleMessageBuilder)super.clearField(field);
        }

        public BoolToggleMessageBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (BoolToggleMessageBuilder)super.clearOneof(oneof);
        }

        public BoolToggleMessageBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (BoolToggleMessageBuilder)super.setRepeatedField(field, index, value);
        }

        public BoolToggleMessageBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (BoolToggleMessageBuilder)super.addRepeatedField(field, value);
        }

        public BoolToggleMessageBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            // This goes through the proto3 setter, which matches how unknown fields are handled
            // during parsing.
            return (BoolToggleMessageBuilder)super.setUnknownFieldsProto3(unknownFields);
        }

        public BoolToggleMessageBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (BoolToggleMessageBuilder)super.mergeUnknownFields(unknownFields);
        }

        public BoolToggleMessageBuilder mergeFrom(Message other) {
            // Messages of this type are merged field by field through mergeToggle. Any other
            // message is merged reflectively by the superclass using descriptors.
            if(other instanceof BoolToggleMessage) {
                return this.mergeToggle(((BoolToggleMessage)other));
            }

            super.mergeFrom(other);
            return this;
        }

        public BoolToggleMessageBuilder mergeToggle(BoolToggleMessage toggle) {
            // The identity check skips the merge for the default instance, which has no set field
            // and no unknown fields.
            if(toggle == BoolToggleMessage.getDefaultInstance()) {
                return this;
            }

            // Only true is copied, so merging a message holding false never clears a builder that
            // holds true. For example, a builder at true merged with false stays true.
            if(toggle.enabled) {
                this.setEnabled(toggle.enabled);
            }

            this.mergeUnknownFields(toggle.unknownFields);
            this.onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public BoolToggleMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            BoolToggleMessage parsedMessage = null;
            try {
                // parsePartialFrom skips the isInitialized check, which matters little here
                // because no field is required.
                parsedMessage = (BoolToggleMessage)BoolToggleMessage.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
                // The partly parsed message is recovered from the exception so that the finally
                // block merges what was read before the failure rethrows.
                parsedMessage = (BoolToggleMessage)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally {
                // Because this runs in finally, the builder keeps every field parsed before an
                // error and is not left unchanged.
                if(parsedMessage != null) {
                    this.mergeToggle(parsedMessage);
                }
            }

            return this;
        }

        /**
         * onChanged lets any parent builder know about the change, so cached state that depends on
         * this builder is refreshed.
         */
        private BoolToggleMessageBuilder setEnabled(boolean value) {
            this.enabled = value;
            this.onChanged();
            return this;
        }
    }

}
