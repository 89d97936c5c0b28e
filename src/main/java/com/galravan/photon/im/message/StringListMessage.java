/*
 * Immutable protobuf message holding one repeated string field (field number 1), together with its
 * builder and parser. The static parser calls the streaming constructor, which collects the
 * strings into a list, freezes it and keeps every other field as an unknown field. The builder
 * gathers values through mergeValues and copies its list only on write, tracked by bit 1 of
 * bitField0, so buildPartial can give its list to the message without a copy. Serialized size and
 * hash code are computed on first call and cached in fields inherited from the base class.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class StringListMessage extends GeneratedMessageV3 implements StringListMessageOrBuilder {
    /**
     * Shared empty instance built in the static block; toBuilder and mergeValues compare against
     * it by identity to skip work.
     */
    private static final StringListMessage defaultInstance;
    private static final Parser<StringListMessage> parser;
    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Parsing and buildPartial store either the shared empty list or an unmodifiable view here, so
     * appending strings goes through a builder.
     */
    public LazyStringList values;

    private StringListMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the string lists element by element and then the unknown fields; an argument of
        // any other type falls back to the base class comparison.
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringListMessage)) {
            return super.equals(o);
        }
        StringListMessage other = (StringListMessage) o;
        return this.values.equals(other.values) && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.stringListFieldAccessorTable.ensureFieldAccessorsInitialized(StringListMessage.class, StringListMessageBuilder.class);
    }

    @Override
    public final Parser<StringListMessage> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize starts at -1, so the sum is computed once and then cached. For values
        // ["ab"], each string costs one length byte plus its two bytes (3), the tag byte adds 1,
        // giving 4 plus the size of the unknown fields.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.values.size(); i3++) {
            i2 += GeneratedMessageV3.computeStringSizeNoTag(this.values.getRaw(i3));
        }
        // one tag byte per element of field 1
        int size = this.unknownFields.getSerializedSize() + i2 + this.values.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash not yet computed.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 779 + ChatProto.stringListDescriptor.hashCode();
        // Field number 1 and the list hash are mixed in only when the list is non-empty, so an
        // empty list hashes like the default instance with equal unknown fields.
        if (this.values.size() > 0) {
            i2 = this.values.hashCode() + (((i2 * 37) + 1) * 53);
        }
        int hashCode = this.unknownFields.hashCode() + (i2 * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and every later call returns true from
        // the cache.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes each string under tag 1 in list order and then the unknown fields, matching the
        // byte count from getSerializedSize.
        for (int i = 0; i < this.values.size(); i++) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.values.getRaw(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }


    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new StringListMessageBuilder(builderParent, (byte) 0);
    }


    @Override
    public final StringListMessageBuilder toBuilder() {
        // The default instance needs no merge, so it gets an empty builder; any other message is
        // copied in through mergeValues.
        return this == defaultInstance ? new StringListMessageBuilder((byte) 0) : new StringListMessageBuilder((byte) 0).mergeValues(this);
    }

    public static StringListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<StringListMessage> getParser() {
        return parser;
    }

    public static StringListMessageBuilder newBuilder(StringListMessage stringListMessage) {
        // Starts from an empty builder and merges in the given message's strings and unknown
        // fields.
        return defaultInstance.toBuilder().mergeValues(stringListMessage);
    }

    public static LazyStringList valuesOf(StringListMessage stringListMessage) {
        return stringListMessage.values;
    }

    public static UnknownFieldSet unknownFieldsOf(StringListMessage stringListMessage) {
        return stringListMessage.unknownFields;
    }

    public static LazyStringList setValues(StringListMessage stringListMessage, LazyStringList values) {
        // Used by buildPartial to put the builder's list into a new message; returns the list it
        // stored.
        stringListMessage.values = values;
        return values;
    }

    public static Parser defaultParser() {
        return parser;
    }

    static {
        defaultInstance = new StringListMessage();
        // Every parse creates a new message through the streaming constructor, and the
        // AbstractParser base supplies the byte-array and stream entry points.
        parser = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new StringListMessage(codedInputStream, extensionRegistryLite, (byte) 0);
            }
        };
    }

    private StringListMessage() {
        this.values = LazyStringArrayList.EMPTY;
    }

    private StringListMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        this();
        // Calling getClass on a null registry throws NullPointerException before any bytes are
        // read.
        extensionRegistryLite.getClass();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Stays false until the first string arrives, so a message with no strings keeps the
        // shared empty list and allocates nothing.
        boolean valuesMutable = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // A tag of 0 marks the end of input and ends the loop.
                    if (readTag != 0) {
                        // field 1, length-delimited string
                        if (readTag == 10) {
                            // Throws InvalidProtocolBufferException when the bytes are not valid
                            // UTF-8.
                            String readString = codedInputStream.readStringRequireUtf8();
                            if (!valuesMutable) {
                                this.values = new LazyStringArrayList();
                                valuesMutable = true;
                            }
                            this.values.add(readString);
                            continue;
                        }
                        // Any other field is kept in the unknown-field builder; false here means
                        // an end-group tag, which also ends parsing.
                        if (parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as mergeFromStream can
                    // recover the strings read so far.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The same freeze and unknown-field build run on failure, so the unfinished
                // message attached to the exception is complete and read-only.
                if (valuesMutable) {
                    this.values = this.values.getUnmodifiableView();
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        if (valuesMutable) {
            this.values = this.values.getUnmodifiableView();
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public StringListMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public StringListMessage(GeneratedMessageV3.Builder builder, byte b) {
        this(builder);
    }

    /**
     * Mutable counterpart used to assemble a StringListMessage. Bit 1 of bitField0 is set only
     * while values is a list this builder created and may change in place.
     */
    public static final class StringListMessageBuilder extends GeneratedMessageV3.Builder<StringListMessageBuilder> implements StringListMessageOrBuilder {
        private int bitField0;
        private LazyStringList values;

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final StringListMessageBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return addRepeatedFieldInternal(fieldDescriptor, obj);
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto.stringListFieldAccessorTable.ensureFieldAccessorsInitialized(StringListMessage.class, StringListMessageBuilder.class);
        }

        @Override
        public final StringListMessage buildPartial() {
            // The message shares the frozen list. Clearing the bit makes a later change on this
            // builder copy the list first, so the built message never sees that change.
            StringListMessage stringListMessage = new StringListMessage(this, (byte) 0);
            if ((this.bitField0 & 1) == 1) {
                this.values = this.values.getUnmodifiableView();
                this.bitField0 &= -2;
            }
            StringListMessage.setValues(stringListMessage, this.values);
            onBuilt();
            return stringListMessage;
        }

        @Override
        public final StringListMessageBuilder clone() {
            return (StringListMessageBuilder) super.clone();
        }

        public StringListMessageBuilder(byte b) {
            this();
        }

        public StringListMessageBuilder(GeneratedMessageV3.BuilderParent builderParent, byte b) {
            this(builderParent);
        }

        private StringListMessageBuilder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.values = LazyStringArrayList.EMPTY;
            StringListMessage.alwaysUseFieldBuilders();
        }

        private StringListMessageBuilder setFieldInternal(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (StringListMessageBuilder) super.setField(fieldDescriptor, obj);
        }

        private StringListMessageBuilder setRepeatedFieldInternal(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (StringListMessageBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        private StringListMessageBuilder clearOneofInternal(Descriptors.OneofDescriptor oneofDescriptor) {
            return (StringListMessageBuilder) super.clearOneof(oneofDescriptor);
        }

        private StringListMessageBuilder mergeUnknownFieldsInternal(UnknownFieldSet unknownFieldSet) {
            return (StringListMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        private StringListMessageBuilder setUnknownFieldsInternal(UnknownFieldSet unknownFieldSet) {
            return (StringListMessageBuilder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        private StringListMessageBuilder addRepeatedFieldInternal(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (StringListMessageBuilder) super.addRepeatedField(fieldDescriptor, obj);
        }

        private StringListMessageBuilder clearValues() {
            // Resets to the shared empty list and drops ownership, so the next append copies
            // rather than mutating the shared constant.
            super.clear();
            this.values = LazyStringArrayList.EMPTY;
            this.bitField0 &= -2;
            return this;
        }

        @Override
        public final StringListMessageBuilder clear() {
            return clearValues();
        }


        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.stringListDescriptor;
        }

        @Override
        public final StringListMessageBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return setUnknownFieldsInternal(unknownFieldSet);
        }

        @Override
        public final StringListMessageBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return mergeUnknownFieldsInternal(unknownFieldSet);
        }


        @Override
        public final StringListMessageBuilder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return setRepeatedFieldInternal(fieldDescriptor, i, obj);
        }

        @Override
        public final StringListMessageBuilder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return clearOneofInternal(oneofDescriptor);
        }





        @Override
        public final StringListMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            return mergeFromStream(codedInputStream, extensionRegistryLite);
        }




        @Override
        public final StringListMessageBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return setFieldInternal(fieldDescriptor, obj);
        }


        @Override
        public final Message getDefaultInstanceForType() {
            return StringListMessage.getDefaultInstance();
        }


        @Override
        public final StringListMessageBuilder mergeFrom(Message message) {
            return mergeFromMessage(message);
        }






        @Override
        public final StringListMessageBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return clearFieldInternal(fieldDescriptor);
        }

        /**
         * Appends the other message's strings after this builder's and merges its unknown fields;
         * the default instance is skipped entirely.
         */
        public final StringListMessageBuilder mergeValues(StringListMessage stringListMessage) {
            if (stringListMessage == StringListMessage.getDefaultInstance()) {
                return this;
            }
            if (!StringListMessage.valuesOf(stringListMessage).isEmpty()) {
                // An empty builder adopts the other list without copying and clears the ownership
                // bit, so a later append copies it first instead of altering the other message's
                // list.
                if (this.values.isEmpty()) {
                    this.values = StringListMessage.valuesOf(stringListMessage);
                    this.bitField0 &= -2;
                } else {
                    // Example: a builder holding ["a"] merged with ["b","c"] first copies ["a"]
                    // into a new list, then ends with ["a","b","c"].
                    ensureValuesMutable();
                    this.values.addAll(StringListMessage.valuesOf(stringListMessage));
                }
                onChanged();
            }
            mergeUnknownFieldsInternal(StringListMessage.unknownFieldsOf(stringListMessage));
            onChanged();
            return this;
        }


        private StringListMessageBuilder() {
            this.values = LazyStringArrayList.EMPTY;
            StringListMessage.alwaysUseFieldBuilders();
        }



        /**
         * Parses a whole message first and merges it afterwards, so a successful read appends to
         * the existing values rather than replacing them.
         */
        private StringListMessageBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            StringListMessage unfinished = null;
            StringListMessage stringListMessage;
            try {
                try {
                    stringListMessage = (StringListMessage) StringListMessage.defaultParser().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message is merged before the exception is rethrown, so
                    // strings read before the error stay in the builder. An underlying IOException
                    // is rethrown in place of the protobuf wrapper.
                    unfinished = (StringListMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was parsed before the failure
                if (unfinished != null) {
                    mergeValues(unfinished);
                }
                throw th;
            }
            if (stringListMessage != null) {
                mergeValues(stringListMessage);
            }
            return this;
        }

        private StringListMessageBuilder mergeFromMessage(Message message) {
            // Messages of other types go through the base class's descriptor-driven merge.
            if (message instanceof StringListMessage) {
                return mergeValues((StringListMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Message build() {
            return buildChecked();
        }

        /**
         * Throws if the built message reports missing required fields.
         */
        private StringListMessage buildChecked() {
            StringListMessage stringListMessage = buildPartial();
            if (!stringListMessage.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(stringListMessage);
            }
            return stringListMessage;
        }

        private StringListMessageBuilder clearFieldInternal(Descriptors.FieldDescriptor fieldDescriptor) {
            return (StringListMessageBuilder) super.clearField(fieldDescriptor);
        }

        private void ensureValuesMutable() {
            // Copies the list once, on the first in-place change after it was shared or was the
            // empty constant; later calls do nothing while the bit stays set.
            if ((this.bitField0 & 1) != 1) {
                this.values = new LazyStringArrayList(this.values);
                this.bitField0 |= 1;
            }
        }
    }
}
