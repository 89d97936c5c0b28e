/*
 * Holds a stat log config message with an on/off flag, an optional settings sub-message and a
 * report strategy in which at most one of two sub-messages is set. The stream constructor decodes
 * wire tags into fields, and `writeTo` and `getSerializedSize` encode them back in field-number
 * order. The `Builder` collects values, merges other instances or streams, and copies them into a
 * new message in `buildPartial`. `strategyCase` and `strategy` must always change together,
 * because the getters and the serializer cast `strategy` based on the case number.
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
 * The stat log config the server pushes (IMSTATLOGCONFIG): enabled (bool, 1), the indicator
 * settings (StringListMessage, 2) and the report strategy oneof: realTimeReport (3) or
 * periodicReport (4).
 */
public final class ReportConfig extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message with every field at its default. The default getters and `newBuilder`
     * use it, and `toBuilder` and `Builder.mergeFrom` treat it by identity as "nothing to copy".
     */
    private static final ReportConfig DEFAULT_INSTANCE = new ReportConfig();
    /**
     * Delegates to the stream constructor and skips any initialization check. On a decode error,
     * the partly filled message travels inside the exception.
     */
    private static final Parser<ReportConfig> PARSER = new AbstractParser<ReportConfig>() {
        public ReportConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ReportConfig(input, extensionRegistry);
        }
    };

    /**
     * Defaults to false and is serialized only when true, so a false value never appears on the
     * wire.
     */
    public boolean enabled;
    /**
     * Null means the field is absent. `getSettings` hides this by returning the default instance,
     * but `writeTo`, `equals` and `hashCode` all test the null directly.
     */
    private StringListMessage settings;
    /** Which strategy the oneof holds (a ReportStrategyCase number); 0 is none. */
    public int strategyCase = 0;
    /**
     * Holds an `EmptyMessage` when `strategyCase` is 3, a `PeriodicReport` when it is 4, and null
     * when it is 0.
     */
    private Object strategy;
    /**
     * Here -1 means not yet computed and 1 means initialized. No field is required, so the first
     * call always stores 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The case numbers equal the wire field numbers of the two strategy fields.
     */
    public enum ReportStrategyCase implements Internal.EnumLite {
        REALTIMEREPORT(3),
        PERIODICREPORT(4),
        REPORTSTRATEGY_NOT_SET(0);
        private final int value;

        ReportStrategyCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0, 3 and 4; for example, 5 gives null.
         */
        public static ReportStrategyCase forNumber(int value) {
            switch (value) {
                case 3: return REALTIMEREPORT;
                case 4: return PERIODICREPORT;
                case 0: return REPORTSTRATEGY_NOT_SET;
                default: return null;
            }
        }

        public int getNumber() {
            return value;
        }
    }

    private ReportConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ReportConfig() {
    }

    /**
     * Reads tags until the end of input (tag 0) or until an unknown-field read reports the end of
     * the message.
     */
    private ReportConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, OR'd with the wire type. For
                // example, 8 is field 1 as a varint, and 18 is field 2 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        enabled = input.readBool();
                        break;
                    case 18: {
                        // If field 2 occurs more than once, the new value is merged into the one
                        // read earlier through a builder instead of replacing it.
                        StringListMessage.StringListMessageBuilder subBuilder = settings != null ? settings.toBuilder() : null;
                        settings = input.readMessage(StringListMessage.getParser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(settings);
                            settings = (StringListMessage) subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Here 26 is field 3 length-delimited and 34 is field 4. Each occurrence
                    // replaces the whole strategy, so 26 followed by 34 leaves `strategyCase` at 4
                    // and drops the real-time value.
                    case 26:
                        strategy = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        strategyCase = 3;
                        break;
                    case 34:
                        strategy = input.readMessage(PeriodicReport.parser(), extensionRegistry);
                        strategyCase = 4;
                        break;
                    default:
                        // Unrecognized tags are kept in `unknownFields` so they are written back
                        // out on serialization.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so `Builder.mergeFrom` can keep whatever was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so a partial message still carries the unknown fields gathered
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.reportConfigFieldAccessorTable.ensureFieldAccessorsInitialized(ReportConfig.class, Builder.class);
    }

    /**
     * Never returns null. Use `strategyCase`-style checks or compare against the default to tell
     * an absent value from an empty one.
     */
    public StringListMessage getSettings() {
        return settings == null ? StringListMessage.getDefaultInstance() : settings;
    }

    /**
     * When the other strategy is set, this returns the default instance instead of throwing, so
     * check `strategyCase` to learn which strategy is really present.
     */
    public EmptyMessage getRealTimeReport() {
        return strategyCase == 3 ? (EmptyMessage) strategy : EmptyMessage.getDefaultInstance();
    }

    public PeriodicReport getPeriodicReport() {
        return strategyCase == 4 ? (PeriodicReport) strategy : PeriodicReport.getDefaultInstance();
    }

    public final boolean isInitialized() {
        if (memoizedIsInitialized == -1) {
            memoizedIsInitialized = 1;
        }
        return memoizedIsInitialized == 1;
    }

    /**
     * The oneof cases are exclusive, so at most one of fields 3 and 4 is written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (enabled) {
            output.writeBool(1, enabled);
        }
        if (settings != null) {
            output.writeMessage(2, settings);
        }
        if (strategyCase == 3) {
            output.writeMessage(3, (EmptyMessage) strategy);
        }
        if (strategyCase == 4) {
            output.writeMessage(4, (PeriodicReport) strategy);
        }
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in `memoizedSize`, where -1 means not yet computed. For example, with
     * only `enabled` true the size is 2: a one-byte tag plus a one-byte value.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (enabled) {
            size += CodedOutputStream.computeBoolSize(1, enabled);
        }
        if (settings != null) {
            size += CodedOutputStream.computeMessageSize(2, settings);
        }
        if (strategyCase == 3) {
            size += CodedOutputStream.computeMessageSize(3, (EmptyMessage) strategy);
        }
        if (strategyCase == 4) {
            size += CodedOutputStream.computeMessageSize(4, (PeriodicReport) strategy);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Settings presence is compared on its own, because `getSettings` makes an absent value and a
     * default value look equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportConfig)) {
            return super.equals(obj);
        }
        ReportConfig other = (ReportConfig) obj;
        return enabled == other.enabled && (settings != null) == (other.settings != null)
                && getSettings().equals(other.getSettings()) && strategyCase == other.strategyCase
                && (strategy == null ? other.strategy == null : strategy.equals(other.strategy))
                && unknownFields.equals(other.unknownFields);
    }

    /**
     * The result is cached, with 0 meaning not computed. Each present field folds in its field
     * number and then its value's hash; for the strategy, the case number stands in as the field
     * number.
     */
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 779 + ChatProto.reportConfigDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashBoolean(enabled);
        if (settings != null) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + settings.hashCode();
        }
        if (strategyCase != 0) {
            hash = (37 * hash) + strategyCase;
            hash = (53 * hash) + strategy.hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Parser<ReportConfig> parser() {
        return PARSER;
    }

    public Parser<ReportConfig> getParserForType() {
        return PARSER;
    }

    public static ReportConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ReportConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * For the default instance this returns a fresh builder and skips the merge entirely.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Mirrors the message's fields. Values are set through setters or merges and then copied by
     * reference into a new message in `buildPartial`.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private boolean enabled;
        private StringListMessage settings;
        private int strategyCase = 0;
        private Object strategy;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.reportConfigFieldAccessorTable.ensureFieldAccessorsInitialized(ReportConfig.class, Builder.class);
        }

        /**
         * Resets every field to the state of the default instance, including the strategy case.
         */
        public Builder clear() {
            super.clear();
            enabled = false;
            settings = null;
            strategyCase = 0;
            strategy = null;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.reportConfigDescriptor;
        }

        public ReportConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The initialized check always passes here, since this class's `isInitialized` always
         * returns true.
         */
        public ReportConfig build() {
            ReportConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * The settings and strategy objects are shared by reference between the builder and the
         * result, not copied.
         */
        public ReportConfig buildPartial() {
            ReportConfig result = new ReportConfig(this);
            result.enabled = enabled;
            result.settings = settings;
            result.strategyCase = strategyCase;
            result.strategy = strategy;
            onBuilt();
            return result;
        }

        public Builder mergeFrom(Message other) {
            if (other instanceof ReportConfig) {
                return mergeFrom((ReportConfig) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * `enabled` can only become true here, never false. Settings are merged field by field,
         * while a set strategy replaces the builder's strategy whole, including its case.
         */
        public Builder mergeFrom(ReportConfig other) {
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            if (other.enabled) {
                setEnabled(true);
            }
            if (other.settings != null) {
                settings = settings == null ? other.settings
                        : (StringListMessage) StringListMessage.newBuilder(settings).mergeFrom(other.settings).buildPartial();
            }
            if (other.strategyCase != 0) {
                strategyCase = other.strategyCase;
                strategy = other.strategy;
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a decode error, the partial message is merged in the `finally` block before the
         * exception propagates. `unwrapIOException` rethrows the underlying I/O error when there
         * is one.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ReportConfig parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsed = (ReportConfig) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        public Builder setEnabled(boolean value) {
            enabled = value;
            onChanged();
            return this;
        }

        public Builder setSettings(StringListMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            settings = value;
            onChanged();
            return this;
        }

        /**
         * Replaces any strategy set earlier. For example, calling `setPeriodicReport` after this
         * leaves case 4 and drops the real-time value.
         */
        public Builder setRealTimeReport(EmptyMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            strategy = value;
            strategyCase = 3;
            onChanged();
            return this;
        }

        public Builder setPeriodicReport(PeriodicReport value) {
            if (value == null) {
                throw new NullPointerException();
            }
            strategy = value;
            strategyCase = 4;
            onChanged();
            return this;
        }

        /**
         * Replaces the stored unknown fields instead of merging them, unlike `mergeUnknownFields`
         * below.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
