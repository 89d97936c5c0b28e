/*
 * Holds a message whose single field, number 1, maps string keys to long values, and handles
 * encoding, decoding and building it. Decoding goes through PARSER into the private stream
 * constructor, which fills a fresh MapField entry by entry and sets unrecognized fields aside.
 * Encoding writes each map entry as a nested message under field 1, followed by those unknown
 * fields. Builder collects changes in its own MapField and copies it before writing if it is
 * frozen. buildPartial hands that map to the new message and freezes it, so the cached size and
 * hash of a built message stay valid.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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
 * 字符串Key到Long值的Map消息
 */
public final class CounterMessage extends GeneratedMessageV3 implements CounterMessageOrBuilder {
    /**
     * Shared empty message that toBuilder and Builder.mergeFrom compare against by identity, so
     * they can skip merging it.
     */
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    /**
     * Each parse constructs a new message straight from the stream. A decoding error carries the
     * partly read message.
     */
    private static final Parser<CounterMessage> PARSER = new AbstractParser<CounterMessage>() {
        public CounterMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CounterMessage(input, extensionRegistry);
        }
    };
    /**
     * Stays null until a parse or a builder supplies a map. Readers go through getCounts, which
     * substitutes an empty map.
     */
    private MapField<String, Long> counts;
    /**
     * Cached result of isInitialized: -1 means not yet checked, 1 means initialized and 0 means
     * not.
     */
    private byte memoizedIsInitialized = -1;

    private CounterMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private CounterMessage() {
    }

    /**
     * Field Number: 1
     */
    private MapField<String, Long> getCounts() {
        // The empty fallback means callers never see null, even for a message with no entries.
        return this.counts == null ? MapField.emptyMapField(CounterMessage.Defaults.DEFAULT_ENTRY) : this.counts;
    }

    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.counterMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CounterMessage.class, CounterMessage.Builder.class);
    }

    /**
     * 按字段编号返回Map字段
     */
    protected MapField internalGetMapField(int number) {
        // Only field 1 is a map, so any other number is a caller error and throws.
        switch (number) {
            case 1:
                return this.getCounts();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // The message has no required fields, so the first check cannot fail and stores 1.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Each key/value pair goes out as a length-delimited entry message under field 1. Unknown
        // fields are appended so they survive a round trip.
        GeneratedMessageV3.serializeStringMapTo(output, this.getCounts(), CounterMessage.Defaults.DEFAULT_ENTRY, 1);
        this.unknownFields.writeTo(output);
    }

    /**
     * 计算数据结构大小
     */
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation. After that, the stored total is
        // returned.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            for (Map.Entry<String, Long> countEntry : this.getCounts().getMap().entrySet()) {
                // Builds a throwaway entry message per pair so that its measured size, including
                // tag and length prefix, matches what writeTo emits.
                MapEntry<String, Long> entryMessage = CounterMessage.Defaults.DEFAULT_ENTRY.newBuilderForType().setKey(countEntry.getKey()).setValue(countEntry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(1, entryMessage);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CounterMessage)) {
            // An object of another type is left to the base comparison.
            return super.equals(other);
        } else {
            CounterMessage that = (CounterMessage) other;
            // Two messages are equal only when their map fields match and their unknown fields
            // also match.
            boolean result = this.getCounts().equals(that.getCounts());
            result = result && this.unknownFields.equals(that.unknownFields);
            return result;
        }
    }

    /**
     * 计算HashCode
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        // Zero means not yet computed, so a hash that works out to zero is recomputed on every
        // call.
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + ChatProto.counterMessageDescriptor.hashCode();
            // An empty map adds nothing, so a message with no entries hashes like one whose field
            // was never set.
            if (!this.getCounts().getMap().isEmpty()) {
                // Mixes in field number 1 before the map's own hash.
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getCounts().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static CounterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CounterMessage> getParser() {
        return PARSER;
    }

    public Parser<CounterMessage> getParserForType() {
        return PARSER;
    }

    public static CounterMessage.Builder newBuilder(CounterMessage prototype) {
        // Starts from an empty builder and merges prototype into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public CounterMessage.Builder toBuilder() {
        // The shared empty instance has nothing to merge, so a fresh builder is enough.
        return this == DEFAULT_INSTANCE ? new CounterMessage.Builder() : (new CounterMessage.Builder()).mergeFrom(this);
    }

    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The builder is attached to parent, which hears about its changes through onChanged.
        return new com.galravan.photon.im.message.CounterMessage.Builder(parent);
    }

    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private CounterMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // 标记counts是否已在本次解析中创建
            int mutableBitField = 0;

            try {
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    MapEntry<String, Long> entry;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the
                        // length-delimited form that every map entry uses.
                        case 10:
                            // The map is created on the first entry, so a message without entries
                            // keeps counts null.
                            if ((mutableBitField & 1) == 0) {
                                this.counts = MapField.newMapField(CounterMessage.Defaults.DEFAULT_ENTRY);
                                mutableBitField |= 1;
                            }

                            entry = input.readMessage(CounterMessage.Defaults.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                            // A key that arrives again overwrites the earlier value, so the last
                            // occurrence wins.
                            this.counts.getMutableMap().put(entry.getKey(), entry.getValue());
                            break;
                        default:
                            // Any other tag is kept in the unknown-field builder. A false return,
                            // as for an end-group tag, stops the loop.
                            if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so callers can recover the entries read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so an unfinished message still carries the unknown
                // fields collected so far.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final class Defaults {
        /**
         * Template entry fixing the key and value wire types for field 1. Every MapField here is
         * created from it, and the parse loop reads each entry with its parser.
         */
        static final MapEntry<String, Long> DEFAULT_ENTRY = MapEntry.newDefaultInstance(ChatProto.counterMessageCountsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<CounterMessage.Builder> implements CounterMessageOrBuilder {
        /**
         * Stays null until first written. It may be shared with a built message, so writes must go
         * through internalGetMutableCounts.
         */
        private MapField<String, Long> counts;

        public CounterMessage build() {
            CounterMessage result = this.buildPartial();
            // This message never fails the check, so build returns the partial result unchanged.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public CounterMessage buildPartial() {
            CounterMessage result = new CounterMessage(this);
            // The message takes the builder's map itself, not a copy. Freezing it forces the
            // builder's next write to copy first.
            result.counts = this.internalGetCounts();
            result.counts.makeImmutable();
            this.onBuilt();
            return result;
        }

        public CounterMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CounterMessage.Builder) super.setField(field, value);
        }

        public CounterMessage.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CounterMessage.Builder) super.clearField(field);
        }

        public CounterMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CounterMessage.Builder) super.clearOneof(oneof);
        }

        public CounterMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CounterMessage.Builder) super.setRepeatedField(field, index, value);
        }

        public CounterMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CounterMessage.Builder) super.addRepeatedField(field, value);
        }

        public CounterMessage.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public CounterMessage.Builder mergeFrom(Message other) {
            if (other instanceof CounterMessage) {
                // Messages of the same type merge by map contents. Any other message goes to the
                // base class's reflective merge.
                return this.mergeFrom((CounterMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public CounterMessage.Builder mergeFrom(CounterMessage other) {
            if (other == CounterMessage.getDefaultInstance()) {
                return this;
            } else {
                // Entries from other are added, and their values replace the values of keys
                // already present.
                this.internalGetMutableCounts().mergeFrom(other.getCounts());
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public CounterMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CounterMessage parsedMessage = null;

            try {
                parsedMessage = (CounterMessage) CounterMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a decoding error the partly read message is still merged by the finally
                // block. The rethrown exception is the underlying IOException when there is one.
                parsedMessage = (CounterMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }

            return this;
        }

        private MapField<String, Long> internalGetCounts() {
            return this.counts == null ? MapField.emptyMapField(CounterMessage.Defaults.DEFAULT_ENTRY) : this.counts;
        }

        private MapField<String, Long> internalGetMutableCounts() {
            // Marks the builder changed up front, since every caller of this accessor is about to
            // write.
            this.onChanged();
            if (this.counts == null) {
                this.counts = MapField.newMapField(CounterMessage.Defaults.DEFAULT_ENTRY);
            }

            if (!this.counts.isMutable()) {
                // A frozen map may still belong to a built message, so it is copied rather than
                // changed in place.
                this.counts = this.counts.copy();
            }

            return this.counts;
        }

        public CounterMessage.Builder clear() {
            super.clear();
            // Clears through the mutable accessor, so a map shared with a built message is copied,
            // not emptied under it.
            this.internalGetMutableCounts().clear();
            return this;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.counterMessageFieldAccessorTable.ensureFieldAccessorsInitialized(CounterMessage.class, CounterMessage.Builder.class);
        }

        private Builder() {
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.counterMessageDescriptor;
        }

        /**
         * 按字段编号返回Map字段
         */
        protected MapField internalGetMapField(int number) {
            switch (number) {
                case 1:
                    return this.internalGetCounts();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Mutable counterpart used for reflective writes, which may copy the map just as
         * internalGetMutableCounts does.
         */
        protected MapField internalGetMutableMapField(int number) {
            switch (number) {
                case 1:
                    return this.internalGetMutableCounts();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public Message getDefaultInstanceForType() {
            return CounterMessage.getDefaultInstance();
        }
    }
}
