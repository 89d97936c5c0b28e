/*
 * Holds five values, a local file path, a 64-bit size, a hash algorithm number, a hash string and
 * a url, as an immutable protobuf message, with a nested Builder that assembles it. Data enters
 * through the parsing constructor, reached via PARSER, or through the Builder's setters and
 * mergeFrom calls, and buildPartial copies the builder's fields into a new instance. Serialisation
 * pairs writeTo with getSerializedSize, which must apply the same skip-if-default tests. Size,
 * hash code and the initialized flag are each computed once and cached on the instance. Builder
 * and message hand the string fields to each other as stored objects, String or ByteString, and
 * the getters convert between the two forms lazily.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
 * Protobuf message with five proto3 scalar fields. Fields equal to their default (empty string, 0)
 * are never written and read back as the default, so an unset field and one set to its default
 * look the same.
 */
public final class FileMessage extends GeneratedMessageV3
        implements
        ChatMessageOrBuilder2 {

    /**
     * The shared empty instance, built by the no-argument constructor. newBuilder and toBuilder
     * start from it, and Builder.mergeFrom(FileMessage) compares against it by identity, not by
     * value.
     */
    private static final FileMessage DEFAULT_INSTANCE = new FileMessage();
    /**
     * Holds the cached isInitialized outcome. The states are explained in that method.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 2, where 0 is the default and is not written. It is assigned directly by the parsing
     * constructor and buildPartial. Once memoizedSize or memoizedHashCode is set, it is not
     * recomputed if this value changes.
     */
    public long size;
    /**
     * Field 3, holding the raw enum number of a MessageKind. Any int fits here, including numbers
     * that match no MessageKind constant.
     */
    public int hashAlg;
    /**
     * One parser shared by parser(), getParserForType() and Builder.mergeFromStream. It keeps no
     * state of its own, and every call builds a fresh message.
     */
    private static final Parser<FileMessage> PARSER =
            new AbstractParser<FileMessage>() {
                @Override
                public FileMessage parsePartialFrom(CodedInputStream input,
                                                     ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // All the parsing happens inside the constructor. "Partial" means the result
                    // is not checked with isInitialized, which always holds here anyway.
                    return new FileMessage(input, extensionRegistry);
                }
            };
    /**
     * The string fields hold either a String or a UTF-8 ByteString. Each getter swaps in the other
     * form and caches it, so the field's type can change on read; volatile makes that swap visible
     * to other threads.
     */
    private volatile Object localFile;
    /**
     * Field 4, stored as a String or a ByteString under the same rule as localFile.
     */
    private volatile Object hash;
    /**
     * Field 5, stored as a String or a ByteString under the same rule as localFile.
     */
    private volatile Object url;

    /**
     * Sets every field to its proto3 default. It serves both DEFAULT_INSTANCE and the first step
     * of the parsing constructor.
     */
    private FileMessage() {
        localFile = "";
        size = 0L;
        hashAlg = 0;
        hash = "";
        url = "";
    }

    /**
     * Used only by buildPartial. It leaves localFile, hash and url null until buildPartial assigns
     * them, so the instance must not be read before then.
     */
    private FileMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private FileMessage(CodedInputStream input,
                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field missing from the input reads back as an empty
        // string or 0.
        this();
        // The registry is never consulted for these fields, but it must not be null. A null fails
        // here, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects the tags that no case below recognises.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // The loop ends on tag 0 or when parseUnknownFieldProto3 reports an end-group tag.
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type: 10 = field
                // 1 length-delimited, 16 = field 2 varint, 24 = field 3 varint, 34 = field 4, 42 =
                // field 5. Tag 0 marks end of input.
                int tag = input.readTag();
                // The default arm is written first but still catches only tags that match no case.
                // Every arm ends in break, so none falls through.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields so they survive a
                        // re-serialise. A false return means an end-group tag was read, which also
                        // ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Invalid UTF-8 throws InvalidProtocolBufferException here. A repeated tag
                        // overwrites the earlier value, so if field 1 arrives as "a" and then "b",
                        // the result is "b".
                        this.localFile = input.readStringRequireUtf8();
                        break;
                    }
                    case 16: {

                        // Read as a varint. A negative size arrives as a ten-byte varint, and as
                        // with the string fields the last occurrence wins.
                        this.size = input.readInt64();
                        break;
                    }
                    case 24: {
                        // The raw enum number is stored without checking it against MessageKind,
                        // so numbers this build does not know are kept as they are.
                        hashAlg = input.readEnum();
                        break;
                    }
                    case 34:
                        // Follows the same UTF-8 rule as field 1, and the last occurrence wins.
                        this.hash = input.readStringRequireUtf8();

                        break;
                    case 42:
                        this.url = input.readStringRequireUtf8();

                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so that Builder.mergeFromStream can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps a plain I/O failure so callers see a single exception type, which still
            // carries the partly filled message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message has its unknown fields
            // set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Has the same effect as new Builder(), because toBuilder short-circuits on DEFAULT_INSTANCE.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default fields into an empty builder. A null prototype throws
     * NullPointerException from mergeFrom when it calls getLocalFile.
     */
    public static Builder newBuilder(FileMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static FileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FileMessage> parser() {
        return PARSER;
    }

    @Override
    public Builder toBuilder() {
        // The shared default instance has nothing to merge, so it skips mergeFrom and hands back
        // an empty builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The new builder reports its changes to parent through onChanged. This is how a nested
        // builder marks its enclosing builder as dirty.
        Builder builder = new Builder(parent);
        return builder;
    }


    /**
     * Returns the String form. On a freshly parsed message the first call switches the stored form
     * to String, so the next getLocalFileBytes call must encode again.
     */
    public String getLocalFile() {
        Object ref = localFile;

        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String so later reads skip the decode. The bytes were already
            // checked as UTF-8 when parsed.
            localFile = s;
            return s;
        }
    }


    /**
     * Private, and read only for the emptiness tests and writes in writeTo and getSerializedSize.
     * It flips the stored form opposite to getLocalFile, so interleaved calls alternate between
     * encoding and decoding.
     */
    private ByteString getLocalFileBytes() {
        Object ref = localFile;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the encoded bytes so that writeTo and getSerializedSize, which both call
            // this, encode only once.
            localFile = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }


    public FileMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Applies the same lazy decode-and-cache as getLocalFile to field 4.
     */
    public String getHash() {
        Object ref = hash;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            hash = s;
            return s;
        }
    }


    /**
     * Applies the same lazy encode-and-cache as getLocalFileBytes to field 4. Its result drives
     * the emptiness tests in writeTo and getSerializedSize.
     */
    private ByteString getHashBytes() {
        Object ref = hash;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            hash = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }


    /**
     * Applies the same lazy decode-and-cache as getLocalFile to field 5.
     */
    public String getUrl() {
        Object ref = url;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            url = s;
            return s;
        }
    }


    /**
     * Applies the same lazy encode-and-cache as getLocalFileBytes to field 5.
     */
    private ByteString getUrlBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }


    public Parser<FileMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Assigned once, either at the end of parsing or from the builder through super(builder).
        return this.unknownFields;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors lazily. The first call from either the message or the
        // builder initialises the table both classes share.
        return ChatProto.fileMessageFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FileMessage.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // 1 = known initialized, 0 = known not, -1 = not yet checked. There are no required
        // fields, so the first check always stores 1.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order. Each condition here must match the one in
        // getSerializedSize, or the computed size will not fit the bytes written.
        if (!getLocalFileBytes().isEmpty()) {
            // getLocalFileBytes has just cached a ByteString in localFile, so writeString receives
            // that ByteString and does not encode again.
            GeneratedMessageV3.writeString(output, 1, localFile);
        }
        if (size != 0L) {
            // Writes tag 16 followed by the value as a varint.
            output.writeInt64(2, size);
        }
        // The NONE number is the proto3 default and is left off the wire. Builder.mergeFrom tests
        // against 0 instead, so the two checks agree only while NONE is 0.
        if (hashAlg != MessageKind.NONE.getNumber()) {
            // A negative number is written as a ten-byte varint, the same as a negative int64.
            output.writeEnum(3, hashAlg);
        }
        if (!getHashBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, hash);
        }
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, url);
        }
        // Unknown fields always follow the known ones, in the order they were collected.
        unknownFields.writeTo(output);
    }


    public int getSerializedSize() {
        // memoizedSize starts at -1, meaning not yet computed. The instance is not changed after
        // build, so the first result is reused.
        int size = memoizedSize;
        if (size != -1) return size;

        // The local variable size hides the field of the same name, so the field is reached as
        // this.size below.
        size = 0;
        if (!getLocalFileBytes().isEmpty()) {
            // For example, localFile "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
            // all.
            size += GeneratedMessageV3.computeStringSize(1, localFile);
        }
        if (this.size != 0L) {
            // For example, a size of 300 costs 1 tag byte and a 2-byte varint, 3 in all.
            size += CodedOutputStream
                    .computeInt64Size(2, this.size);
        }
        if (hashAlg != MessageKind.NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, hashAlg);
        }
        if (!getHashBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, hash);
        }
        if (!getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, url);
        }
        size += unknownFields.getSerializedSize();
        // The result is stored only after every part is summed. A caller that reads memoizedSize
        // before then at worst computes the same number again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileMessage)) {
            // Not a FileMessage, so the decision passes to the base class's descriptor-based
            // comparison.
            return super.equals(obj);
        }
        FileMessage other = (FileMessage) obj;

        // Compares the decoded strings, so a String in one message and an equal ByteString in the
        // other still match. Each getter call may switch the stored form on either side.
        if (!getLocalFile()
                .equals(other.getLocalFile())) return false;
        if (size != other.size) return false;
        if (hashAlg != other.hashAlg) return false;
        if (!getHash()
                .equals(other.getHash())) return false;
        if (!getUrl()
                .equals(other.getUrl())) return false;
        // Unknown fields count toward equality, so two messages with the same five values but
        // different unrecognised data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A hash that truly works out to 0 is simply recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number before its value, so equal values in
        // different fields or message types give different hashes.
        hash = (19 * hash) + ChatProto.fileMessageDescriptor.hashCode();
        hash = (37 * hash) + 1;
        // Hashes the decoded String, not the stored object, so String and ByteString forms hash
        // alike and agree with equals.
        hash = (53 * hash) + getLocalFile().hashCode();
        hash = (37 * hash) + 2;
        // Folds the 64-bit value into an int, so sizes that differ only in their high bits still
        // affect the hash.
        hash = (53 * hash) + Internal.hashLong(size);
        hash = (37 * hash) + 3;
        hash = (53 * hash) + hashAlg;
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getHash().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getUrl().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Holds the same five values in private fields with the same defaults as the message. Setters
     * and mergeFrom change them, and build or buildPartial copy them into a new FileMessage. Each
     * stored value is a primitive, a String or a ByteString, so a built message keeps its values
     * when the builder changes later.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>
            implements
            ChatMessageOrBuilder2 {
        private long size;
        /**
         * Like the message field, this holds a String or a ByteString. mergeFrom copies the other
         * message's stored object as it is.
         */
        private Object localFile = "";
        private int hashAlg = 0;
        private Object hash = "";
        private Object url = "";

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Through parent, onChanged notifies an enclosing builder when this one changes.
         */
        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }


        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflection-based setting goes through the field accessor table. This override only
            // narrows the return type for chaining.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of setting unknown fields, in keeping with the proto3
            // parsing above.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges field by field into the builder's existing unknown set, without replacing it.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Every stream merge, with or without a registry, ends up in mergeFromStream.
            return mergeFromStream(input, extensionRegistry);
        }

        private Builder mergeFromStream(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            FileMessage parsedMessage = null;
            try {
                // On a parse error the unfinished message is still merged in the finally block
                // before the IOException is rethrown, so the builder keeps every field read up to
                // the failure.
                parsedMessage = (FileMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The parsing constructor always attaches itself before rethrowing, so this is the
                // message holding the fields read up to the failure.
                parsedMessage = (FileMessage) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse wrapped one, otherwise the
                // protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Uses the proto3 merge rules, so only the non-default values read before a
                    // failure change this builder.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another FileMessage takes the fast typed path. Any other Message falls back to the
            // generic, reflection-based merge.
            if (other instanceof FileMessage) {
                return mergeFrom((FileMessage) other);
            } else {
                // Fields are matched by descriptor, and the result follows the same proto3
                // overwrite rules.
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ChatProto.fileMessageFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FileMessage.class, Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            // Has no fields of nested message type, so no field builders need creating and the
            // body is empty.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets the five fields to the same defaults as the message's no-argument constructor,
         * and super.clear drops the unknown fields.
         */
        public Builder clear() {
            super.clear();
            localFile = "";
            size = 0L;
            hashAlg = 0;
            hash = "";
            url = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.fileMessageDescriptor;
        }

        public FileMessage getDefaultInstanceForType() {
            return FileMessage.getDefaultInstance();
        }

        public FileMessage build() {
            // buildPartial copies the fields, so the builder can keep being changed without
            // affecting result.
            FileMessage result = buildPartial();
            // Never throws in practice, because isInitialized always returns true. Kept for the
            // build() contract.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, every builder state counts as complete.
            return true;
        }

        /**
         * <code>string localFile = 1;</code>
         *
         * @param value The localFile to set.
         * @return This builder for chaining.
         */
        public Builder setLocalFile(
                String value) {
            // A null value is rejected. To clear the field, set "" instead, which is then left off
            // the wire.
            if (value == null) {
                throw new NullPointerException();
            }

            localFile = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 size = 2;</code>
         *
         * @param value The size to set.
         * @return This builder for chaining.
         */
        public Builder setSize(long value) {

            // Accepts any long, including negatives. A value of 0 is treated as unset and is not
            // written.
            size = value;
            onChanged();
            return this;
        }

        /**
         * <code>MessageKind hashAlg = 3;</code>
         *
         * @param value The enum numeric value on the wire for hashAlg to set.
         * @return This builder for chaining.
         */
        private Builder setHashAlgValue(int value) {
            // Private, and called only from mergeFrom to copy a raw number that may match no
            // MessageKind constant.
            hashAlg = value;
            onChanged();
            return this;
        }

        /**
         * <code>MessageKind hashAlg = 3;</code>
         *
         * @param value The hashAlg to set.
         * @return This builder for chaining.
         */
        public Builder setHashAlg(MessageKind value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the number is stored, so getters and the wire both see the int.
            hashAlg = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>string hash = 4;</code>
         *
         * @param value The hash to set.
         * @return This builder for chaining.
         */
        public Builder setHash(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // An empty string is accepted and counts as unset when writing and merging.
            hash = value;
            onChanged();
            return this;
        }

        /**
         * <code>string url = 5;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // An empty string is accepted and counts as unset when writing and merging.
            url = value;
            onChanged();
            return this;
        }

        /**
         * Calls on other are read-only except the string getters, which may switch the stored form
         * of other's fields.
         */
        public Builder mergeFrom(FileMessage other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == FileMessage.getDefaultInstance()) return this;
            // Proto3 merge: a field of the other message overwrites this one only if it is not the
            // default. An empty string in other never clears a value already here.
            if (!other.getLocalFile().isEmpty()) {
                // Copies the stored object, String or ByteString, as it is, instead of the decoded
                // String, which avoids an encode or decode.
                localFile = other.localFile;
                onChanged();
            }
            // For example, if this size is 10 and other's is 0, it stays 10, but if other's is 5
            // it becomes 5.
            if (other.size != 0L) {
                setSize(other.size);
            }
            // Tests against 0 directly. The note in writeTo covers how this relates to
            // MessageKind.NONE.
            if (other.hashAlg != 0) {
                setHashAlgValue(other.hashAlg);
            }
            // getHash has just decoded and cached a String in other.hash, so the object copied
            // next is that String.
            if (!other.getHash().isEmpty()) {
                hash = other.hash;
                onChanged();
            }
            if (!other.getUrl().isEmpty()) {
                url = other.url;
                onChanged();
            }
            // Other's unknown fields are added to this builder's set, never replacing it.
            this.mergeUnknownFields(other.unknownFields);
            // Called even when every field of other was at its default, so a merge always marks
            // the builder as changed.
            onChanged();
            return this;
        }

        public FileMessage buildPartial() {
            // super(builder) brings over the unknown fields. The plain fields are copied by hand
            // below, so a new field must be added here too or it will be lost on build.
            FileMessage result = new FileMessage(this);
            result.localFile = localFile;
            result.size = size;
            result.hashAlg = hashAlg;
            result.hash = hash;
            result.url = url;
            // Tells the base class a message has been built, so the next change notifies a parent
            // builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
    }
}
