/*
 * Holds one event message for the protobuf lite runtime: an optional header plus at most one of
 * seven body messages. A single case number, shared by all body accessors, records which body is
 * chosen. Public getters fall back to default instances when a field is absent. Every write goes
 * through the nested Builder, which copies its working instance before calling the private
 * setters, merges and clears. The static parseFrom overloads pass the default instance to the
 * runtime, which calls dynamicMethod to create a mutable instance and run the tag loop that fills
 * it; writeTo and getSerializedSize then emit the header first and the one active body after it.
 */
package com.talvetra.mts.datatransfer.protobuf;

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

public final class GenericEvent extends GeneratedMessageLite<GenericEvent, GenericEvent.Builder> implements GenericEventOrBuilder {
    /**
     * Shared empty message that every parse, builder and parser starts from. The static block at
     * the end of the class freezes it, and that block runs after this assignment.
     */
    private static final GenericEvent DEFAULT_INSTANCE = new GenericEvent();
    /**
     * Each body field number also serves as a oneof case value: it is the number stored in
     * payloadCase_ while that body is active, and the number writeTo puts on the wire.
     */
    public static final int CLICK_EVENT_BODY_FIELD_NUMBER = 5;
    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int LAUNCH_EVENT_BODY_FIELD_NUMBER = 2;
    /**
     * Created lazily in dynamicMethod under a class lock. It is volatile so that a thread which
     * sees a non-null value also sees a fully constructed parser.
     */
    private static volatile Parser<GenericEvent> PARSER = null;
    public static final int PLAY_EVENT_BODY_FIELD_NUMBER = 6;
    public static final int PRODUCE_EVENT_BODY_FIELD_NUMBER = 7;
    public static final int PV_EVENT_BODY_FIELD_NUMBER = 3;
    public static final int SHOW_EVENT_BODY_FIELD_NUMBER = 4;
    public static final int TASK_EVENT_BODY_FIELD_NUMBER = 8;
    /**
     * Null means the header is absent. hasHeader tests exactly this, and getHeader substitutes the
     * default header so callers never receive null.
     */
    private EventHeader header_;
    /**
     * Field number of the active body, or 0 when none is set. It must agree with the runtime type
     * held in payload_, because each getter, writeTo and getSerializedSize cast payload_ based on
     * this number alone.
     */
    private int payloadCase_ = 0;
    /**
     * Holds the body message of the type named by payloadCase_. Every clear path in this class
     * sets it to null together with setting the case to 0.
     */
    private Object payload_;

    /**
     * Names the case numbers that can be stored in payloadCase_. The header's field number 1 is
     * absent because the header is not part of the choice.
     */
    public enum PayloadCase implements Internal.EnumLite {
        LAUNCH_EVENT_BODY(2),
        PV_EVENT_BODY(3),
        SHOW_EVENT_BODY(4),
        CLICK_EVENT_BODY(5),
        PLAY_EVENT_BODY(6),
        PRODUCE_EVENT_BODY(7),
        TASK_EVENT_BODY(8),
        PAYLOAD_NOT_SET(0);
        
        private final int value;

        private PayloadCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static PayloadCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside the listed cases, for example 1 or 9, so code
         * converting raw numbers must handle a null result. This class itself only stores 0 or 2
         * through 8 in payloadCase_.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 0:
                    return PAYLOAD_NOT_SET;
                case 2:
                    return LAUNCH_EVENT_BODY;
                case 3:
                    return PV_EVENT_BODY;
                case 4:
                    return SHOW_EVENT_BODY;
                case 5:
                    return CLICK_EVENT_BODY;
                case 6:
                    return PLAY_EVENT_BODY;
                case 7:
                    return PRODUCE_EVENT_BODY;
                case 8:
                    return TASK_EVENT_BODY;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    private GenericEvent() {
    }

    /**
     * Converts the raw case number on each call. For example, payloadCase_ 5 yields
     * CLICK_EVENT_BODY and 0 yields PAYLOAD_NOT_SET.
     */
    public PayloadCase getPayloadCase() {
        return PayloadCase.forNumber(this.payloadCase_);
    }

    /**
     * Resets both halves of the oneof together so the case number never names a body that is no
     * longer stored.
     */
    private void clearPayload() {
        this.payloadCase_ = 0;
        this.payload_ = null;
    }

    public boolean hasHeader() {
        return this.header_ != null;
    }

    /**
     * When no header is set, this returns the shared default header rather than null. A caller
     * that must tell "absent" from "empty" has to use hasHeader.
     */
    public EventHeader getHeader() {
        return this.header_ == null ? EventHeader.getDefaultInstance() : this.header_;
    }

    /**
     * Null is rejected explicitly because a null header_ already means "absent", so storing null
     * would silently act as a clear.
     */
    private void setHeader(EventHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.header_ = value;
    }

    /**
     * Unlike the message overload, this one has no explicit null check; a null builder fails at
     * the build() call with a NullPointerException.
     */
    private void setHeader(com.talvetra.mts.datatransfer.protobuf.EventHeader.Builder builderForValue) {
        this.header_ = (EventHeader) builderForValue.build();
    }

    /**
     * Replaces the header outright when none is set or the stored one is the shared default
     * object, because merging into an empty header adds nothing. Otherwise it copies the current
     * header into a builder, merges the given one on top and keeps the partial build.
     */
    private void mergeHeader(EventHeader value) {
        if (this.header_ == null || this.header_ == EventHeader.getDefaultInstance()) {
            this.header_ = value;
        } else {
            this.header_ = (EventHeader) EventHeader.newBuilder(this.header_).mergeFrom(value).buildPartial();
        }
    }

    private void clearHeader() {
        this.header_ = null;
    }

    /**
     * Returns the stored body only while case 2 is active; any other case, including a different
     * body, yields the empty default. A default result therefore does not prove that no launch
     * body was set, because a body equal to the default returns the same thing.
     */
    public LaunchEventBody getLaunchEventBody() {
        if (this.payloadCase_ == 2) {
            return (LaunchEventBody) this.payload_;
        }
        return LaunchEventBody.getDefaultInstance();
    }

    /**
     * Setting a body replaces whatever body was active before. For example, an event holding a PV
     * body (case 3) loses it and switches to case 2.
     */
    private void setLaunchEventBody(LaunchEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 2;
    }

    /**
     * Stores the built body and switches the case to 2. A null builder fails at build() before
     * either field changes.
     */
    private void setLaunchEventBody(com.talvetra.mts.datatransfer.protobuf.LaunchEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 2;
    }

    /**
     * Merges only into a body of the same kind. When another case is active, or the stored body is
     * the shared default, the given body simply replaces it. Example: with case 3 active, merging
     * a launch body drops the PV body and sets case 2; with case 2 active and a non-default body
     * stored, both are combined through a builder. The case number is written last.
     */
    private void mergeLaunchEventBody(LaunchEventBody value) {
        if (this.payloadCase_ != 2 || this.payload_ == LaunchEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.LaunchEventBody.Builder) LaunchEventBody.newBuilder((LaunchEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 2;
    }

    /**
     * Does nothing when a different body is active, so clearing the launch body cannot wipe an
     * active show body.
     */
    private void clearLaunchEventBody() {
        if (this.payloadCase_ == 2) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Same pattern as the launch body getter, keyed on case 3: any other case yields the empty PV
     * default.
     */
    public PVEventBody getPvEventBody() {
        if (this.payloadCase_ == 3) {
            return (PVEventBody) this.payload_;
        }
        return PVEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 3.
     */
    private void setPvEventBody(PVEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 3;
    }

    private void setPvEventBody(com.talvetra.mts.datatransfer.protobuf.PVEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 3;
    }

    /**
     * Combines with the stored body only while case 3 is active and that body is not the shared
     * default; in every other case it replaces, then sets case 3.
     */
    private void mergePvEventBody(PVEventBody value) {
        if (this.payloadCase_ != 3 || this.payload_ == PVEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.PVEventBody.Builder) PVEventBody.newBuilder((PVEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 3;
    }

    /**
     * Leaves the event untouched unless case 3 is active.
     */
    private void clearPvEventBody() {
        if (this.payloadCase_ == 3) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Returns the show body only for case 4, otherwise the empty default.
     */
    public ShowEventBody getShowEventBody() {
        if (this.payloadCase_ == 4) {
            return (ShowEventBody) this.payload_;
        }
        return ShowEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 4.
     */
    private void setShowEventBody(ShowEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 4;
    }

    private void setShowEventBody(com.talvetra.mts.datatransfer.protobuf.ShowEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 4;
    }

    /**
     * Merge-or-replace rule as for the launch body, keyed on case 4.
     */
    private void mergeShowEventBody(ShowEventBody value) {
        if (this.payloadCase_ != 4 || this.payload_ == ShowEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.ShowEventBody.Builder) ShowEventBody.newBuilder((ShowEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 4;
    }

    /**
     * Leaves the event untouched unless case 4 is active.
     */
    private void clearShowEventBody() {
        if (this.payloadCase_ == 4) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Returns the click body only for case 5, otherwise the empty default.
     */
    public ClickEventBody getClickEventBody() {
        if (this.payloadCase_ == 5) {
            return (ClickEventBody) this.payload_;
        }
        return ClickEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 5.
     */
    private void setClickEventBody(ClickEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 5;
    }

    private void setClickEventBody(com.talvetra.mts.datatransfer.protobuf.ClickEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 5;
    }

    /**
     * Merge-or-replace rule as for the launch body, keyed on case 5.
     */
    private void mergeClickEventBody(ClickEventBody value) {
        if (this.payloadCase_ != 5 || this.payload_ == ClickEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.ClickEventBody.Builder) ClickEventBody.newBuilder((ClickEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 5;
    }

    /**
     * Leaves the event untouched unless case 5 is active.
     */
    private void clearClickEventBody() {
        if (this.payloadCase_ == 5) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Returns the play body only for case 6, otherwise the empty default.
     */
    public PlayEventBody getPlayEventBody() {
        if (this.payloadCase_ == 6) {
            return (PlayEventBody) this.payload_;
        }
        return PlayEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 6.
     */
    private void setPlayEventBody(PlayEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 6;
    }

    private void setPlayEventBody(com.talvetra.mts.datatransfer.protobuf.PlayEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 6;
    }

    /**
     * Merge-or-replace rule as for the launch body, keyed on case 6.
     */
    private void mergePlayEventBody(PlayEventBody value) {
        if (this.payloadCase_ != 6 || this.payload_ == PlayEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.PlayEventBody.Builder) PlayEventBody.newBuilder((PlayEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 6;
    }

    /**
     * Leaves the event untouched unless case 6 is active.
     */
    private void clearPlayEventBody() {
        if (this.payloadCase_ == 6) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Returns the produce body only for case 7, otherwise the empty default.
     */
    public ProduceEventBody getProduceEventBody() {
        if (this.payloadCase_ == 7) {
            return (ProduceEventBody) this.payload_;
        }
        return ProduceEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 7.
     */
    private void setProduceEventBody(ProduceEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 7;
    }

    private void setProduceEventBody(com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 7;
    }

    /**
     * Merge-or-replace rule as for the launch body, keyed on case 7.
     */
    private void mergeProduceEventBody(ProduceEventBody value) {
        if (this.payloadCase_ != 7 || this.payload_ == ProduceEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.Builder) ProduceEventBody.newBuilder((ProduceEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 7;
    }

    /**
     * Leaves the event untouched unless case 7 is active.
     */
    private void clearProduceEventBody() {
        if (this.payloadCase_ == 7) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Returns the task body only for case 8, otherwise the empty default.
     */
    public TaskEventBody getTaskEventBody() {
        if (this.payloadCase_ == 8) {
            return (TaskEventBody) this.payload_;
        }
        return TaskEventBody.getDefaultInstance();
    }

    /**
     * Replaces any active body and switches the case to 8.
     */
    private void setTaskEventBody(TaskEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload_ = value;
        this.payloadCase_ = 8;
    }

    private void setTaskEventBody(com.talvetra.mts.datatransfer.protobuf.TaskEventBody.Builder builderForValue) {
        this.payload_ = builderForValue.build();
        this.payloadCase_ = 8;
    }

    /**
     * Merge-or-replace rule as for the launch body, keyed on case 8.
     */
    private void mergeTaskEventBody(TaskEventBody value) {
        if (this.payloadCase_ != 8 || this.payload_ == TaskEventBody.getDefaultInstance()) {
            this.payload_ = value;
        } else {
            this.payload_ = ((com.talvetra.mts.datatransfer.protobuf.TaskEventBody.Builder) TaskEventBody.newBuilder((TaskEventBody) this.payload_).mergeFrom(value)).buildPartial();
        }
        this.payloadCase_ = 8;
    }

    /**
     * Leaves the event untouched unless case 8 is active.
     */
    private void clearTaskEventBody() {
        if (this.payloadCase_ == 8) {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE to the runtime as the template for a new mutable
     * instance. Malformed bytes surface as InvalidProtocolBufferException.
     */
    public static GenericEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The extension registry is passed down to the nested readMessage calls in the stream merge.
     */
    public static GenericEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GenericEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GenericEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * InputStream variants read until the stream ends, so the stream must hold exactly one
     * message.
     */
    public static GenericEvent parseFrom(InputStream input) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenericEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several events can be read one
     * after another from one stream.
     */
    public static GenericEvent parseDelimitedFrom(InputStream input) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GenericEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GenericEvent parseFrom(CodedInputStream input) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenericEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GenericEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared empty message. The copyOnWrite call in each builder mutator keeps
     * writes off that shared instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a fresh builder. Because the builder starts empty, the result
     * carries the prototype's header and body.
     */
    public static Builder newBuilder(GenericEvent prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GenericEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the lazily created parser cached in PARSER.
     */
    public static Parser<GenericEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Asked by the protobuf runtime; these messages have no required fields.
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the cached initialization state as 1, meaning initialized, so there is
                // never a pending check to record.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new GenericEvent();
            // A non-null result marks the message as initialized; returning the default instance
            // gives that answer for every event.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no collections to lock, so making an instance immutable needs no work
            // here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Visits each field with a visitor supplied by the runtime, where other is the second
            // message. In a merge, other is the source and this is the target.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                GenericEvent other = (GenericEvent) arg1;
                // The visitor combines the two headers, and its result replaces header_.
                this.header_ = visitor.visitMessage(this.header_, other.header_);
                // Switches on the other message's case, so the flag passed to the visitor says
                // whether this event already holds a body of the same kind. For example, other at
                // case 5 with this at case 5 passes true, while this at case 3 passes false.
                switch (other.getPayloadCase()) {
                    case LAUNCH_EVENT_BODY:
                        boolean z;
                        if (this.payloadCase_ == 2) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case PV_EVENT_BODY:
                        if (this.payloadCase_ == 3) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case SHOW_EVENT_BODY:
                        if (this.payloadCase_ == 4) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case CLICK_EVENT_BODY:
                        if (this.payloadCase_ == 5) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case PLAY_EVENT_BODY:
                        if (this.payloadCase_ == 6) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case PRODUCE_EVENT_BODY:
                        if (this.payloadCase_ == 7) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    case TASK_EVENT_BODY:
                        if (this.payloadCase_ == 8) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.payload_ = visitor.visitOneofMessage(z, this.payload_, other.payload_);
                        break;
                    // When other has no body, the flag reports whether this event has one.
                    case PAYLOAD_NOT_SET:
                        if (this.payloadCase_ != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        visitor.visitOneofNotSet(z);
                        break;
                }
                // Only the merge visitor copies the case number, and only when other has a body. A
                // source at case 0 leaves this event's case unchanged; this at case 3 merged with
                // a source at case 6 ends at case 6, with payload_ taken from the visitor above.
                if (visitor == MergeFromVisitor.INSTANCE && other.payloadCase_ != 0) {
                    this.payloadCase_ = other.payloadCase_;
                }
                return this;
            case MERGE_FROM_STREAM:
                // Reads tags until the input ends or an end-group tag appears, filling this
                // mutable instance in place.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left three bits, ORed with wire
                        // type 2 for length-delimited messages. So 10 is field 1, 18 is field 2,
                        // and so on up to 66 for field 8 (8 × 8 + 2); a tag of 0 means the input
                        // has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A header that appears twice is merged rather than replaced: the
                                // earlier value is copied into a builder before reading, and the
                                // new one is merged on top.
                                EventHeader.Builder subBuilder = null;
                                if (this.header_ != null) {
                                    subBuilder = (com.talvetra.mts.datatransfer.protobuf.EventHeader.Builder) this.header_.toBuilder();
                                }
                                // readMessage parses a fresh header; the previous header survives
                                // only through subBuilder.
                                this.header_ = (EventHeader) input.readMessage(EventHeader.parser(), extensionRegistry);
                                if (subBuilder == null) {
                                    break;
                                }
                                subBuilder.mergeFrom(this.header_);
                                this.header_ = (EventHeader) subBuilder.buildPartial();
                                break;
                            case 18:
                                // Field 2 merges into an existing launch body only when case 2 is
                                // already active. If another body was active, the newly read
                                // launch body replaces it and the case switches, so among
                                // different bodies the last one on the wire wins.
                                com.talvetra.mts.datatransfer.protobuf.LaunchEventBody.Builder subBuilder2 = null;
                                if (this.payloadCase_ == 2) {
                                    subBuilder2 = (com.talvetra.mts.datatransfer.protobuf.LaunchEventBody.Builder) ((LaunchEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(LaunchEventBody.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom((LaunchEventBody) this.payload_);
                                    this.payload_ = subBuilder2.buildPartial();
                                }
                                // The case is set after payload_, so both agree once this branch
                                // finishes.
                                this.payloadCase_ = 2;
                                break;
                            case 26:
                                // Same merge-or-replace rule as field 2, keyed on case 3.
                                com.talvetra.mts.datatransfer.protobuf.PVEventBody.Builder subBuilder3 = null;
                                if (this.payloadCase_ == 3) {
                                    subBuilder3 = (com.talvetra.mts.datatransfer.protobuf.PVEventBody.Builder) ((PVEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(PVEventBody.parser(), extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom((PVEventBody) this.payload_);
                                    this.payload_ = subBuilder3.buildPartial();
                                }
                                this.payloadCase_ = 3;
                                break;
                            case 34:
                                // Same merge-or-replace rule as field 2, keyed on case 4.
                                com.talvetra.mts.datatransfer.protobuf.ShowEventBody.Builder subBuilder4 = null;
                                if (this.payloadCase_ == 4) {
                                    subBuilder4 = (com.talvetra.mts.datatransfer.protobuf.ShowEventBody.Builder) ((ShowEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(ShowEventBody.parser(), extensionRegistry);
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom((ShowEventBody) this.payload_);
                                    this.payload_ = subBuilder4.buildPartial();
                                }
                                this.payloadCase_ = 4;
                                break;
                            case 42:
                                // Same merge-or-replace rule as field 2, keyed on case 5.
                                com.talvetra.mts.datatransfer.protobuf.ClickEventBody.Builder subBuilder5 = null;
                                if (this.payloadCase_ == 5) {
                                    subBuilder5 = (com.talvetra.mts.datatransfer.protobuf.ClickEventBody.Builder) ((ClickEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(ClickEventBody.parser(), extensionRegistry);
                                if (subBuilder5 != null) {
                                    subBuilder5.mergeFrom((ClickEventBody) this.payload_);
                                    this.payload_ = subBuilder5.buildPartial();
                                }
                                this.payloadCase_ = 5;
                                break;
                            case 50:
                                // Same merge-or-replace rule as field 2, keyed on case 6.
                                com.talvetra.mts.datatransfer.protobuf.PlayEventBody.Builder subBuilder6 = null;
                                if (this.payloadCase_ == 6) {
                                    subBuilder6 = (com.talvetra.mts.datatransfer.protobuf.PlayEventBody.Builder) ((PlayEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(PlayEventBody.parser(), extensionRegistry);
                                if (subBuilder6 != null) {
                                    subBuilder6.mergeFrom((PlayEventBody) this.payload_);
                                    this.payload_ = subBuilder6.buildPartial();
                                }
                                this.payloadCase_ = 6;
                                break;
                            case 58:
                                // Same merge-or-replace rule as field 2, keyed on case 7.
                                com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.Builder subBuilder7 = null;
                                if (this.payloadCase_ == 7) {
                                    subBuilder7 = (com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.Builder) ((ProduceEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(ProduceEventBody.parser(), extensionRegistry);
                                if (subBuilder7 != null) {
                                    subBuilder7.mergeFrom((ProduceEventBody) this.payload_);
                                    this.payload_ = subBuilder7.buildPartial();
                                }
                                this.payloadCase_ = 7;
                                break;
                            case 66:
                                // Same merge-or-replace rule as field 2, keyed on case 8.
                                com.talvetra.mts.datatransfer.protobuf.TaskEventBody.Builder subBuilder8 = null;
                                if (this.payloadCase_ == 8) {
                                    subBuilder8 = (com.talvetra.mts.datatransfer.protobuf.TaskEventBody.Builder) ((TaskEventBody) this.payload_).toBuilder();
                                }
                                this.payload_ = input.readMessage(TaskEventBody.parser(), extensionRegistry);
                                if (subBuilder8 != null) {
                                    subBuilder8.mergeFrom((TaskEventBody) this.payload_);
                                    this.payload_ = subBuilder8.buildPartial();
                                }
                                this.payloadCase_ = 8;
                                break;
                            default:
                                // Tags not listed above are skipped, so data carrying extra fields
                                // can still be read. skipField returns false on an end-group tag,
                                // which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in a RuntimeException with this partially
                        // filled instance attached as the unfinished message, so what was read
                        // before the failure can be recovered.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first converted to InvalidProtocolBufferException
                        // with the same message, so both kinds of error leave in the same shape.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        // Any other throwable, for example an unchecked exception from a nested
                        // parse, propagates unchanged.
                        throw th;
                    }
                }
                // The parsed data lives in this instance; the switch then falls through to the
                // final return of the default instance.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once into a local, so the common path costs one
                // volatile read. The second check inside the lock stops two threads from each
                // creating a parser.
                Parser<GenericEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (GenericEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any request kind not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        // Reached only by the stream merge, the single case that ends with break.
        return DEFAULT_INSTANCE;
    }

    static {
        // Static initializers run in textual order, so this runs after DEFAULT_INSTANCE is
        // assigned and freezes the shared instance before first use.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Writes the header as field 1 when present, then at most one body, because payloadCase_ holds
     * a single number. An event with no header and case 0 writes nothing at all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.header_ != null) {
            // header_ is non-null here, so getHeader returns it unchanged.
            output.writeMessage(1, getHeader());
        }
        if (this.payloadCase_ == 2) {
            output.writeMessage(2, (LaunchEventBody) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.writeMessage(3, (PVEventBody) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.writeMessage(4, (ShowEventBody) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            output.writeMessage(5, (ClickEventBody) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            output.writeMessage(6, (PlayEventBody) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            output.writeMessage(7, (ProduceEventBody) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            output.writeMessage(8, (TaskEventBody) this.payload_);
        }
    }

    /**
     * Caches the total in memoizedSerializedSize, with -1 meaning not yet computed. The setters in
     * this class do not reset the cache, so the stored value matches the fields as they were at
     * the first call.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Each term counts the tag, the length prefix and the nested message bytes, mirroring what
        // writeTo emits field by field.
        if (this.header_ != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (this.payloadCase_ == 2) {
            size2 += CodedOutputStream.computeMessageSize(2, (LaunchEventBody) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            size2 += CodedOutputStream.computeMessageSize(3, (PVEventBody) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size2 += CodedOutputStream.computeMessageSize(4, (ShowEventBody) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            size2 += CodedOutputStream.computeMessageSize(5, (ClickEventBody) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            size2 += CodedOutputStream.computeMessageSize(6, (PlayEventBody) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            size2 += CodedOutputStream.computeMessageSize(7, (ProduceEventBody) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            size2 += CodedOutputStream.computeMessageSize(8, (TaskEventBody) this.payload_);
        }
        // The total is stored before returning, so later calls skip the recomputation.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Mutable front for GenericEvent. Getters read the working instance directly, while every
     * mutator first calls copyOnWrite and then delegates to the private instance method of the
     * same name, returning this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GenericEvent, Builder> implements GenericEventOrBuilder {
        private Builder() {
            // The builder starts on the shared empty message; copyOnWrite swaps in a private copy
            // before the first change.
            super(GenericEvent.DEFAULT_INSTANCE);
        }

        public PayloadCase getPayloadCase() {
            return ((GenericEvent) this.instance).getPayloadCase();
        }

        /**
         * Drops whichever body is set, unlike the per-body clear methods, which act only on their
         * own case.
         */
        public Builder clearPayload() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearPayload();
            return this;
        }

        public boolean hasHeader() {
            return ((GenericEvent) this.instance).hasHeader();
        }

        public EventHeader getHeader() {
            return ((GenericEvent) this.instance).getHeader();
        }

        /**
         * A null value is rejected by the instance setter with a NullPointerException, after the
         * copy has already been made.
         */
        public Builder setHeader(EventHeader value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setHeader(value);
            return this;
        }

        public Builder setHeader(com.talvetra.mts.datatransfer.protobuf.EventHeader.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setHeader(builderForValue);
            return this;
        }

        /**
         * Follows the instance merge: it replaces the header when none or the default header is
         * stored, and otherwise merges field-wise.
         */
        public Builder mergeHeader(EventHeader value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeHeader(value);
            return this;
        }

        /**
         * Afterwards hasHeader reports false and getHeader returns the default header.
         */
        public Builder clearHeader() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearHeader();
            return this;
        }

        public LaunchEventBody getLaunchEventBody() {
            return ((GenericEvent) this.instance).getLaunchEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 2.
         */
        public Builder setLaunchEventBody(LaunchEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setLaunchEventBody(value);
            return this;
        }

        public Builder setLaunchEventBody(com.talvetra.mts.datatransfer.protobuf.LaunchEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setLaunchEventBody(builderForValue);
            return this;
        }

        /**
         * Combines with an existing launch body only while case 2 is active; otherwise it acts
         * like set.
         */
        public Builder mergeLaunchEventBody(LaunchEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeLaunchEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 2 is active.
         */
        public Builder clearLaunchEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearLaunchEventBody();
            return this;
        }

        public PVEventBody getPvEventBody() {
            return ((GenericEvent) this.instance).getPvEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 3.
         */
        public Builder setPvEventBody(PVEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setPvEventBody(value);
            return this;
        }

        public Builder setPvEventBody(com.talvetra.mts.datatransfer.protobuf.PVEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setPvEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 3 is active; otherwise it acts like set.
         */
        public Builder mergePvEventBody(PVEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergePvEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 3 is active.
         */
        public Builder clearPvEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearPvEventBody();
            return this;
        }

        public ShowEventBody getShowEventBody() {
            return ((GenericEvent) this.instance).getShowEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 4.
         */
        public Builder setShowEventBody(ShowEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setShowEventBody(value);
            return this;
        }

        public Builder setShowEventBody(com.talvetra.mts.datatransfer.protobuf.ShowEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setShowEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 4 is active; otherwise it acts like set.
         */
        public Builder mergeShowEventBody(ShowEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeShowEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 4 is active.
         */
        public Builder clearShowEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearShowEventBody();
            return this;
        }

        public ClickEventBody getClickEventBody() {
            return ((GenericEvent) this.instance).getClickEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 5.
         */
        public Builder setClickEventBody(ClickEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setClickEventBody(value);
            return this;
        }

        public Builder setClickEventBody(com.talvetra.mts.datatransfer.protobuf.ClickEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setClickEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 5 is active; otherwise it acts like set.
         */
        public Builder mergeClickEventBody(ClickEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeClickEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 5 is active.
         */
        public Builder clearClickEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearClickEventBody();
            return this;
        }

        public PlayEventBody getPlayEventBody() {
            return ((GenericEvent) this.instance).getPlayEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 6.
         */
        public Builder setPlayEventBody(PlayEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setPlayEventBody(value);
            return this;
        }

        public Builder setPlayEventBody(com.talvetra.mts.datatransfer.protobuf.PlayEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setPlayEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 6 is active; otherwise it acts like set.
         */
        public Builder mergePlayEventBody(PlayEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergePlayEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 6 is active.
         */
        public Builder clearPlayEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearPlayEventBody();
            return this;
        }

        public ProduceEventBody getProduceEventBody() {
            return ((GenericEvent) this.instance).getProduceEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 7.
         */
        public Builder setProduceEventBody(ProduceEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setProduceEventBody(value);
            return this;
        }

        public Builder setProduceEventBody(com.talvetra.mts.datatransfer.protobuf.ProduceEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setProduceEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 7 is active; otherwise it acts like set.
         */
        public Builder mergeProduceEventBody(ProduceEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeProduceEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 7 is active.
         */
        public Builder clearProduceEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearProduceEventBody();
            return this;
        }

        public TaskEventBody getTaskEventBody() {
            return ((GenericEvent) this.instance).getTaskEventBody();
        }

        /**
         * Replaces any other active body and switches the case to 8.
         */
        public Builder setTaskEventBody(TaskEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).setTaskEventBody(value);
            return this;
        }

        public Builder setTaskEventBody(com.talvetra.mts.datatransfer.protobuf.TaskEventBody.Builder builderForValue) {
            copyOnWrite();
            ((GenericEvent) this.instance).setTaskEventBody(builderForValue);
            return this;
        }

        /**
         * Combines only while case 8 is active; otherwise it acts like set.
         */
        public Builder mergeTaskEventBody(TaskEventBody value) {
            copyOnWrite();
            ((GenericEvent) this.instance).mergeTaskEventBody(value);
            return this;
        }

        /**
         * Has no effect unless case 8 is active; clearPayload removes any body regardless of its
         * case.
         */
        public Builder clearTaskEventBody() {
            copyOnWrite();
            ((GenericEvent) this.instance).clearTaskEventBody();
            return this;
        }
    }
}
