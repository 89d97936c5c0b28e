/*
 * Holds seven UTF-8 string fields as a protobuf-lite message: os, os version, device, device id,
 * brand, carrier and app name. writeTo and getSerializedSize encode the fields, and the
 * MERGE_FROM_STREAM branch of dynamicMethod decodes them. Callers cannot change a message, because
 * every setter and clearer is private; the nested Builder reaches them only after copyOnWrite, and
 * build() yields the result. The static parseFrom and parseDelimitedFrom overloads hand the
 * immutable DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod for new
 * instances, parsing and the parser. Every field defaults to the empty string, and empty strings
 * are never written, so an empty field and an unset field read back the same.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Final, with a private constructor whose only callers are the static block and the
 * NEW_MUTABLE_INSTANCE branch, so every other instance comes from the runtime through those paths.
 */
public final class CommonHeader extends GeneratedMessageLite<CommonHeader, CommonHeader.Builder> implements CommonHeaderOrBuilder {
    /**
     * Shared all-empty prototype, made immutable in the static block. The clearX methods read
     * their reset value from it, and every parse and every new builder starts from it, so it must
     * never be mutated.
     */
    private static final CommonHeader DEFAULT_INSTANCE;
    /**
     * Field numbers on the wire. writeTo, getSerializedSize and the read tags in MERGE_FROM_STREAM
     * hard-code the same numbers 1 to 7, so changing a constant here alone changes nothing in the
     * encoding.
     */
    public static final int OS_FIELD_NUMBER = 1;
    public static final int OS_VER_FIELD_NUMBER = 2;
    public static final int DEVICE_FIELD_NUMBER = 3;
    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    public static final int BRAND_FIELD_NUMBER = 5;
    public static final int CARRIER_FIELD_NUMBER = 6;
    public static final int APP_NAME_FIELD_NUMBER = 7;
    /**
     * Each of these starts as an empty string, and the setters reject null; the isEmpty checks in
     * writeTo, getSerializedSize and VISIT depend on them being non-null.
     */
    private String os_;
    private String osVer_;
    private String device_;
    private String deviceId_;
    private String brand_;
    private String carrier_;
    private String appName_;
    /**
     * Created lazily in the GET_PARSER branch; it is volatile so that the double-checked locking
     * there publishes a fully constructed parser to other threads.
     */
    private static volatile Parser<CommonHeader> PARSER;

    /**
     * The empty strings set here are what the isEmpty checks throughout treat as an absent field.
     */
    private CommonHeader() {
        this.os_ = "";
        this.osVer_ = "";
        this.device_ = "";
        this.deviceId_ = "";
        this.brand_ = "";
        this.carrier_ = "";
        this.appName_ = "";
    }

    @Override
    public String getOs() {
        return this.os_;
    }

    @Override
    public ByteString getOsBytes() {
        // Encodes the current string as UTF-8 into a new ByteString on every call; nothing is
        // cached.
        return ByteString.copyFromUtf8(this.os_);
    }

    /**
     * Reached only through Builder.setOs. A null value throws NullPointerException before the
     * field is touched, so the old value stays.
     */
    private void setOs(final String value) {
        Objects.requireNonNull(value);
        this.os_ = value;
    }

    private void clearOs() {
        // Resets to the default instance's value, which is the empty string because
        // DEFAULT_INSTANCE comes from the constructor and is then made immutable.
        this.os_ = getDefaultInstance().getOs();
    }

    /**
     * Checks the bytes for valid UTF-8 before decoding, so malformed input throws and leaves the
     * field unchanged instead of storing replacement characters.
     */
    private void setOsBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.os_ = value.toStringUtf8();
    }

    @Override
    public String getOsVer() {
        return this.osVer_;
    }

    @Override
    public ByteString getOsVerBytes() {
        return ByteString.copyFromUtf8(this.osVer_);
    }

    private void setOsVer(final String value) {
        Objects.requireNonNull(value);
        this.osVer_ = value;
    }

    private void clearOsVer() {
        this.osVer_ = getDefaultInstance().getOsVer();
    }

    /**
     * Same null and UTF-8 checks as setOsBytes. All seven fields repeat this get, set, clear and
     * set-bytes pattern, so a change to one field's handling has to be mirrored in the others.
     */
    private void setOsVerBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.osVer_ = value.toStringUtf8();
    }

    @Override
    public String getDevice() {
        return this.device_;
    }

    @Override
    public ByteString getDeviceBytes() {
        return ByteString.copyFromUtf8(this.device_);
    }

    private void setDevice(final String value) {
        Objects.requireNonNull(value);
        this.device_ = value;
    }

    private void clearDevice() {
        this.device_ = getDefaultInstance().getDevice();
    }

    private void setDeviceBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.device_ = value.toStringUtf8();
    }

    @Override
    public String getDeviceId() {
        return this.deviceId_;
    }

    @Override
    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(final String value) {
        Objects.requireNonNull(value);
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    @Override
    public String getBrand() {
        return this.brand_;
    }

    @Override
    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(this.brand_);
    }

    private void setBrand(final String value) {
        Objects.requireNonNull(value);
        this.brand_ = value;
    }

    private void clearBrand() {
        this.brand_ = getDefaultInstance().getBrand();
    }

    private void setBrandBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.brand_ = value.toStringUtf8();
    }

    @Override
    public String getCarrier() {
        return this.carrier_;
    }

    @Override
    public ByteString getCarrierBytes() {
        return ByteString.copyFromUtf8(this.carrier_);
    }

    private void setCarrier(final String value) {
        Objects.requireNonNull(value);
        this.carrier_ = value;
    }

    private void clearCarrier() {
        this.carrier_ = getDefaultInstance().getCarrier();
    }

    private void setCarrierBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.carrier_ = value.toStringUtf8();
    }

    @Override
    public String getAppName() {
        return this.appName_;
    }

    @Override
    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(this.appName_);
    }

    private void setAppName(final String value) {
        Objects.requireNonNull(value);
        this.appName_ = value;
    }

    private void clearAppName() {
        this.appName_ = getDefaultInstance().getAppName();
    }

    private void setAppNameBytes(final ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);
        this.appName_ = value.toStringUtf8();
    }

    /**
     * Writes only the non-empty fields, in ascending field number, each as a tag, a length varint
     * and the UTF-8 bytes. The conditions must match getSerializedSize exactly, or the precomputed
     * size and the bytes actually written disagree. A message whose fields are all empty writes
     * zero bytes.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!this.os_.isEmpty()) {
            output.writeString(1, this.getOs());
        }
        if (!this.osVer_.isEmpty()) {
            output.writeString(2, this.getOsVer());
        }
        if (!this.device_.isEmpty()) {
            output.writeString(3, this.getDevice());
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(4, this.getDeviceId());
        }
        if (!this.brand_.isEmpty()) {
            output.writeString(5, this.getBrand());
        }
        if (!this.carrier_.isEmpty()) {
            output.writeString(6, this.getCarrier());
        }
        if (!this.appName_.isEmpty()) {
            output.writeString(7, this.getAppName());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the size is first computed, and later calls return
        // the cached sum. The private setters do not reset it, so the cached value reflects the
        // fields as they were at the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For os = "ios", computeStringSize(1, ...) is 1 tag byte + 1 length byte + 3 data bytes =
        // 5. A 200-byte value needs a 2-byte length varint, giving 1 + 2 + 200 = 203.
        if (!this.os_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.getOs());
        }
        if (!this.osVer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.getOsVer());
        }
        if (!this.device_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.getDevice());
        }
        if (!this.deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.getDeviceId());
        }
        if (!this.brand_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.getBrand());
        }
        if (!this.carrier_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, this.getCarrier());
        }
        if (!this.appName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, this.getAppName());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE to the inherited GeneratedMessageLite helper of
     * the same shape, which builds a fresh message from the input through MERGE_FROM_STREAM.
     */
    public static CommonHeader parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommonHeader parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommonHeader parseFrom(final InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Starts from DEFAULT_INSTANCE, so every field of a new builder is empty.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CommonHeader parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommonHeader parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Merges the prototype over the empty defaults. Merging keeps a field's current value only
     * when the incoming one is empty, so the builder ends up equal to the prototype field for
     * field.
     */
    public static Builder newBuilder(final CommonHeader prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on the same stream.
     */
    public static CommonHeader parseDelimitedFrom(final InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CommonHeader parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommonHeader parseFrom(final CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommonHeader parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommonHeader parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommonHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same lazily created parser that the GET_PARSER branch caches in PARSER.
     */
    public static Parser<CommonHeader> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Single entry point through which the protobuf-lite runtime asks for instances, builders,
     * merging, parsing and the parser. arg0 and arg1 carry the arguments of each operation, and
     * any operation without a branch falls through to UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED -> {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED -> {
                return null;
            }
            case NEW_MUTABLE_INSTANCE -> {
                // A fresh all-empty message for the runtime to fill while parsing or copying.
                return new CommonHeader();
            }
            case IS_INITIALIZED -> {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE -> {
                return null;
            }
            case NEW_BUILDER -> {
                // The Builder constructor is private, so the runtime creates builders here,
                // including for toBuilder in newBuilder.
                return new CommonHeader.Builder();
            }
            case VISIT -> {
                // Each field is offered with a presence flag that means non-empty. With a merging
                // visitor, the other message's value replaces this one only when it is non-empty:
                // this os "ios" merged with other os "" stays "ios".
                Visitor visitor = (Visitor) arg0;
                CommonHeader other = (CommonHeader) arg1;
                this.os_ = visitor.visitString(!this.os_.isEmpty(), this.os_, !other.os_.isEmpty(), other.os_);
                this.osVer_ = visitor.visitString(!this.osVer_.isEmpty(), this.osVer_, !other.osVer_.isEmpty(), other.osVer_);
                this.device_ = visitor.visitString(!this.device_.isEmpty(), this.device_, !other.device_.isEmpty(), other.device_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                this.brand_ = visitor.visitString(!this.brand_.isEmpty(), this.brand_, !other.brand_.isEmpty(), other.brand_);
                this.carrier_ = visitor.visitString(!this.carrier_.isEmpty(), this.carrier_, !other.carrier_.isEmpty(), other.carrier_);
                this.appName_ = visitor.visitString(!this.appName_.isEmpty(), this.appName_, !other.appName_.isEmpty(), other.appName_);
                MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM -> {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop ends when readTag returns 0 at end of input, or when skipField returns
                // false for an end-group tag; each other tag is consumed in a single iteration.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // tag = (field number << 3) | length-delimited wire type
                        switch (tag) {
                            case 0 -> done = true;
                            // os is field 1, so its tag is 1 << 3 | 2 = 10, and appName, field 7,
                            // is 7 << 3 | 2 = 58. A repeated tag simply overwrites the field, so
                            // the last occurrence wins.
                            case 10 -> this.os_ = input.readStringRequireUtf8();
                            case 18 -> this.osVer_ = input.readStringRequireUtf8();
                            case 26 -> this.device_ = input.readStringRequireUtf8();
                            case 34 -> this.deviceId_ = input.readStringRequireUtf8();
                            case 42 -> this.brand_ = input.readStringRequireUtf8();
                            case 50 -> this.carrier_ = input.readStringRequireUtf8();
                            case 58 -> this.appName_ = input.readStringRequireUtf8();
                            // Unknown field numbers, and known numbers with another wire type, are
                            // skipped and not kept. For example, field 1 sent as a varint (tag 8)
                            // is skipped rather than read as os.
                            default -> {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception and wraps it in an
                        // unchecked one, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException first,
                        // so both kinds of failure carry the partial message in the same exception
                        // type.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE -> {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER -> {
                // The unsynchronized read skips the lock once the parser exists; the second check
                // under the class lock keeps two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (CommonHeader.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            }
        }

        throw new UnsupportedOperationException();
    }

    static {
        // Runs when the class is loaded. makeImmutable freezes the prototype that
        // getDefaultInstance, newBuilder, parsing and the clearX methods all share.
        DEFAULT_INSTANCE = new CommonHeader();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front end over the CommonHeader held in instance. Reads pass straight through, while
     * each mutator calls copyOnWrite, delegates to the message's private setter and returns this
     * for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CommonHeader, Builder> implements CommonHeaderOrBuilder {
        private Builder() {
            // Seeds the builder from the empty prototype. Because this constructor is private,
            // builders come only from newBuilder or toBuilder.
            super(CommonHeader.DEFAULT_INSTANCE);
        }

        @Override
        public String getOs() {
            return ((CommonHeader) this.instance).getOs();
        }

        @Override
        public ByteString getOsBytes() {
            return ((CommonHeader) this.instance).getOsBytes();
        }

        public Builder setOs(final String value) {
            // Must come before the setter, so the change lands on the builder's own copy and never
            // on a message already returned by build. A null value still throws from setOs after
            // the copy has been made.
            this.copyOnWrite();
            ((CommonHeader) this.instance).setOs(value);
            return this;
        }

        public Builder clearOs() {
            // Leaves os as the empty string, which writeTo then omits entirely.
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearOs();
            return this;
        }

        public Builder setOsBytes(final ByteString value) {
            // Non-UTF-8 bytes are rejected by setOsBytes, so a failed call leaves the field
            // unchanged even though the copy was already made.
            this.copyOnWrite();
            ((CommonHeader) this.instance).setOsBytes(value);
            return this;
        }

        @Override
        public String getOsVer() {
            return ((CommonHeader) this.instance).getOsVer();
        }

        @Override
        public ByteString getOsVerBytes() {
            return ((CommonHeader) this.instance).getOsVerBytes();
        }

        public Builder setOsVer(final String value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setOsVer(value);
            return this;
        }

        public Builder clearOsVer() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearOsVer();
            return this;
        }

        public Builder setOsVerBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setOsVerBytes(value);
            return this;
        }

        @Override
        public String getDevice() {
            return ((CommonHeader) this.instance).getDevice();
        }

        @Override
        public ByteString getDeviceBytes() {
            return ((CommonHeader) this.instance).getDeviceBytes();
        }

        public Builder setDevice(final String value) {
            // Same copy-then-delegate order as setOs; reversing it would let a write reach an
            // instance the builder no longer owns.
            this.copyOnWrite();
            ((CommonHeader) this.instance).setDevice(value);
            return this;
        }

        public Builder clearDevice() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearDevice();
            return this;
        }

        public Builder setDeviceBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setDeviceBytes(value);
            return this;
        }

        @Override
        public String getDeviceId() {
            return ((CommonHeader) this.instance).getDeviceId();
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ((CommonHeader) this.instance).getDeviceIdBytes();
        }

        public Builder setDeviceId(final String value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearDeviceId();
            return this;
        }

        public Builder setDeviceIdBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setDeviceIdBytes(value);
            return this;
        }

        @Override
        public String getBrand() {
            return ((CommonHeader) this.instance).getBrand();
        }

        @Override
        public ByteString getBrandBytes() {
            return ((CommonHeader) this.instance).getBrandBytes();
        }

        public Builder setBrand(final String value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setBrand(value);
            return this;
        }

        public Builder clearBrand() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearBrand();
            return this;
        }

        public Builder setBrandBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setBrandBytes(value);
            return this;
        }

        @Override
        public String getCarrier() {
            return ((CommonHeader) this.instance).getCarrier();
        }

        @Override
        public ByteString getCarrierBytes() {
            return ((CommonHeader) this.instance).getCarrierBytes();
        }

        public Builder setCarrier(final String value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setCarrier(value);
            return this;
        }

        public Builder clearCarrier() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearCarrier();
            return this;
        }

        public Builder setCarrierBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setCarrierBytes(value);
            return this;
        }

        @Override
        public String getAppName() {
            return ((CommonHeader) this.instance).getAppName();
        }

        @Override
        public ByteString getAppNameBytes() {
            return ((CommonHeader) this.instance).getAppNameBytes();
        }

        /**
         * As with every setter here, an empty string is accepted, but on the wire it is
         * indistinguishable from clearAppName, since empty fields are not serialized.
         */
        public Builder setAppName(final String value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setAppName(value);
            return this;
        }

        public Builder clearAppName() {
            this.copyOnWrite();
            ((CommonHeader) this.instance).clearAppName();
            return this;
        }

        public Builder setAppNameBytes(final ByteString value) {
            this.copyOnWrite();
            ((CommonHeader) this.instance).setAppNameBytes(value);
            return this;
        }
    }
}
