/*
 * Defines a protobuf message for deleting messages between two parties, and its Builder. A parse
 * goes through the static parser into the stream constructor, which fills fields tag by tag and
 * keeps unrecognized tags as unknown fields. writeTo and getSerializedSize walk the same fields in
 * the same order and skip default values. The three string fields hold either a String or a UTF-8
 * ByteString, and the stored form changes as the getters and the private byte accessors are
 * called. The Builder copies its field objects into a new message in buildPartial and shares its
 * msgIds list with it, using bit 8 of its bitField to know when it must copy the list before
 * changing it.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * A one-to-one delete: id (1), time (2), from (3), to (4) and the ids of the messages deleted (5).
 */
public final class DeleteMessage extends GeneratedMessageV3 implements ReservedOrBuilder {
    /**
     * Built by the static block with empty strings, zero time and the shared empty list; toBuilder
     * and mergeMessage compare against it by identity, not by equals.
     */
    private static final DeleteMessage defaultInstance;
    /**
     * Assigned in the static block before defaultInstance; each parse builds a new message through
     * the stream constructor.
     */
    private static final Parser<DeleteMessage> parser;
    /**
     * In this class it is written only by clearBitField, which buildPartial calls to leave it at
     * 0.
     */
    private int bitField;
    /**
     * Written directly by the static setTime; 0 is the proto3 default and is never serialized.
     */
    public long time;
    /**
     * Holds the shared LazyStringArrayList.EMPTY, a read-only view made after parsing, or the list
     * handed over by a builder; writeTo and getSerializedSize read elements raw with getRaw, so
     * each element may still be a String or bytes.
     */
    public LazyStringList msgIds;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized never stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds a String or a ByteString; volatile, so a form swapped lazily by one thread is visible
     * to others.
     */
    private volatile Object id;
    private volatile Object from;
    private volatile Object to;

    /**
     * Used for defaultInstance and as the first step of the stream constructor, so a parsed
     * message starts from the same defaults as the empty one.
     */
    private DeleteMessage() {
        this.id = "";
        this.time = 0L;
        this.from = "";
        this.to = "";
        this.msgIds = LazyStringArrayList.EMPTY;
    }

    /**
     * Reads tags until a 0 tag or until unknown-field parsing returns false; every string is
     * checked as UTF-8, so invalid bytes fail the parse with InvalidProtocolBufferException.
     */
    private DeleteMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if(extensionRegistry == null) {
            throw new NullPointerException();
        }
        // bit 8 marks that the msgIds list has been replaced by a mutable copy
        int mutableBits = 0;
        // Collects every tag the chain below does not recognize, so that writeTo can emit them
        // again after the known fields.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while(!done) {
                int tag = input.readTag();
                // wire msgIds: field 1 id, field 2 time, field 3 from, field 4 to, field 5 msgIds
                if(tag == 0) {
                    done = true;
                }
                else if(tag == 10) {
                    this.id = input.readStringRequireUtf8();
                }
                else if(tag == 16) {
                    this.time = input.readInt64();
                }
                else if(tag == 26) {
                    this.from = input.readStringRequireUtf8();
                }
                else if(tag == 34) {
                    this.to = input.readStringRequireUtf8();
                }
                else if(tag == 42) {
                    String value = input.readStringRequireUtf8();
                    // The first field-5 element swaps the shared empty list for a new list; later
                    // elements append to it, so repeated msgIds add up instead of replacing.
                    if((mutableBits & 8) != 8) {
                        this.msgIds = new LazyStringArrayList();
                        mutableBits |= 8;
                    }

                    this.msgIds.add(value);
                }
                else if(!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                }
            }
        }
        catch(InvalidProtocolBufferException e) {
            // The partly filled message goes with the exception, so the builder's merge can still
            // merge whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch(IOException e) {
            // Any other I/O failure is wrapped, so callers only see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing fails, so the partial message attached to the exception still
            // has a read-only msgIds list and its unknown fields.
            if((mutableBits & 8) == 8) {
                this.msgIds = this.msgIds.getUnmodifiableView();
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The byte parameter only picks this overload; its value is not used.
     */
    public DeleteMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * The static setters write a message's fields directly and return the stored value;
     * buildPartial calls them on a fresh message before any hash or size has been memoized.
     */
    public static long setTime(DeleteMessage info, long v) {
        info.time = v;
        return v;
    }

    /**
     * Returns the raw id object, String or ByteString, without decoding it.
     */
    public static Object labelOf(DeleteMessage info) {
        return info.id;
    }

    /**
     * Always returns 0.
     */
    public static int clearBitField(DeleteMessage info) {
        info.bitField = 0;
        return info.bitField;
    }

    /**
     * defaultInstance.toBuilder takes the identity branch, so this always returns a fresh empty
     * Builder.
     */
    public static Builder newBuilder() {
        return DeleteMessage.defaultInstance.toBuilder();
    }

    public final Builder toBuilder() {
        // Building from the default instance skips the merge, because merging it would change
        // nothing.
        return this == DeleteMessage.defaultInstance ? new Builder() : new Builder().mergeMessage(this);
    }

    /**
     * Returns the raw from object, without decoding it.
     */
    public static Object fromOf(DeleteMessage info) {
        return info.from;
    }

    /**
     * Accepts any Object, but getFrom casts anything that is not a String to ByteString, so only
     * those two types work.
     */
    public static Object setFrom(DeleteMessage info, Object v) {
        info.from = v;
        return v;
    }

    /**
     * Returns the raw to object, without decoding it.
     */
    public static Object summaryOf(DeleteMessage info) {
        return info.to;
    }

    public final Message getDefaultInstanceForType() {
        return DeleteMessage.defaultInstance;
    }

    public static DeleteMessage getDefaultInstance() {
        return DeleteMessage.defaultInstance;
    }

    /**
     * Returns an empty builder, not one merged from this message.
     */
    public final Message.Builder newBuilderForType() {
        return new Builder();
    }

    public static Parser<DeleteMessage> parser() {
        return DeleteMessage.parser;
    }

    public final Parser<DeleteMessage> getParserForType() {
        return DeleteMessage.parser;
    }

    public static Object setTo(DeleteMessage info, Object v) {
        info.to = v;
        return v;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Stores the given list itself, not a copy, which is why buildPartial freezes the builder's
     * list before handing it over.
     */
    public static LazyStringList setMsgIds(DeleteMessage info, LazyStringList v) {
        info.msgIds = v;
        return v;
    }

    /**
     * Merges info into an empty builder; passing the default instance gives an empty builder.
     */
    public static Builder newBuilder(DeleteMessage info) {
        return DeleteMessage.defaultInstance.toBuilder().mergeMessage(info);
    }

    public static UnknownFieldSet unknownFieldsOf(DeleteMessage info) {
        return info.unknownFields;
    }

    /**
     * Returns the message's own msgIds list, which mergeMessage may adopt without copying.
     */
    public static LazyStringList tagsOf(DeleteMessage info) {
        return info.msgIds;
    }

    /**
     * Takes the builder's unknown fields; buildPartial sets the other fields after this.
     */
    private DeleteMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * The byte only selects this overload; buildPartial calls it with 0.
     */
    public DeleteMessage(GeneratedMessageV3.Builder builder, byte unused) {
        this(builder);
    }

    public static Object setId(DeleteMessage info, Object v) {
        info.id = v;
        return v;
    }

    /**
     * Compares decoded strings, so a field held as bytes equals the same text held as a String;
     * time compares by value and msgIds through the list's equals.
     */
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof DeleteMessage)) {
            // Objects of other types go to the superclass's descriptor-based comparison rather
            // than straight to false.
            return super.equals(other);
        }
        DeleteMessage info = (DeleteMessage)other;
        return this.getId().equals(info.getId()) && this.time == info.time
                && this.getFrom().equals(info.getFrom()) && this.getTo().equals(info.getTo()) && this.msgIds.equals(info.msgIds)
                && this.unknownFields.equals(info.unknownFields);
    }

    /**
     * No field is required, so the result is always true; the memo only stores that answer.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }

        if(initialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public final int hashCode() {
        // 0 marks a hash that has not yet been computed in the inherited memoizedHashCode.
        int cached = this.memoizedHashCode;
        if(cached != 0) {
            return cached;
        }

        // Field numbers mix in with 37 and values with 53, so equal values in different fields
        // change the hash differently.
        int hash = ChatProto.deleteMessageDescriptor.hashCode() + 779;
        hash = hash * 37 + 1;
        hash = hash * 53 + this.getId().hashCode();
        hash = hash * 37 + 2;
        // Internal.hashLong XORs the high and low 32 bits of time, so all 64 bits affect the hash.
        hash = hash * 53 + Internal.hashLong(this.time);
        hash = hash * 37 + 3;
        hash = hash * 53 + this.getFrom().hashCode();
        hash = hash * 37 + 4;
        hash = hash * 53 + this.getTo().hashCode();
        int result;
        // An empty msgIds list leaves field 5 out of the hash, so it matches a message where the
        // field was never set, as equals requires.
        if(this.msgIds.size() > 0) {
            hash = hash * 37 + 5;
            result = hash * 53 + this.msgIds.hashCode();
        }
        else {
            result = hash;
        }

        // A zero hash is treated as "not computed", so a message whose hash is really 0 recomputes
        // it on every call; the result stays correct.
        result = this.unknownFields.hashCode() + result * 29;
        // Written without locking; two threads that race here compute and store the same value.
        this.memoizedHashCode = result;
        return result;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 rule: empty strings and a zero time are not written, so the default message
        // serializes to zero bytes of its own fields.
        if(!this.labelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.id);
        }

        long time = this.time;
        if(time != 0) {
            output.writeInt64(2, time);
        }

        if(!this.fromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.from);
        }

        if(!this.summaryBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.to);
        }

        int i;
        for(i = 0; i < this.msgIds.size(); ++i) {
            // getRaw hands writeString the stored String or ByteString, so elements are not
            // decoded just to be written; each element gets its own field-5 tag.
            GeneratedMessageV3.writeString(output, 5, this.msgIds.getRaw(i));
        }

        // Unknown fields go last, after all known fields, just as their size is added last in
        // getSerializedSize.
        this.unknownFields.writeTo(output);
    }

    /**
     * The field holds either a String or the ByteString read from the wire; the decoded text
     * replaces it, so decoding runs at most once until labelBytes swaps it back.
     */
    public final String getId() {
        Object value = this.id;
        if((value instanceof String)) {
            return ((String)value);
        }
        String text = ((ByteString)value).toStringUtf8();
        this.id = text;
        return text;
    }

    /**
     * Caches the UTF-8 bytes over the String, so both the empty check and the write that follows
     * use the same encoding; getId swaps it back to a String when it is read.
     */
    private ByteString labelBytes() {
        Object value = this.id;
        if((value instanceof String)) {
            value = ByteString.copyFromUtf8(((String)value));
            this.id = value;
            return ((ByteString)value);
        }
        return ((ByteString)value);
    }

    /**
     * Fills the accessor table with this class and Builder on first use; reflective get and set go
     * through it.
     */
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.deleteMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteMessage.class, Builder.class);
    }

    /**
     * The child builder is tied to parent, which the superclass notifies when the child changes.
     */
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, (byte) 0);
    }

    /**
     * Same swap as labelBytes, for the from field.
     */
    private ByteString fromBytes() {
        Object value = this.from;
        if((value instanceof String)) {
            value = ByteString.copyFromUtf8(((String)value));
            this.from = value;
            return ((ByteString)value);
        }
        return ((ByteString)value);
    }

    /**
     * Mirror of getId for from; this getter and fromBytes flip the stored form back and forth.
     */
    public final String getFrom() {
        Object value = this.from;
        if((value instanceof String)) {
            return ((String)value);
        }
        String text = ((ByteString)value).toStringUtf8();
        this.from = text;
        return text;
    }

    /**
     * Same swap as labelBytes, for the to field; writeTo and getSerializedSize use it for the
     * empty check.
     */
    private ByteString summaryBytes() {
        Object value = this.to;
        if((value instanceof String)) {
            value = ByteString.copyFromUtf8(((String)value));
            this.to = value;
            return ((ByteString)value);
        }
        return ((ByteString)value);
    }

    public final int getSerializedSize() {
        // -1 marks a size not yet computed; the result is stored at the end, so later calls return
        // it at once.
        int cached = this.memoizedSize;
        if(cached != -1) {
            return cached;
        }

        int size;
        if(!this.labelBytes().isEmpty()) {
            // computeStringSize counts the one-byte tag, the length varint and the bytes: an id of
            // "abc" costs 1 + 1 + 3 = 5.
            size = GeneratedMessageV3.computeStringSize(1, this.id) + 0;
        }
        else {
            size = 0;
        }

        long time = this.time;
        if(time != 0) {
            // A negative time is written as a 10-byte varint, so it costs 11 bytes with its tag,
            // while time 1 costs 2.
            size += CodedOutputStream.computeInt64Size(2, time);
        }

        if(!this.fromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.from);
        }

        if(!this.summaryBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.to);
        }

        int tagsSize = 0;
        int i;
        for(i = 0; i < this.msgIds.size(); ++i) {
            // The NoTag variant leaves out the tag, which is added once per element below.
            tagsSize += GeneratedMessageV3.computeStringSizeNoTag(this.msgIds.getRaw(i));
        }

        // Every field-5 element is written with a one-byte tag (42), so the tag cost is one byte
        // per element; e.g. msgIds "a" and "bc" give 2+3 bytes of data plus 2 tag bytes, 7 in all.
        size = size + tagsSize + this.msgIds.size() + this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    /**
     * Mirror of getId for the to field.
     */
    public final String getTo() {
        Object value = this.to;
        if((value instanceof String)) {
            return ((String)value);
        }
        String text = ((ByteString)value).toStringUtf8();
        this.to = text;
        return text;
    }

    /**
     * Returns the inherited alwaysUseFieldBuilders flag; the builder constructors call it and drop
     * the result.
     */
    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Raw-typed form of parser(), returning the same object; Builder.mergeFromStream uses it.
     */
    public static Parser getParser() {
        return DeleteMessage.parser;
    }

    static {
        // The parser is set up first, then the default instance is made with the no-arg
        // constructor.
        parser = new AbstractParser() {
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Passes byte 0 only to reach the public constructor overload.
                return new DeleteMessage(input, extensionRegistry, (byte) 0);
            }
        };
        defaultInstance = new DeleteMessage();
    }

    /**
     * Holds field values while a message is assembled; msgIds may be shared with a built message
     * or with a merged message until bit 8 shows that the builder owns a copy.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements ReservedOrBuilder {
        /**
         * Bit 8 set means msgIds is this builder's own mutable copy.
         */
        private int bitField;
        private Object id;
        private long time;
        private Object from;
        private Object to;
        private LazyStringList msgIds;

        /**
         * Defaults match the message's no-arg constructor, with time left at 0, so an untouched
         * builder builds a message equal to the default instance.
         */
        private Builder() {
            super();
            this.id = "";
            this.from = "";
            this.to = "";
            this.msgIds = LazyStringArrayList.EMPTY;
            // The returned flag is ignored.
            DeleteMessage.usesFieldBuilders();
        }

        public Builder(byte unused) {
            this();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.id = "";
            this.from = "";
            this.to = "";
            this.msgIds = LazyStringArrayList.EMPTY;
            DeleteMessage.usesFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent, byte unused) {
            this(parent);
        }

        /**
         * Any long is accepted; 0 means unset and is not serialized, and onChanged notifies a
         * parent builder if one is attached.
         */
        public final Builder setTime(long v) {
            this.time = v;
            this.onChanged();
            return this;
        }

        public final Message getDefaultInstanceForType() {
            return DeleteMessage.getDefaultInstance();
        }

        /**
         * Parses a whole message from input first and then merges it field by field, so default
         * values in the stream never clear values already in the builder.
         */
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            DeleteMessage parsed = null;
            try {
                parsed = (DeleteMessage)DeleteMessage.getParser().parsePartialFrom(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are merged in the finally block before
                // the exception, unwrapped to its IOException where one caused it, is thrown
                // again.
                parsed = (DeleteMessage)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
            finally {
                if(parsed != null) {
                    this.mergeMessage(parsed);
                }
            }

            return this;
        }

        /**
         * Null is rejected; an empty string leaves the field at its default, which is not written.
         */
        public final Builder setFrom(String v) {
            if(v == null) {
                throw new NullPointerException();
            }

            this.from = v;
            this.onChanged();
            return this;
        }

        /**
         * Null is rejected here, so to is never null once it is set.
         */
        public final Builder setTo(String v) {
            if(v == null) {
                throw new NullPointerException();
            }

            this.to = v;
            this.onChanged();
            return this;
        }

        public final GeneratedMessageV3.Builder clone() {
            return ((Builder)super.clone());
        }

        /**
         * Combines the given unknown fields with those the builder already holds instead of
         * replacing them.
         */
        private Builder mergeUnknownSet(UnknownFieldSet unknownFields) {
            return ((Builder)super.mergeUnknownFields(unknownFields));
        }

        public final Builder mergeMessage(DeleteMessage info) {
            // Merging the default instance changes nothing, so it returns early.
            if(info == DeleteMessage.getDefaultInstance()) {
                return this;
            }

            // Only non-empty or non-zero values are copied, so in a proto3 merge a default value
            // in the source never clears the builder's value.
            if(!info.getId().isEmpty()) {
                // The emptiness check called getId, which leaves the message's id stored as a
                // String, so labelOf hands over that String.
                this.id = DeleteMessage.labelOf(info);
                this.onChanged();
            }

            long time = info.time;
            if(time != 0) {
                // setTime also calls onChanged; a nonzero time in info always wins, e.g. merging
                // time 5 into a builder holding 3 leaves 5.
                this.setTime(time);
            }

            if(!info.getFrom().isEmpty()) {
                this.from = DeleteMessage.fromOf(info);
                this.onChanged();
            }

            if(!info.getTo().isEmpty()) {
                this.to = DeleteMessage.summaryOf(info);
                this.onChanged();
            }

            if(!DeleteMessage.tagsOf(info).isEmpty()) {
                // An empty builder list takes over the message's immutable list without copying;
                // bit 8 is cleared so the next add copies it first instead of changing the
                // message.
                if(this.msgIds.isEmpty()) {
                    this.msgIds = DeleteMessage.tagsOf(info);
                    this.bitField &= -9;
                }
                else {
                    this.ensureTagsMutable();
                    // The message's ids are appended after the builder's own, and duplicates are
                    // kept.
                    this.msgIds.addAll(DeleteMessage.tagsOf(info));
                }

                this.onChanged();
            }

            // Unknown fields are merged even when every known field of info was at its default.
            this.mergeUnknownSet(DeleteMessage.unknownFieldsOf(info));
            this.onChanged();
            return this;
        }

        /**
         * A DeleteMessage merges field by field; any other Message goes to the superclass's
         * descriptor-driven merge.
         */
        private Builder mergeFromInternal(Message message) {
            if(message instanceof DeleteMessage) {
                return this.mergeMessage(((DeleteMessage)message));
            }
            super.mergeFrom(message);
            return this;
        }

        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.deleteMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteMessage.class, Builder.class);
        }

        /**
         * setUnknownFieldsProto3 replaces the unknown fields rather than merging them.
         */
        private Builder setUnknownFieldsInternal(UnknownFieldSet unknownFields) {
            return ((Builder)super.setUnknownFieldsProto3(unknownFields));
        }

        /**
         * Copies first so the added values never go into a list shared with a built message.
         */
        public final Builder addAllMsgIds(Iterable<String> values) {
            this.ensureTagsMutable();
            AbstractMessageLite.Builder.addAll(values, this.msgIds);
            this.onChanged();
            return this;
        }

        /**
         * Null is rejected so the id is never null; an empty string is how proto3 stores
         * "unset".
         */
        public final Builder setId(String v) {
            if(v == null) {
                throw new NullPointerException();
            }

            this.id = v;
            this.onChanged();
            return this;
        }

        /**
         * isInitialized on the built message always ends up true, so build returns the same
         * message buildPartial made.
         */
        public final DeleteMessage build() {
            DeleteMessage info = this.buildPartial();
            if(info.isInitialized()) {
                return info;
            }

            throw AbstractMessage.Builder.newUninitializedMessageException(info);
        }

        public final DeleteMessage buildPartial() {
            // The constructor takes the builder's unknown fields, and the known fields are then
            // set one by one by reference.
            DeleteMessage info = new DeleteMessage(this, (byte) 0);
            DeleteMessage.setId(info, this.id);
            DeleteMessage.setTime(info, this.time);
            DeleteMessage.setFrom(info, this.from);
            DeleteMessage.setTo(info, this.to);
            // The mutable list is frozen and shared with the message; clearing bit 8 makes any
            // later builder change copy it, so the built message never changes afterwards.
            if((this.bitField & 8) == 8) {
                this.msgIds = this.msgIds.getUnmodifiableView();
                this.bitField &= -9;
            }

            DeleteMessage.setMsgIds(info, this.msgIds);
            // The message's own bitField is left at 0.
            DeleteMessage.clearBitField(info);
            this.onBuilt();
            return info;
        }

        /**
         * These private helpers only call the superclass's reflective versions and cast the
         * result; the public overrides below delegate to them.
         */
        private Builder clearFieldInternal(Descriptors.FieldDescriptor field) {
            return ((Builder)super.clearField(field));
        }

        private Builder setRepeatedFieldInternal(Descriptors.FieldDescriptor field, int index, Object value) {
            return ((Builder)super.setRepeatedField(field, index, value));
        }

        private Builder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
            return ((Builder)super.setField(field, value));
        }

        private Builder clearOneofInternal(Descriptors.OneofDescriptor oneof) {
            return ((Builder)super.clearOneof(oneof));
        }

        /**
         * Back to defaults, including the shared empty msgIds list, and bit 8 is cleared so the next
         * add makes a new copy.
         */
        private Builder clearAll() {
            // super.clear drops the unknown fields before the known fields are reset.
            super.clear();
            this.id = "";
            this.time = 0;
            this.from = "";
            this.to = "";
            this.msgIds = LazyStringArrayList.EMPTY;
            this.bitField &= -9;
            return this;
        }

        // bit 8 marks that msgIds is a private mutable copy
        private void ensureTagsMutable() {
            if((this.bitField & 8) != 8) {
                // The copy constructor takes the current elements into a new list, so a list
                // shared with a built message is left untouched.
                this.msgIds = new LazyStringArrayList(this.msgIds);
                this.bitField |= 8;
            }
        }

        private Builder addRepeatedFieldValue(Descriptors.FieldDescriptor field, Object value) {
            return ((Builder)super.addRepeatedField(field, value));
        }

        public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return this.addRepeatedFieldValue(field, value);
        }

        /**
         * Goes to clearAll, so the public reset and the constructor give the same defaults.
         */
        public final GeneratedMessageV3.Builder clear() {
            return this.clearAll();
        }

        public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return this.clearFieldInternal(field);
        }

        public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return this.clearOneofInternal(oneof);
        }

        /**
         * Stream merges always go through the parser and then mergeMessage.
         */
        public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFromStream(input, extensionRegistry);
        }

        public final AbstractMessage.Builder mergeFrom(Message message) {
            return this.mergeFromInternal(message);
        }

        public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this.mergeUnknownSet(unknownFields);
        }

        public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return this.setFieldInternal(field, value);
        }

        public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return this.setRepeatedFieldInternal(field, index, value);
        }

        public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return this.setUnknownFieldsInternal(unknownFields);
        }

        /**
         * No field is required, so every builder state can build.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.deleteMessageDescriptor;
        }
    }

}
