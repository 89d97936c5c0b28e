/*
 * Holds one immutable text body and moves it between Java objects and the protobuf wire form.
 * Parsing goes through PARSER into the stream constructor, which reads field 1 and keeps every
 * other field as unknown fields. Builder collects values, and buildPartial copies them into a new
 * message. The content field holds either a String or UTF-8 bytes, and each getter swaps it to the
 * form it returns; serialization and equality always see the same text. Serialized size and hash
 * code are computed once and memoized on the message.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message of a text chat body: one proto3 string, content (field 1); an empty content is
 * not written.
 */
public final class TextMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message; toBuilder and the typed mergeFrom compare against it by identity to
     * skip work.
     */
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    /**
     * Every parse path ends in the stream constructor. parsePartialFrom does no initialization
     * check, which changes nothing here because isInitialized always returns true.
     */
    private static final Parser<TextMessage> PARSER = new AbstractParser<TextMessage>() {
        @Override
        public TextMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return new TextMessage(input, registry);
        }
    };

    /** A String, or the UTF-8 ByteString read from the wire until first read as a String. */
    private volatile Object content = "";

    /**
     * Used only for DEFAULT_INSTANCE, so content stays the empty string.
     */
    private TextMessage() {
    }

    /**
     * Leaves content at ""; buildPartial assigns the builder's value right after this call.
     */
    private TextMessage(Builder builder) {
        super(builder);
    }

    /**
     * Reads tags until the end of input (tag 0) or an end-group tag. A field-1 value replaces any
     * earlier one, so the last occurrence wins when a stream repeats the field.
     */
    private TextMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Bytes
                    // that are not valid UTF-8 make this read throw instead of storing bad text.
                    content = input.readStringRequireUtf8();
                } else if (!parseUnknownFieldProto3(input, unknownFields, registry, tag)) {
                    // An unknown field is kept so it can be written back out. A false result means
                    // an end-group tag, which ends this message.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached so a caller can still use the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message attached above also has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TextMessage> parser() {
        return PARSER;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public TextMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<TextMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.textMessageFieldAccessorTable.ensureFieldAccessorsInitialized(TextMessage.class, Builder.class);
    }

    /**
     * Decodes wire bytes lazily: the first call turns the ByteString into a String and caches it,
     * and later calls return the cached String. Content read as the 3 bytes of "hé" is decoded
     * once into a 2-char String.
     */
    public String getContent() {
        Object ref = content;
        if (ref instanceof String) return (String) ref;
        String s = ((ByteString) ref).toStringUtf8();
        content = s;
        return s;
    }

    /**
     * Mirror of getContent: it encodes the String to UTF-8 and caches the bytes. writeTo and
     * getSerializedSize both call it, so the text is encoded once until getContent swaps the form
     * back.
     */
    public ByteString getContentBytes() {
        Object ref = content;
        if (ref instanceof ByteString) return (ByteString) ref;
        ByteString b = ByteString.copyFromUtf8((String) ref);
        content = b;
        return b;
    }

    /**
     * The message has no required fields, so every instance counts as initialized and
     * Builder.build never throws from its check.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty content is the proto3 default and is left off the wire. Unknown fields are
        // appended, so fields this type does not know survive a parse-and-write round trip.
        if (!getContentBytes().isEmpty()) GeneratedMessageV3.writeString(output, 1, content);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The text cannot change after build, so the cached size
        // stays correct even when content switches between its String and bytes forms.
        int size = memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (!getContentBytes().isEmpty()) size += GeneratedMessageV3.computeStringSize(1, content);
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Any other type is left to the base class comparison. Two TextMessages compare by decoded
        // text, so one holding bytes and one holding a String with the same text are equal.
        if (!(obj instanceof TextMessage)) return super.equals(obj);
        TextMessage other = (TextMessage) obj;
        return getContent().equals(other.getContent()) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that really is 0 is just recomputed on each
        // call. The 37 * hash + 1 step mixes in field number 1, and the descriptor's hash ties the
        // result to this message type.
        if (memoizedHashCode != 0) return memoizedHashCode;
        int hash = 41;
        hash = 19 * hash + ChatProto.textMessageDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + getContent().hashCode();
        hash = 29 * hash + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets an empty builder instead of a
        // merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart. Its content also holds a String or a ByteString, but its getters
     * convert on every call without caching.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private Object content = "";

        private Builder() {
        }

        private Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.textMessageFieldAccessorTable.ensureFieldAccessorsInitialized(TextMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.textMessageDescriptor;
        }

        @Override
        public TextMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder clear() {
            super.clear();
            content = "";
            return this;
        }

        @Override
        public TextMessage build() {
            // buildPartial's result always passes the check, so build and buildPartial return the
            // same thing.
            TextMessage result = buildPartial();
            if (!result.isInitialized()) throw newUninitializedMessageException(result);
            return result;
        }

        @Override
        public TextMessage buildPartial() {
            // The builder's content object is handed over as is. String and ByteString are
            // immutable, and later setters replace the builder's reference, so they never reach
            // the built message.
            TextMessage result = new TextMessage(this);
            result.content = content;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another TextMessage takes the typed merge below; any other message type goes to the
            // base class's descriptor-based merge.
            if (other instanceof TextMessage) return mergeFrom((TextMessage) other);
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(TextMessage other) {
            // Merges with proto3 rules: an empty content in other leaves this builder's content
            // alone, a non-empty one replaces it, and unknown fields are appended. Merging "" into
            // a builder holding "hi" keeps "hi".
            if (other == DEFAULT_INSTANCE) return this;
            if (!other.getContent().isEmpty()) {
                content = other.content;
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            TextMessage parsed = null;
            try {
                // On a parse error, the finally block still merges the fields read so far before
                // the underlying IOException is rethrown, so the builder may hold a partial result
                // after the exception.
                parsed = PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
                parsed = (TextMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) mergeFrom(parsed);
            }
            return this;
        }

        /**
         * Unlike TextMessage.getContent, this converts on every call and never caches.
         */
        public String getContent() {
            Object ref = content;
            return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
        }

        public ByteString getContentBytes() {
            Object ref = content;
            return ref instanceof ByteString ? (ByteString) ref : ByteString.copyFromUtf8((String) ref);
        }

        /** A null content throws, as in generated code: the field is never null. */
        public Builder setContent(String value) {
            if (value == null) throw new NullPointerException();
            content = value;
            onChanged();
            return this;
        }

        public Builder setContentBytes(ByteString value) {
            if (value == null) throw new NullPointerException();
            // Rejects bytes that are not valid UTF-8, so content only ever holds text the wire
            // parser would also accept.
            checkByteStringIsUtf8(value);
            content = value;
            onChanged();
            return this;
        }

        public Builder clearContent() {
            content = "";
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
