/*
 * Holds one page-view event as a protobuf-lite message with two text fields, an enum-coded type
 * and three 64-bit numbers, and converts it to and from the protobuf wire format. Callers build
 * values through the nested Builder. The Builder copies its wrapped message before each change and
 * forwards to the message's private setters, so the message exposes no public setter of its own.
 * The static parse methods hand the shared default instance to the runtime, which calls
 * dynamicMethod to create, merge and fill instances and to look up the parser. Serialization
 * writes only fields that differ from their zero or empty default, and the computed byte size is
 * cached.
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

/**
 * <pre>
 *停留体
 * </pre>
 *
 * Protobuf type {@code PVEventBody}
 */
public  final class PVEventBody extends
        GeneratedMessageLite<PVEventBody,
                PVEventBody.Builder> implements
        // @@protoc_insertion_point(message_implements:PVEventBody)
        PVEventBodyOrBuilder {
    /**
     * Starts both strings empty rather than null, because writeTo, getSerializedSize and the VISIT
     * merge call isEmpty on them without a null check; numeric fields keep Java's zero.
     */
    private PVEventBody() {
        page_ = "";
        pageId_ = "";
    }
    /**
     * Field numbers set the wire tags: each tag in the parser is the field number shifted left
     * three bits plus the wire type, so field 1 as a length-delimited string is 1 << 3 | 2 = 10.
     */
    public static final int PAGE_FIELD_NUMBER = 1;
    private String page_;
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    public String getPage() {
        return page_;
    }
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    public ByteString
    getPageBytes() {
        // Encodes the stored String as UTF-8 on each call; the message keeps no byte form of the
        // text.
        return ByteString.copyFromUtf8(page_);
    }
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    private void setPage(
            String value) {
        // Null is refused here so page_ never holds null, since the serialization code
        // dereferences it unconditionally.
        if (value == null) {
            throw new NullPointerException();
        }

        page_ = value;
    }
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    private void clearPage() {

        // Resets to the default instance's value, which the constructor set to the empty string,
        // so a cleared page is left out of the output.
        page_ = getDefaultInstance().getPage();
    }
    /**
     * <pre>
     * 页面
     * </pre>
     *
     * <code>optional string page = 1;</code>
     */
    private void setPageBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Validation comes before decoding, so bytes that are not valid UTF-8 are rejected instead
        // of being stored with replacement characters.
        checkByteStringIsUtf8(value);
        page_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number, not a PVType, so a number this build does not define survives
     * parsing and re-serialization unchanged.
     */
    private int type_;
    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    public int getTypeValue() {
        return type_;
    }
    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    public  PVType getType() {
        // A number that forNumber does not know, such as 7, yields UNRECOGNIZED here, while
        // getTypeValue still returns 7.
        PVType result = PVType.forNumber(type_);
        return result == null ? PVType.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    private void setTypeValue(int value) {
        // Stores any int without a range check, including numbers PVType does not define.
        type_ = value;
    }
    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    private void setType(PVType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Keeps only the wire number; with the enum as shown, passing UNRECOGNIZED stores -1.
        type_ = value.getNumber();
    }
    /**
     * <pre>
     * 进入 或离开
     * </pre>
     *
     * <code>optional .PVType type = 2;</code>
     */
    private void clearType() {

        // Zero is BEGIN's number, so a cleared type reads back as BEGIN and writeTo leaves it out.
        type_ = 0;
    }

    public static final int DURATION_FIELD_NUMBER = 3;
    private long duration_;
    /**
     * <pre>
     * 页面停留时长
     * </pre>
     *
     * <code>optional int64 duration = 3;</code>
     */
    public long getDuration() {
        return duration_;
    }
    /**
     * <pre>
     * 页面停留时长
     * </pre>
     *
     * <code>optional int64 duration = 3;</code>
     */
    private void setDuration(long value) {

        duration_ = value;
    }
    /**
     * <pre>
     * 页面停留时长
     * </pre>
     *
     * <code>optional int64 duration = 3;</code>
     */
    private void clearDuration() {

        duration_ = 0L;
    }

    public static final int IS_BACK_FIELD_NUMBER = 4;
    /**
     * Carried as a 64-bit number rather than a boolean; any nonzero value is written, and zero is
     * left out like every other default.
     */
    private long isBack_;
    /**
     * <pre>
     * 是否是退回
     * </pre>
     *
     * <code>optional int64 isBack = 4;</code>
     */
    public long getIsBack() {
        return isBack_;
    }
    /**
     * <code>optional int64 isBack = 4;</code>
     */
    private void setIsBack(long value) {

        isBack_ = value;
    }
    /**
     * <code>optional int64 isBack = 4;</code>
     */
    private void clearIsBack() {

        isBack_ = 0L;
    }

    public static final int IS_CONTAINER_FIELD_NUMBER = 5;
    private long isContainer_;
    /**
     * <pre>
     * 是否是容器
     * </pre>
     *
     * <code>optional int64 isContainer = 5;</code>
     */
    public long getIsContainer() {
        return isContainer_;
    }
    /**
     * <pre>
     * 是否是容器
     * </pre>
     *
     * <code>optional int64 isContainer = 5;</code>
     */
    private void setIsContainer(long value) {

        isContainer_ = value;
    }
    /**
     * <pre>
     * 是否是容器
     * </pre>
     *
     * <code>optional int64 isContainer = 5;</code>
     */
    private void clearIsContainer() {

        isContainer_ = 0L;
    }

    public static final int PAGE_ID_FIELD_NUMBER = 6;
    private String pageId_;
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    public String getPageId() {
        return pageId_;
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    public ByteString
    getPageIdBytes() {
        return ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    private void setPageId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        pageId_ = value;
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    private void clearPageId() {

        pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <pre>
     * 页面id
     * </pre>
     *
     * <code>optional string pageId = 6;</code>
     */
    private void setPageIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        checkByteStringIsUtf8(value);
        pageId_ = value.toStringUtf8();

    }

    /**
     * Emits fields in ascending number order and skips each one that equals its default. A message
     * with every field at its default writes no bytes, and a reader recovers those defaults
     * because an absent field parses as zero or empty.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!page_.isEmpty()) {
            output.writeString(1, getPage());
        }
        // BEGIN's number is 0, so a BEGIN event writes no field 2 and round-trips as the default.
        if (type_ != PVType.BEGIN.getNumber()) {
            output.writeEnum(2, type_);
        }
        // A negative duration is still written, and as an int64 varint it takes ten bytes plus the
        // one-byte tag.
        if (duration_ != 0L) {
            output.writeInt64(3, duration_);
        }
        if (isBack_ != 0L) {
            output.writeInt64(4, isBack_);
        }
        if (isContainer_ != 0L) {
            output.writeInt64(5, isContainer_);
        }
        if (!pageId_.isEmpty()) {
            output.writeString(6, getPageId());
        }
    }

    /**
     * Mirrors writeTo's conditions field by field; if the two disagree, the cached size will not
     * match the bytes actually written.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the size as not yet computed; after the first computation the cached value is
        // returned without looking at the fields again.
        if (size != -1) return size;

        size = 0;
        // Example: page "ab" and duration 5, with everything else at its default, give 1 tag byte
        // + 1 length byte + 2 text bytes = 4, plus 1 tag byte + 1 value byte = 2, for a total of
        // 6.
        if (!page_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getPage());
        }
        if (type_ != PVType.BEGIN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, type_);
        }
        if (duration_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, duration_);
        }
        if (isBack_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, isBack_);
        }
        if (isContainer_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(5, isContainer_);
        }
        if (!pageId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getPageId());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes the shared default instance to the inherited helper, which
     * obtains a new mutable instance through dynamicMethod and fills it from the input.
     */
    public static PVEventBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PVEventBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PVEventBody parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PVEventBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PVEventBody parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PVEventBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read in sequence from one stream.
     */
    public static PVEventBody parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PVEventBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PVEventBody parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PVEventBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so every field begins at zero or empty.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype onto a fresh copy of the default. Merging takes only non-default
     * fields, and the prototype's default fields are already default in the copy, so the builder
     * ends up equal to the prototype.
     */
    public static Builder newBuilder(PVEventBody prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *停留体
     * </pre>
     *
     * Protobuf type {@code PVEventBody}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PVEventBody, Builder> implements
            // @@protoc_insertion_point(builder_implements:PVEventBody)
            PVEventBodyOrBuilder {
        /**
         * Wraps the default instance; the first mutating call copies it through copyOnWrite, so
         * the shared default itself is left unchanged.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 页面
         * </pre>
         *
         * <code>optional string page = 1;</code>
         */
        public String getPage() {
            return instance.getPage();
        }
        /**
         * <pre>
         * 页面
         * </pre>
         *
         * <code>optional string page = 1;</code>
         */
        public ByteString
        getPageBytes() {
            return instance.getPageBytes();
        }
        /**
         * <pre>
         * 页面
         * </pre>
         *
         * <code>optional string page = 1;</code>
         */
        public Builder setPage(
                String value) {
            // copyOnWrite runs before every change, so a message already returned by build() is
            // not altered by later setter calls on this builder.
            copyOnWrite();
            instance.setPage(value);
            return this;
        }
        /**
         * <pre>
         * 页面
         * </pre>
         *
         * <code>optional string page = 1;</code>
         */
        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }
        /**
         * <pre>
         * 页面
         * </pre>
         *
         * <code>optional string page = 1;</code>
         */
        public Builder setPageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPageBytes(value);
            return this;
        }

        /**
         * <pre>
         * 进入 或离开
         * </pre>
         *
         * <code>optional .PVType type = 2;</code>
         */
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        /**
         * <pre>
         * 进入 或离开
         * </pre>
         *
         * <code>optional .PVType type = 2;</code>
         */
        public Builder setTypeValue(int value) {
            // Passes the raw number through unchecked, so setTypeValue(5) stores 5 and getType
            // then answers UNRECOGNIZED.
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        /**
         * <pre>
         * 进入 或离开
         * </pre>
         *
         * <code>optional .PVType type = 2;</code>
         */
        public PVType getType() {
            return instance.getType();
        }
        /**
         * <pre>
         * 进入 或离开
         * </pre>
         *
         * <code>optional .PVType type = 2;</code>
         */
        public Builder setType(PVType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <pre>
         * 进入 或离开
         * </pre>
         *
         * <code>optional .PVType type = 2;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <pre>
         * 页面停留时长
         * </pre>
         *
         * <code>optional int64 duration = 3;</code>
         */
        public long getDuration() {
            return instance.getDuration();
        }
        /**
         * <pre>
         * 页面停留时长
         * </pre>
         *
         * <code>optional int64 duration = 3;</code>
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }
        /**
         * <pre>
         * 页面停留时长
         * </pre>
         *
         * <code>optional int64 duration = 3;</code>
         */
        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }

        /**
         * <pre>
         * 是否是退回
         * </pre>
         *
         * <code>optional int64 isBack = 4;</code>
         */
        public long getIsBack() {
            return instance.getIsBack();
        }
        /**
         * <code>optional int64 isBack = 4;</code>
         */
        public Builder setIsBack(long value) {
            copyOnWrite();
            instance.setIsBack(value);
            return this;
        }
        /**
         * <code>optional int64 isBack = 4;</code>
         */
        public Builder clearIsBack() {
            copyOnWrite();
            instance.clearIsBack();
            return this;
        }

        /**
         * <pre>
         * 是否是容器
         * </pre>
         *
         * <code>optional int64 isContainer = 5;</code>
         */
        public long getIsContainer() {
            return instance.getIsContainer();
        }
        /**
         * <pre>
         * 是否是容器
         * </pre>
         *
         * <code>optional int64 isContainer = 5;</code>
         */
        public Builder setIsContainer(long value) {
            copyOnWrite();
            instance.setIsContainer(value);
            return this;
        }
        /**
         * <pre>
         * 是否是容器
         * </pre>
         *
         * <code>optional int64 isContainer = 5;</code>
         */
        public Builder clearIsContainer() {
            copyOnWrite();
            instance.clearIsContainer();
            return this;
        }

        /**
         * <pre>
         * 页面id
         * </pre>
         *
         * <code>optional string pageId = 6;</code>
         */
        public String getPageId() {
            return instance.getPageId();
        }
        /**
         * <pre>
         * 页面id
         * </pre>
         *
         * <code>optional string pageId = 6;</code>
         */
        public ByteString
        getPageIdBytes() {
            return instance.getPageIdBytes();
        }
        /**
         * <pre>
         * 页面id
         * </pre>
         *
         * <code>optional string pageId = 6;</code>
         */
        public Builder setPageId(
                String value) {
            copyOnWrite();
            instance.setPageId(value);
            return this;
        }
        /**
         * <pre>
         * 页面id
         * </pre>
         *
         * <code>optional string pageId = 6;</code>
         */
        public Builder clearPageId() {
            copyOnWrite();
            instance.clearPageId();
            return this;
        }
        /**
         * <pre>
         * 页面id
         * </pre>
         *
         * <code>optional string pageId = 6;</code>
         */
        public Builder setPageIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPageIdBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:PVEventBody)
    }
    /**
     * The protobuf-lite runtime uses this single entry point to create instances, merge, parse and
     * look up the parser. The method argument selects the operation, and arg0 and arg1 carry its
     * inputs, whose types differ from case to case.
     */
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh message with empty strings and zero numbers, which the parse
                // path then fills.
                return new PVEventBody();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges or compares this message with other field by field. Each call tells the
            // visitor whether the field is non-default on each side, so zero and empty count as
            // unset when it decides which value to keep.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PVEventBody other = (PVEventBody) arg1;
                page_ = visitor.visitString(!page_.isEmpty(), page_,
                        !other.page_.isEmpty(), other.page_);
                // Presence is tested against 0, the same number as BEGIN, so a BEGIN type in other
                // counts as unset.
                type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                duration_ = visitor.visitLong(duration_ != 0L, duration_,
                        other.duration_ != 0L, other.duration_);
                isBack_ = visitor.visitLong(isBack_ != 0L, isBack_,
                        other.isBack_ != 0L, other.isBack_);
                isContainer_ = visitor.visitLong(isContainer_ != 0L, isContainer_,
                        other.isContainer_ != 0L, other.isContainer_);
                pageId_ = visitor.visitString(!pageId_.isEmpty(), pageId_,
                        !other.pageId_.isEmpty(), other.pageId_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            // Reads tag after tag until the input ends. When a field appears more than once, the
            // later value overwrites the earlier one.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 means the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown field numbers are skipped and discarded, not kept;
                                // skipField returns false on an end-group tag, which also ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1, length-delimited; readStringRequireUtf8 throws
                            // InvalidProtocolBufferException on invalid UTF-8, and the catch below
                            // wraps it.
                            case 10: {
                                page_ = input.readStringRequireUtf8();

                                break;
                            }
                            // Tag 16 is field 2 as a varint.
                            case 16: {
                                int rawValue = input.readEnum();

                                // The raw number is stored even when PVType has no constant for
                                // it, matching the behaviour of setTypeValue.
                                type_ = rawValue;
                                break;
                            }
                            // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints, each read as a
                            // signed 64-bit value.
                            case 24: {

                                duration_ = input.readInt64();

                                break;
                            }
                            case 32: {

                                isBack_ = input.readInt64();

                                break;
                            }
                            case 40: {

                                isContainer_ = input.readInt64();

                                break;
                            }
                            // Tag 50 is field 6, length-delimited, and it gets the same UTF-8
                            // check as tag 10.
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                pageId_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // unchecked and carries the partly filled message, holding whatever was read
                    // before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are first turned into InvalidProtocolBufferException, so
                    // callers unwrap the same exception type in both cases.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER field lets the unsynchronized first
                // check see a fully built parser, and the second check inside the lock stops two
                // threads from each creating one.
                if (PARSER == null) {    synchronized (PVEventBody.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:PVEventBody)
    private static final PVEventBody DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, with empty strings and zero numbers; the clear
        // methods and newBuilder take their defaults from it.
        DEFAULT_INSTANCE = new PVEventBody();
        // Frozen before any caller can reach it, because every parse and every new builder starts
        // from this shared object.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PVEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts null and is filled lazily by the GET_PARSER case; volatile makes the filled value
     * visible to other threads.
     */
    private static volatile Parser<PVEventBody> PARSER;

    /**
     * Delegates to the default instance, which reaches the GET_PARSER case and so returns the one
     * lazily created parser.
     */
    public static Parser<PVEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
