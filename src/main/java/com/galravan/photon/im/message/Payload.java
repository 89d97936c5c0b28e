/*
 * Holds a protobuf message with four fields and a builder for it, with its wire encoding and
 * parsing written out by hand. The parsing constructor reads tags until the input ends, keeps the
 * known fields and collects every other tag as an unknown field. writeTo and getSerializedSize
 * walk the fields in the same order and skip default values, and the size is cached after the
 * first call. PayloadBuilder holds its own copy of each field; buildPartial copies them into a new
 * message, and a merge overwrites only with non-default values. One default instance and one
 * parser are created in the static block and shared by every builder and parse call.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with four proto3 scalar fields: arg1 (field 1), arg2 (2), data (3) and
 * size (4). A field holding its default of zero or empty bytes is never written to the wire.
 */
public final class Payload extends GeneratedMessageV3
  implements PayloadOrBuilder
{
  private static final Payload defaultInstance;
  private static final Parser<Payload> PARSER;
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true and 0 false. With no required
   * fields, the first call sets it to 1.
   */
  private byte memoizedIsInitialized = -1;
  public int arg1;
  public int arg2;
  public ByteString data;
  public int size;

  private Payload(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * These are the proto3 defaults. The parsing constructor runs this first, so a field absent from
   * the input keeps its zero or empty value.
   */
  private Payload() {
    this.arg1 = 0;

    this.arg2 = 0;

    this.data = ByteString.EMPTY;

    this.size = 0; } 
  public static PayloadBuilder newBuilder() { return defaultInstance.toBuilder(); } 
  public static PayloadBuilder newBuilder(Payload prototype) {
    // Starts from an empty builder, then copies only the prototype's non-default fields and its
    // unknown fields.
    return defaultInstance.toBuilder().mergeFromPayload(prototype);
  }

  public static Payload getDefaultInstance()
  {
    return defaultInstance;
  }

  public static Parser<Payload> parser()
  {
    return PARSER;
  }

  public Payload getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return ChatProto.payloadFieldAccessorTable.ensureFieldAccessorsInitialized(Payload.class, PayloadBuilder.class);
  }

  public Parser<Payload> getParserForType()
  {
    return PARSER;
  }

  public int getArg1() { return this.arg1; }

  public int getArg2() { return this.arg2; }

  public ByteString getData() { return this.data; }

  public int getSize() { return this.size; }

  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1) return true;
    if (b == 0) return false;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public int getSerializedSize()
  {
    // -1 means not yet computed; the first result is cached and returned on every later call.
    int size = this.memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (this.arg1 != 0) {
      // Example: arg1 = 300 takes 1 tag byte plus 2 varint bytes, 3 in all. A negative int32 is
      // sign-extended to a 10-byte varint, 11 bytes with its tag.
      size += CodedOutputStream.computeInt32Size(1, this.arg1);
    }
    if (this.arg2 != 0) {
      size += CodedOutputStream.computeInt32Size(2, this.arg2);
    }
    if (!this.data.isEmpty()) {
      // Bytes cost a tag, a length varint and the content, so 5 bytes of data take 1 + 1 + 5 = 7.
      size += CodedOutputStream.computeBytesSize(3, this.data);
    }
    if (this.size != 0) {
      size += CodedOutputStream.computeInt32Size(4, this.size);
    }
    // Unknown fields kept from parsing are counted too, because writeTo writes them back out.
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    // Any object that is not a Payload falls back to the base class comparison.
    if (!(obj instanceof Payload)) return super.equals(obj);

    Payload other = (Payload)obj;
    return this.arg1 == other.arg1
      && this.arg2 == other.arg2
      && this.data.equals(other.data)
      && this.size == other.size
      && this.unknownFields.equals(other.unknownFields);
  }

  public int hashCode()
  {
    // Zero also means not yet computed, so a hash that comes out as 0 is worked out again on each
    // call.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;

    // Mixes in the descriptor, then each field number (times 37) and field value (times 53), then
    // the unknown fields (times 29); int overflow wraps around.
    int hash = 779 + ChatProto.payloadDescriptor.hashCode();
    hash = 37 * hash + 1;
    hash = 53 * hash + this.arg1;
    hash = 37 * hash + 2;
    hash = 53 * hash + this.arg2;
    hash = 37 * hash + 3;
    hash = 53 * hash + this.data.hashCode();
    hash = 37 * hash + 4;
    hash = 53 * hash + this.size;
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    return new PayloadBuilder(parent);
  }

  public PayloadBuilder toBuilder()
  {
    // The default instance has nothing to copy, so a fresh builder is returned directly.
    return this == defaultInstance ? new PayloadBuilder() : new PayloadBuilder().mergeFromPayload(this);
  }

  public Message.Builder newBuilderForType()
  {
    return defaultInstance.toBuilder();
  }

 
  static {
    defaultInstance = new Payload();
    // Hands the work to the parsing constructor; a parse error carries the partly filled message.
    PARSER = new AbstractParser() {
      public Payload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Payload(input, extensionRegistry); } 
    };
  }
	/**
	 * Mutable counterpart of Payload. Each setter and clear calls onChanged, which lets a parent
	 * builder, if there is one, know about the change.
	 */
	public static final class PayloadBuilder extends GeneratedMessageV3.Builder<PayloadBuilder>
	  implements PayloadOrBuilder
	{
	  private int arg1;
	  private int arg2;
	  private int size;
	  private ByteString data = ByteString.EMPTY;

	  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
	  {
	    return ChatProto.payloadFieldAccessorTable.ensureFieldAccessorsInitialized(Payload.class, PayloadBuilder.class);
	  }

	  private PayloadBuilder() { maybeForceBuilderInitialization(); } 
	  private PayloadBuilder(GeneratedMessageV3.BuilderParent parent) {
	    super(parent);
	    maybeForceBuilderInitialization();
	  }

	  private void maybeForceBuilderInitialization()
	  {
	    if (Payload.alwaysUseFieldBuilders);
	  }

	  public PayloadBuilder clear()
	  {
	    super.clear();
	    this.arg1 = 0;

	    this.arg2 = 0;

	    this.data = ByteString.EMPTY;

	    this.size = 0;
	    return this;
	  }

	  public PayloadBuilder clone()
	  {
	    return (PayloadBuilder)super.clone();
	  }

	  public Descriptors.Descriptor getDescriptorForType()
	  {
	    return ChatProto.payloadDescriptor;
	  }

	  public Payload getDefaultInstanceForType()
	  {
	    return Payload.getDefaultInstance();
	  }

	  public Payload build()
	  {
	    Payload result = buildPartial();
	    // isInitialized always returns true for Payload, so build never throws here and acts like
	    // buildPartial.
	    if (!result.isInitialized()) throw newUninitializedMessageException(result);
	    return result;
	  }

	  public Payload buildPartial()
	  {
	    // The base constructor takes the builder's unknown fields. The four fields are then copied
	    // by value, and since ByteString is immutable, data is shared rather than copied.
	    Payload result = new Payload(this);
	    result.arg1 = this.arg1;
	    result.arg2 = this.arg2;
	    result.data = this.data;
	    result.size = this.size;
	    onBuilt();
	    return result;
	  }

	  public PayloadBuilder setField(Descriptors.FieldDescriptor field, Object value)
	  {
	    return (PayloadBuilder)super.setField(field, value);
	  }

	  public PayloadBuilder clearField(Descriptors.FieldDescriptor field)
	  {
	    return (PayloadBuilder)super.clearField(field);
	  }

	  public PayloadBuilder clearOneof(Descriptors.OneofDescriptor oneof)
	  {
	    return (PayloadBuilder)super.clearOneof(oneof);
	  }

	  public PayloadBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
	  {
	    return (PayloadBuilder)super.setRepeatedField(field, index, value);
	  }

	  public PayloadBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
	  {
	    return (PayloadBuilder)super.addRepeatedField(field, value);
	  }

	  public PayloadBuilder mergeFrom(Message other)
	  {
	    // A Payload goes through the field-by-field merge; any other message type uses the base
	    // class's reflective merge.
	    if ((other instanceof Payload)) return mergeFromPayload((Payload)other);
	    super.mergeFrom(other);
	    return this;
	  }

	  public PayloadBuilder mergeFromPayload(Payload other)
	  {
	    // Merging the default instance changes nothing, so it returns early.
	    if (other == Payload.getDefaultInstance()) return this;
	    // Proto3 merge: only non-default values overwrite. Merging {arg1=0, arg2=5} into {arg1=7}
	    // gives arg1=7, arg2=5.
	    if (other.arg1 != 0) {
	      setArg1(other.arg1);
	    }
	    if (other.arg2 != 0) {
	      setArg2(other.arg2);
	    }
	    if (other.data != ByteString.EMPTY) {
	      setData(other.data);
	    }
	    if (other.size != 0) {
	      setSize(other.size);
	    }
	    // The other message's unknown fields are added to this builder's.
	    mergeUnknownFields(other.unknownFields);
	    onChanged();
	    return this;
	  }

	  public final boolean isInitialized()
	  {
	    return true;
	  }

	  public PayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	    throws IOException
	  {
	    Payload parsed = null;
	    try {
	      // On a parse failure, the finally block still merges the partial message before the
	      // exception is rethrown, so the builder keeps the fields that were read.
	      // unwrapIOException rethrows the underlying IOException when one caused the failure.
	      parsed = (Payload)PARSER.parsePartialFrom(input, extensionRegistry);
	    } catch (InvalidProtocolBufferException e) {
	      parsed = (Payload)e.getUnfinishedMessage();
	      throw e.unwrapIOException();
	    } finally {
	      if (parsed != null)
	        mergeFromPayload(parsed);
	    }
	    return this;
	  }

	  public PayloadBuilder setUnknownFields(UnknownFieldSet fields)
	  {
	    // Uses the base class's proto3 setter for unknown fields.
	    return (PayloadBuilder)super.setUnknownFieldsProto3(fields);
	  }

	  public PayloadBuilder mergeUnknownFields(UnknownFieldSet fields)
	  {
	    return (PayloadBuilder)super.mergeUnknownFields(fields);
	  }

	  public PayloadBuilder setArg1(int value)
	  {
	    this.arg1 = value;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder setArg2(int value) {
	    this.arg2 = value;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder setData(ByteString value) {
	    // Null is rejected, so data is always a ByteString that size, write and equals can use.
	    if (value == null) throw new NullPointerException();
	    this.data = value;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder setSize(int value) {
	    this.size = value;
	    onChanged();
	    return this;
	  }

	  public int getArg1() { return this.arg1; }

	  public int getArg2() { return this.arg2; }

	  public ByteString getData() { return this.data; }

	  public int getSize() { return this.size; }

	  public PayloadBuilder clearArg1() {
	    this.arg1 = 0;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder clearArg2() {
	    this.arg2 = 0;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder clearData() {
	    this.data = ByteString.EMPTY;
	    onChanged();
	    return this;
	  }

	  public PayloadBuilder clearSize() {
	    this.size = 0;
	    onChanged();
	    return this;
	  }
	}
	  private Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			    throws InvalidProtocolBufferException
			  {
			    this();
			    // A null registry is rejected before any input is read.
			    if (extensionRegistry == null) throw new NullPointerException();
			    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			    boolean done = false;
			    try {
			      while (!done) {
			        // A tag is the field number shifted left 3 bits, ORed with the wire type: 8 is
			        // field 1 varint, 16 field 2 varint, 26 field 3 length-delimited, 32 field 4
			        // varint; 0 means the input has ended.
			        int tag = input.readTag();
			        switch (tag) {
			        case 0:
			          done = true;
			          break;
			        default:
			          // Any other tag is stored as an unknown field; parsing stops when the helper
			          // returns false.
			          if (parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag))
			            continue;
			          done = true;
			          break;
			        case 8:
			          // If a field appears more than once, the later value overwrites the earlier
			          // one.
			          this.arg1 = input.readInt32();
			          break;
			        case 16:
			          this.arg2 = input.readInt32();
			          break;
			        case 26:
			          this.data = input.readBytes();
			          break;
			        case 32:
			          this.size = input.readInt32();
			        }
			      }
			    }
			    catch (InvalidProtocolBufferException e)
			    {
			      // Attaches the partly filled message so callers such as the builder's mergeFrom
			      // can still read it.
			      throw e.setUnfinishedMessage(this);
			    } catch (IOException e) {
			      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			    }
			    finally {
			      // Runs on failure as well, so the unfinished message attached to the exception
			      // has its unknown fields set.
			      this.unknownFields = unknownFieldsBuilder.build();
			      makeExtensionsImmutable();
			    }
			  }

			  public void writeTo(CodedOutputStream output)
			    throws IOException
			  {
			    // Fields are written in field-number order with the same default-skipping tests as
			    // getSerializedSize, so the bytes written match that count.
			    if (this.arg1 != 0) {
			      output.writeInt32(1, this.arg1);
			    }
			    if (this.arg2 != 0) {
			      output.writeInt32(2, this.arg2);
			    }
			    if (!this.data.isEmpty()) {
			      output.writeBytes(3, this.data);
			    }
			    if (this.size != 0) {
			      output.writeInt32(4, this.size);
			    }
			    // Unknown fields go last, after the known ones.
			    this.unknownFields.writeTo(output);
			  }
			}
