/*
 * Holds one protocol buffer chat record in immutable form: a oneof body chosen among seven nested
 * message types, three text fields and a 64-bit time, and two string-to-string maps, along with
 * the wire parser, the serializer and a mutable Builder. Bytes enter through the static parser,
 * which runs the stream constructor and fills fields tag by tag. Bytes leave through writeTo,
 * whose layout getSerializedSize mirrors and caches. Builder gathers values, then buildPartial
 * copies them into a fresh message and freezes the shared maps, so later builder edits copy first.
 * The text fields switch lazily between String and ByteString, and every cast of the body depends
 * on contentCase matching the stored object.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * Message with a oneof body, contentCase 1..7 selecting raw, text, image, audio, video, file or
 * location, plus string fields 51..54 and two string maps numbered 100 and 101. contentCase 0
 * means no body is set.
 */
public final class ChatMessage extends GeneratedMessageV3 implements ChatMessageOrBuilder {
    /**
     * The single default instance comes from the no-argument constructor, so it has empty strings,
     * zero time, case 0 and null maps. getDefaultInstance, toBuilder and mergeChatMessage compare
     * against it by identity, so it must stay the one shared object.
     */
    private static final ChatMessage defaultInstance = new ChatMessage();
    /**
     * Every parse goes through the stream constructor, so a failed parse still carries the fields
     * read so far as the unfinished message.
     */
    private static final Parser<ChatMessage> parser = new AbstractParser<ChatMessage>() {
        @Override
        public final ChatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The byte argument carries no data. It only picks the public overload, which hands
            // straight on to the private stream constructor that does the reading.
            return new ChatMessage(input, extensionRegistry, (byte) 0);
        }
    };
    /**
     * Written only by resetFlags, which stores 0, and never read in this class.
     */
    private int bitField0;
    /**
     * Tells which type content holds: 1 Payload, 2 TextMessage, 3 MessageItem, 4 ValueMessage, 5
     * Record, 6 FileMessage, 7 GeoLocation. Every cast of content depends on this value matching
     * the object actually stored.
     */
    public int contentCase = 0;
    /**
     * Starts at -1 and becomes 1 on the first isInitialized call. Nothing in this class ever sets
     * it to 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds a String or a ByteString, whichever form was last asked for. The getters and the byte
     * helpers swap it in place, which is why the field is volatile.
     */
    private volatile Object id;
    /**
     * Public, so the Builder reads other.time directly in mergeChatMessage and equals compares it
     * without a getter. Zero is the proto3 default and is skipped by writeTo and
     * getSerializedSize.
     */
    public long time;
    /**
     * Uses the same String or ByteString scheme as id, converted in place by getFrom and
     * senderBytes.
     */
    private volatile Object from;
    /**
     * Uses the same scheme again, converted by getTo and referenceBytes.
     */
    private volatile Object to;
    /**
     * Stays null until the parser reads a field 101 entry or buildPartial hands over the builder's
     * map. getFlagsMapField turns null into the shared empty map, so readers never see null.
     */
    private MapField<String, String> flags;
    /**
     * Field 100, with the same null-until-filled rule as flags, read through getExtraMapField.
     */
    private MapField<String, String> extra;
    /**
     * A single slot shared by all seven oneof cases, so setting one case drops whatever body was
     * there before.
     */
    private Object content;

    /**
     * Mutable counterpart of the message. It keeps its own copy of every field and lets each body
     * case live either directly in content or in a nested builder made on demand. It produces an
     * immutable message through buildPartial, and build adds the initialization check on top.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChatMessageOrBuilder {
        /**
         * Holds the active body while its nested builder is null. When a nested builder exists,
         * buildPartial ignores this slot and asks that builder instead.
         */
        private Object content;
        /**
         * Same meaning and numbering as the message's contentCase. Every set and merge method
         * writes it last.
         */
        private int contentCase = 0;
        /**
         * Each oneof case has its own nested builder. Each one stays null until something creates
         * it, and the set and merge methods check for that.
         */
        private SingleFieldBuilderV3<FileMessage, com.galravan.photon.im.message.FileMessage.Builder, ChatMessageOrBuilder2> fileFieldBuilder;
        /**
         * Null until internalGetMutableExtra creates it. After buildPartial it is the very object
         * the built message holds, frozen, so the next write through the mutable accessor replaces
         * it with a copy.
         */
        private MapField<String, String> extra;
        private SingleFieldBuilderV3<MessageItem, MessageItem.MessageItemBuilder, MessageItemOrBuilder> imageFieldBuilder;
        private SingleFieldBuilderV3<GeoLocation, GeoLocation.GeoLocationBuilder, GeoLocationOrBuilder> locationFieldBuilder;
        private MapField<String, String> flags;
        /**
         * Starts as an empty String, but can hold a ByteString after mergeChatMessage copies
         * another message's raw form.
         */
        private Object id = "";
        private Object to = "";
        private SingleFieldBuilderV3<Payload, Payload.PayloadBuilder, PayloadOrBuilder> rawFieldBuilder;
        private SingleFieldBuilderV3<ValueMessage, ValueMessage.ValueMessageBuilder, HeaderOrBuilder> audioFieldBuilder;
        /**
         * Zero here means unset. buildPartial copies it as it is, and writeTo leaves it out.
         */
        private long time;
        private SingleFieldBuilderV3<TextMessage, com.galravan.photon.im.message.TextMessage.Builder, ValueOrBuilder> textFieldBuilder;
        private Object from = "";
        private SingleFieldBuilderV3<Record, Record.RecordBuilder, RecordOrBuilder> videoFieldBuilder;

        /**
         * The result of shouldUseFieldBuilders is dropped, so no nested builder is made up front
         * and all seven stay null until something creates them.
         */
        private Builder() {
            ChatMessage.shouldUseFieldBuilders();
        }

        /**
         * Public route used by toBuilder. The byte only tells this overload apart and is not
         * stored.
         */
        public Builder(byte b) {
            this();
        }

        /**
         * The base builder keeps the parent, which is how the onChanged calls in this class reach
         * an enclosing builder.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            ChatMessage.shouldUseFieldBuilders();
        }

        /**
         * Public form of the parent constructor, used by newBuilderForType(parent). The byte is
         * ignored.
         */
        public Builder(GeneratedMessageV3.BuilderParent parent, byte b) {
            this(parent);
        }

        @Override
        public final Builder clear() {
            // Base-class state such as unknown fields is reset first, then each field here returns
            // to its proto3 default.
            super.clear();
            this.id = "";
            this.time = 0;
            this.from = "";
            this.to = "";
            // Goes through the mutable accessor so a map shared with a built message is copied
            // before it is cleared, not emptied underneath that message.
            internalGetMutableExtra().clear();
            // Takes the same copy-before-clear route as extra, for field 101.
            internalGetMutableFlags().clear();
            // Clearing the case together with content keeps the pair consistent. A nonzero case
            // with a null content would break the casts in buildPartial.
            this.contentCase = 0;
            this.content = null;
            return this;
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            // The descriptor lives in ChatProto. Message and builder report the same one, and the
            // reflective merge and field accessors rely on that.
            return ChatProto.chatMessageDescriptor;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is bound on first use and shared by message and builder, so both
            // must name the same two classes here.
            return ChatProto.chatMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage.class, Builder.class);
        }

        /**
         * Map field numbers 100 and 101 match the wire field numbers used in writeTo. Any other
         * number is a programming error.
         */
        @Override
        public final MapField internalGetMapField(int number) {
            switch (number) {
                case 100:
                    return internalGetExtra();
                case 101:
                    return internalGetFlags();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        @Override
        public final MapField internalGetMutableMapField(int number) {
            // Uses the same numbers as internalGetMapField, but hands out a map that has been
            // copied if a built message froze it, so reflective writes stay in this builder.
            switch (number) {
                case 100:
                    return internalGetMutableExtra();
                case 101:
                    return internalGetMutableFlags();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        @Override
        public final Message getDefaultInstanceForType() {
            // A builder's default instance is the message's shared default, which the library uses
            // for reflective defaults and for clone.
            return ChatMessage.getDefaultInstance();
        }

        /**
         * isInitialized always returns true for this type, so build never throws in practice. The
         * check is kept so the builder contract still holds.
         */
        @Override
        public final ChatMessage build() {
            // buildPartial does all the copying. build only adds the required-field check.
            ChatMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public final ChatMessage buildPartial() {
            // Copies the scalar fields by to, keeping them in String or ByteString form, so
            // nothing is encoded again here.
            ChatMessage result = new ChatMessage(this, (byte) 0);
            // The set methods replace these references rather than change the objects they point
            // to, so a later set on this builder never reaches the built message.
            result.id = this.id;
            result.time = this.time;
            result.from = this.from;
            result.to = this.to;
            // Only the active case is copied. When a nested builder exists, its built result
            // replaces the content held directly in this builder.
            if (this.contentCase == 1) {
                result.content = this.rawFieldBuilder == null ? this.content : this.rawFieldBuilder.build();
            }
            if (this.contentCase == 2) {
                result.content = this.textFieldBuilder == null ? this.content : this.textFieldBuilder.build();
            }
            if (this.contentCase == 3) {
                result.content = this.imageFieldBuilder == null ? this.content : this.imageFieldBuilder.build();
            }
            if (this.contentCase == 4) {
                result.content = this.audioFieldBuilder == null ? this.content : this.audioFieldBuilder.build();
            }
            if (this.contentCase == 5) {
                result.content = this.videoFieldBuilder == null ? this.content : this.videoFieldBuilder.build();
            }
            if (this.contentCase == 6) {
                result.content = this.fileFieldBuilder == null ? this.content : this.fileFieldBuilder.build();
            }
            if (this.contentCase == 7) {
                result.content = this.locationFieldBuilder == null ? this.content : this.locationFieldBuilder.build();
            }
            // The built message shares the builder's map objects. Making them immutable forces the
            // builder's mutable accessors to copy before the next write, so later edits to the
            // builder never reach the built message.
            ChatMessage.setExtra(result, internalGetExtra());
            ChatMessage.getExtra(result).makeImmutable();
            ChatMessage.setFlags(result, internalGetFlags());
            ChatMessage.getFlags(result).makeImmutable();
            // bitField0 is never set on the message side, so clearing it only keeps it at zero.
            ChatMessage.resetFlags(result);
            // The case is set last, after content, so the built message always pairs a case with a
            // matching object.
            ChatMessage.setContentCase(result, this.contentCase);
            // Library hook run after every build. It marks this builder clean, so a later edit is
            // reported to a parent again.
            onBuilt();
            return result;
        }

        @Override
        public final Builder clone() {
            // The library clone builds a partial message and merges it into a builder from
            // newBuilderForType. Here that always returns this Builder, through newBuilder and
            // toBuilder, so the cast holds.
            return (Builder) super.clone();
        }

        @Override
        public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
            // Each of these public overrides hands straight to a private helper that calls the
            // base-class method. Only the return type changes, to Builder, so chained calls keep
            // this type.
            return setFieldOverride(field, value);
        }

        @Override
        public final Builder clearField(Descriptors.FieldDescriptor field) {
            return clearFieldOverride(field);
        }

        @Override
        public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return clearOneofOverride(oneof);
        }

        @Override
        public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return setRepeatedFieldOverride(field, index, value);
        }

        @Override
        public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return addRepeatedFieldOverride(field, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return setUnknownFieldsOverride(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return mergeUnknownFieldsOverride(unknownFields);
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // Routes any Message through mergeFromMessage, so a ChatMessage argument takes the
            // typed merge below.
            return mergeFromMessage(other);
        }

        /**
         * Takes the typed path for another ChatMessage. Any other Message goes through the
         * reflective descriptor-based merge.
         */
        private Builder mergeFromMessage(Message other) {
            if (other instanceof ChatMessage) {
                return mergeChatMessage((ChatMessage) other);
            }
            // The reflective path copies field by field using descriptors. The library accepts
            // only a message whose descriptor matches this type.
            super.mergeFrom(other);
            return this;
        }

        /**
         * Uses proto3 merge rules. Scalars and strings only overwrite when the other side holds a
         * non-default value (non-empty string, nonzero time). Map entries are added, with keys
         * from other replacing equal keys here. A body in other is merged into this builder's body
         * of the same case, or replaces a body of a different case.
         */
        public final Builder mergeChatMessage(ChatMessage other) {
            // The default instance holds only defaults, so merging it would change nothing.
            if (other == ChatMessage.getDefaultInstance()) {
                return this;
            }
            // getId decodes other's id if it is still bytes and caches the String in other. The
            // emptiness test may change how other stores the id, but never its value.
            if (!other.getId().isEmpty()) {
                // Copies the raw String or ByteString so the value is not decoded just to be
                // copied.
                this.id = ChatMessage.rawId(other);
                onChanged();
            }
            // A zero time counts as unset, so it never clears a nonzero time here. For example,
            // merging time 0 onto time 5 leaves 5, while merging 7 gives 7.
            if (other.time != 0) {
                setTime(other.time);
            }
            if (!other.getFrom().isEmpty()) {
                this.from = ChatMessage.rawFrom(other);
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                this.to = ChatMessage.rawTo(other);
                onChanged();
            }
            // The mutable accessor copies a frozen map first, so entries from other land in this
            // builder's own map and never in a message built earlier.
            internalGetMutableExtra().mergeFrom(ChatMessage.getExtraMap(other));
            // Flags follow the same rule as extra. With "a" mapped to "1" here and to "2" in
            // other, the result maps "a" to "2".
            internalGetMutableFlags().mergeFrom(ChatMessage.getFlagsMap(other));
            // forNumber returns null for values outside 0..7, and switching on null throws.
            // contentCase is only ever set from the seven set methods, the parser, or a copy of
            // another message.
            switch (ContentCase.forNumber(other.contentCase)) {
                case RAW:
                    mergeRaw(other.getRaw());
                    break;
                case TEXT:
                    mergeText(other.getText());
                    break;
                case IMAGE:
                    mergeImage(other.getImage());
                    break;
                case AUDIO:
                    mergeAudio(other.getAudio());
                    break;
                case VIDEO:
                    mergeVideo(other.getVideo());
                    break;
                case FILE:
                    mergeFile(other.getFile());
                    break;
                case LOCATION:
                    mergeLocation(other.getLocation());
                    break;
                default:
                    break;
            }
            // Unknown fields are merged into those already held, not swapped for them, so fields
            // this type does not know survive from both sides.
            mergeUnknownFieldsOverride(ChatMessage.getUnknownFieldSet(other));
            // Called unconditionally, so listeners are told of a change even when other only
            // contributed empty maps.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Matches the message side. With no required fields, there is nothing to check.
            return true;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromInput(input, extensionRegistry);
        }

        /**
         * Parses a complete message first and then merges it, instead of writing into this builder
         * field by field.
         */
        private Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Stays null if the parser fails with anything other than
            // InvalidProtocolBufferException, and then the finally block merges nothing.
            ChatMessage parsedMessage = null;
            try {
                parsedMessage = (ChatMessage) ChatMessage.getDefaultParser().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure.
                parsedMessage = (ChatMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the stream's own IOException when one caused the
                // failure, and otherwise this same exception. The finally block still runs first,
                // so the partial fields reach the builder before the caller sees the error.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeChatMessage(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Empty is allowed but null is not. An empty id is simply not written to the wire.
         */
        public final Builder setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.id = value;
            onChanged();
            return this;
        }

        /**
         * Any value is accepted. Zero reads back as zero but is never written to the wire, so on
         * the receiving side it matches a message that never set the time.
         */
        public final Builder setTime(long value) {
            this.time = value;
            onChanged();
            return this;
        }

        /**
         * Same rule as setId: null throws before anything changes, and a String replaces any
         * ByteString held from an earlier merge.
         */
        public final Builder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.from = value;
            onChanged();
            return this;
        }

        /**
         * Same null rule and replacement as setFrom, for field 54.
         */
        public final Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.to = value;
            onChanged();
            return this;
        }

        /**
         * Returns a shared empty read-only map while none has been created, so reading never
         * allocates.
         */
        private MapField<String, String> internalGetExtra() {
            if (this.extra == null) {
                return MapField.emptyMapField(FirstMapDefaults.entry);
            }
            return this.extra;
        }

        /**
         * Marks the builder changed even if the caller only reads through the returned map. It
         * copies a map that a built message made immutable, so that message keeps its contents.
         */
        private MapField<String, String> internalGetMutableExtra() {
            onChanged();
            if (this.extra == null) {
                // A fresh map starts mutable, so the copy check below then does nothing.
                this.extra = MapField.newMapField(FirstMapDefaults.entry);
            }
            if (!this.extra.isMutable()) {
                this.extra = this.extra.copy();
            }
            return this.extra;
        }

        /**
         * putAll goes through the mutable map, which rejects null keys or values with a
         * NullPointerException.
         */
        public final Builder putAllExtra(Map<String, String> values) {
            internalGetMutableExtra().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Read-only view of field 101. It is the shared empty map while none exists, as in
         * internalGetExtra, but this method is public.
         */
        public final MapField<String, String> internalGetFlags() {
            if (this.flags == null) {
                return MapField.emptyMapField(SecondMapDefaults.entry);
            }
            return this.flags;
        }

        /**
         * Takes the same steps as internalGetMutableExtra: onChanged first, create on demand, then
         * copy if frozen.
         */
        public final MapField<String, String> internalGetMutableFlags() {
            onChanged();
            if (this.flags == null) {
                this.flags = MapField.newMapField(SecondMapDefaults.entry);
            }
            if (!this.flags.isMutable()) {
                this.flags = this.flags.copy();
            }
            return this.flags;
        }

        /**
         * Existing keys take the new values. Keys absent from values stay as they were.
         */
        public final Builder putAllFlags(Map<String, String> values) {
            internalGetMutableFlags().getMutableMap().putAll(values);
            return this;
        }

        /**
         * With a nested builder present, the value goes into that builder and content is left as
         * it was. buildPartial reads from the nested builder in that case.
         */
        public final Builder setRaw(Payload value) {
            if (this.rawFieldBuilder != null) {
                this.rawFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            // The case is set on every path, including the nested-builder one, so a later
            // buildPartial takes the body from the right place.
            this.contentCase = 1;
            return this;
        }

        /**
         * When the builder already holds a raw body that is not the default instance, the two are
         * merged field by field. Otherwise the value simply replaces content, including when a
         * body of another case was set.
         */
        private Builder mergeRaw(Payload value) {
            if (this.rawFieldBuilder == null) {
                // Comparing by identity with the default instance skips a pointless merge into an
                // empty body.
                if (this.contentCase != 1 || this.content == Payload.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // The current body is turned into a builder, value is merged into it, and
                    // buildPartial makes a new object. The stored body is replaced rather than
                    // changed, and no initialization check runs, as in parsing.
                    this.content = ((Payload) this.content).toBuilder().mergeFromPayload(value).buildPartial();
                }
                // onChanged runs whether content was replaced or merged.
                onChanged();
            } else {
                // With a nested builder, a raw body is merged only if raw is already the active
                // case. setMessage then replaces the nested builder's message with value.
                if (this.contentCase == 1) {
                    this.rawFieldBuilder.mergeFrom(value);
                }
                this.rawFieldBuilder.setMessage(value);
            }
            // Set after the merge, so the case always ends as raw even when content held another
            // case before.
            this.contentCase = 1;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the TextMessage body and case 2.
         */
        public final Builder setText(TextMessage value) {
            if (this.textFieldBuilder != null) {
                this.textFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 2;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 2.
         */
        private Builder mergeText(TextMessage value) {
            if (this.textFieldBuilder == null) {
                if (this.contentCase != 2 || this.content == TextMessage.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // TextMessage's builder merges through mergeFrom where Payload uses
                    // mergeFromPayload. The steps are otherwise the same as in mergeRaw.
                    this.content = ((TextMessage) this.content).toBuilder().mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 2) {
                    this.textFieldBuilder.mergeFrom(value);
                }
                this.textFieldBuilder.setMessage(value);
            }
            this.contentCase = 2;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the MessageItem body and case 3.
         */
        public final Builder setImage(MessageItem value) {
            if (this.imageFieldBuilder != null) {
                this.imageFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 3;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 3.
         */
        private Builder mergeImage(MessageItem value) {
            if (this.imageFieldBuilder == null) {
                if (this.contentCase != 3 || this.content == MessageItem.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // mergeItem plays the part that mergeFromPayload plays in mergeRaw.
                    this.content = ((MessageItem) this.content).toBuilder().mergeItem(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 3) {
                    this.imageFieldBuilder.mergeFrom(value);
                }
                this.imageFieldBuilder.setMessage(value);
            }
            this.contentCase = 3;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the ValueMessage body and case 4.
         */
        public final Builder setAudio(ValueMessage value) {
            if (this.audioFieldBuilder != null) {
                this.audioFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 4;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 4.
         */
        private Builder mergeAudio(ValueMessage value) {
            if (this.audioFieldBuilder == null) {
                if (this.contentCase != 4 || this.content == ValueMessage.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // mergeFromValue plays the part that mergeFromPayload plays in mergeRaw.
                    this.content = ((ValueMessage) this.content).toBuilder().mergeFromValue(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 4) {
                    this.audioFieldBuilder.mergeFrom(value);
                }
                this.audioFieldBuilder.setMessage(value);
            }
            this.contentCase = 4;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the Record body and case 5.
         */
        public final Builder setVideo(Record value) {
            if (this.videoFieldBuilder != null) {
                this.videoFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 5;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 5.
         */
        private Builder mergeVideo(Record value) {
            if (this.videoFieldBuilder == null) {
                if (this.contentCase != 5 || this.content == Record.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // mergeFromRecord plays the part that mergeFromPayload plays in mergeRaw.
                    this.content = ((Record) this.content).toBuilder().mergeFromRecord(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 5) {
                    this.videoFieldBuilder.mergeFrom(value);
                }
                this.videoFieldBuilder.setMessage(value);
            }
            this.contentCase = 5;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the FileMessage body and case 6.
         */
        public final Builder setFile(FileMessage value) {
            if (this.fileFieldBuilder != null) {
                this.fileFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 6;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 6.
         */
        private Builder mergeFile(FileMessage value) {
            if (this.fileFieldBuilder == null) {
                if (this.contentCase != 6 || this.content == FileMessage.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // Uses mergeFrom, as mergeText does, in place of mergeFromPayload.
                    this.content = ((FileMessage) this.content).toBuilder().mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 6) {
                    this.fileFieldBuilder.mergeFrom(value);
                }
                this.fileFieldBuilder.setMessage(value);
            }
            this.contentCase = 6;
            return this;
        }

        /**
         * Takes the same three paths as setRaw, for the GeoLocation body and case 7.
         */
        public final Builder setLocation(GeoLocation value) {
            if (this.locationFieldBuilder != null) {
                this.locationFieldBuilder.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.content = value;
                onChanged();
            }
            this.contentCase = 7;
            return this;
        }

        /**
         * Same rules as mergeRaw, for case 7.
         */
        private Builder mergeLocation(GeoLocation value) {
            if (this.locationFieldBuilder == null) {
                if (this.contentCase != 7 || this.content == GeoLocation.getDefaultInstance()) {
                    this.content = value;
                } else {
                    // mergeGeoLocation plays the part that mergeFromPayload plays in mergeRaw.
                    this.content = ((GeoLocation) this.content).toBuilder().mergeGeoLocation(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.contentCase == 7) {
                    this.locationFieldBuilder.mergeFrom(value);
                }
                this.locationFieldBuilder.setMessage(value);
            }
            this.contentCase = 7;
            return this;
        }

        /**
         * These helpers only call the base-class method and cast its result. The base class
         * returns its own builder type, which is this Builder at run time.
         */
        private Builder setFieldOverride(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        private Builder clearFieldOverride(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        private Builder clearOneofOverride(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        private Builder setRepeatedFieldOverride(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        private Builder addRepeatedFieldOverride(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        private Builder setUnknownFieldsOverride(UnknownFieldSet unknownFields) {
            // Proto3 variant: keeps unknown fields as they are when they are set.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges into the unknown fields already held instead of replacing them, unlike
         * setUnknownFieldsOverride.
         */
        private Builder mergeUnknownFieldsOverride(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Default map entry for field 100, with an empty string as both key and value. It serves as
     * the template for parsing, serializing and sizing that map.
     */
    public static final class FirstMapDefaults {
        /**
         * Built once in the static block and shared by every message and builder for parsing,
         * sizing and writing field 100 entries.
         */
        static final MapEntry<String, String> entry;

        static {
            // Key and value are both strings defaulting to "", so an entry that leaves either out
            // on the wire reads back with an empty string there.
            entry = MapEntry.newDefaultInstance(ChatProto.chatMessageExtraEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    /**
     * Default entry for field 101, used in the same way as the entry for field 100.
     */
    public static final class SecondMapDefaults {
        static final MapEntry<String, String> entry;

        static {
            // Same layout as the field 100 entry, but bound to the flags entry descriptor, so
            // field 101 entries carry their own type.
            entry = MapEntry.newDefaultInstance(ChatProto.chatMessageFlagsEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    /**
     * Numbers are the oneof case values and also the wire field numbers of the bodies.
     * DATA_NOT_SET is 0.
     */
    public enum ContentCase implements Internal.EnumLite {
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        FILE(6),
        LOCATION(7),
        /**
         * Listed last yet numbered 0, so the enum's ordinal differs from its number. The code here
         * goes through getNumber or forNumber and never uses ordinal.
         */
        DATA_NOT_SET(0);

        /**
         * The case number, which for 1..7 also equals the body's wire field number.
         */
        private final int value;

        private ContentCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0..7, so callers that switch on or dereference the
         * result assume a valid case.
         */
        public static ContentCase forNumber(int value) {
            switch (value) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return RAW;
                case 2:
                    return TEXT;
                case 3:
                    return IMAGE;
                case 4:
                    return AUDIO;
                case 5:
                    return VIDEO;
                case 6:
                    return FILE;
                case 7:
                    return LOCATION;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            // Returns the number given in the declaration, not the ordinal: 7 for LOCATION and 0
            // for DATA_NOT_SET.
            return this.value;
        }
    }

    /**
     * Only the default instance and the parsing constructor start from here. Map fields stay null
     * and read as empty maps.
     */
    private ChatMessage() {
        // Empty strings rather than null, so getId and the byte helpers always find a String to
        // test.
        this.id = "";
        this.time = 0L;
        this.from = "";
        this.to = "";
    }

    /**
     * The base constructor takes the builder's unknown fields. Every field declared here stays at
     * its Java default, with null strings, until buildPartial assigns it right after.
     */
    private ChatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Called by buildPartial. The raw builder type is cast to the wildcard form, and the byte is
     * ignored.
     */
    public ChatMessage(GeneratedMessageV3.Builder builder, byte b) {
        this((GeneratedMessageV3.Builder<?>) builder);
    }

    /**
     * Public entry used by the parser. The byte is ignored.
     */
    public ChatMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Reads fields until tag 0 or end-group. A tag is (field number << 3) | wire type. For
     * example, 410 = 51<<3 | 2 is the length-delimited id field, 416 = 52<<3 | 0 is the varint
     * time, and 802 = 100<<3 | 2 is one extra entry.
     */
    private ChatMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Because reading starts from the defaults, any field missing from the input reads back as
        // empty or zero.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bits mark which map fields were already created while parsing.
        int mutable_bitField0_ = 0;
        // Fields this version does not know are collected here, so they survive a
        // re-serialization.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Set by a zero tag or an end-group tag. A thrown exception also leaves the loop.
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, and the first case turns that into
                // the end of the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = 1<<3 | 2, the length-delimited raw body.
                    case 10: {
                        Payload.PayloadBuilder subBuilder = null;
                        // A repeated occurrence of the same body field merges into the earlier
                        // one. A different case just replaces it, as proto3 requires.
                        if (this.contentCase == 1) {
                            subBuilder = ((Payload) this.content).toBuilder();
                        }
                        // readMessage reads a length prefix and then parses exactly that many
                        // bytes as a Payload.
                        this.content = input.readMessage(Payload.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPayload((Payload) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        // The case is set after content on every body branch. If readMessage
                        // throws, the previous case and body therefore stay paired.
                        this.contentCase = 1;
                        break;
                    }
                    // 18 = 2<<3 | 2, the text body, with the same merge-or-replace steps as tag
                    // 10.
                    case 18: {
                        TextMessage.Builder subBuilder = null;
                        if (this.contentCase == 2) {
                            subBuilder = ((TextMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(TextMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 2;
                        break;
                    }
                    // 26 = 3<<3 | 2, the image body.
                    case 26: {
                        MessageItem.MessageItemBuilder subBuilder = null;
                        if (this.contentCase == 3) {
                            subBuilder = ((MessageItem) this.content).toBuilder();
                        }
                        this.content = input.readMessage(MessageItem.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeItem((MessageItem) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 3;
                        break;
                    }
                    // 34 = 4<<3 | 2, the audio body.
                    case 34: {
                        ValueMessage.ValueMessageBuilder subBuilder = null;
                        if (this.contentCase == 4) {
                            subBuilder = ((ValueMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(ValueMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromValue((ValueMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 4;
                        break;
                    }
                    // 42 = 5<<3 | 2, the video body.
                    case 42: {
                        Record.RecordBuilder subBuilder = null;
                        if (this.contentCase == 5) {
                            subBuilder = ((Record) this.content).toBuilder();
                        }
                        this.content = input.readMessage(Record.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromRecord((Record) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 5;
                        break;
                    }
                    // 50 = 6<<3 | 2, the file body.
                    case 50: {
                        FileMessage.Builder subBuilder = null;
                        if (this.contentCase == 6) {
                            subBuilder = ((FileMessage) this.content).toBuilder();
                        }
                        this.content = input.readMessage(FileMessage.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FileMessage) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 6;
                        break;
                    }
                    // 58 = 7<<3 | 2, the location body.
                    case 58: {
                        GeoLocation.GeoLocationBuilder subBuilder = null;
                        if (this.contentCase == 7) {
                            subBuilder = ((GeoLocation) this.content).toBuilder();
                        }
                        this.content = input.readMessage(GeoLocation.getDefaultInstance().getParserForType(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeGeoLocation((GeoLocation) this.content);
                            this.content = subBuilder.buildPartial();
                        }
                        this.contentCase = 7;
                        break;
                    }
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8. A second id on the wire replaces the first, as for any
                    // proto3 scalar.
                    case 410:
                        this.id = input.readStringRequireUtf8();
                        break;
                    // readInt64 reads a varint, so a negative time takes the full ten bytes on the
                    // wire.
                    case 416:
                        this.time = input.readInt64();
                        break;
                    // 426 = 53<<3 | 2, the from field, with the same UTF-8 check as id.
                    case 426:
                        this.from = input.readStringRequireUtf8();
                        break;
                    // 434 = 54<<3 | 2, the to field, with the same UTF-8 check.
                    case 434:
                        this.to = input.readStringRequireUtf8();
                        break;
                    case 802: {
                        // Creates the map only on its first entry. The bit keeps later entries
                        // from replacing the map. Duplicate keys keep the last value read.
                        if ((mutable_bitField0_ & 2048) != 2048) {
                            this.extra = MapField.newMapField(FirstMapDefaults.entry);
                            mutable_bitField0_ |= 2048;
                        }
                        // Each entry is its own length-delimited message holding a key and a
                        // value, parsed with the default entry's parser.
                        MapEntry<String, String> extra__ = input.readMessage(FirstMapDefaults.entry.getParserForType(), extensionRegistry);
                        this.extra.getMutableMap().put(extra__.getKey(), extra__.getValue());
                        break;
                    }
                    // 810 = 101<<3 | 2, one flags entry. It has its own bit, so the two maps are
                    // created independently.
                    case 810: {
                        if ((mutable_bitField0_ & 4096) != 4096) {
                            this.flags = MapField.newMapField(SecondMapDefaults.entry);
                            mutable_bitField0_ |= 4096;
                        }
                        MapEntry<String, String> flags__ = input.readMessage(SecondMapDefaults.entry.getParserForType(), extensionRegistry);
                        this.flags.getMutableMap().put(flags__.getKey(), flags__.getValue());
                        break;
                    }
                    default:
                        // parseUnknownFieldProto3 returns false on an end-group tag, and that ends
                        // the loop.
                        if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can still get at the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is wrapped in the same exception type, so callers see a single
            // exception type.
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so a partial message always has a valid unknown
            // field set.
            this.unknownFields = unknownFields.build();
            // Library hook run in the same finally block, so a partial message leaves in the same
            // finished state as a complete one.
            makeExtensionsImmutable();
        }
    }

    /**
     * Static setters and getters give the nested Builder and other classes direct access to the
     * private fields, with no copying or checks. Each setter returns the value it stored.
     */
    public static int setContentCase(ChatMessage message, int value) {
        message.contentCase = value;
        return value;
    }

    public static long setTime(ChatMessage message, long value) {
        message.time = value;
        return value;
    }

    public static Object setId(ChatMessage message, Object value) {
        message.id = value;
        return value;
    }

    public static Object setFrom(ChatMessage message, Object value) {
        message.from = value;
        return value;
    }

    public static Object setTo(ChatMessage message, Object value) {
        message.to = value;
        return value;
    }

    public static Object setContent(ChatMessage message, Object value) {
        message.content = value;
        return value;
    }

    public static MapField<String, String> setExtra(ChatMessage message, MapField<String, String> value) {
        message.extra = value;
        return value;
    }

    public static MapField<String, String> setFlags(ChatMessage message, MapField<String, String> value) {
        message.flags = value;
        return value;
    }

    public static MapField<String, String> getExtra(ChatMessage message) {
        return message.extra;
    }

    public static MapField<String, String> getFlags(ChatMessage message) {
        return message.flags;
    }

    /**
     * Returns the 0 it stored, like the setters above.
     */
    public static int resetFlags(ChatMessage message) {
        message.bitField0 = 0;
        return 0;
    }

    /**
     * Returns the id in whatever form is stored, String or ByteString, with no conversion. This is
     * what lets mergeChatMessage avoid encoding again.
     */
    public static Object rawId(ChatMessage message) {
        return message.id;
    }

    public static Object rawFrom(ChatMessage message) {
        return message.from;
    }

    public static Object rawTo(ChatMessage message) {
        return message.to;
    }

    /**
     * Returns the shared empty map when none is set, never null.
     */
    public static MapField<String, String> getExtraMap(ChatMessage message) {
        return message.getExtraMapField();
    }

    public static MapField<String, String> getFlagsMap(ChatMessage message) {
        return message.getFlagsMapField();
    }

    /**
     * Reads the inherited field directly. getUnknownFields returns the same object.
     */
    public static UnknownFieldSet getUnknownFieldSet(ChatMessage message) {
        return message.unknownFields;
    }

    /**
     * When the library flag is on, builders are created with nested field builders from the start.
     * Here the result is only read and then ignored.
     */
    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final MapField internalGetMapField(int number) {
        // Message-side lookup for reflection. The result is a map frozen by buildPartial, a map
        // filled by the parser, or the shared empty map, never null.
        switch (number) {
            case 100:
                return getExtraMapField();
            case 101:
                return getFlagsMapField();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ChatProto.chatMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage.class, Builder.class);
    }

    @Override
    public final Parser<ChatMessage> getParserForType() {
        // The same parser object as parser() and getDefaultParser().
        return parser;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the unknown fields kept by the parser or carried over from the builder.
        return this.unknownFields;
    }

    /**
     * Decodes a ByteString once and caches the String form. For example, bytes read from the wire
     * become a String on the first call.
     */
    public final String getId() {
        Object ref = this.id;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.id = s;
        return s;
    }

    /**
     * Encodes once and caches the bytes, which writeTo and getSerializedSize then reuse. The field
     * switches between the two forms.
     */
    private ByteString tagBytes() {
        Object ref = this.id;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.id = b;
        return b;
    }

    /**
     * Same decode-once caching as getId, for field 53.
     */
    public final String getFrom() {
        Object ref = this.from;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.from = s;
        return s;
    }

    /**
     * Encodes from once and caches the bytes, as tagBytes does for id. writeTo and
     * getSerializedSize both call it.
     */
    private ByteString senderBytes() {
        Object ref = this.from;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.from = b;
        return b;
    }

    /**
     * Same decode-once caching as getId, for field 54.
     */
    public final String getTo() {
        Object ref = this.to;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.to = s;
        return s;
    }

    /**
     * Encodes to once and caches the bytes, as tagBytes does for id.
     */
    private ByteString referenceBytes() {
        Object ref = this.to;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.to = b;
        return b;
    }

    /**
     * Never returns null. A missing map reads as the shared empty one for field 100.
     */
    public final MapField<String, String> getExtraMapField() {
        if (this.extra == null) {
            return MapField.emptyMapField(FirstMapDefaults.entry);
        }
        return this.extra;
    }

    /**
     * Same null rule as getExtraMapField, for field 101.
     */
    public final MapField<String, String> getFlagsMapField() {
        if (this.flags == null) {
            return MapField.emptyMapField(SecondMapDefaults.entry);
        }
        return this.flags;
    }

    /**
     * When another case is active, returns the default Payload and never null. Test contentCase to
     * tell unset from empty.
     */
    public final Payload getRaw() {
        if (this.contentCase == 1) {
            return (Payload) this.content;
        }
        return Payload.getDefaultInstance();
    }

    /**
     * Same rule as getRaw: when case 2 is not active, it returns the default TextMessage and never
     * null.
     */
    public final TextMessage getText() {
        if (this.contentCase == 2) {
            return (TextMessage) this.content;
        }
        return TextMessage.getDefaultInstance();
    }

    public final MessageItem getImage() {
        if (this.contentCase == 3) {
            return (MessageItem) this.content;
        }
        return MessageItem.getDefaultInstance();
    }

    public final ValueMessage getAudio() {
        if (this.contentCase == 4) {
            return (ValueMessage) this.content;
        }
        return ValueMessage.getDefaultInstance();
    }

    public final Record getVideo() {
        if (this.contentCase == 5) {
            return (Record) this.content;
        }
        return Record.getDefaultInstance();
    }

    public final FileMessage getFile() {
        if (this.contentCase == 6) {
            return (FileMessage) this.content;
        }
        return FileMessage.getDefaultInstance();
    }

    public final GeoLocation getLocation() {
        if (this.contentCase == 7) {
            return (GeoLocation) this.content;
        }
        return GeoLocation.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // Always true, since no field of this type is required. The cached byte only saves
        // rechecking.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        // Reached only on the first call. The -1 byte becomes 1, and later calls return at the
        // first test.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check skips all field comparisons.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            // Any other type is left to the library's reflective comparison.
            return super.equals(obj);
        }
        ChatMessage other = (ChatMessage) obj;
        // The string fields compare through their getters, which decode any ByteString, so a
        // message holding bytes equals one holding the same text. An empty map equals a missing
        // one, since both map getters return an empty map for null.
        boolean result = getId().equals(other.getId())
                && this.time == other.time
                && getFrom().equals(other.getFrom())
                && getTo().equals(other.getTo())
                && getExtraMapField().equals(other.getExtraMapField())
                && getFlagsMapField().equals(other.getFlagsMapField())
                && ContentCase.forNumber(this.contentCase).equals(ContentCase.forNumber(other.contentCase));
        if (!result) {
            return false;
        }
        // Both sides have the same case here, so only the active body is compared. With case 0 the
        // result stays true from the test above.
        switch (this.contentCase) {
            case 1:
                result = getRaw().equals(other.getRaw());
                break;
            case 2:
                result = getText().equals(other.getText());
                break;
            case 3:
                result = getImage().equals(other.getImage());
                break;
            case 4:
                result = getAudio().equals(other.getAudio());
                break;
            case 5:
                result = getVideo().equals(other.getVideo());
                break;
            case 6:
                result = getFile().equals(other.getFile());
                break;
            case 7:
                result = getLocation().equals(other.getLocation());
                break;
            default:
                break;
        }
        // Unknown fields count too, so two messages that differ only in fields this type does not
        // know are not equal.
        return result && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // Zero means not computed yet. A hash that truly comes out as 0 is simply computed again
        // on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Each field mixes in (hash*37 + field number)*53 + value hash. The string fields and
        // time always take part, even when empty or zero. The maps only take part when
        // non-empty, and the body only for the active case.
        hash = ((((((((ChatProto.chatMessageDescriptor.hashCode() + 779) * 37 + 51) * 53 + getId().hashCode()) * 37 + 52) * 53
                + Internal.hashLong(this.time)) * 37 + 53) * 53 + getFrom().hashCode()) * 37 + 54) * 53 + getTo().hashCode();
        // An empty map adds nothing, so a null map and an empty one hash alike, matching equals.
        if (!getExtraMapField().getMap().isEmpty()) {
            hash = (hash * 37 + 100) * 53 + getExtraMapField().hashCode();
        }
        if (!getFlagsMapField().getMap().isEmpty()) {
            hash = (hash * 37 + 101) * 53 + getFlagsMapField().hashCode();
        }
        // Each body mixes in its case number as the field number, so the same body under two
        // different cases hashes differently.
        switch (this.contentCase) {
            case 1:
                hash = (hash * 37 + 1) * 53 + getRaw().hashCode();
                break;
            case 2:
                hash = (hash * 37 + 2) * 53 + getText().hashCode();
                break;
            case 3:
                hash = (hash * 37 + 3) * 53 + getImage().hashCode();
                break;
            case 4:
                hash = (hash * 37 + 4) * 53 + getAudio().hashCode();
                break;
            case 5:
                hash = (hash * 37 + 5) * 53 + getVideo().hashCode();
                break;
            case 6:
                hash = (hash * 37 + 6) * 53 + getFile().hashCode();
                break;
            case 7:
                hash = (hash * 37 + 7) * 53 + getLocation().hashCode();
                break;
            default:
                break;
        }
        // Unknown fields are mixed in last with multiplier 29, not with the 37 and 53 used for
        // each field.
        hash = hash * 29 + this.unknownFields.hashCode();
        // Stored so that the next call returns early at the zero test.
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Fields are written in field-number order: the body (1..7), then 51..54, then the maps, then
     * unknown fields. Empty strings and a zero time are left out, as proto3 requires.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The casts rely on contentCase matching content. At most one of the seven branches writes
        // anything.
        if (this.contentCase == 1) {
            output.writeMessage(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            output.writeMessage(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            output.writeMessage(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            output.writeMessage(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            output.writeMessage(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            output.writeMessage(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            output.writeMessage(7, (GeoLocation) this.content);
        }
        // tagBytes both tests for emptiness and caches the encoded bytes in id, so writeString
        // below finds a ByteString and writes it without encoding again. For example, id "ab"
        // takes 5 bytes: 2 for tag 410, 1 for the length and 2 for the text.
        if (!tagBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 51, this.id);
        }
        // A time of 1 costs 3 bytes: 2 for tag 416, which is above 127, and 1 for the value.
        if (this.time != 0) {
            output.writeInt64(52, this.time);
        }
        // The same caching test as for id, applied to field 53.
        if (!senderBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 53, this.from);
        }
        // The same caching test as for id, applied to field 54.
        if (!referenceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 54, this.to);
        }
        // Writes one length-delimited entry per key. An empty map writes nothing.
        GeneratedMessageV3.serializeStringMapTo(output, getExtraMapField(), FirstMapDefaults.entry, 100);
        GeneratedMessageV3.serializeStringMapTo(output, getFlagsMapField(), SecondMapDefaults.entry, 101);
        // Unknown fields go out after every known field, whatever their numbers.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet. Messages are immutable, so once computed the size never
        // changes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.contentCase == 1) {
            // The oneof means at most one of these branches adds to size.
            size = 0 + CodedOutputStream.computeMessageSize(1, (Payload) this.content);
        }
        if (this.contentCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (TextMessage) this.content);
        }
        if (this.contentCase == 3) {
            size += CodedOutputStream.computeMessageSize(3, (MessageItem) this.content);
        }
        if (this.contentCase == 4) {
            size += CodedOutputStream.computeMessageSize(4, (ValueMessage) this.content);
        }
        if (this.contentCase == 5) {
            size += CodedOutputStream.computeMessageSize(5, (Record) this.content);
        }
        if (this.contentCase == 6) {
            size += CodedOutputStream.computeMessageSize(6, (FileMessage) this.content);
        }
        if (this.contentCase == 7) {
            size += CodedOutputStream.computeMessageSize(7, (GeoLocation) this.content);
        }
        // Each test matches the one in writeTo, so the computed size equals the bytes written.
        // These calls also cache the encoded bytes, so a later writeTo does not encode again.
        if (!tagBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(51, this.id);
        }
        if (this.time != 0) {
            size += CodedOutputStream.computeInt64Size(52, this.time);
        }
        if (!senderBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(53, this.from);
        }
        if (!referenceBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(54, this.to);
        }
        // An empty map adds nothing, matching the empty output of serializeStringMapTo.
        for (Map.Entry<String, String> entry : getExtraMapField().getMap().entrySet()) {
            // Builds a temporary entry for each pair only to measure it. The result has to match
            // exactly what serializeStringMapTo writes.
            size += CodedOutputStream.computeMessageSize(100, FirstMapDefaults.entry.newBuilderForType().setKey((String) entry.getKey()).setValue((String) entry.getValue()).build());
        }
        for (Map.Entry<String, String> entry2 : getFlagsMapField().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(101, SecondMapDefaults.entry.newBuilderForType().setKey((String) entry2.getKey()).setValue((String) entry2.getValue()).build());
        }
        size += this.unknownFields.getSerializedSize();
        // Stored so that the next call returns at the -1 test.
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // Returns a fresh empty builder by way of toBuilder on the default instance.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a fresh empty builder with nothing merged in.
        return defaultInstance.toBuilder();
    }

    public static Builder newBuilder(ChatMessage prototype) {
        // Merges the prototype into a fresh builder, following mergeChatMessage, so default-valued
        // fields in the prototype leave nothing set.
        return defaultInstance.toBuilder().mergeChatMessage(prototype);
    }

    @Override
    public final Builder toBuilder() {
        // Skips the merge for the default instance, since there is nothing to copy.
        return this == defaultInstance ? new Builder((byte) 0) : new Builder((byte) 0).mergeChatMessage(this);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent is told of this builder's changes through onChanged.
        return new Builder(parent, (byte) 0);
    }

    public static ChatMessage getDefaultInstance() {
        // Always the same shared object built in the static field.
        return defaultInstance;
    }

    public static Parser<ChatMessage> parser() {
        return parser;
    }

    /**
     * The same object as parser(), returned under the raw Parser type.
     */
    public static Parser getDefaultParser() {
        return parser;
    }
}
