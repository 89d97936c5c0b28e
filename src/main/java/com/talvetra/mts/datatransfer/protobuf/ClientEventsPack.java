/*
 * Holds a protocol-buffers lite message that pairs an optional CommonHeader with an ordered list
 * of GenericEvent entries, and converts it to and from the wire format. Callers cannot change an
 * instance directly: the private mutators are reached only through the nested Builder, which calls
 * copyOnWrite() before each change so edits land on the builder's own copy. The static parseFrom
 * overloads hand DEFAULT_INSTANCE to the protobuf runtime, which calls back into dynamicMethod to
 * create a blank instance, fill it from the stream and freeze its list. Output goes through
 * writeTo, sized by the memoized getSerializedSize.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ClientEventsPack extends
        GeneratedMessageLite<ClientEventsPack, ClientEventsPack.Builder> implements
        ClientEventsPackOrBuilder {
    /**
     * Instances come only from the static initializer, NEW_MUTABLE_INSTANCE in dynamicMethod, or
     * the runtime working from DEFAULT_INSTANCE.
     */
    private ClientEventsPack() {
    }

    private int bitField0_;
    public static final int COMMON_HEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header is absent; presence is tracked by nullness, not by a bit in
     * bitField0_.
     */
    private CommonHeader commonHeader_;

    @Override
    public boolean hasCommonHeader() {
        // A header that equals CommonHeader's default instance still counts as present, and
        // writeTo still writes it.
        return commonHeader_ != null;
    }

    @Override
    public CommonHeader getCommonHeader() {
        // Never returns null, so an absent header reads as an empty one; only hasCommonHeader
        // tells the two apart.
        return commonHeader_ == null ? CommonHeader.getDefaultInstance() : commonHeader_;
    }

    private void setCommonHeader(CommonHeader value) {
        // Null is rejected here; clearCommonHeader is the way to drop the header.
        if (value == null) {
            throw new NullPointerException();
        }
        commonHeader_ = value;

    }

    private void setCommonHeader(CommonHeader.Builder builderForValue) {
        // The builder is built at call time, so later edits to builderForValue do not reach this
        // message.
        commonHeader_ = builderForValue.build();

    }

    private void mergeCommonHeader(CommonHeader value) {
        // With an existing non-default header, value's fields are merged over it by protobuf merge
        // rules; with no header or the default one, value simply becomes the header.
        if (commonHeader_ != null &&
                commonHeader_ != CommonHeader.getDefaultInstance()) {
            commonHeader_ =
                    CommonHeader.newBuilder(commonHeader_).mergeFrom(value).buildPartial();
        } else {
            commonHeader_ = value;
        }

    }

    private void clearCommonHeader() {
        commonHeader_ = null;

    }

    public static final int EVENTS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared empty list, which is not modifiable, so the first write must copy it.
     */
    private Internal.ProtobufList<GenericEvent> events_ = emptyProtobufList();

    @Override
    public List<GenericEvent> getEventsList() {
        // Returns the internal list itself; once MAKE_IMMUTABLE has run it rejects changes.
        return events_;
    }

    public List<? extends GenericEventOrBuilder>
    getEventsOrBuilderList() {
        return events_;
    }

    @Override
    public int getEventsCount() {
        return events_.size();
    }

    @Override
    public GenericEvent getEvents(int index) {
        // An index outside 0..size-1 throws from the list.
        return events_.get(index);
    }

    public GenericEventOrBuilder getEventsOrBuilder(
            int index) {
        return events_.get(index);
    }

    private void ensureEventsIsMutable() {
        // Copies only when the list is frozen or the shared empty one; after that, edits go in
        // place. Every events mutator calls this first.
        if (!events_.isModifiable()) {
            events_ = GeneratedMessageLite.mutableCopy(events_);
        }
    }

    private void setEvents(
            int index, GenericEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        // Replaces the event at index, which must already exist.
        events_.set(index, value);
    }

    private void setEvents(
            int index, GenericEvent.Builder builderForValue) {
        ensureEventsIsMutable();
        events_.set(index, builderForValue.build());
    }

    private void addEvents(GenericEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        events_.add(value);
    }

    private void addEvents(
            int index, GenericEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        // Inserts at index (0..size), shifting later events one place right.
        events_.add(index, value);
    }

    private void addEvents(
            GenericEvent.Builder builderForValue) {
        ensureEventsIsMutable();
        events_.add(builderForValue.build());
    }

    private void addEvents(
            int index, GenericEvent.Builder builderForValue) {
        ensureEventsIsMutable();
        events_.add(index, builderForValue.build());
    }

    private void addAllEvents(
            Iterable<? extends GenericEvent> values) {
        ensureEventsIsMutable();
        // Appends the values in iteration order after any existing events.
        AbstractMessageLite.addAll(
                values, events_);
    }

    private void clearEvents() {
        // Swaps in the shared empty list instead of clearing, so a frozen list is never touched.
        events_ = emptyProtobufList();
    }

    private void removeEvents(int index) {
        ensureEventsIsMutable();
        // Later events shift one place left.
        events_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field 1 is written only when present, then each event as field 2 in list order, so event
        // order survives a round trip.
        if (commonHeader_ != null) {
            output.writeMessage(1, getCommonHeader());
        }
        for (int i = 0; i < events_.size(); i++) {
            output.writeMessage(2, events_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once computed, the stored value is returned without
        // recounting.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (commonHeader_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getCommonHeader());
        }
        for (int i = 0; i < events_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, events_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ClientEventsPack parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the runtime builds a
        // fresh instance from it and fills it through MERGE_FROM_STREAM.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientEventsPack parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientEventsPack parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientEventsPack parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientEventsPack parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientEventsPack parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static ClientEventsPack parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientEventsPack parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientEventsPack parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientEventsPack parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Built from the empty default instance, so the builder starts with no header and no
        // events.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ClientEventsPack prototype) {
        // The new builder starts with the prototype's header and events merged onto an empty
        // message.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every mutator calls copyOnWrite() and then the matching private method on instance; the
     * getters read instance without copying.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ClientEventsPack, Builder> implements
            ClientEventsPackOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasCommonHeader() {
            return instance.hasCommonHeader();
        }

        @Override
        public CommonHeader getCommonHeader() {
            return instance.getCommonHeader();
        }

        public Builder setCommonHeader(CommonHeader value) {
            copyOnWrite();
            instance.setCommonHeader(value);
            return this;
        }

        public Builder setCommonHeader(
                CommonHeader.Builder builderForValue) {
            copyOnWrite();
            instance.setCommonHeader(builderForValue);
            return this;
        }

        public Builder mergeCommonHeader(CommonHeader value) {
            copyOnWrite();
            instance.mergeCommonHeader(value);
            return this;
        }

        public Builder clearCommonHeader() {
            copyOnWrite();
            instance.clearCommonHeader();
            return this;
        }

        @Override
        public List<GenericEvent> getEventsList() {
            // Wrapped so callers cannot edit the builder's list without going through
            // copyOnWrite().
            return Collections.unmodifiableList(
                    instance.getEventsList());
        }

        @Override
        public int getEventsCount() {
            return instance.getEventsCount();
        }

        @Override
        public GenericEvent getEvents(int index) {
            return instance.getEvents(index);
        }

        public Builder setEvents(
                int index, GenericEvent value) {
            copyOnWrite();
            instance.setEvents(index, value);
            return this;
        }

        public Builder setEvents(
                int index, GenericEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setEvents(index, builderForValue);
            return this;
        }

        public Builder addEvents(GenericEvent value) {
            copyOnWrite();
            instance.addEvents(value);
            return this;
        }

        public Builder addEvents(
                int index, GenericEvent value) {
            copyOnWrite();
            instance.addEvents(index, value);
            return this;
        }

        public Builder addEvents(
                GenericEvent.Builder builderForValue) {
            copyOnWrite();
            instance.addEvents(builderForValue);
            return this;
        }

        public Builder addEvents(
                int index, GenericEvent.Builder builderForValue) {
            copyOnWrite();
            instance.addEvents(index, builderForValue);
            return this;
        }

        public Builder addAllEvents(
                Iterable<? extends GenericEvent> values) {
            copyOnWrite();
            instance.addAllEvents(values);
            return this;
        }

        public Builder clearEvents() {
            copyOnWrite();
            instance.clearEvents();
            return this;
        }

        public Builder removeEvents(int index) {
            copyOnWrite();
            instance.removeEvents(index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf runtime calls this single entry point for construction, merging, parsing
        // and parser lookup.
        switch (method) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE: {
                return new ClientEventsPack();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the events list needs freezing; the header is itself an immutable message.
                events_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ClientEventsPack other = (ClientEventsPack) arg1;
                // With the merge visitor, the headers are combined and other's events are appended
                // after this message's events.
                commonHeader_ = visitor.visitMessage(commonHeader_, other.commonHeader_);
                events_ = visitor.visitList(events_, other.events_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends this message. Placing default
                                // before the numbered cases does not change which tags match them.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // field 1 (common_header), length-delimited
                            case 10: {
                                // Tag 10 is (1 << 3) | 2: field 1 with wire type 2. A header read
                                // earlier is kept, and the new one is merged over it, so repeated
                                // occurrences combine rather than replace.
                                CommonHeader.Builder subBuilder = null;
                                if (commonHeader_ != null) {
                                    subBuilder = commonHeader_.toBuilder();
                                }
                                commonHeader_ = input.readMessage(CommonHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(commonHeader_);
                                    commonHeader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // field 2 (events), length-delimited
                            case 18: {
                                // Tag 18 is (2 << 3) | 2: field 2, wire type 2. Each occurrence
                                // appends one event, copying the list first if it is frozen.
                                if (!events_.isModifiable()) {
                                    events_ =
                                            GeneratedMessageLite.mutableCopy(events_);
                                }
                                events_.add(
                                        input.readMessage(GenericEvent.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked because dynamicMethod declares no checked exceptions; the
                    // partly filled message is attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain I/O failure is turned into an InvalidProtocolBufferException with
                    // the same message before wrapping.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A stream merge that finishes without error falls through into this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile field, so concurrent first calls create
                // one parser.
                if (PARSER == null) {
                    synchronized (ClientEventsPack.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any method this message does not handle.
        throw new UnsupportedOperationException();
    }


    private static final ClientEventsPack DEFAULT_INSTANCE;

    static {
        // The default instance is frozen when the class loads and then shared by every empty-state
        // lookup and parse call.
        ClientEventsPack defaultInstance = new ClientEventsPack();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static ClientEventsPack getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<ClientEventsPack> PARSER;

    public static Parser<ClientEventsPack> parser() {
        // Resolves through getParserForType, which ends in the GET_PARSER case of dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
