/*
 * Defines a protobuf message carrying one int32 field, period (field 1), together with its mutable
 * Builder. Bytes come in through the static parser, which runs the stream constructor. If parsing
 * fails, the partly read message travels on the exception so that Builder.mergeFrom can still
 * merge it. Builders start from the shared default instance via toBuilder, are filled with
 * setPeriod or mergeFromPeriod, and become a message in buildPartial, which copies period across.
 * writeTo and getSerializedSize emit period only when it is non-zero, and the hash and the size
 * are cached in fields inherited from GeneratedMessageV3.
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
 * The periodic report strategy of the stat log config: the report period in seconds (int32, field
 * 1). Instances are immutable once built; all mutation goes through Builder.
 */
public final class PeriodicReport extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared message with period 0 and no unknown fields; toBuilder and mergeFromPeriod compare
     * against it by reference to skip work.
     */
    private static final PeriodicReport defaultInstance;
    /**
     * Set in the static block after defaultInstance; every parse goes through the stream
     * constructor below.
     */
    private static final Parser<PeriodicReport> parser;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds the decoded value; 0 is both the default and the value that writeTo leaves out, so a
     * sent 0 and an absent field read back the same.
     */
    public int period;

    /**
     * Used by buildPartial: period keeps the Java default of 0 here until buildPartial assigns it
     * right after this call.
     */
    private PeriodicReport(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Builds the default instance and is also the first step of the parsing constructor, so every
     * parsed message starts from period 0.
     */
    private PeriodicReport() {
        this.memoizedIsInitialized = -1;
        this.period = 0;
    }

    /**
     * Lets the reflection-based calls of GeneratedMessageV3, such as setField, reach period; the
     * accessor table is initialised on first use.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.periodicReportFieldAccessorTable.ensureFieldAccessorsInitialized(PeriodicReport.class, Builder.class);
    }

    /**
     * Parsing constructor used by the parser. Reads tags until end of input (tag 0) or until an
     * end-group tag stops the loop. Unrecognised fields are kept so they survive a
     * re-serialisation.
     */
    private PeriodicReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The extension registry must be non-null even though this message declares no extensions.
        if(extensionRegistry == null) {
            throw new NullPointerException();
        }

        // Collects every field whose tag is not 8, so that writeTo can write it back out.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while(true) {
                if(done) {
                    break;
                }

                try {
                    // Example: the bytes 08 3C give tag 8 (field 1 << 3 with wire type 0) and then
                    // the varint 60, so period becomes 60.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // field 1 (period), varint
                        case 8: {
                            // A repeated field 1 is not an error; the last value read wins.
                            this.period = input.readInt32();
                            continue;
                        }
                        default: {
                            // Returns false for an end-group tag, which ends the loop just as tag
                            // 0 does; any other unknown tag is stored and reading goes on.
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
                    // Plain I/O failures are wrapped so that callers see one exception type and
                    // still receive the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // Runs on success and on failure alike, so a message attached to an exception still
            // has a non-null unknown-field set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public Builder toBuilder() {
        // The default instance has only default values, so an empty builder is equivalent and
        // avoids the merge.
        return this == PeriodicReport.defaultInstance ? new Builder() : new Builder().mergeFromPeriod(this);
    }

    public static Builder newBuilder() {
        return PeriodicReport.defaultInstance.toBuilder();
    }

    /**
     * Starts from an empty builder and copies in the prototype's non-zero period and its unknown
     * fields.
     */
    public static Builder newBuilder(PeriodicReport prototype) {
        return PeriodicReport.defaultInstance.toBuilder().mergeFromPeriod(prototype);
    }

    public Message getDefaultInstanceForType() {
        return PeriodicReport.defaultInstance;
    }

    public Builder newBuilderForType() {
        return PeriodicReport.defaultInstance.toBuilder();
    }

    /**
     * A builder made here reports its changes to the given parent through onChanged.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public Parser<PeriodicReport> getParserForType() {
        return PeriodicReport.parser;
    }

    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof PeriodicReport)) {
            // Any other type, including null, is left to the superclass comparison.
            return super.equals(other);
        }

        // Equal only when period matches and the unknown field sets match; any
        // non-PeriodicReport is left to the superclass.
        return this.period != ((PeriodicReport)other).period || !this.unknownFields.equals(((PeriodicReport)other).unknownFields) ? false : true;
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
        hash = (((ChatProto.periodicReportDescriptor.hashCode() + 779) * 37 + 1) * 53 + this.period) * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static PeriodicReport getDefaultInstance() {
        return PeriodicReport.defaultInstance;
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

    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 omits default values: false is never written, so a default message serializes to
        // zero bytes unless unknown fields are present.
        if(this.period != 0) {
            // Negative periods are written too; writeInt32 sign-extends them, so -1 takes ten
            // varint bytes after the tag.
            output.writeInt32(1, this.period);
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
        if(this.period != 0) {
            // Example: period 60 costs 2 bytes (the tag plus one varint byte), period 300 costs 3,
            // and period -1 costs 11.
            size = CodedOutputStream.computeInt32Size(1, this.period) + 0;
        }

        // Unknown fields kept from parsing count toward the size, matching what writeTo emits.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public static Parser<PeriodicReport> parser() {
        return PeriodicReport.parser;
    }

    static {
        // The default instance must exist before the parser or any builder refers to it.
        defaultInstance = new PeriodicReport();
        // The anonymous parser only calls the parsing constructor; AbstractParser supplies the
        // parseFrom overloads for byte arrays and streams on top of it.
        parser = new AbstractParser<PeriodicReport>() {
            public PeriodicReport parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PeriodicReport(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable builder for PeriodicReport. It is not thread-safe, and each buildPartial call
     * yields a new immutable message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Mutable copy of period; it starts at 0 and changes only through setPeriod,
         * mergeFromPeriod or clear.
         */
        private int period;

        private Builder() {
            super();
            this.period = 0;
            this.maybeForceBuilderInitialization();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.periodicReportFieldAccessorTable.ensureFieldAccessorsInitialized(PeriodicReport.class, Builder.class);
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.period = 0;
            this.maybeForceBuilderInitialization();
        }

        /**
         * The check has an empty body, so for this message the call changes nothing, whatever the
         * flag holds.
         */
        private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        public Builder clear() {
            super.clear();
            // super.clear drops the unknown fields, and period has to be reset here separately.
            this.period = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.periodicReportDescriptor;
        }

        public PeriodicReport getDefaultInstanceForType() {
            return PeriodicReport.getDefaultInstance();
        }

        public PeriodicReport build() {
            PeriodicReport result = this.buildPartial();
            if(result.isInitialized()) {
                return result;
            }

            // PeriodicReport.isInitialized always ends up returning true, so this throw is not
            // reached.
            throw Builder.newUninitializedMessageException(result);
        }

        public PeriodicReport buildPartial() {
            // The message constructor takes the builder's unknown fields; period is then copied
            // across explicitly.
            PeriodicReport result = new PeriodicReport(this);
            result.period = this.period;
            // Marks this builder as clean, so its next change notifies an attached parent again.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder)super.clone();
        }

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
            // Uses the proto3 variant of the superclass setter, which replaces the builder's whole
            // unknown-field set.
            return (Builder)super.setUnknownFieldsProto3(unknownFields);
        }

        public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        /**
         * A PeriodicReport takes the direct field path; any other Message is merged by the
         * superclass through its descriptor.
         */
        public Builder mergeFrom(Message other) {
            if(other instanceof PeriodicReport) {
                return this.mergeFromPeriod(((PeriodicReport)other));
            }

            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFromPeriod(PeriodicReport toggle) {
            // Merging the default instance changes nothing, so the merge is skipped.
            if(toggle == PeriodicReport.getDefaultInstance()) {
                return this;
            }

            // A false value cannot be told apart from "unset" in proto3, so merging never turns
            // true back to false.
            if(toggle.period != 0) {
                this.setPeriod(toggle.period);
            }

            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(toggle.unknownFields);
            // Notifies a parent builder, if one is attached, that this builder has changed.
            this.onChanged();
            return this;
        }

        /**
         * No required fields exist, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PeriodicReport parsedMessage = null;
            try {
                // The whole input is parsed as one message and then merged, so a value already in
                // the builder survives unless the input carries a non-zero period.
                parsedMessage = (PeriodicReport)PeriodicReport.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
                // On a parse error the partial message is still merged in the finally block before
                // the exception is rethrown. Callers may therefore see a builder holding partial
                // data after the throw.
                parsedMessage = (PeriodicReport)e.getUnfinishedMessage();
                // Rethrows the underlying IOException when one caused the failure, matching this
                // method's IOException signature.
                throw e.unwrapIOException();
            }
            finally {
                if(parsedMessage != null) {
                    this.mergeFromPeriod(parsedMessage);
                }
            }

            return this;
        }

        /**
         * Accepts any int, including 0 and negatives; setting 0 makes the field vanish from the
         * serialized form.
         */
        public Builder setPeriod(int value) {
            this.period = value;
            this.onChanged();
            return this;
        }
    }

}
