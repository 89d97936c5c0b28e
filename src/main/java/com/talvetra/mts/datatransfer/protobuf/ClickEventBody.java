/*
 * Holds a message of three strings (page, action, logid) and converts it to and from the protobuf
 * lite wire format. The static parse methods pass DEFAULT_INSTANCE to the GeneratedMessageLite
 * helpers. Those helpers get a fresh mutable instance through dynamicMethod and fill it in the
 * MERGE_FROM_STREAM loop. writeTo and getSerializedSize go the other way and leave out empty
 * fields. Field setters here are private, so the nested Builder is the public way to change
 * values, and it copies its instance before each change.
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

public final class ClickEventBody extends GeneratedMessageLite<ClickEventBody, ClickEventBody.Builder> implements ClickEventBodyOrBuilder {
    /**
     * Field numbers used on the wire; they set the tags matched in MERGE_FROM_STREAM (10, 18, 26)
     * and the numbers passed to writeString and computeStringSize.
     */
    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int LOGID_FIELD_NUMBER = 3;
    public static final int PAGE_FIELD_NUMBER = 1;
    /**
     * Shared empty prototype that parsers, builders and the clear methods all start from; the
     * static block makes it immutable so no caller can alter it.
     */
    private static final ClickEventBody DEFAULT_INSTANCE = new ClickEventBody();
    /**
     * Built lazily in GET_PARSER; volatile so the double-checked read outside the lock sees a
     * fully constructed parser.
     */
    private static volatile Parser<ClickEventBody> PARSER;
    /**
     * Each field starts as an empty string and never holds null, since every setter rejects null;
     * an empty value counts as unset and is not serialized.
     */
    private String action_ = "";
    private String logid_ = "";
    private String page_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ClickEventBody() {
    }

    /**
     * Resets to the prototype's value, which is the empty string, so the field drops out of the
     * serialized output.
     */
    private void clearAction() {
        this.action_ = getDefaultInstance().getAction();
    }

    private void clearLogid() {
        this.logid_ = getDefaultInstance().getLogid();
    }

    private void clearPage() {
        this.page_ = getDefaultInstance().getPage();
    }

    public static ClickEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Starts from the empty prototype; the one-argument form then merges the given message's
        // non-empty fields on top.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ClickEventBody clickEventBody) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(clickEventBody);
    }

    /**
     * Delimited reads expect a varint length prefix and then exactly that many message bytes, so
     * several messages can share one stream.
     */
    public static ClickEventBody parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ClickEventBody parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ClickEventBody parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ClickEventBody parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ClickEventBody parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ClickEventBody parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ClickEventBody parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ClickEventBody parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ClickEventBody parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ClickEventBody parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER hands out.
     */
    public static Parser<ClickEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Throws NullPointerException instead of storing null, which keeps the isEmpty() calls in
     * writeTo, getSerializedSize and VISIT from failing.
     */
    private void setAction(String str) {
        if (str != null) {
            this.action_ = str;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Checks that the bytes are valid UTF-8 before decoding them, so the stored string writes back
     * out as the same bytes.
     */
    private void setActionBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            this.action_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setLogid(String str) {
        if (str != null) {
            this.logid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setLogidBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            this.logid_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setPage(String str) {
        if (str != null) {
            this.page_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setPageBytes(ByteString byteString) {
        if (byteString != null) {
            checkByteStringIsUtf8(byteString);
            this.page_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Single entry point that the GeneratedMessageLite runtime calls for each lifecycle step; obj
     * and obj2 carry arguments specific to that step.
     */
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            // Fresh mutable instance that the runtime fills while parsing.
            case NEW_MUTABLE_INSTANCE:
                return new ClickEventBody();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges another message into this one field by field; for each field the visitor gets
            // whether each side is non-empty plus both values, and returns the one to keep.
            case VISIT:
                Visitor visitor = (Visitor) obj;
                ClickEventBody clickEventBody = (ClickEventBody) obj2;
                this.page_ = visitor.visitString(!this.page_.isEmpty(), this.page_, !clickEventBody.page_.isEmpty(), clickEventBody.page_);
                this.action_ = visitor.visitString(!this.action_.isEmpty(), this.action_, !clickEventBody.action_.isEmpty(), clickEventBody.action_);
                this.logid_ = visitor.visitString(!this.logid_.isEmpty(), this.logid_, !clickEventBody.logid_.isEmpty(), clickEventBody.logid_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                // Reads fields until end of input or a tag that cannot be skipped
                while (!z) {
                    try {
                        // A tag is field number times 8 plus wire type, and strings use type 2, so
                        // field 1 gives 10, field 2 gives 18 and field 3 gives 26.
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 marks the end of the input.
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            // A field that appears more than once is overwritten each time, so the
                            // last value wins; invalid UTF-8 raises
                            // InvalidProtocolBufferException.
                            this.page_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 18) {
                            this.action_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.logid_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with the partly filled message
                        // attached so a caller can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Any other I/O failure is turned into an InvalidProtocolBufferException
                        // first, so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the synchronized block and the second null check run
                // only while the parser is still unset.
                if (PARSER == null) {
                    synchronized (ClickEventBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public String getAction() {
        return this.action_;
    }

    /**
     * Encodes a new UTF-8 ByteString on every call; the result is not cached.
     */
    public ByteString getActionBytes() {
        return ByteString.copyFromUtf8(this.action_);
    }

    public String getLogid() {
        return this.logid_;
    }

    public ByteString getLogidBytes() {
        return ByteString.copyFromUtf8(this.logid_);
    }

    public String getPage() {
        return this.page_;
    }

    public ByteString getPageBytes() {
        return ByteString.copyFromUtf8(this.page_);
    }

    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; after the first computation,
        // later calls return the cached number.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-empty field costs one tag byte, a length varint and its UTF-8 bytes; for
        // example, page "home" gives 1 + 1 + 4 = 6 bytes.
        int computeStringSize = !this.page_.isEmpty() ? CodedOutputStream.computeStringSize(1, getPage()) + 0 : 0;
        if (!this.action_.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(2, getAction());
        }
        if (!this.logid_.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(3, getLogid());
        }
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    /**
     * Writes fields in number order 1, 2, 3 and skips empty ones, matching exactly the sizes added
     * up in getSerializedSize.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.page_.isEmpty()) {
            codedOutputStream.writeString(1, getPage());
        }
        if (!this.action_.isEmpty()) {
            codedOutputStream.writeString(2, getAction());
        }
        if (!this.logid_.isEmpty()) {
            codedOutputStream.writeString(3, getLogid());
        }
    }

    /**
     * Mutable front end for building messages; it wraps one instance, forwards reads to it and
     * routes every change through copyOnWrite.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ClickEventBody, Builder> implements ClickEventBodyOrBuilder {
        private Builder() {
            super(ClickEventBody.DEFAULT_INSTANCE);
        }

        public Builder clearAction() {
            // copyOnWrite runs before each change so that an instance already returned by build()
            // is not altered by later setter calls.
            copyOnWrite();
            ((ClickEventBody) this.instance).clearAction();
            return this;
        }

        public Builder clearLogid() {
            copyOnWrite();
            ((ClickEventBody) this.instance).clearLogid();
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((ClickEventBody) this.instance).clearPage();
            return this;
        }

        /**
         * Reads go straight to the current instance and do not trigger a copy.
         */
        public String getAction() {
            return this.instance.getAction();
        }

        public ByteString getActionBytes() {
            return this.instance.getActionBytes();
        }

        public String getLogid() {
            return this.instance.getLogid();
        }

        public ByteString getLogidBytes() {
            return this.instance.getLogidBytes();
        }

        public String getPage() {
            return this.instance.getPage();
        }

        public ByteString getPageBytes() {
            return this.instance.getPageBytes();
        }

        /**
         * Null or invalid UTF-8 input makes the private setter throw, and the builder's field
         * keeps its previous value.
         */
        public Builder setAction(String str) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setAction(str);
            return this;
        }

        public Builder setActionBytes(ByteString byteString) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setActionBytes(byteString);
            return this;
        }

        public Builder setLogid(String str) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setLogid(str);
            return this;
        }

        public Builder setLogidBytes(ByteString byteString) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setLogidBytes(byteString);
            return this;
        }

        public Builder setPage(String str) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setPage(str);
            return this;
        }

        public Builder setPageBytes(ByteString byteString) {
            copyOnWrite();
            ((ClickEventBody) this.instance).setPageBytes(byteString);
            return this;
        }
    }
}
