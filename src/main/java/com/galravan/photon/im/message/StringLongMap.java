/*
 * Holds a protobuf message whose only field is a string-to-int64 map with field number 2, plus any
 * unknown fields read off the wire. Bytes become a message through PARSER, which runs the parsing
 * constructor. A message becomes bytes through writeTo and getSerializedSize. StringLongMapBuilder
 * is the mutable side: buildPartial hands its map to the new message and freezes it, and the
 * builder copies the map again before its next edit. Equality, hashing and serialization all read
 * the map through internalGetEntries, so an absent map behaves like an empty one.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class StringLongMap extends GeneratedMessageV3 implements StringLongMapOrBuilder {
  /**
   * Shared empty message; toBuilder and mergeEntryMap compare against it by identity to skip
   * needless work.
   */
  private static final StringLongMap defaultInstance = new StringLongMap();
  public static final class StringLongMapDefaults {
    /**
     * Template entry with key "" and value 0, typed STRING and INT64, used to create, parse and
     * size every map entry.
     */
    static final MapEntry<String, Long> defaultEntry =
        MapEntry.<String, Long>newDefaultInstance(ChatProto.stringLongMapEntriesDescriptor, 
            WireFormat.FieldType.STRING, "", 
            WireFormat.FieldType.INT64, 0L);
  }
  
  /**
   * Stays null until a tag-18 entry is parsed or a builder hands over its map.
   */
  private MapField<
      String, Long> entries;
  /**
   * Never returns null: a missing map is replaced by an empty map field, so callers need no null
   * checks.
   */
  private MapField<String, Long>
  internalGetEntries() {
    if (entries == null) {
      return MapField.emptyMapField(
          StringLongMapDefaults.defaultEntry);
    }
    return entries;
  }

  /**
   * -1 means not yet checked, 1 initialized, 0 not initialized.
   */
  private byte memoizedIsInitialized = -1;
  private StringLongMap() {
  }

  private StringLongMap(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public static StringLongMap getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public StringLongMap getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until end of input (tag 0) or an end-group tag, filling the map from field 2 and
   * collecting every other field as unknown.
   */
  @SuppressWarnings({"unused"})
  private StringLongMap(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records that the map has already been created, so repeated field-2 entries all go into
    // one map.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownFieldProto3 returns false on an end-group tag, which also ends this
            // message.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2 = 18. Each occurrence
          // carries one key/value entry.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              entries = MapField.newMapField(
                  StringLongMapDefaults.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            MapEntry<String, Long>
            entries__ = input.readMessage(
                StringLongMapDefaults.defaultEntry.getParserForType(), extensionRegistry);
            // A key that is already present is overwritten, so for duplicate keys the last entry
            // on the wire wins.
            entries.getMutableMap().put(
                entries__.getKey(), entries__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as the builder's mergeFrom can still
      // use what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // Reflection asks for map fields by number, and 2 is the only map field here.
    switch (number) {
      case 2:
        return internalGetEntries();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ChatProto.stringLongMapFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            StringLongMap.class, StringLongMapBuilder.class);
  }

  /**
   * Every parse goes through the constructor above; the "partial" in the name means no
   * initialization check is done.
   */
  private static final Parser<StringLongMap> PARSER =
      new AbstractParser<StringLongMap>() {
    @Override
    public StringLongMap parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new StringLongMap(input, extensionRegistry);
    }
  };

  public static Parser<StringLongMap> parser() {
    return PARSER;
  }

  @Override
  public Parser<StringLongMap> getParserForType() {
    return PARSER;
  }

  @Override
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // The cached answer is returned without checking again, which is fine because the message is
    // immutable.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the first check always sets the cache to 1 and returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Writes each map entry as its own field-2 message, then the unknown fields as they were read.
    com.google.protobuf.GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetEntries(),
        StringLongMapDefaults.defaultEntry,
        2);
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call and holds the cached size after that.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Builds a temporary entry for each pair to size it the way writeTo will write it; with
    // entries {"a":1} the total is the framed size of one field-2 message plus the unknown-field
    // bytes.
    for (Map.Entry<String, Long> entry
         : internalGetEntries().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, Long>
      entries__ = StringLongMapDefaults.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(2, entries__);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof StringLongMap)) {
      // For other types, the inherited equality handles the comparison.
      return super.equals(obj);
    }
    StringLongMap other = (StringLongMap) obj;

    if (!internalGetEntries().equals(
        other.internalGetEntries())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + ChatProto.stringLongMapDescriptor.hashCode();
    // The map adds to the hash only when it is not empty, so a message with no entries hashes from
    // the descriptor and unknown fields alone.
    if (!internalGetEntries().getMap().isEmpty()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + internalGetEntries().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public StringLongMapBuilder newBuilderForType() {
    return defaultInstance.toBuilder();
  }
  public static StringLongMapBuilder newBuilder(
      StringLongMap prototype) {
    // Starts from an empty builder and copies the prototype's entries and unknown fields into it.
    return defaultInstance.toBuilder().mergeEntryMap(prototype);
  }
  @Override
  public StringLongMapBuilder toBuilder() {
    // The default instance has nothing to copy, so it gets a plain new builder.
    return this == defaultInstance
        ? new StringLongMapBuilder() : new StringLongMapBuilder().mergeEntryMap(this);
  }

  @Override
  public StringLongMapBuilder newBuilderForType(
      BuilderParent parent) {
    StringLongMapBuilder builder = new StringLongMapBuilder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message; its map is created lazily and copied before the first
   * change after a build.
   */
  public static final class StringLongMapBuilder extends
      com.google.protobuf.GeneratedMessageV3.Builder<StringLongMapBuilder>
      implements com.galravan.photon.im.message.StringLongMapOrBuilder {

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetEntries();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetMutableEntries();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ChatProto.stringLongMapFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              StringLongMap.class, StringLongMapBuilder.class);
    }
    private MapField<
        String, Long> entries;
    private MapField<String, Long>
    internalGetEntries() {
      if (entries == null) {
        return MapField.emptyMapField(
            StringLongMapDefaults.defaultEntry);
      }
      return entries;
    }
    private MapField<String, Long>
    internalGetMutableEntries() {
      // Tells any parent builder about the change before the map is touched.
      onChanged();;
      if (entries == null) {
        entries = MapField.newMapField(
            StringLongMapDefaults.defaultEntry);
      }
      // After buildPartial the map is shared with a built message and frozen, so the builder edits
      // a copy and the built message stays unchanged.
      if (!entries.isMutable()) {
        entries = entries.copy();
      }
      return entries;
    }

    private StringLongMapBuilder() {
      maybeForceBuilderInitialization();
    }

    private StringLongMapBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public StringLongMapBuilder clear() {
      super.clear();
      // Goes through the mutable accessor so that a map already shared with a built message is
      // copied before it is emptied.
      internalGetMutableEntries().clear();
      return this;
    }

    @Override
    public StringLongMapBuilder clone() {
      return super.clone();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ChatProto.stringLongMapDescriptor;
    }

    @Override
    public StringLongMap getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public StringLongMap build() {
      // isInitialized always returns true here, so in practice this returns the result of
      // buildPartial.
      StringLongMap result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public StringLongMap buildPartial() {
      // The builder's map object is handed to the message, not copied; freezing it is what keeps
      // later builder edits away from this result.
      StringLongMap result
                      = new StringLongMap(this);
      result.entries = internalGetEntries();
      result.entries.makeImmutable();
      onBuilt();
      return result;
    }

    @Override
    public StringLongMapBuilder mergeFrom(Message other) {
      if (other instanceof StringLongMap) {
        return this.mergeEntryMap((StringLongMap)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public StringLongMapBuilder mergeEntryMap(StringLongMap other) {
      // Identity check only; a different message that is also empty still goes through the merge
      // below.
      if (other == defaultInstance) return this;
      // Keys already in the builder take the other message's values, and new keys are added.
      internalGetMutableEntries().mergeFrom(
          other.internalGetEntries());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public StringLongMapBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message first and then merges it, so a successful parse counts as one
      // change.
      StringLongMap parsedMessage = null;
      try {
        parsedMessage = (StringLongMap) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Entries read before the failure are still merged in the finally block, then the
        // underlying IOException is rethrown.
        parsedMessage = (StringLongMap) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeEntryMap(parsedMessage);
        }
      }
      return this;
    }
    @Override
    public StringLongMapBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (StringLongMapBuilder) super.setRepeatedField(field, index, value);
    }
    @Override
    public StringLongMapBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (StringLongMapBuilder) super.addRepeatedField(field, value);
    }
    @Override
    public StringLongMapBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (StringLongMapBuilder) super.setField(field, value);
    }
    @Override
    public StringLongMapBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return (StringLongMapBuilder) super.clearField(field);
    }
    @Override
    public StringLongMapBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (StringLongMapBuilder) super.clearOneof(oneof);
    }
    @Override
    public StringLongMapBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 form of setting unknown fields.
      return (StringLongMapBuilder) super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public StringLongMapBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (StringLongMapBuilder) super.mergeUnknownFields(unknownFields);
    }

  }
}
