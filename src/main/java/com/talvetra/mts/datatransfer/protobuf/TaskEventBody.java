/*
 * Holds a message of four UTF-8 string fields (action, type, status, page, numbered 1 to 4) and
 * converts it to and from the protobuf wire format through the protobuf lite runtime. Public
 * mutators exist only on the nested Builder, which copies its working instance before each change
 * and then calls the private setters here. Encoding skips every empty field, and decoding runs
 * through the MERGE_FROM_STREAM case of dynamicMethod, reached from the static parseFrom overloads
 * that pass the shared immutable DEFAULT_INSTANCE as a template. The parser is built lazily once
 * and shared by all callers.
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
 * Protobuf type {@code TaskEventBody}
 */
public final class TaskEventBody extends
        GeneratedMessageLite<TaskEventBody, TaskEventBody.Builder> implements
        TaskEventBodyOrBuilder {
    /**
     * Starts every field as the empty string rather than null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT need no null guards; an empty string is also what a field reads
     * as when it is absent from parsed input.
     */
    private TaskEventBody() {
        action_ = "";
        type_ = "";
        status_ = "";
        page_ = "";
    }
    public static final int ACTION_FIELD_NUMBER = 1;
    /**
     * Never null, because the constructor sets it to empty and each setter rejects null; empty
     * means unset and leaves the field out of the encoding.
     */
    private String action_;
    /**
     * <code>optional string action = 1;</code>
     */
    public String getAction() {
        return action_;
    }
    /**
     * <code>optional string action = 1;</code>
     */
    public ByteString
    getActionBytes() {
        // Encodes the current string to UTF-8 on every call, building a new ByteString rather than
        // keeping one.
        return ByteString.copyFromUtf8(action_);
    }
    /**
     * <code>optional string action = 1;</code>
     */
    private void setAction(
            String value) {
        // Rejecting null here keeps the non-null rule for action_ that serialization depends on.
        if (value == null) {
            throw new NullPointerException();
        }

        action_ = value;
    }
    /**
     * <code>optional string action = 1;</code>
     */
    private void clearAction() {

        // Takes the value from the default instance, which the constructor left empty, so clearing
        // makes the field unset and drops it from the encoding.
        action_ = getDefaultInstance().getAction();
    }
    /**
     * <code>optional string action = 1;</code>
     */
    private void setActionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected by this check before decoding, so such bytes are never stored
        // in the field.
        checkByteStringIsUtf8(value);

        action_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * type_, status_ and page_ keep the same rules as action_: never null, empty meaning unset,
     * and byte setters validated as UTF-8.
     */
    private String type_;
    /**
     * <code>optional string type = 2;</code>
     */
    public String getType() {
        return type_;
    }
    /**
     * <code>optional string type = 2;</code>
     */
    public ByteString
    getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }
    /**
     * <code>optional string type = 2;</code>
     */
    private void setType(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        type_ = value;
    }
    /**
     * <code>optional string type = 2;</code>
     */
    private void clearType() {

        type_ = getDefaultInstance().getType();
    }
    /**
     * <code>optional string type = 2;</code>
     */
    private void setTypeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        type_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    private String status_;
    /**
     * <code>optional string status = 3;</code>
     */
    public String getStatus() {
        return status_;
    }
    /**
     * <code>optional string status = 3;</code>
     */
    public ByteString
    getStatusBytes() {
        return ByteString.copyFromUtf8(status_);
    }
    /**
     * <code>optional string status = 3;</code>
     */
    private void setStatus(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        status_ = value;
    }
    /**
     * <code>optional string status = 3;</code>
     */
    private void clearStatus() {

        status_ = getDefaultInstance().getStatus();
    }
    /**
     * <code>optional string status = 3;</code>
     */
    private void setStatusBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        status_ = value.toStringUtf8();
    }

    public static final int PAGE_FIELD_NUMBER = 4;
    private String page_;
    /**
     * <code>optional string page = 4;</code>
     */
    public String getPage() {
        return page_;
    }
    /**
     * <code>optional string page = 4;</code>
     */
    public ByteString
    getPageBytes() {
        return ByteString.copyFromUtf8(page_);
    }
    /**
     * <code>optional string page = 4;</code>
     */
    private void setPage(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        page_ = value;
    }
    /**
     * <code>optional string page = 4;</code>
     */
    private void clearPage() {

        page_ = getDefaultInstance().getPage();
    }
    /**
     * <code>optional string page = 4;</code>
     */
    private void setPageBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        page_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, each only when non-empty; a message
        // with all four fields empty writes zero bytes.
        if (!action_.isEmpty()) {
            output.writeString(1, getAction());
        }
        if (!type_.isEmpty()) {
            output.writeString(2, getType());
        }
        if (!status_.isEmpty()) {
            output.writeString(3, getStatus());
        }
        if (!page_.isEmpty()) {
            output.writeString(4, getPage());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation, after which the stored value
        // is returned without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!action_.isEmpty()) {
            // Each term counts tag, length prefix and UTF-8 bytes; for action "abc" that is 1 tag
            // byte, 1 length byte and 3 data bytes, adding 5.
            size += CodedOutputStream
                    .computeStringSize(1, getAction());
        }
        if (!type_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getType());
        }
        if (!status_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getStatus());
        }
        if (!page_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getPage());
        }
        // The cached size agrees with what writeTo emits because both skip exactly the same empty
        // fields.
        memoizedSerializedSize = size;
        return size;
    }

    public static TaskEventBody parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // All parse overloads hand DEFAULT_INSTANCE to the base-class helpers, which use it as a
        // template for a fresh instance and fill it through the MERGE_FROM_STREAM case of
        // dynamicMethod.
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TaskEventBody parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaskEventBody parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TaskEventBody parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaskEventBody parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskEventBody parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TaskEventBody parseDelimitedFrom(InputStream input)
            throws IOException {
        // Unlike parseFrom, expects a varint length prefix before the message bytes, so several
        // messages can be read one after another from one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskEventBody parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TaskEventBody parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskEventBody parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders start from DEFAULT_INSTANCE and copy it before the first write, so the shared
        // default is never changed.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TaskEventBody prototype) {
        // Non-empty fields of prototype replace the default empty values; empty fields of
        // prototype stay empty.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code TaskEventBody}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TaskEventBody, Builder> implements
            TaskEventBodyOrBuilder {
        // Construct using TaskEventBody.newBuilder()
        private Builder() {
            // The superclass keeps DEFAULT_INSTANCE as the starting instance until copyOnWrite
            // swaps in a mutable copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string action = 1;</code>
         */
        public String getAction() {
            // Reads go straight to the instance being built, without copying.
            return instance.getAction();
        }
        /**
         * <code>optional string action = 1;</code>
         */
        public ByteString
        getActionBytes() {
            return instance.getActionBytes();
        }
        /**
         * <code>optional string action = 1;</code>
         */
        public Builder setAction(
                String value) {
            // copyOnWrite must run before the private setter so that a message already returned
            // from this builder does not see the change.
            copyOnWrite();
            instance.setAction(value);
            return this;
        }
        /**
         * <code>optional string action = 1;</code>
         */
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }
        /**
         * <code>optional string action = 1;</code>
         */
        public Builder setActionBytes(
                ByteString value) {
            copyOnWrite();
            // The instance setter throws for null or non-UTF-8 bytes after copyOnWrite has run, so
            // the builder then holds a copy whose field keeps its old value.
            instance.setActionBytes(value);
            return this;
        }

        /**
         * <code>optional string type = 2;</code>
         */
        public String getType() {
            return instance.getType();
        }
        /**
         * <code>optional string type = 2;</code>
         */
        public ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }
        /**
         * <code>optional string type = 2;</code>
         */
        public Builder setType(
                String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>optional string type = 2;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }
        /**
         * <code>optional string type = 2;</code>
         */
        public Builder setTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTypeBytes(value);
            return this;
        }

        /**
         * <code>optional string status = 3;</code>
         */
        public String getStatus() {
            return instance.getStatus();
        }
        /**
         * <code>optional string status = 3;</code>
         */
        public ByteString
        getStatusBytes() {
            return instance.getStatusBytes();
        }
        /**
         * <code>optional string status = 3;</code>
         */
        public Builder setStatus(
                String value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }
        /**
         * <code>optional string status = 3;</code>
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }
        /**
         * <code>optional string status = 3;</code>
         */
        public Builder setStatusBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStatusBytes(value);
            return this;
        }

        /**
         * <code>optional string page = 4;</code>
         */
        public String getPage() {
            return instance.getPage();
        }
        /**
         * <code>optional string page = 4;</code>
         */
        public ByteString
        getPageBytes() {
            return instance.getPageBytes();
        }
        /**
         * <code>optional string page = 4;</code>
         */
        public Builder setPage(
                String value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }
        /**
         * <code>optional string page = 4;</code>
         */
        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }
        /**
         * <code>optional string page = 4;</code>
         */
        public Builder setPageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPageBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single entry point the protobuf lite runtime calls for instance creation, merging,
        // parsing and parser lookup; an operation not handled here ends in
        // UnsupportedOperationException.
        switch (method) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE: {
                // Gives the runtime a fresh instance with all four fields empty, used as the
                // target for parsing and for builder copies.
                return new TaskEventBody();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing, since the only state is four string fields and strings
                // cannot change.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the other message; each field passes non-empty as
                // its presence flag, so an empty string counts as unset when the visitor combines
                // the two values.
                Visitor visitor = (Visitor) arg0;
                TaskEventBody other = (TaskEventBody) arg1;
                action_ = visitor.visitString(!action_.isEmpty(), action_,
                        !other.action_.isEmpty(), other.action_);
                type_ = visitor.visitString(!type_.isEmpty(), type_,
                        !other.type_.isEmpty(), other.type_);
                status_ = visitor.visitString(!status_.isEmpty(), status_,
                        !other.status_.isEmpty(), other.status_);
                page_ = visitor.visitString(!page_.isEmpty(), page_,
                        !other.page_.isEmpty(), other.page_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tag by tag until end of input, signalled by tag 0, or until skipField
                // returns false for an end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left three bits plus wire type 2
                        // for length-delimited data: field 1 gives 1*8+2 = 10 and field 4 gives
                        // 4*8+2 = 34; any other tag is skipped, so unknown fields are dropped.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Throws InvalidProtocolBufferException on invalid UTF-8; if a
                                // field appears more than once in the input, the last value read
                                // is kept.
                                String s = input.readStringRequireUtf8();

                                action_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                type_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                status_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                page_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // message before wrapping, so callers unwrap one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // When the parse loop ends, control falls through from MERGE_FROM_STREAM into this
            // case, so merging returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // PARSER is volatile and checked again under the class lock, so it is created at
                // most once and other threads see it fully built.
                if (PARSER == null) {    synchronized (TaskEventBody.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<TaskEventBody>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final TaskEventBody DEFAULT_INSTANCE;
    static {
        // Created once when the class loads and frozen with makeImmutable before any builder or
        // parser uses it.
        DEFAULT_INSTANCE = new TaskEventBody();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TaskEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TaskEventBody> PARSER;

    public static Parser<TaskEventBody> parser() {
        // getParserForType asks dynamicMethod for GET_PARSER, so this returns the same lazily
        // created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
