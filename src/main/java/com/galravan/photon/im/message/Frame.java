/*
 * Models one protocol-buffer message with three parts: a string field numbered 101, an int64 field
 * numbered 102, and a oneof payload that holds at most one sub-message, selected by a case number
 * from 1 to 20 or 50 to 57. Incoming bytes pass through PARSER to the private stream constructor,
 * which fills text, sequence, payload and payloadCase, and the typed getters read payload only
 * when payloadCase matches their own number. writeTo and getSerializedSize emit the same fields
 * under the same conditions, and equals and hashCode cover the same fields. The nested Builder
 * gathers the same state, and buildPartialFrame copies it into a new Frame through the public
 * static setters.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Instances come from PARSER or from Builder. DEFAULT_INSTANCE stands for the all-default message,
 * with empty text, zero sequence and no payload, and both getDefaultInstance and the builder
 * factories start from it.
 */
public final class Frame extends GeneratedMessageV3 implements ExtraInfoOrBuilder {

    /**
     * Built with the no-argument constructor, so text is empty, sequence is 0 and payloadCase is
     * 0. toBuilder and Builder.mergeFrom(Frame) compare against this exact object by identity,
     * which lets them skip work for the default message.
     */
    private static final Frame DEFAULT_INSTANCE = new Frame();

    /**
     * Every parse entry point here (parseFrom, parser, getParserForType and
     * Builder.mergeFromStream) goes through this one parser. parsePartialFrom does not run the
     * isInitialized check itself.
     */
    private static final Parser<Frame> PARSER = new AbstractParser<Frame>() {
        @Override
        public Frame parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The private stream constructor does all of the reading. If the input is malformed,
            // it throws InvalidProtocolBufferException with the partly filled Frame attached.
            return new Frame(input, extensionRegistry);
        }
    };
    /**
     * Discriminator for payload. A value of 0 means no payload, and every other value names the
     * sub-message type that payload holds, using the CommandType numbers. payload must always be
     * an instance of the type this number selects, because the getters, writeTo and
     * getSerializedSize all cast it without checking.
     */
    public int payloadCase = 0;
    /**
     * Cache for isInitialized. -1 means the result has not been computed yet, and 1 means
     * initialized. isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds the field-101 value as either a String or a UTF-8 ByteString. getPacketId and
     * getTextBytes each store back the form they produce, so a repeated call in the same form
     * skips the conversion. The field is volatile, so another thread sees the swapped reference.
     */
    private volatile Object text;
    /**
     * Field 102. Its default is 0, and a zero value is neither written nor counted in the
     * serialized size.
     */
    public long sequence;
    /**
     * The one active sub-message. It stays null in a Frame whose payloadCase is 0.
     */
    private Object payload;

    /**
     * Sets the proto3 defaults. The parsing constructor calls this first, so any field that is
     * absent from the wire keeps these values.
     */
    private Frame() {
        text = "";
        sequence = 0L;
    }

    /**
     * Lets Builder.buildPartialFrame set the case on a new Frame from outside the class, and
     * returns the assigned value. It must be kept in step with setPayload, because the getters
     * trust that the two fields match.
     */
    public static int setPayloadCase(Frame frame, int payloadCase) {
        return frame.payloadCase = payloadCase;
    }

    /**
     * Returns the field-1 payload (wire tag 10). When a different case is active, or none is, it
     * returns ApiEndpoint's default instance instead of null. Callers therefore need no null
     * check, and payloadCase tells an absent value apart from an empty one.
     */
    public final ApiEndpoint getAuth() {
        if (payloadCase == 1)
            return (ApiEndpoint) payload;
        return ApiEndpoint.getDefaultInstance();
    }

    /**
     * Returns the shared default instance, which is the same object that getDefaultInstance
     * returns.
     */
    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Always produces a fresh, empty Builder, because toBuilder on DEFAULT_INSTANCE skips the
     * merge.
     */
    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads tags until the input ends or an end-group tag appears, filling fields in whatever
     * order they arrive; proto3 allows fields to appear in any order and to repeat. A null
     * extension registry is rejected before any input is read.
     */
    private Frame(CodedInputStream input,
                  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            // Each tag packs the field number and the wire type as (number << 3) | type. Every
            // payload field is length-delimited (type 2), so field 1 gives tag 1*8+2 = 10 and
            // field 57 gives 57*8+2 = 458.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Tags with no case here, including fields 21 to 49, are kept in unknownFields
                    // so they survive a round trip. parseUnknownFieldProto3 returns false on an
                    // end-group tag, which also stops parsing. Java matches switch labels by
                    // value, so placing default before the other cases does not change which
                    // branch runs.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // If case 1 is already active, the new bytes are merged into the earlier value
                    // rather than replacing it, which is how proto3 treats a repeated singular
                    // message field. If another case was active, the new value simply replaces it
                    // and payloadCase becomes 1. Every payload case below follows this same
                    // pattern.
                    case 10: {
                        ApiEndpoint.Builder subBuilder = null;
                        if (payloadCase == 1) {
                            subBuilder = ((ApiEndpoint) payload).toBuilder();
                        }
                        payload = input.readMessage(ApiEndpoint.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ApiEndpoint) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 1;
                        break;
                    }
                    // Field 2 (tag 18) reads an EmptyMessage. Fields 5 to 8 read the same type, so
                    // only payloadCase records which of those fields actually arrived.
                    case 18: {
                        EmptyMessage.EmptyBuilder subBuilder = null;
                        if (payloadCase == 2) {
                            subBuilder = ((EmptyMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 2;
                        break;
                    }
                    case 26: {
                        ChatMessage5.Builder subBuilder = null;
                        if (payloadCase == 3) {
                            subBuilder = ((ChatMessage5) payload).toBuilder();
                        }
                        payload = input.readMessage(ChatMessage5.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatMessage5) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 3;
                        break;
                    }
                    case 34: {
                        DisconnectMessage.Builder subBuilder = null;
                        if (payloadCase == 4) {
                            subBuilder = ((DisconnectMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(DisconnectMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DisconnectMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 4;
                        break;
                    }
                    // Tags 42, 50, 58 and 66 (fields 5 to 8) all decode EmptyMessage. A merge
                    // happens only when the earlier value was stored under the very same case, not
                    // merely under the same type.
                    case 42: {
                        EmptyMessage.EmptyBuilder subBuilder = null;
                        if (payloadCase == 5) {
                            subBuilder = ((EmptyMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 5;
                        break;
                    }
                    case 50: {
                        EmptyMessage.EmptyBuilder subBuilder = null;
                        if (payloadCase == 6) {
                            subBuilder = ((EmptyMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 6;
                        break;
                    }
                    case 58: {
                        EmptyMessage.EmptyBuilder subBuilder = null;
                        if (payloadCase == 7) {
                            subBuilder = ((EmptyMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 7;
                        break;
                    }
                    case 66: {
                        EmptyMessage.EmptyBuilder subBuilder = null;
                        if (payloadCase == 8) {
                            subBuilder = ((EmptyMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 8;
                        break;
                    }
                    case 74: {
                        CustomMessage.Builder subBuilder = null;
                        if (payloadCase == 9) {
                            subBuilder = ((CustomMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(CustomMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CustomMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 9;
                        break;
                    }
                    case 82: {
                        ChatMessage.Builder subBuilder = null;
                        if (payloadCase == 10) {
                            subBuilder = ((ChatMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(ChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 10;
                        break;
                    }
                    case 90: {
                        GroupMessage.Builder subBuilder = null;
                        if (payloadCase == 11) {
                            subBuilder = ((GroupMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(GroupMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 11;
                        break;
                    }
                    case 98: {
                        RecallMessage.Builder subBuilder = null;
                        if (payloadCase == 12) {
                            subBuilder = ((RecallMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(RecallMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RecallMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 12;
                        break;
                    }
                    case 106: {
                        GroupRecallMessage.Builder subBuilder = null;
                        if (payloadCase == 13) {
                            subBuilder = ((GroupRecallMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(GroupRecallMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupRecallMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 13;
                        break;
                    }
                    case 114: {
                        ReadMessage.Builder subBuilder = null;
                        if (payloadCase == 14) {
                            subBuilder = ((ReadMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(ReadMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ReadMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 14;
                        break;
                    }
                    // Tag 122 (field 15) and tag 442 (field 55) both decode a CoordSystemMessage.
                    // The case number decides which getter returns the value: getBadge for 15,
                    // getDebugLogLevel for 55.
                    case 122: {
                        CoordSystemMessage.Builder subBuilder = null;
                        if (payloadCase == 15) {
                            subBuilder = ((CoordSystemMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(CoordSystemMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CoordSystemMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 15;
                        break;
                    }
                    case 130: {
                        DeleteMessage.Builder subBuilder = null;
                        if (payloadCase == 16) {
                            subBuilder = ((DeleteMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(DeleteMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DeleteMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 16;
                        break;
                    }
                    case 138: {
                        GroupDeleteMessage.Builder subBuilder = null;
                        if (payloadCase == 17) {
                            subBuilder = ((GroupDeleteMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(GroupDeleteMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupDeleteMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 17;
                        break;
                    }
                    case 146: {
                        RoomMessage.Builder subBuilder = null;
                        if (payloadCase == 18) {
                            subBuilder = ((RoomMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(RoomMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoomMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 18;
                        break;
                    }
                    // JoinRoomMessage and QuitRoomMessage supply their parser through
                    // getParserInstance, and StringListMessage supplies its parser through
                    // getParser, where the other types use parser(). The read and merge steps are
                    // otherwise the same.
                    case 154: {
                        JoinRoomMessage.Builder subBuilder = null;
                        if (payloadCase == 19) {
                            subBuilder = ((JoinRoomMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(JoinRoomMessage.getParserInstance(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((JoinRoomMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 19;
                        break;
                    }
                    case 162: {
                        QuitRoomMessage.Builder subBuilder = null;
                        if (payloadCase == 20) {
                            subBuilder = ((QuitRoomMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(QuitRoomMessage.getParserInstance(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((QuitRoomMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 20;
                        break;
                    }
                    // Field numbers jump from 20 to 50, so tag 402 (50*8+2) opens the second group
                    // of cases.
                    case 402: {
                        StringListMessage.StringListMessageBuilder subBuilder = null;
                        if (payloadCase == 50) {
                            subBuilder = ((StringListMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(StringListMessage.getParser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StringListMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 50;
                        break;
                    }
                    case 410: {
                        EmptyMessage2.Builder subBuilder = null;
                        if (payloadCase == 51) {
                            subBuilder = ((EmptyMessage2) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage2.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage2) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 51;
                        break;
                    }
                    // Field 52 (tag 418) shares the StringListMessage type with field 50. An
                    // earlier case-50 value is replaced here rather than merged, because the check
                    // is on case 52.
                    case 418: {
                        StringListMessage.StringListMessageBuilder subBuilder = null;
                        if (payloadCase == 52) {
                            subBuilder = ((StringListMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(StringListMessage.getParser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StringListMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 52;
                        break;
                    }
                    case 426: {
                        EmptyMessage3.EmptyMessageBuilder subBuilder = null;
                        if (payloadCase == 53) {
                            subBuilder = ((EmptyMessage3) payload).toBuilder();
                        }
                        payload = input.readMessage(EmptyMessage3.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((EmptyMessage3) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 53;
                        break;
                    }
                    case 434: {
                        BoolToggleMessage.BoolToggleMessageBuilder subBuilder = null;
                        if (payloadCase == 54) {
                            subBuilder = ((BoolToggleMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(BoolToggleMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BoolToggleMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 54;
                        break;
                    }
                    case 442: {
                        CoordSystemMessage.Builder subBuilder = null;
                        if (payloadCase == 55) {
                            subBuilder = ((CoordSystemMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(CoordSystemMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CoordSystemMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 55;
                        break;
                    }
                    case 450: {
                        StatusMessage.Builder subBuilder = null;
                        if (payloadCase == 56) {
                            subBuilder = ((StatusMessage) payload).toBuilder();
                        }
                        payload = input.readMessage(StatusMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StatusMessage) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 56;
                        break;
                    }
                    case 458: {
                        ReportConfig.Builder subBuilder = null;
                        if (payloadCase == 57) {
                            subBuilder = ((ReportConfig) payload).toBuilder();
                        }
                        payload = input.readMessage(ReportConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ReportConfig) payload);
                            payload = subBuilder.buildPartial();
                        }
                        payloadCase = 57;
                        break;
                    }
                    // Field 101 as a length-delimited string: 101*8+2 = 810. readStringRequireUtf8
                    // rejects invalid UTF-8 with InvalidProtocolBufferException, so text is stored
                    // as a String on this path. A later occurrence replaces an earlier one.
                    case 810: {
                        String s = input.readStringRequireUtf8();

                        text = s;
                        break;
                    }
                    // Field 102 as a varint: 102*8+0 = 816. A repeated occurrence overwrites the
                    // earlier one, so the last value on the wire wins.
                    case 816: {
                        sequence = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled Frame lets callers such as Builder.mergeFromStream still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException, with the same partial Frame attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the partial Frame attached to an
            // exception carries the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Used by buildPartialFrame. It writes the public field directly and returns the new value.
     */
    public static long setSequence(Frame frame, long value) {
        return frame.sequence = value;
    }

    /**
     * Exposes the inherited unknown-field set, so that Builder.mergeFrom(Frame) can carry over
     * unrecognised fields from another Frame.
     */
    public static UnknownFieldSet takeUnknownFields(Frame frame) {
        return frame.unknownFields;
    }

    /**
     * Parses a complete byte array through PARSER. Truncated or malformed input raises
     * InvalidProtocolBufferException.
     */
    public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Stores the payload object without any type check. The caller must set the matching
     * payloadCase through setPayloadCase, as buildPartialFrame does.
     */
    public static Object setPayload(Frame frame, Object value) {
        return frame.payload = value;
    }

    /**
     * Used by buildPartialFrame. The superclass constructor takes the builder's unknown fields,
     * and the remaining fields are copied in afterwards through the static setters.
     */
    private Frame(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Returns text in whatever form it currently holds, String or ByteString, without converting
     * it. Builder.mergeFrom(Frame) uses this, so a merge never triggers a UTF-8 conversion.
     */
    public static Object getTextRaw(Frame frame) {
        return frame.text;
    }

    /**
     * Lets buildPartialFrame hand over the builder's text object exactly as it is, whichever form
     * it is in.
     */
    public static Object setTextRaw(Frame frame, Object value) {
        return frame.text = value;
    }

    /**
     * Returns field 101 as a String. If text holds a ByteString, it is decoded as UTF-8 and the
     * resulting String is stored back into text, so later calls skip the decode. Unset text gives
     * the empty string set by the constructors, never null.
     */
    public final String getPacketId() {
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            text = s;
            return s;
        }
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh Builder without any
     * merge.
     */
    public static Frame.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Frame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the GeneratedMessageV3 flag alwaysUseFieldBuilders. Both Builder constructors call
     * this method but ignore its result.
     */
    public static boolean usesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * A raw-typed accessor for the same PARSER that getParserForType returns.
     */
    public static Parser parser() {
        return PARSER;
    }

    /**
     * Returns field 101 as UTF-8 bytes, converting a String on first use and storing the bytes
     * back into text. writeTo and getSerializedSize call this only to test for emptiness, so empty
     * text contributes no bytes for field 101.
     */
    private ByteString getTextBytes() {
        Object ref = text;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            text = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns case 55 as a CoordSystemMessage, the same type getBadge returns for case 15. Only
     * one case is active at a time, so at most one of the two getters returns the stored object.
     */
    public final CoordSystemMessage getDebugLogLevel() {
        if (payloadCase == 55)
            return (CoordSystemMessage) payload;
        return CoordSystemMessage.getDefaultInstance();
    }

    /**
     * Returns the StatusMessage stored under case 56 (tag 450), or StatusMessage's default
     * instance when any other case is active.
     */
    public final StatusMessage getTraceConfig() {
        if (payloadCase == 56)
            return (StatusMessage) payload;
        return StatusMessage.getDefaultInstance();
    }

    /**
     * Case 57 is the highest payload number, and its tag is 57*8+2 = 458.
     */
    public final ReportConfig getStatLogConfig() {
        if (payloadCase == 57)
            return (ReportConfig) payload;
        return ReportConfig.getDefaultInstance();
    }

    /**
     * The default instance gets a blank Builder. Any other Frame is copied in through
     * Builder.mergeFrom(Frame), which skips empty text, a zero sequence and an unset payload.
     */
    @Override
    public final Frame.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Frame.Builder() : new Frame.Builder().mergeFrom(this);
    }

    /**
     * Case 2 holds an EmptyMessage, as do cases 5, 6, 7 and 8. Each getter checks only its own
     * number, so getAuthRet returns the default instance when, for example, case 5 is set.
     */
    public final EmptyMessage getAuthRet() {
        if (payloadCase == 2)
            return (EmptyMessage) payload;
        return EmptyMessage.getDefaultInstance();
    }

    /**
     * Case 3 holds a ChatMessage5. Builder.mergeChatMessage5 fills it, and its tag on the wire is
     * 26.
     */
    public final ChatMessage5 getRet() {
        if (payloadCase == 3)
            return (ChatMessage5) payload;
        return ChatMessage5.getDefaultInstance();
    }

    /**
     * Case 4 (tag 34) holds a DisconnectMessage. In the builder it pairs with photonBuilder and
     * mergePhotonMessage.
     */
    public final DisconnectMessage getDisconnect() {
        if (payloadCase == 4)
            return (DisconnectMessage) payload;
        return DisconnectMessage.getDefaultInstance();
    }

    /**
     * getAck checks case 7, while getPsh below checks case 5. The getters are not listed in case
     * order, so match each one by the number in its check rather than by its position.
     */
    public final EmptyMessage getAck() {
        if (payloadCase == 7)
            return (EmptyMessage) payload;
        return EmptyMessage.getDefaultInstance();
    }

    public final EmptyMessage getPsh() {
        if (payloadCase == 5)
            return (EmptyMessage) payload;
        return EmptyMessage.getDefaultInstance();
    }

    /**
     * getSync reads case 6, which Builder.mergeSyncMessage fills through syncMessageBuilder.
     */
    public final EmptyMessage getSync() {
        if (payloadCase == 6)
            return (EmptyMessage) payload;
        return EmptyMessage.getDefaultInstance();
    }

    /**
     * getFin reads case 8, the last of the cases that hold EmptyMessage.
     */
    public final EmptyMessage getFin() {
        if (payloadCase == 8)
            return (EmptyMessage) payload;
        return EmptyMessage.getDefaultInstance();
    }

    /**
     * Case 9 holds a CustomMessage. Builder.mergeSubscribe and setCustomMsg are the builder
     * methods that fill this case.
     */
    public final CustomMessage getCustomMsg() {
        if (payloadCase == 9)
            return (CustomMessage) payload;
        return CustomMessage.getDefaultInstance();
    }

    /**
     * Case 10 holds a ChatMessage. It pairs with Builder.setMsg, mergeChatMessage3 and msgBuilder.
     */
    public final ChatMessage getMsg() {
        if (payloadCase == 10)
            return (ChatMessage) payload;
        return ChatMessage.getDefaultInstance();
    }

    public final GroupMessage getGmsg() {
        if (payloadCase == 11)
            return (GroupMessage) payload;
        return GroupMessage.getDefaultInstance();
    }

    /**
     * Cases 12 and 13 hold RecallMessage and GroupRecallMessage. Their tags are 98 and 106.
     */
    public final RecallMessage getRecallMsg() {
        if (payloadCase == 12)
            return (RecallMessage) payload;
        return RecallMessage.getDefaultInstance();
    }

    public final GroupRecallMessage getRecallGmsg() {
        if (payloadCase == 13)
            return (GroupRecallMessage) payload;
        return GroupRecallMessage.getDefaultInstance();
    }

    /**
     * Case 14 holds a ReadMessage. Builder.setMsgRead and setMessageInfo2 both select it, with the
     * same effect.
     */
    public final ReadMessage getMsgRead() {
        if (payloadCase == 14)
            return (ReadMessage) payload;
        return ReadMessage.getDefaultInstance();
    }

    /**
     * Case 15 (tag 122) holds a CoordSystemMessage. Builder.setBadge and mergeCoordSystemMessage
     * work on this case.
     */
    public final CoordSystemMessage getBadge() {
        if (payloadCase == 15)
            return (CoordSystemMessage) payload;
        return CoordSystemMessage.getDefaultInstance();
    }

    /**
     * Cases 16 and 17 hold DeleteMessage and GroupDeleteMessage. Their tags are 130 and 138, the
     * first tags that need two varint bytes.
     */
    public final DeleteMessage getDelMsg() {
        if (payloadCase == 16)
            return (DeleteMessage) payload;
        return DeleteMessage.getDefaultInstance();
    }

    public final GroupDeleteMessage getDelGmsg() {
        if (payloadCase == 17)
            return (GroupDeleteMessage) payload;
        return GroupDeleteMessage.getDefaultInstance();
    }

    public final RoomMessage getRoomMsg() {
        if (payloadCase == 18)
            return (RoomMessage) payload;
        return RoomMessage.getDefaultInstance();
    }

    /**
     * Cases 19 and 20 (tags 154 and 162) close the first group of payload numbers.
     */
    public final JoinRoomMessage getJoinRoom() {
        if (payloadCase == 19)
            return (JoinRoomMessage) payload;
        return JoinRoomMessage.getDefaultInstance();
    }

    public final QuitRoomMessage getQuitRoom() {
        if (payloadCase == 20)
            return (QuitRoomMessage) payload;
        return QuitRoomMessage.getDefaultInstance();
    }

    /**
     * Cases 50 and 52 both hold a StringListMessage. getDebugLogUpload answers only for case 50,
     * and getDebugLogTagAdd only for case 52.
     */
    public final StringListMessage getDebugLogUpload() {
        if (payloadCase == 50)
            return (StringListMessage) payload;
        return StringListMessage.getDefaultInstance();
    }

    /**
     * Case 51 holds an EmptyMessage2, which is a different type from the EmptyMessage used by
     * cases 2 and 5 to 8.
     */
    public final EmptyMessage2 getDebugLogClear() {
        if (payloadCase == 51)
            return (EmptyMessage2) payload;
        return EmptyMessage2.getDefaultInstance();
    }

    public final StringListMessage getDebugLogTagAdd() {
        if (payloadCase == 52)
            return (StringListMessage) payload;
        return StringListMessage.getDefaultInstance();
    }

    /**
     * Case 53 holds an EmptyMessage3, and case 54 below holds a BoolToggleMessage.
     */
    public final EmptyMessage3 getDebugLogTagClear() {
        if (payloadCase == 53)
            return (EmptyMessage3) payload;
        return EmptyMessage3.getDefaultInstance();
    }

    public final BoolToggleMessage getDebugLogPrint() {
        if (payloadCase == 54)
            return (BoolToggleMessage) payload;
        return BoolToggleMessage.getDefaultInstance();
    }

    /**
     * Two Frames are equal when their text, sequence and payload case match, their active
     * sub-messages are equal, and their unknown fields are equal. An argument that is not a Frame
     * is passed on to the superclass comparison.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Frame)) {
            return super.equals(obj);
        }
        Frame other = (Frame) obj;

        boolean result = true;
        // Compares through getPacketId, so when one side stores a ByteString and the other a
        // String, the decoded text is what gets compared.
        result = result && getPacketId()
                .equals(other.getPacketId());
        result = result && (sequence == other.sequence);
        // forNumber maps each case number to its CommandType constant, so Frames with different
        // cases fail here before any payload is compared.
        result = result && CommandType.forNumber(payloadCase).equals(
                CommandType.forNumber(other.payloadCase));
        if (!result) return false;
        // Only the active sub-message is compared, because both sides already share the same case.
        // Case 0 has no payload to compare.
        switch (payloadCase) {
            case 1:
                result = result && getAuth().equals(other.getAuth());
                break;
            case 2:
                result = result && getAuthRet().equals(other.getAuthRet());
                break;
            case 3:
                result = result && getRet().equals(other.getRet());
                break;
            case 4:
                result = result && getDisconnect().equals(other.getDisconnect());
                break;
            case 5:
                result = result && getPsh().equals(other.getPsh());
                break;
            case 6:
                result = result && getSync().equals(other.getSync());
                break;
            case 7:
                result = result && getAck().equals(other.getAck());
                break;
            case 8:
                result = result && getFin().equals(other.getFin());
                break;
            case 9:
                result = result && getCustomMsg().equals(other.getCustomMsg());
                break;
            case 10:
                result = result && getMsg().equals(other.getMsg());
                break;
            case 11:
                result = result && getGmsg().equals(other.getGmsg());
                break;
            case 12:
                result = result && getRecallMsg().equals(other.getRecallMsg());
                break;
            case 13:
                result = result && getRecallGmsg().equals(other.getRecallGmsg());
                break;
            case 14:
                result = result && getMsgRead().equals(other.getMsgRead());
                break;
            case 15:
                result = result && getBadge().equals(other.getBadge());
                break;
            case 16:
                result = result && getDelMsg().equals(other.getDelMsg());
                break;
            case 17:
                result = result && getDelGmsg().equals(other.getDelGmsg());
                break;
            case 18:
                result = result && getRoomMsg().equals(other.getRoomMsg());
                break;
            case 19:
                result = result && getJoinRoom().equals(other.getJoinRoom());
                break;
            case 20:
                result = result && getQuitRoom().equals(other.getQuitRoom());
                break;
            case 50:
                result = result && getDebugLogUpload().equals(other.getDebugLogUpload());
                break;
            case 51:
                result = result && getDebugLogClear().equals(other.getDebugLogClear());
                break;
            case 52:
                result = result && getDebugLogTagAdd().equals(other.getDebugLogTagAdd());
                break;
            case 53:
                result = result && getDebugLogTagClear().equals(other.getDebugLogTagClear());
                break;
            case 54:
                result = result && getDebugLogPrint().equals(other.getDebugLogPrint());
                break;
            case 55:
                result = result && getDebugLogLevel().equals(other.getDebugLogLevel());
                break;
            case 56:
                result = result && getTraceConfig().equals(other.getTraceConfig());
                break;
            case 57:
                result = result && getStatLogConfig().equals(other.getStatLogConfig());
                break;
            case 0:
            default:
        }
        // Unknown fields take part in equality, so two Frames that differ only in unrecognised
        // wire fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return result;
    }

    @Override
    public final Parser<Frame> getParserForType() {
        return PARSER;
    }

    /**
     * The result is cached in the inherited memoizedSize, where -1 means not yet computed. The
     * total is the active case's sub-message, then field 101 if non-empty, field 102 if non-zero,
     * then the unknown fields. Example: a Frame with only sequence set to 1 costs 2 bytes for tag
     * 816 as a varint plus 1 byte for the value, 3 bytes in all.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each case block here must mirror its block in writeTo. Otherwise the length prefix that
        // a parent message writes would not match the bytes that actually follow it.
        if (payloadCase == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (ApiEndpoint) payload);
        }
        if (payloadCase == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (EmptyMessage) payload);
        }
        if (payloadCase == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (ChatMessage5) payload);
        }
        if (payloadCase == 4) {
            size += CodedOutputStream
                    .computeMessageSize(4, (DisconnectMessage) payload);
        }
        if (payloadCase == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (EmptyMessage) payload);
        }
        if (payloadCase == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (EmptyMessage) payload);
        }
        if (payloadCase == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (EmptyMessage) payload);
        }
        if (payloadCase == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (EmptyMessage) payload);
        }
        if (payloadCase == 9) {
            size += CodedOutputStream
                    .computeMessageSize(9, (CustomMessage) payload);
        }
        if (payloadCase == 10) {
            size += CodedOutputStream
                    .computeMessageSize(10, (ChatMessage) payload);
        }
        if (payloadCase == 11) {
            size += CodedOutputStream
                    .computeMessageSize(11, (GroupMessage) payload);
        }
        if (payloadCase == 12) {
            size += CodedOutputStream
                    .computeMessageSize(12, (RecallMessage) payload);
        }
        if (payloadCase == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (GroupRecallMessage) payload);
        }
        if (payloadCase == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (ReadMessage) payload);
        }
        if (payloadCase == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (CoordSystemMessage) payload);
        }
        if (payloadCase == 16) {
            size += CodedOutputStream
                    .computeMessageSize(16, (DeleteMessage) payload);
        }
        if (payloadCase == 17) {
            size += CodedOutputStream
                    .computeMessageSize(17, (GroupDeleteMessage) payload);
        }
        if (payloadCase == 18) {
            size += CodedOutputStream
                    .computeMessageSize(18, (RoomMessage) payload);
        }
        if (payloadCase == 19) {
            size += CodedOutputStream
                    .computeMessageSize(19, (JoinRoomMessage) payload);
        }
        if (payloadCase == 20) {
            size += CodedOutputStream
                    .computeMessageSize(20, (QuitRoomMessage) payload);
        }
        if (payloadCase == 50) {
            size += CodedOutputStream
                    .computeMessageSize(50, (StringListMessage) payload);
        }
        if (payloadCase == 51) {
            size += CodedOutputStream
                    .computeMessageSize(51, (EmptyMessage2) payload);
        }
        if (payloadCase == 52) {
            size += CodedOutputStream
                    .computeMessageSize(52, (StringListMessage) payload);
        }
        if (payloadCase == 53) {
            size += CodedOutputStream
                    .computeMessageSize(53, (EmptyMessage3) payload);
        }
        if (payloadCase == 54) {
            size += CodedOutputStream
                    .computeMessageSize(54, (BoolToggleMessage) payload);
        }
        if (payloadCase == 55) {
            size += CodedOutputStream
                    .computeMessageSize(55, (CoordSystemMessage) payload);
        }
        if (payloadCase == 56) {
            size += CodedOutputStream
                    .computeMessageSize(56, (StatusMessage) payload);
        }
        if (payloadCase == 57) {
            size += CodedOutputStream
                    .computeMessageSize(57, (ReportConfig) payload);
        }
        // getTextBytes converts a String and stores the result before the emptiness test.
        // computeStringSize accepts text in either form.
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(101, text);
        }
        if (sequence != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(102, sequence);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The result is cached in memoizedHashCode, where 0 means not yet computed, so a hash that
     * happens to come out as 0 is recomputed on every call. It mixes the message descriptor, each
     * field number with its value, the active case number with its sub-message's hash, and the
     * unknown fields, which are the same parts equals compares.
     */
    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779;
        hash = hash + ChatProto.frameDescriptor.hashCode();
        // Each field contributes in two steps, 37*hash + number and then 53*hash + the value's
        // hash. Field 101 therefore adds 101 before the text hash goes in, so the same value under
        // another field number feeds different numbers into the hash.
        hash = (37 * hash) + 101;
        hash = (53 * hash) + getPacketId().hashCode();
        hash = (37 * hash) + 102;
        hash = (53 * hash) + Internal.hashLong(
                sequence);


        // Mixing in the case number means equal sub-messages under different cases, such as an
        // EmptyMessage under case 5 and under case 7, feed different inputs into the hash.
        switch (payloadCase) {
            case 1:
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getAuth().hashCode();
                break;
            case 2:
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAuthRet().hashCode();
                break;
            case 3:
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getRet().hashCode();
                break;
            case 4:
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getDisconnect().hashCode();
                break;
            case 5:
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getPsh().hashCode();
                break;
            case 6:
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getSync().hashCode();
                break;
            case 7:
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getAck().hashCode();
                break;
            case 8:
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getFin().hashCode();
                break;
            case 9:
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getCustomMsg().hashCode();
                break;
            case 10:
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getMsg().hashCode();
                break;
            case 11:
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getGmsg().hashCode();
                break;
            case 12:
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getRecallMsg().hashCode();
                break;
            case 13:
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getRecallGmsg().hashCode();
                break;
            case 14:
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getMsgRead().hashCode();
                break;
            case 15:
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getBadge().hashCode();
                break;
            case 16:
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getDelMsg().hashCode();
                break;
            case 17:
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getDelGmsg().hashCode();
                break;
            case 18:
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getRoomMsg().hashCode();
                break;
            case 19:
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getJoinRoom().hashCode();
                break;
            case 20:
                hash = (37 * hash) + 20;
                hash = (53 * hash) + getQuitRoom().hashCode();
                break;
            case 50:
                hash = (37 * hash) + 50;
                hash = (53 * hash) + getDebugLogUpload().hashCode();
                break;
            case 51:
                hash = (37 * hash) + 51;
                hash = (53 * hash) + getDebugLogClear().hashCode();
                break;
            case 52:
                hash = (37 * hash) + 52;
                hash = (53 * hash) + getDebugLogTagAdd().hashCode();
                break;
            case 53:
                hash = (37 * hash) + 53;
                hash = (53 * hash) + getDebugLogTagClear().hashCode();
                break;
            case 54:
                hash = (37 * hash) + 54;
                hash = (53 * hash) + getDebugLogPrint().hashCode();
                break;
            case 55:
                hash = (37 * hash) + 55;
                hash = (53 * hash) + getDebugLogLevel().hashCode();
                break;
            case 56:
                hash = (37 * hash) + 56;
                hash = (53 * hash) + getTraceConfig().hashCode();
                break;
            case 57:
                hash = (37 * hash) + 57;
                hash = (53 * hash) + getStatLogConfig().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Supplies the reflection table that GeneratedMessageV3 uses for descriptor-based access.
     * ensureFieldAccessorsInitialized binds the table to Frame and Frame.Builder the first time it
     * is called.
     */
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.frameFieldAccessorTable.ensureFieldAccessorsInitialized(
                Frame.class, Frame.Builder.class);
    }

    /**
     * Frame has no required fields, so this check always succeeds. The byte cache only records
     * that result.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the active case first, then field 101 if non-empty, field 102 if non-zero, and
     * finally the unknown fields. The order and conditions must match getSerializedSize, because
     * writeMessage prefixes each sub-message with its own getSerializedSize.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (payloadCase == 1) {
            output.writeMessage(1, (ApiEndpoint) payload);
        }
        if (payloadCase == 2) {
            output.writeMessage(2, (EmptyMessage) payload);
        }
        if (payloadCase == 3) {
            output.writeMessage(3, (ChatMessage5) payload);
        }
        if (payloadCase == 4) {
            output.writeMessage(4, (DisconnectMessage) payload);
        }
        if (payloadCase == 5) {
            output.writeMessage(5, (EmptyMessage) payload);
        }
        if (payloadCase == 6) {
            output.writeMessage(6, (EmptyMessage) payload);
        }
        if (payloadCase == 7) {
            output.writeMessage(7, (EmptyMessage) payload);
        }
        if (payloadCase == 8) {
            output.writeMessage(8, (EmptyMessage) payload);
        }
        if (payloadCase == 9) {
            output.writeMessage(9, (CustomMessage) payload);
        }
        if (payloadCase == 10) {
            output.writeMessage(10, (ChatMessage) payload);
        }
        if (payloadCase == 11) {
            output.writeMessage(11, (GroupMessage) payload);
        }
        if (payloadCase == 12) {
            output.writeMessage(12, (RecallMessage) payload);
        }
        if (payloadCase == 13) {
            output.writeMessage(13, (GroupRecallMessage) payload);
        }
        if (payloadCase == 14) {
            output.writeMessage(14, (ReadMessage) payload);
        }
        if (payloadCase == 15) {
            output.writeMessage(15, (CoordSystemMessage) payload);
        }
        if (payloadCase == 16) {
            output.writeMessage(16, (DeleteMessage) payload);
        }
        if (payloadCase == 17) {
            output.writeMessage(17, (GroupDeleteMessage) payload);
        }
        if (payloadCase == 18) {
            output.writeMessage(18, (RoomMessage) payload);
        }
        if (payloadCase == 19) {
            output.writeMessage(19, (JoinRoomMessage) payload);
        }
        if (payloadCase == 20) {
            output.writeMessage(20, (QuitRoomMessage) payload);
        }
        if (payloadCase == 50) {
            output.writeMessage(50, (StringListMessage) payload);
        }
        if (payloadCase == 51) {
            output.writeMessage(51, (EmptyMessage2) payload);
        }
        if (payloadCase == 52) {
            output.writeMessage(52, (StringListMessage) payload);
        }
        if (payloadCase == 53) {
            output.writeMessage(53, (EmptyMessage3) payload);
        }
        if (payloadCase == 54) {
            output.writeMessage(54, (BoolToggleMessage) payload);
        }
        if (payloadCase == 55) {
            output.writeMessage(55, (CoordSystemMessage) payload);
        }
        if (payloadCase == 56) {
            output.writeMessage(56, (StatusMessage) payload);
        }
        if (payloadCase == 57) {
            output.writeMessage(57, (ReportConfig) payload);
        }
        // Uses the same emptiness test as getSerializedSize, so the computed size and the written
        // bytes agree.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 101, text);
        }
        if (sequence != 0L) {
            output.writeInt64(102, sequence);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Creates a Builder tied to a parent builder, so that onChanged can report edits upward when
     * this Frame is being built inside another message.
     */
    @Override
    public final Frame.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new Frame.Builder(parent);
    }

    /**
     * Names each payload case number, with DATA_NOT_SET (0) meaning there is no payload. The
     * values match payloadCase and the field numbers. equals compares these constants, and
     * Builder.mergeFrom(Frame) switches on them.
     */
    public enum CommandType implements Internal.EnumLite {
        AUTH(1),
        AUTHRET(2),
        RET(3),
        DISCONNECT(4),
        PSH(5),
        SYNC(6),
        ACK(7),
        FIN(8),
        CUSTOMMSG(9),
        MSG(10),
        GMSG(11),
        RECALLMSG(12),
        RECALLGMSG(13),
        MSGREAD(14),
        BADGE(15),
        DELMSG(16),
        DELGMSG(17),
        ROOMMSG(18),
        JOINROOM(19),
        QUITROOM(20),
        DEBUGLOGUPLOAD(50),
        DEBUGLOGCLEAR(51),
        DEBUGLOGTAGADD(52),
        DEBUGLOGTAGCLEAR(53),
        DEBUGLOGPRINT(54),
        DEBUGLOGLEVEL(55),
        IMTRACECONFIG(56),
        IMSTATLOGCONFIG(57),
        DATA_NOT_SET(0);
        private final int value;

        private CommandType(int value) {
            this.value = value;
        }

        /**
         * Returns null, rather than throwing, for any number not listed, such as 21 or 49.
         */
        public static CommandType forNumber(int value) {
            switch (value) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return AUTH;
                case 2:
                    return AUTHRET;
                case 3:
                    return RET;
                case 4:
                    return DISCONNECT;
                case 5:
                    return PSH;
                case 6:
                    return SYNC;
                case 7:
                    return ACK;
                case 8:
                    return FIN;
                case 9:
                    return CUSTOMMSG;
                case 10:
                    return MSG;
                case 11:
                    return GMSG;
                case 12:
                    return RECALLMSG;
                case 13:
                    return RECALLGMSG;
                case 14:
                    return MSGREAD;
                case 15:
                    return BADGE;
                case 16:
                    return DELMSG;
                case 17:
                    return DELGMSG;
                case 18:
                    return ROOMMSG;
                case 19:
                    return JOINROOM;
                case 20:
                    return QUITROOM;
                case 50:
                    return DEBUGLOGUPLOAD;
                case 51:
                    return DEBUGLOGCLEAR;
                case 52:
                    return DEBUGLOGTAGADD;
                case 53:
                    return DEBUGLOGTAGCLEAR;
                case 54:
                    return DEBUGLOGPRINT;
                case 55:
                    return DEBUGLOGLEVEL;
                case 56:
                    return IMTRACECONFIG;
                case 57:
                    return IMSTATLOGCONFIG;
                default:
                    return null;
            }
        }

        /**
         * Returns the case number this constant was declared with; DATA_NOT_SET returns 0.
         */
        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Collects text, sequence and a single payload, then produces a Frame through build or
     * buildPartial. Each payload case has its own SingleFieldBuilderV3 slot. While a slot is null,
     * payload holds the message object itself; when a slot is set, buildPartialFrame takes that
     * case's value from the slot instead.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder implements ExtraInfoOrBuilder {
        /**
         * Has the same meaning as Frame.payloadCase: 0 for no payload, otherwise the case whose
         * type payload holds.
         */
        public int payloadCase = 0;
        /**
         * Holds a String or a ByteString. mergeFrom(Frame) copies it from another Frame as is, and
         * buildPartialFrame hands it unchanged to the built Frame.
         */
        private Object text;
        private long sequence;
        public Object payload;
        /**
         * Slot for case 1. The slot names below do not follow the getter names, so match each slot
         * to its case through its merge and set methods and through buildPartialFrame.
         */
        private SingleFieldBuilderV3<
                ApiEndpoint, ApiEndpoint.Builder, PayloadOrBuilder2> apiEndpointBuilder;
        /**
         * Slot for case 2 (getAuthRet), used by mergeChatToolViewModel.
         */
        private SingleFieldBuilderV3<
                EmptyMessage, EmptyMessage.EmptyBuilder,
                EmptyMessageOrBuilder> chatToolBuilder;
        /**
         * Slot for case 3 (getRet), used by mergeChatMessage5.
         */
        private SingleFieldBuilderV3<
                ChatMessage5, ChatMessage5.Builder,
                ChatMessageOrBuilder4> chatMessage5Builder;
        /**
         * Slot for case 4 (getDisconnect), used by mergePhotonMessage.
         */
        private SingleFieldBuilderV3<
                DisconnectMessage, DisconnectMessage.Builder, PhotonMessageOrBuilder> photonBuilder;
        /**
         * Slot for case 5 (getPsh), despite its name. mergeUnknownFieldsMessage is the method that
         * works with it.
         */
        private SingleFieldBuilderV3<
                EmptyMessage, EmptyMessage.EmptyBuilder,
                EmptyMessageOrBuilder> unknownFieldsBuilder;
        /**
         * Slot for case 6 (getSync), used by mergeSyncMessage.
         */
        private SingleFieldBuilderV3<
                EmptyMessage, EmptyMessage.EmptyBuilder, EmptyMessageOrBuilder>
                syncMessageBuilder;
        /**
         * Slot for case 7 (getAck), used by mergeMessage.
         */
        private SingleFieldBuilderV3<
                EmptyMessage, EmptyMessage.EmptyBuilder, EmptyMessageOrBuilder>
                messageBuilder;
        /**
         * Slot for case 8 (getFin), used by mergeFinMessage.
         */
        private SingleFieldBuilderV3<
                EmptyMessage, EmptyMessage.EmptyBuilder, EmptyMessageOrBuilder>
                finMessageBuilder;
        /**
         * Slots for cases 9, 10 and 11 (custom, msg and gmsg). These three are public, while every
         * other slot is private.
         */
        public SingleFieldBuilderV3<
                CustomMessage, CustomMessage.Builder, CustomMessageOrBuilder> customMsgBuilder;
        public SingleFieldBuilderV3<
                ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder> msgBuilder;
        public SingleFieldBuilderV3<
                GroupMessage, GroupMessage.Builder, GroupMessageOrBuilder> gmsgBuilder;
        /**
         * Slot for case 12 (getRecallMsg), used by mergeChatMessage4 and setRecallMsg.
         */
        private SingleFieldBuilderV3<
                RecallMessage, RecallMessage.Builder, ChatMessageOrBuilder3> chatMessage4Builder;
        /**
         * Slot for case 13 (getRecallGmsg), used by mergeImMessage3 and setRecallGmsg.
         */
        private SingleFieldBuilderV3<
                GroupRecallMessage, GroupRecallMessage.Builder, ImMessageOrBuilder> imMessage3Builder;
        /**
         * Slot for case 14 (getMsgRead), used by setMsgRead, setMessageInfo2 and
         * mergeMessageInfo2.
         */
        private SingleFieldBuilderV3<
                ReadMessage, ReadMessage.Builder, DigestOrBuilder> messageInfo2Builder;
        /**
         * Slot for case 15 (getBadge). Case 55 holds the same type but has its own slot,
         * intBuilder.
         */
        private SingleFieldBuilderV3<
                CoordSystemMessage, CoordSystemMessage.Builder,
                MessageOrBuilder> coordBuilder;
        /**
         * Slot for case 16 (getDelMsg), used by mergeChatMessage and setDelMsg.
         */
        private SingleFieldBuilderV3<
                DeleteMessage, DeleteMessage.Builder, ReservedOrBuilder>
                chatMessageBuilder;
        /**
         * Slot for case 17 (getDelGmsg), used by mergeImMessageInfo and setDelGmsg.
         */
        private SingleFieldBuilderV3<
                GroupDeleteMessage, GroupDeleteMessage.Builder, GroupDeleteMessageOrBuilder>
                imMessageInfoBuilder;
        /**
         * Slot for case 18 (getRoomMsg), used by mergeChatMessage6 and setRoomMsg.
         */
        private SingleFieldBuilderV3<
                RoomMessage, RoomMessage.Builder, ChatSessionOrBuilder>
                chatMessage6Builder;
        /**
         * Slot for case 19 (getJoinRoom), used by mergeMessageInfo and setJoinRoom.
         */
        private SingleFieldBuilderV3<
                JoinRoomMessage, JoinRoomMessage.Builder, PlaceholderOrBuilder> messageInfoBuilder;
        /**
         * Slot for case 20 (getQuitRoom), used by mergeChatRecord and setQuitRoom.
         */
        private SingleFieldBuilderV3<
                QuitRoomMessage, QuitRoomMessage.Builder, ChatRecordOrBuilder>
                chatRecordBuilder;
        /**
         * Slot for case 50 (getDebugLogUpload). stringList2Builder below serves case 52, even
         * though both hold StringListMessage.
         */
        private SingleFieldBuilderV3<
                StringListMessage, StringListMessage.StringListMessageBuilder,
                StringListMessageOrBuilder> stringList3Builder;
        /**
         * Slot for case 51 (getDebugLogClear), used by mergeEmptyMessage2.
         */
        private SingleFieldBuilderV3<
                EmptyMessage2, EmptyMessage2.Builder, EmptyMessageOrBuilder2> emptyMessage2Builder;
        private SingleFieldBuilderV3<
                StringListMessage, StringListMessage.StringListMessageBuilder,
                StringListMessageOrBuilder> stringList2Builder;
        /**
         * Slots for cases 53 and 54 (tag clear and print), used by mergeEmptyMessage3 and
         * mergeBoolToggle.
         */
        private SingleFieldBuilderV3<
                EmptyMessage3, EmptyMessage3.EmptyMessageBuilder,
                EmptyMessageOrBuilder3> empty3Builder;
        private SingleFieldBuilderV3<
                BoolToggleMessage, BoolToggleMessage.BoolToggleMessageBuilder,
                BoolToggleMessageOrBuilder> boolToggleBuilder;
        /**
         * Slot for case 55 (getDebugLogLevel), which is separate from coordBuilder even though the
         * type is the same.
         */
        private SingleFieldBuilderV3<
                CoordSystemMessage, CoordSystemMessage.Builder, MessageOrBuilder> intBuilder;
        /**
         * Slots for cases 56 and 57, used by mergeStatusMessage and mergeReportConfig.
         */
        private SingleFieldBuilderV3<
                StatusMessage, StatusMessage.Builder, StatusMessageOrBuilder>
                statusBuilder;
        private SingleFieldBuilderV3<
                ReportConfig, ReportConfig.Builder,
                MessageOrBuilder> reportConfigBuilder;

        /**
         * Starts with empty text and no payload, while sequence keeps Java's default of 0.
         */
        private Builder() {
            text = "";
            Frame.usesFieldBuilders();
        }

        /**
         * The constructor used for a Builder nested under a parent, as created by
         * newBuilderForType(parent).
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            text = "";
            Frame.usesFieldBuilders();
        }

        /**
         * Private, so from outside the class, sequence changes only through mergeFrom. onChanged
         * marks the builder as modified and notifies any parent builder.
         */
        private Builder setSequence(long value) {
            sequence = value;
            onChanged();
            return this;
        }

        /**
         * super.clear() resets the inherited state, such as the unknown fields, and then this
         * builder's own fields return to their defaults.
         */
        private Builder clearFields() {
            super.clear();
            text = "";
            sequence = 0L;
            payloadCase = 0;
            payload = null;
            return this;
        }

        /**
         * Shows the merge pattern that every private merge method below follows, here for case 7.
         * With no field builder, a payload already under case 7 that is not the default instance
         * absorbs value field by field; any other state is replaced by value. On every path
         * payloadCase ends as 7, so a merge also switches the active case.
         */
        private Builder mergeMessage(EmptyMessage value) {
            if (messageBuilder == null) {
                // The identity check against the default instance avoids building a copy just to
                // merge into an empty message.
                if (payloadCase == 7 &&
                        payload != EmptyMessage.getDefaultInstance()) {
                    payload = ((EmptyMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 7) {
                    messageBuilder.mergeFrom(value);
                }
                messageBuilder.setMessage(value);
            }
            payloadCase = 7;
            return this;
        }

        /**
         * Case 16: a DeleteMessage already stored under case 16 absorbs value's fields, while a
         * payload under a different case is replaced outright by value.
         */
        private Builder mergeChatMessage(DeleteMessage value) {
            if (chatMessageBuilder == null) {
                if (payloadCase == 16 &&
                        payload != DeleteMessage.getDefaultInstance()) {
                    payload = ((DeleteMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 16) {
                    chatMessageBuilder.mergeFrom(value);
                }
                chatMessageBuilder.setMessage(value);
            }
            payloadCase = 16;
            return this;
        }

        /**
         * Case 11: merges into an existing GroupMessage only when case 11 is already active and
         * its payload is not the default instance.
         */
        private Builder mergeImMessage2(GroupMessage value) {
            if (gmsgBuilder == null) {
                if (payloadCase == 11 &&
                        payload != GroupMessage.getDefaultInstance()) {
                    payload = ((GroupMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 11) {
                    gmsgBuilder.mergeFrom(value);
                }
                gmsgBuilder.setMessage(value);
            }
            payloadCase = 11;
            return this;
        }

        /**
         * Case 4: the DisconnectMessage merge. When photonBuilder is set, value goes to that slot
         * instead of to payload.
         */
        private Builder mergePhotonMessage(DisconnectMessage value) {
            if (photonBuilder == null) {
                if (payloadCase == 4 &&
                        payload != DisconnectMessage.getDefaultInstance()) {
                    payload = ((DisconnectMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 4) {
                    photonBuilder.mergeFrom(value);
                }
                photonBuilder.setMessage(value);
            }
            payloadCase = 4;
            return this;
        }

        /**
         * Case 19: merges a JoinRoomMessage under the same rules as the other merge methods, then
         * selects case 19.
         */
        private Builder mergeMessageInfo(JoinRoomMessage value) {
            if (messageInfoBuilder == null) {
                if (payloadCase == 19 &&
                        payload != JoinRoomMessage.getDefaultInstance()) {
                    payload = ((JoinRoomMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 19) {
                    messageInfoBuilder.mergeFrom(value);
                }
                messageInfoBuilder.setMessage(value);
            }
            payloadCase = 19;
            return this;
        }

        /**
         * Case 5, which getPsh reads, despite the method's name. It touches neither the builder's
         * unknown-field set nor the slot named unknownFieldsBuilder beyond using it as case 5's
         * slot.
         */
        private Builder mergeUnknownFieldsMessage(EmptyMessage value) {
            if (unknownFieldsBuilder == null) {
                if (payloadCase == 5 &&
                        payload != EmptyMessage.getDefaultInstance()) {
                    payload = ((EmptyMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 5) {
                    unknownFieldsBuilder.mergeFrom(value);
                }
                unknownFieldsBuilder.setMessage(value);
            }
            payloadCase = 5;
            return this;
        }

        /**
         * Case 8: the FIN merge, which combines value with an existing case-8 EmptyMessage when
         * there is one.
         */
        private Builder mergeFinMessage(EmptyMessage value) {
            if (finMessageBuilder == null) {
                if (payloadCase == 8 &&
                        payload != EmptyMessage.getDefaultInstance()) {
                    payload = ((EmptyMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 8) {
                    finMessageBuilder.mergeFrom(value);
                }
                finMessageBuilder.setMessage(value);
            }
            payloadCase = 8;
            return this;
        }

        /**
         * Case 10: merges a ChatMessage into an existing case-10 payload, or stores value
         * directly.
         */
        private Builder mergeChatMessage3(ChatMessage value) {
            if (msgBuilder == null) {
                if (payloadCase == 10 &&
                        payload != ChatMessage.getDefaultInstance()) {
                    payload = ((ChatMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 10) {
                    msgBuilder.mergeFrom(value);
                }
                msgBuilder.setMessage(value);
            }
            payloadCase = 10;
            return this;
        }

        /**
         * Case 14: merges a ReadMessage under the shared rules and then selects case 14.
         */
        private Builder mergeMessageInfo2(ReadMessage value) {
            if (messageInfo2Builder == null) {
                if (payloadCase == 14 &&
                        payload != ReadMessage.getDefaultInstance()) {
                    payload = ((ReadMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 14) {
                    messageInfo2Builder.mergeFrom(value);
                }
                messageInfo2Builder.setMessage(value);
            }
            payloadCase = 14;
            return this;
        }

        /**
         * Replaces the current payload, whatever its case, with value and makes case 1 active.
         * When no field builder exists, a null value throws NullPointerException; otherwise the
         * value goes to apiEndpointBuilder.
         */
        public final Builder setAuth(ApiEndpoint value) {
            if (apiEndpointBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                apiEndpointBuilder.setMessage(value);
            }
            payloadCase = 1;
            return this;
        }

        /**
         * Case 1: the merge used by mergeFrom(Frame) when the other Frame carries AUTH.
         */
        private Builder mergeApiEndpoint(ApiEndpoint value) {
            if (apiEndpointBuilder == null) {
                if (payloadCase == 1 &&
                        payload != ApiEndpoint.getDefaultInstance()) {
                    payload = ((ApiEndpoint) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 1) {
                    apiEndpointBuilder.mergeFrom(value);
                }
                apiEndpointBuilder.setMessage(value);
            }
            payloadCase = 1;
            return this;
        }

        /**
         * Delegates to clearFields, so this override returns the Builder type.
         */
        @Override
        public final Builder clear() {
            return clearFields();
        }

        /**
         * super.clone copies the builder, and the cast keeps the Builder return type for chaining.
         */
        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Case 3: merges a ChatMessage5 into an existing case-3 payload, or stores value directly.
         */
        private Builder mergeChatMessage5(ChatMessage5 value) {
            if (chatMessage5Builder == null) {
                if (payloadCase == 3 &&
                        payload != ChatMessage5.getDefaultInstance()) {
                    payload = ((ChatMessage5) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 3) {
                    chatMessage5Builder.mergeFrom(value);
                }
                chatMessage5Builder.setMessage(value);
            }
            payloadCase = 3;
            return this;
        }

        /**
         * Case 2, which getAuthRet reads: the EmptyMessage merge for AUTHRET.
         */
        private Builder mergeChatToolViewModel(EmptyMessage value) {
            if (chatToolBuilder == null) {
                if (payloadCase == 2 &&
                        payload != EmptyMessage.getDefaultInstance()) {
                    payload = ((EmptyMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 2) {
                    chatToolBuilder.mergeFrom(value);
                }
                chatToolBuilder.setMessage(value);
            }
            payloadCase = 2;
            return this;
        }

        /**
         * Case 12: merges a RecallMessage under the shared rules.
         */
        private Builder mergeChatMessage4(RecallMessage value) {
            if (chatMessage4Builder == null) {
                if (payloadCase == 12 &&
                        payload != RecallMessage.getDefaultInstance()) {
                    payload = ((RecallMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 12) {
                    chatMessage4Builder.mergeFrom(value);
                }
                chatMessage4Builder.setMessage(value);
            }
            payloadCase = 12;
            return this;
        }

        /**
         * Case 18: merges a RoomMessage under the shared rules.
         */
        private Builder mergeChatMessage6(RoomMessage value) {
            if (chatMessage6Builder == null) {
                if (payloadCase == 18 &&
                        payload != RoomMessage.getDefaultInstance()) {
                    payload = ((RoomMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 18) {
                    chatMessage6Builder.mergeFrom(value);
                }
                chatMessage6Builder.setMessage(value);
            }
            payloadCase = 18;
            return this;
        }

        /**
         * Makes case 10 active with value, dropping any previous payload of another case. A null
         * value throws only when msgBuilder is null.
         */
        public final Builder setMsg(ChatMessage value) {
            if (msgBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                msgBuilder.setMessage(value);
            }
            payloadCase = 10;
            return this;
        }

        /**
         * Parses a whole Frame from the stream and merges it in; mergeFromStream explains what
         * happens on failure.
         */
        @Override
        public final Builder mergeFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * A Frame takes the typed merge path, and any other message falls back to the superclass's
         * descriptor-based merge.
         */
        @Override
        public final Builder mergeFrom(Message other) {
            return mergeFromMessage(other);
        }

        /**
         * This override and the similar ones below delegate to private helpers that call the
         * superclass and cast the result back to Builder, so chained calls keep the Builder type.
         */
        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return addRepeatedFieldInternal(field, value);
        }

        /**
         * Builds without the initialization check. For Frame the result matches build(), because
         * isInitialized is always true.
         */
        @Override
        public final Frame buildPartial() {
            return buildPartialFrame();
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor field) {
            return clearFieldInternal(field);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return clearOneofInternal(oneof);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return Frame.getDefaultInstance();
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return mergeUnknownFieldsInternal(unknownFields);
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return setFieldInternal(field, value);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return setRepeatedFieldInternal(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return setUnknownFieldsInternal(unknownFields);
        }

        /**
         * Makes case 14 active with value, replacing any payload of another case. A null value
         * throws NullPointerException when messageInfo2Builder is null.
         */
        public final Builder setMsgRead(ReadMessage value) {
            if (messageInfo2Builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                messageInfo2Builder.setMessage(value);
            }
            payloadCase = 14;
            return this;
        }

        /**
         * Makes case 19 active with a JoinRoomMessage. Null is rejected only on the path without a
         * field builder.
         */
        public final Builder setJoinRoom(JoinRoomMessage value) {
            if (messageInfoBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                messageInfoBuilder.setMessage(value);
            }
            payloadCase = 19;
            return this;
        }

        /**
         * Case 13: merges a GroupRecallMessage under the shared rules.
         */
        private Builder mergeImMessage3(GroupRecallMessage value) {
            if (imMessage3Builder == null) {
                if (payloadCase == 13 &&
                        payload != GroupRecallMessage.getDefaultInstance()) {
                    payload = ((GroupRecallMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 13) {
                    imMessage3Builder.mergeFrom(value);
                }
                imMessage3Builder.setMessage(value);
            }
            payloadCase = 13;
            return this;
        }

        /**
         * Case 15 only. Case 55 has its own merge method, mergeIntMessage, even though the value
         * type is the same.
         */
        private Builder mergeCoordSystemMessage(CoordSystemMessage value) {
            if (coordBuilder == null) {
                if (payloadCase == 15 &&
                        payload != CoordSystemMessage.getDefaultInstance()) {
                    payload = ((CoordSystemMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 15) {
                    coordBuilder.mergeFrom(value);
                }
                coordBuilder.setMessage(value);
            }
            payloadCase = 15;
            return this;
        }

        /**
         * Case 51: merges an EmptyMessage2 under the shared rules.
         */
        private Builder mergeEmptyMessage2(EmptyMessage2 value) {
            if (emptyMessage2Builder == null) {
                if (payloadCase == 51 &&
                        payload != EmptyMessage2.getDefaultInstance()) {
                    payload = ((EmptyMessage2) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 51) {
                    emptyMessage2Builder.mergeFrom(value);
                }
                emptyMessage2Builder.setMessage(value);
            }
            payloadCase = 51;
            return this;
        }

        private Builder addRepeatedFieldInternal(
                Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        private Builder mergeUnknownFieldsInternal(UnknownFieldSet value) {
            return (Builder) super.mergeUnknownFields(value);
        }

        /**
         * Makes case 11 active with a GroupMessage, replacing any other payload.
         */
        public final Builder setGmsg(GroupMessage value) {
            if (gmsgBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                gmsgBuilder.setMessage(value);
            }
            payloadCase = 11;
            return this;
        }

        /**
         * Makes case 12 active with a RecallMessage, replacing any other payload.
         */
        public final Builder setRecallMsg(RecallMessage value) {
            if (chatMessage4Builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                chatMessage4Builder.setMessage(value);
            }
            payloadCase = 12;
            return this;
        }

        /**
         * Makes case 13 active with a GroupRecallMessage, replacing any other payload.
         */
        public final Builder setRecallGmsg(GroupRecallMessage value) {
            if (imMessage3Builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                imMessage3Builder.setMessage(value);
            }
            payloadCase = 13;
            return this;
        }

        /**
         * Case 56: merges a StatusMessage under the shared rules.
         */
        private Builder mergeStatusMessage(StatusMessage value) {
            if (statusBuilder == null) {
                if (payloadCase == 56 &&
                        payload != StatusMessage.getDefaultInstance()) {
                    payload = ((StatusMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 56) {
                    statusBuilder.mergeFrom(value);
                }
                statusBuilder.setMessage(value);
            }
            payloadCase = 56;
            return this;
        }

        /**
         * Case 55, the CoordSystemMessage read by getDebugLogLevel, merged through intBuilder
         * rather than coordBuilder.
         */
        private Builder mergeIntMessage(CoordSystemMessage value) {
            if (intBuilder == null) {
                if (payloadCase == 55 &&
                        payload != CoordSystemMessage.getDefaultInstance()) {
                    payload = ((CoordSystemMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 55) {
                    intBuilder.mergeFrom(value);
                }
                intBuilder.setMessage(value);
            }
            payloadCase = 55;
            return this;
        }

        /**
         * Case 54: merges a BoolToggleMessage under the shared rules.
         */
        private Builder mergeBoolToggle(BoolToggleMessage value) {
            if (boolToggleBuilder == null) {
                if (payloadCase == 54 &&
                        payload != BoolToggleMessage.getDefaultInstance()) {
                    payload = ((BoolToggleMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 54) {
                    boolToggleBuilder.mergeFrom(value);
                }
                boolToggleBuilder.setMessage(value);
            }
            payloadCase = 54;
            return this;
        }

        /**
         * Case 53: merges an EmptyMessage3 under the shared rules.
         */
        private Builder mergeEmptyMessage3(EmptyMessage3 value) {
            if (empty3Builder == null) {
                if (payloadCase == 53 &&
                        payload != EmptyMessage3.getDefaultInstance()) {
                    payload = ((EmptyMessage3) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 53) {
                    empty3Builder.mergeFrom(value);
                }
                empty3Builder.setMessage(value);
            }
            payloadCase = 53;
            return this;
        }

        /**
         * Makes case 16 active with a DeleteMessage, replacing any other payload.
         */
        public final Builder setDelMsg(DeleteMessage value) {
            if (chatMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                chatMessageBuilder.setMessage(value);
            }
            payloadCase = 16;
            return this;
        }

        /**
         * Makes case 17 active with a GroupDeleteMessage, replacing any other payload.
         */
        public final Builder setDelGmsg(GroupDeleteMessage value) {
            if (imMessageInfoBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                imMessageInfoBuilder.setMessage(value);
            }
            payloadCase = 17;
            return this;
        }

        /**
         * Case 17: merges a GroupDeleteMessage under the shared rules.
         */
        private Builder mergeImMessageInfo(GroupDeleteMessage value) {
            if (imMessageInfoBuilder == null) {
                if (payloadCase == 17 &&
                        payload != GroupDeleteMessage.getDefaultInstance()) {
                    payload = ((GroupDeleteMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 17) {
                    imMessageInfoBuilder.mergeFrom(value);
                }
                imMessageInfoBuilder.setMessage(value);
            }
            payloadCase = 17;
            return this;
        }

        /**
         * Makes case 18 active with a RoomMessage, replacing any other payload.
         */
        public final Builder setRoomMsg(RoomMessage value) {
            if (chatMessage6Builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                chatMessage6Builder.setMessage(value);
            }
            payloadCase = 18;
            return this;
        }

        /**
         * Makes case 20 active with a QuitRoomMessage, replacing any other payload.
         */
        public final Builder setQuitRoom(QuitRoomMessage value) {
            if (chatRecordBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                chatRecordBuilder.setMessage(value);
            }
            payloadCase = 20;
            return this;
        }

        /**
         * Follows proto3 merge rules. Non-empty text and a non-zero sequence from other overwrite
         * this builder's values, while empty or zero values leave them untouched; for example,
         * merging a Frame with sequence 0 into a builder holding 5 keeps 5. The payload is then
         * merged by case, and other's unknown fields are added last.
         */
        public final Builder mergeFrom(Frame other) {
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other == Frame.getDefaultInstance()) return this;
            if (!other.getPacketId().isEmpty()) {
                // Copies the raw object, so no UTF-8 conversion happens; the getPacketId call
                // above may already have stored a String in other.
                text = Frame.getTextRaw(other);
                onChanged();
            }
            if (other.sequence != 0L) {
                setSequence(other.sequence);
            }
            // Picks the merge method by other's case. Each merge method sets this builder's
            // payloadCase to that case, so a payload under a different case is replaced rather
            // than combined.
            switch (CommandType.forNumber(other.payloadCase)) {
                case AUTH:
                    mergeApiEndpoint(other.getAuth());
                    break;
                case AUTHRET:
                    mergeChatToolViewModel(other.getAuthRet());
                    break;
                case RET:
                    mergeChatMessage5(other.getRet());
                    break;
                case DISCONNECT:
                    mergePhotonMessage(other.getDisconnect());
                    break;
                case PSH:
                    mergeUnknownFieldsMessage(other.getPsh());
                    break;
                case SYNC:
                    mergeSyncMessage(other.getSync());
                    break;
                case ACK:
                    mergeMessage(other.getAck());
                    break;
                case FIN:
                    mergeFinMessage(other.getFin());
                    break;
                case CUSTOMMSG:
                    mergeSubscribe(other.getCustomMsg());
                    break;
                case MSG:
                    mergeChatMessage3(other.getMsg());
                    break;
                case GMSG:
                    mergeImMessage2(other.getGmsg());
                    break;
                case RECALLMSG:
                    mergeChatMessage4(other.getRecallMsg());
                    break;
                case RECALLGMSG:
                    mergeImMessage3(other.getRecallGmsg());
                    break;
                case MSGREAD:
                    mergeMessageInfo2(other.getMsgRead());
                    break;
                case BADGE:
                    mergeCoordSystemMessage(other.getBadge());
                    break;
                case DELMSG:
                    mergeChatMessage(other.getDelMsg());
                    break;
                case DELGMSG:
                    mergeImMessageInfo(other.getDelGmsg());
                    break;
                case ROOMMSG:
                    mergeChatMessage6(other.getRoomMsg());
                    break;
                case JOINROOM:
                    mergeMessageInfo(other.getJoinRoom());
                    break;
                case QUITROOM:
                    mergeChatRecord(other.getQuitRoom());
                    break;
                case DEBUGLOGUPLOAD:
                    mergeStringList3(other.getDebugLogUpload());
                    break;
                case DEBUGLOGCLEAR:
                    mergeEmptyMessage2(other.getDebugLogClear());
                    break;
                case DEBUGLOGTAGADD:
                    mergeStringList2(other.getDebugLogTagAdd());
                    break;
                case DEBUGLOGTAGCLEAR:
                    mergeEmptyMessage3(other.getDebugLogTagClear());
                    break;
                case DEBUGLOGPRINT:
                    mergeBoolToggle(other.getDebugLogPrint());
                    break;
                case DEBUGLOGLEVEL:
                    mergeIntMessage(other.getDebugLogLevel());
                    break;
                case IMTRACECONFIG:
                    mergeStatusMessage(other.getTraceConfig());
                    break;
                case IMSTATLOGCONFIG:
                    mergeReportConfig(other.getStatLogConfig());
                    break;
                // When other carries no payload there is nothing to merge, and the current payload
                // stays as it is.
                case DATA_NOT_SET:
                    break;
            }
            // Merges other's unknown fields into this builder's set rather than replacing the set.
            this.mergeUnknownFieldsInternal(Frame.takeUnknownFields(other));
            onChanged();
            return this;
        }

        /**
         * Case 9: merges a CustomMessage under the shared rules.
         */
        private Builder mergeSubscribe(CustomMessage value) {
            if (customMsgBuilder == null) {
                if (payloadCase == 9 &&
                        payload != CustomMessage.getDefaultInstance()) {
                    payload = ((CustomMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 9) {
                    customMsgBuilder.mergeFrom(value);
                }
                customMsgBuilder.setMessage(value);
            }
            payloadCase = 9;
            return this;
        }

        /**
         * Case 50 (getDebugLogUpload): merges a StringListMessage through stringList3Builder.
         */
        private Builder mergeStringList3(StringListMessage value) {
            if (stringList3Builder == null) {
                if (payloadCase == 50 &&
                        payload != StringListMessage.getDefaultInstance()) {
                    payload = ((StringListMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 50) {
                    stringList3Builder.mergeFrom(value);
                }
                stringList3Builder.setMessage(value);
            }
            payloadCase = 50;
            return this;
        }

        /**
         * Case 52 (getDebugLogTagAdd): merges a StringListMessage through stringList2Builder.
         */
        private Builder mergeStringList2(StringListMessage value) {
            if (stringList2Builder == null) {
                if (payloadCase == 52 &&
                        payload != StringListMessage.getDefaultInstance()) {
                    payload = ((StringListMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 52) {
                    stringList2Builder.mergeFrom(value);
                }
                stringList2Builder.setMessage(value);
            }
            payloadCase = 52;
            return this;
        }

        /**
         * Has the same effect as setMsgRead: makes case 14 active with value.
         */
        public final Builder setMessageInfo2(ReadMessage value) {
            if (messageInfo2Builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                messageInfo2Builder.setMessage(value);
            }
            payloadCase = 14;
            return this;
        }

        /**
         * Case 20: merges a QuitRoomMessage under the shared rules.
         */
        private Builder mergeChatRecord(QuitRoomMessage value) {
            if (chatRecordBuilder == null) {
                if (payloadCase == 20 &&
                        payload != QuitRoomMessage.getDefaultInstance()) {
                    payload = ((QuitRoomMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 20) {
                    chatRecordBuilder.mergeFrom(value);
                }
                chatRecordBuilder.setMessage(value);
            }
            payloadCase = 20;
            return this;
        }

        /**
         * setBadge always selects case 15, never case 55, even though both cases hold a
         * CoordSystemMessage.
         */
        public final Builder setBadge(CoordSystemMessage value) {
            if (coordBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                coordBuilder.setMessage(value);
            }
            payloadCase = 15;
            return this;
        }

        /**
         * Case 57: merges a ReportConfig under the shared rules.
         */
        private Builder mergeReportConfig(ReportConfig value) {
            if (reportConfigBuilder == null) {
                if (payloadCase == 57 &&
                        payload != ReportConfig.getDefaultInstance()) {
                    payload = ((ReportConfig) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 57) {
                    reportConfigBuilder.mergeFrom(value);
                }
                reportConfigBuilder.setMessage(value);
            }
            payloadCase = 57;
            return this;
        }

        /**
         * Case 6: merges an EmptyMessage for SYNC under the shared rules.
         */
        private Builder mergeSyncMessage(EmptyMessage value) {
            if (syncMessageBuilder == null) {
                if (payloadCase == 6 &&
                        payload != EmptyMessage.getDefaultInstance()) {
                    payload = ((EmptyMessage) payload).toBuilder()
                            .mergeFrom(value).buildPartial();
                } else {
                    payload = value;
                }
                onChanged();
            } else {
                if (payloadCase == 6) {
                    syncMessageBuilder.mergeFrom(value);
                }
                syncMessageBuilder.setMessage(value);
            }
            payloadCase = 6;
            return this;
        }

        /**
         * Makes case 9 active with a CustomMessage, replacing any other payload.
         */
        public final Builder setCustomMsg(CustomMessage value) {
            if (customMsgBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload = value;
                onChanged();
            } else {
                customMsgBuilder.setMessage(value);
            }
            payloadCase = 9;
            return this;
        }

        /**
         * Parses a Frame with PARSER and merges it in. If parsing fails, the finally block still
         * merges the partial Frame attached to the exception before the error propagates, so
         * fields read before the failure are kept.
         */
        private Builder mergeFromStream(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Frame parsedFrame = null;
            try {
                parsedFrame = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedFrame = (Frame) e.getUnfinishedMessage();
                // unwrapIOException returns the underlying IOException when the parse error
                // wrapped one, and otherwise returns the exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedFrame != null) {
                    mergeFrom(parsedFrame);
                }
            }
            return this;
        }

        private Builder clearFieldInternal(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        private Builder setRepeatedFieldInternal(
                Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        private Builder setFieldInternal(
                Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        private Builder clearOneofInternal(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        /**
         * Lets a Frame passed as a plain Message reach the typed mergeFrom(Frame) rather than the
         * generic superclass merge.
         */
        private Builder mergeFromMessage(Message other) {
            if (other instanceof Frame) {
                return mergeFrom((Frame) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Uses the superclass's proto3 variant of setUnknownFields.
         */
        private Builder setUnknownFieldsInternal(final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Builds and then checks initialization. Frame.isInitialized always returns true, so this
         * never throws for Frame.
         */
        @Override
        public final Frame build() {
            Frame result = buildPartialFrame();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the Frame from the builder's inherited state and copies in text and sequence.
         * For the active case it copies either payload or, when that case's slot is set, the
         * message the slot builds. Case 0 leaves the new Frame's payload null, and only one
         * if-block can match because payloadCase holds a single number.
         */
        private Frame buildPartialFrame() {
            Frame result = new Frame(this);
            Frame.setTextRaw(result, text);
            Frame.setSequence(result, sequence);
            if (payloadCase == 1) {
                Frame.setPayload(result, apiEndpointBuilder == null
                        ? payload : apiEndpointBuilder.build());
            }
            if (payloadCase == 2) {
                Frame.setPayload(result, chatToolBuilder == null
                        ? payload : chatToolBuilder.build());
            }
            if (payloadCase == 3) {
                Frame.setPayload(result, chatMessage5Builder == null
                        ? payload : chatMessage5Builder.build());
            }
            if (payloadCase == 4) {
                Frame.setPayload(result, photonBuilder == null
                        ? payload : photonBuilder.build());
            }
            if (payloadCase == 5) {
                Frame.setPayload(result, unknownFieldsBuilder == null
                        ? payload : unknownFieldsBuilder.build());
            }
            if (payloadCase == 6) {
                Frame.setPayload(result, syncMessageBuilder == null
                        ? payload : syncMessageBuilder.build());
            }
            if (payloadCase == 7) {
                Frame.setPayload(result, messageBuilder == null
                        ? payload : messageBuilder.build());
            }
            if (payloadCase == 8) {
                Frame.setPayload(result, finMessageBuilder == null
                        ? payload : finMessageBuilder.build());
            }
            if (payloadCase == 9) {
                Frame.setPayload(result, customMsgBuilder == null
                        ? payload : customMsgBuilder.build());
            }
            if (payloadCase == 10) {
                Frame.setPayload(result, msgBuilder == null
                        ? payload : msgBuilder.build());
            }
            if (payloadCase == 11) {
                Frame.setPayload(result, gmsgBuilder == null
                        ? payload : gmsgBuilder.build());
            }
            if (payloadCase == 12) {
                Frame.setPayload(result, chatMessage4Builder == null
                        ? payload : chatMessage4Builder.build());
            }
            if (payloadCase == 13) {
                Frame.setPayload(result, imMessage3Builder == null
                        ? payload : imMessage3Builder.build());
            }
            if (payloadCase == 14) {
                Frame.setPayload(result, messageInfo2Builder == null
                        ? payload : messageInfo2Builder.build());
            }
            if (payloadCase == 15) {
                Frame.setPayload(result, coordBuilder == null
                        ? payload : coordBuilder.build());
            }
            if (payloadCase == 16) {
                Frame.setPayload(result, chatMessageBuilder == null
                        ? payload : chatMessageBuilder.build());
            }
            if (payloadCase == 17) {
                Frame.setPayload(result, imMessageInfoBuilder == null
                        ? payload : imMessageInfoBuilder.build());
            }
            if (payloadCase == 18) {
                Frame.setPayload(result, chatMessage6Builder == null
                        ? payload : chatMessage6Builder.build());
            }
            if (payloadCase == 19) {
                Frame.setPayload(result, messageInfoBuilder == null
                        ? payload : messageInfoBuilder.build());
            }
            if (payloadCase == 20) {
                Frame.setPayload(result, chatRecordBuilder == null
                        ? payload : chatRecordBuilder.build());
            }
            if (payloadCase == 50) {
                Frame.setPayload(result, stringList3Builder == null
                        ? payload : stringList3Builder.build());
            }
            if (payloadCase == 51) {
                Frame.setPayload(result, emptyMessage2Builder == null
                        ? payload : emptyMessage2Builder.build());
            }
            if (payloadCase == 52) {
                Frame.setPayload(result, stringList2Builder == null
                        ? payload : stringList2Builder.build());
            }
            if (payloadCase == 53) {
                Frame.setPayload(result, empty3Builder == null
                        ? payload : empty3Builder.build());
            }
            if (payloadCase == 54) {
                Frame.setPayload(result, boolToggleBuilder == null
                        ? payload : boolToggleBuilder.build());
            }
            if (payloadCase == 55) {
                Frame.setPayload(result, intBuilder == null
                        ? payload : intBuilder.build());
            }
            if (payloadCase == 56) {
                Frame.setPayload(result, statusBuilder == null
                        ? payload : statusBuilder.build());
            }
            if (payloadCase == 57) {
                Frame.setPayload(result, reportConfigBuilder == null
                        ? payload : reportConfigBuilder.build());
            }
            // The case is set together with the payload before the Frame is returned. onBuilt
            // informs the base builder that a message has been built from it.
            Frame.setPayloadCase(result, payloadCase);
            onBuilt();
            return result;
        }

        /**
         * Returns the same descriptor that Frame.hashCode mixes in.
         */
        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ChatProto.frameDescriptor;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChatProto
                    .frameFieldAccessorTable.ensureFieldAccessorsInitialized(
                    Frame.class, Frame.Builder.class);
        }

        /**
         * Frame has no required fields, so a Builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
