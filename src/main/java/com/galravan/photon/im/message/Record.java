/*
 * Converts one record of four scalar values to and from the protobuf wire format. Bytes come in
 * through the static parser, whose parsing constructor reads tags into the fields. Bytes go out
 * through writeTo, whose field choice and order must match getSerializedSize. The two string
 * fields hold either a String or a ByteString and switch form on demand, caching the result.
 * RecordBuilder collects values through setters or merges, and buildPartial copies them into a new
 * Record; toBuilder and newBuilder go the other way through mergeFromRecord.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessage;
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
 * Protobuf message with four proto3 scalar fields: url (1, string), videoTime (2, int64), whRatio (3,
 * float), coverUrl (4, string). Instances are meant to be immutable once built or parsed.
 */
public final class Record extends GeneratedMessageV3 implements RecordOrBuilder {

	/**
	 * Holds either a String or a UTF-8 ByteString; getCoverUrl and getCoverUrlBytes swap it to the
	 * form last asked for, and volatile lets other threads see the swapped reference.
	 */
	private volatile Object coverUrl;
	public float whRatio;
	public long videoTime;
	/**
	 * Same String-or-ByteString holder as coverUrl, used for field 1.
	 */
	private volatile Object url;
	/**
	 * -1 means not yet checked and 1 means initialized; isInitialized caches its answer here.
	 */
	private byte memoizedIsInitialized;

	/*
	 * 构造函数
	 */
	private Record() {
		url = "";
		videoTime = 0L;	// videoTime为 long类型，初始化为0L
		whRatio = 0.0F;	// whRatio为float类型，初始化为0.0F
		coverUrl = "";	// coverUrl为 string类型，初始化为空字符
		memoizedIsInitialized = -1;
	}

	/**
	 * Shared all-default instance; toBuilder and mergeFromRecord compare against it by reference
	 * to skip work.
	 */
	private static final Record defaultInstance;
	private static final Parser<Record> parser;							//解析

	static {
		// The parser is assigned before defaultInstance is built, so both exist once class
		// initialization ends; parsePartialFrom returns whatever the parsing constructor produced,
		// with no initialization check.
		parser = (Parser<Record>)new AbstractParser<Record>() {
			public Record parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Record(input, extensionRegistry);
			}
		};
		defaultInstance = new Record();
	}

//method
	//获得标签
	public final String getUrl() {
		// Decodes a ByteString left by parsing or by getUrlBytes into a String once and caches it,
		// so repeated calls do not decode again.
		Object ref = this.url;
		if (ref instanceof String)
			return (String)ref;
		String s = ((ByteString)ref).toStringUtf8();
		this.url = s;
		return s;
	}

	//获得Record的标签字节串
	private ByteString getUrlBytes() {
		// Inverse of getUrl: encodes a String as UTF-8 once and keeps the ByteString, so sizing
		// and writing then use the same bytes.
		Object ref = this.url;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.url = b;
			return b;
		}
		return (ByteString)ref;
	}

	//读取备注
	public final String getCoverUrl() {
		Object ref = this.coverUrl;
		if (ref instanceof String)
			return (String)ref;
		String s = ((ByteString)ref).toStringUtf8();
		this.coverUrl = s;
		return s;
	}

	//读取备注字节串
	private ByteString getCoverUrlBytes() {
		Object ref = this.coverUrl;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.coverUrl = b;
			return b;
		}
		return (ByteString)ref;
	}

	//重载 equals
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;
		// A non-Record argument is left to the superclass comparison.
		if (!(obj instanceof Record))
			return super.equals(obj);
		Record other = (Record)obj;
		// Floats are compared by bit pattern, so two NaN ratios are equal while 0.0F and -0.0F are
		// not; unknown fields must also match.
		return getUrl().equals(other.getUrl()) &&
				(this.videoTime == other.videoTime) &&
				(Float.floatToIntBits(this.whRatio) == Float.floatToIntBits(other.whRatio)) &&
				getCoverUrl().equals(other.getCoverUrl()) &&
				this.unknownFields.equals(other.unknownFields);
	}

	public final Parser<Record> getParserForType() {
		return parser;
	}
	
	//重载 getSerializedSize()
	public final int getSerializedSize() {
		// The total is cached in memoizedSize after the first call; -1 means not yet computed.
		int i = this.memoizedSize;
		if (i != -1)
			return i;
		i = 0;
		// Fields at their proto3 default are omitted. Example: url "ab" costs one tag byte, one
		// length byte and two data bytes, 4 in total.
		if (!getUrlBytes().isEmpty())
			i += GeneratedMessageV3.computeStringSize(1, this.url);
		if (this.videoTime != 0L)
			i += CodedOutputStream.computeInt64Size(2, this.videoTime);
		// -0.0F compares equal to 0.0F here, so a negative zero whRatio is not written.
		if (this.whRatio != 0.0F)
			i += CodedOutputStream.computeFloatSize(3, this.whRatio);
		if (!getCoverUrlBytes().isEmpty())
			i += GeneratedMessageV3.computeStringSize(4, this.coverUrl);
		// Unknown fields kept from parsing are counted so that they are written back unchanged.
		i += this.unknownFields.getSerializedSize();
		return this.memoizedSize = i;
	}

	//重载 getUnknownFields
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	public final int hashCode() {
		// 0 means not cached, so a hash that really works out to 0 is recomputed on every call.
		int i = this.memoizedHashCode;
		if (i != 0)
			return i;
		// Mixes in the descriptor hash, then each field number followed by its value, then the
		// unknown fields; records that are equal under equals feed the same inputs and so hash
		// alike.
		i = ChatProto.recordDescriptor.hashCode() + 779;
		i = 53 * (37 * i + 1) + getUrl().hashCode();
		i = 53 * (37 * i + 2) + Internal.hashLong(this.videoTime);
		i = 53 * (37 * i + 3) + Float.floatToIntBits(this.whRatio);
		i = 53 * (37 * i + 4) + getCoverUrl().hashCode();
		i = 29 * i + this.unknownFields.hashCode();
		return this.memoizedHashCode = i;
	}

	//内部获取字段访问器表
	public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return ChatProto.recordFieldAccessorTable.ensureFieldAccessorsInitialized(Record.class, RecordBuilder.class);
	}

	//检查 Record 是否已初始化
	public final boolean isInitialized() {
		// Neither branch that stores 0 nor any required-field check exists here, so the first call
		// stores 1 and every call returns true.
		byte b = this.memoizedIsInitialized;
		if (b == 1)
			return true;
		if (b == 0)
			return false;
		this.memoizedIsInitialized = 1;
		return true;
	}

	//重载 WriteTo输出流写入方法
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Must test the same conditions in the same ascending field order as getSerializedSize, or
		// the precomputed size would not match the bytes written.
		if (!getUrlBytes().isEmpty())
			GeneratedMessageV3.writeString(output, 1, this.url);
		if (this.videoTime != 0L)
			output.writeInt64(2, this.videoTime);
		if (this.whRatio != 0.0F)
			output.writeFloat(3, this.whRatio);
		if (!getCoverUrlBytes().isEmpty())
			GeneratedMessageV3.writeString(output, 4, this.coverUrl);
		this.unknownFields.writeTo(output);
	}

	//重载toBuilder方法
	public final RecordBuilder toBuilder() {
		// The default instance has nothing to merge, so a fresh builder already equals it.
		if (this == defaultInstance)
			return new RecordBuilder();
		return (new RecordBuilder()).mergeFromRecord(this);
	}

	//重载 getDefaultInstanceForType
	public final Message getDefaultInstanceForType() {
		return defaultInstance;
	}

	//重载 newBuilderForType
	public final Message.Builder newBuilderForType() {
		return defaultInstance.toBuilder();
	}

	private Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		//先进行Record初始化
		this();
		if (extensionRegistry == null)
			throw new NullPointerException();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();	//新建未知字段集构造器，接下来根据tag执行相关操作
		boolean done = false;

		//读取tag
		try {
			while (!done) {
				// readTag returns 0 at end of input. Each tag is the field number shifted left
				// three bits plus the wire type: 10 = 1<<3|2 (length-delimited), 16 = 2<<3|0
				// (varint), 29 = 3<<3|5 (32-bit), 34 = 4<<3|2.
				int tag = input.readTag();
				switch (tag) {
					default:
						// Unrecognized fields are kept in unknownFields; a false return ends the
						// loop.
						if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag))
							done = true;
						break;
					case 0:
						done = true;
						break;
					case 10:
						// A repeated tag overwrites the earlier value, so the last occurrence
						// wins; invalid UTF-8 throws InvalidProtocolBufferException.
						this.url = input.readStringRequireUtf8();
						break;
					case 16:
						this.videoTime = input.readInt64();
						break;
					case 29:
						this.whRatio = input.readFloat();
						break;
					case 34:
						this.coverUrl = input.readStringRequireUtf8();
						break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message is attached to the exception so callers such as
			// mergeFromStream can recover what was read.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so an unfinished message also carries the
			// unknown fields gathered so far.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
		return new RecordBuilder(parent);
	}

	/**
	 * Called only by buildPartial, which copies the field values in after this constructor
	 * returns.
	 */
	private Record(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
		byte b = -1;
		this.memoizedIsInitialized = b;
	}
	
	public static RecordBuilder newBuilder(){
        return defaultInstance.toBuilder();
    }
	
	/**
	 * Starts from a default builder and copies every non-default field of prototype.
	 */
	public static RecordBuilder newBuilderFrom(Record prototype){
        return defaultInstance.toBuilder().mergeFromRecord(prototype);
    }

	public static Record getDefaultInstance() {return defaultInstance; }

	public static Parser<Record> parser() {return parser; }

	/**
	 * Returns the library's global flag; both builder constructors call it and discard the result.
	 */
	public static boolean shouldUseFieldBuilders(){
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}

//内部 Builder 类
	public static final class RecordBuilder extends GeneratedMessageV3.Builder implements RecordOrBuilder {
		/**
		 * The builder's copies of the four fields start at the proto3 defaults, matching a new
		 * Record.
		 */
		private Object coverUrl = "";
		private long videoTime = 0L;
		private float whRatio = 0.0F;
		private Object url = "";

		public final Descriptors.Descriptor getDescriptorForType() {
			return ChatProto.recordDescriptor;
		}
		public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return ChatProto.recordFieldAccessorTable.ensureFieldAccessorsInitialized(Record.class, RecordBuilder.class);
		}
		private RecordBuilder(GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			Record.shouldUseFieldBuilders();
		}

		//设置label
		public final RecordBuilder setUrl(String url) {
			// Null is rejected because proto3 strings have no null value; onChanged tells any
			// parent builder about the change.
			if (url == null)
				throw new NullPointerException();
			this.url = url;
			onChanged();
			return this;
		}

		//设置note
        public final RecordBuilder setCoverUrl(String coverUrl) {
            if (coverUrl == null)
                throw new NullPointerException();
            this.coverUrl = coverUrl;
            onChanged();
            return this;
        }

		//设置score
        public final RecordBuilder setWhRatio(float whRatio) {
            this.whRatio = whRatio;
            onChanged();
            return this;
        }

		//设置count
        public final RecordBuilder setVideoTime(long videoTime) {
            this.videoTime = videoTime;
            onChanged();
            return this;
        }

		/**
		 * These reflective operations delegate to the base builder, which reaches the fields
		 * through the accessor table.
		 */
		public final RecordBuilder clearField(Descriptors.FieldDescriptor field) {
			return clearFieldValue(field);
		}

		public final RecordBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
			return clearOneofValue(oneof);
		}

		public final GeneratedMessageV3.Builder clone() {
			return (RecordBuilder)super.clone();
		}

		public final RecordBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
			return addRepeatedValue(field, value);
		}

		private RecordBuilder addRepeatedValue(Descriptors.FieldDescriptor field, Object value) {
			return (RecordBuilder)super.addRepeatedField(field, value);
		}

		public final Message getDefaultInstanceForType() {
			return Record.getDefaultInstance();
		}

		/**
		 * No field is required, so a builder is always complete.
		 */
		public final boolean isInitialized() {
			return true;
		}

		private RecordBuilder setFieldValue(Descriptors.FieldDescriptor field, Object value) {
			return (RecordBuilder)super.setField(field, value);
		}

		private RecordBuilder clearFieldValue(Descriptors.FieldDescriptor field) {
			return (RecordBuilder)super.clearField(field);
		}

		private RecordBuilder clearOneofValue(Descriptors.OneofDescriptor oneof) {
			return (RecordBuilder)super.clearOneof(oneof);
		}

		private RecordBuilder setRepeatedValueAt(Descriptors.FieldDescriptor field, int index, Object value) {
			return (RecordBuilder)super.setRepeatedField(field, index, value);
		}

		private RecordBuilder mergeUnknownSet(UnknownFieldSet unknownFields) {
			return (RecordBuilder)super.mergeUnknownFields(unknownFields);
		}

		private RecordBuilder setUnknownFieldsDirect(UnknownFieldSet unknownFields) {
			return (RecordBuilder)super.setUnknownFieldsProto3(unknownFields);
		}

		public final RecordBuilder setUnknownFields(UnknownFieldSet unknownFields) {
			return setUnknownFieldsDirect(unknownFields);
		}

		public final RecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
			return mergeUnknownSet(unknownFields);
		}

		private RecordBuilder() {
			Record.shouldUseFieldBuilders();
		}

		//合并记录
		public final RecordBuilder mergeFromRecord(Record other) {
			// Only non-default values of other are copied, so a merge never resets a field.
			// Example: a builder with videoTime 5 keeps 5 when merged with other videoTime 0, and
			// becomes 7 when merged with other videoTime 7.
			if (other == Record.getDefaultInstance())
				return this;
			if (!other.getUrl().isEmpty()) {
				// getUrl just above has stored a String in other.url, so the builder receives a
				// String.
				this.url = other.url;
				onChanged();
			}
			if (other.videoTime != 0L)
				setVideoTime(other.videoTime);
			if (other.whRatio != 0.0F)
				setWhRatio(other.whRatio);
			if (!other.getCoverUrl().isEmpty()) {
				this.coverUrl = other.coverUrl;
				onChanged();
			}
			mergeUnknownSet(other.unknownFields);
			onChanged();
			return this;
		}

		public final RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}

		private RecordBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			// Stays null unless parsing returns or fails with a partial message.
			Record parsedMessage = null;
			try {
				// 从字节流中 parsePartialFrom
				parsedMessage = (Record)Record.parser().parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// On a parse error, the fields read before it are merged in the finally block, and
				// then the underlying IOException, if any, is rethrown instead of the wrapper.
				parsedMessage = (Record)e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null)
					//从record 实例中 merge
					mergeFromRecord(parsedMessage);
			}
			return this;
		}

		public final Record build() {
            Record result = buildPartial();
            // Record.isInitialized returns true here, so build yields the same result as
            // buildPartial.
            if (!result.isInitialized())
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            return result;
		}

		//重载 clear 清除内容
		public final RecordBuilder clear() {
			// Base builder state is cleared first, then resetFields restores the four proto3
			// defaults.
			super.clear();
			//调用 resetfield
			return resetFields();
		}

		private RecordBuilder resetFields() {
			this.url = "";
			this.videoTime = 0L;
			this.whRatio = 0.0F;
			this.coverUrl = "";
			return this;
		}

		public final RecordBuilder setField(Descriptors.FieldDescriptor field, Object value) {
			return setFieldValue(field, value);
		}

		public final RecordBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
			return setRepeatedValueAt(field, index, value);
		}

		private RecordBuilder mergeFromMessage(Message other) {
			// A Record takes the typed field-by-field merge; any other message falls back to the
			// base builder's generic merge.
			if (other instanceof Record)
				return mergeFromRecord((Record)other);
			super.mergeFrom(other);
			return this;
		}

		//构建 buildPartial
		public final Record buildPartial() {
			// The new Record receives the builder's current values by reference; the builder stays
			// usable, and later setter calls change only its own fields.
			Record result = new Record(this);
			result.url = this.url;
			result.videoTime = this.videoTime;
			result.whRatio = this.whRatio;
			result.coverUrl = this.coverUrl;
			onBuilt();
			return result;
		}

		public final RecordBuilder mergeFrom(Message other) {
			return mergeFromMessage(other);
		}
	}
}
