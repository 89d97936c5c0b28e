package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * <pre>
 *公共字段
 * </pre>
 */
public  final class EventHeader extends
    com.google.protobuf.GeneratedMessageLite<
        EventHeader, EventHeader.Builder> implements
    EventHeaderOrBuilder {
  /**
   * Strings start as "" and not null. writeTo and getSerializedSize call isEmpty on them without a
   * null check.
   */
  private EventHeader() {
    eventName_ = "";
    sessionId_ = "";
    userId_ = "";
    channel_ = "";
    appVer_ = "";
    eventType_ = "";
    abGroup_ = "";
    requireId_ = "";
  }
  /**
   * This holds presence bits that are only OR-ed together during a merge.
   */
  private int bitField0_;
  public static final int EVENT_NAME_FIELD_NUMBER = 1;
  private String eventName_;
  /**
   * <pre>
   *事件名称
   * </pre>
   *
   * <code>string event_name = 1;</code>
   */
  public String getEventName() {
    return eventName_;
  }
  /**
   * <pre>
   *事件名称
   * </pre>
   *
   * <code>string event_name = 1;</code>
   */
  public com.google.protobuf.ByteString
      getEventNameBytes() {
    // This encodes the String each time it is called, so the result is a new ByteString and not a
    // cached one.
    return com.google.protobuf.ByteString.copyFromUtf8(eventName_);
  }
  /**
   * <pre>
   *事件名称
   * </pre>
   *
   * <code>string event_name = 1;</code>
   */
  private void setEventName(
      String value) {
    // Null is refused so that the String fields never become null, which serialization relies on.
    if (value == null) {
      throw new NullPointerException();
    }
    
    eventName_ = value;
  }
  /**
   * <pre>
   *事件名称
   * </pre>
   *
   * <code>string event_name = 1;</code>
   */
  private void clearEventName() {
    
    // This copies "" from the default instance. It must not run before DEFAULT_INSTANCE is set.
    eventName_ = getDefaultInstance().getEventName();
  }
  /**
   * <pre>
   *事件名称
   * </pre>
   *
   * <code>string event_name = 1;</code>
   */
  private void setEventNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The bytes must be valid UTF-8. Invalid bytes throw before the field changes, so the old
    // value stays.
    checkByteStringIsUtf8(value);
    eventName_ = value.toStringUtf8();
    
  }

  public static final int SESSION_ID_FIELD_NUMBER = 2;
  private String sessionId_;
  /**
   * <pre>
   *回话ID
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  public String getSessionId() {
    return sessionId_;
  }
  /**
   * <pre>
   *回话ID
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  public com.google.protobuf.ByteString
      getSessionIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sessionId_);
  }
  /**
   * <pre>
   *回话ID
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  private void setSessionId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    sessionId_ = value;
  }
  /**
   * <pre>
   *回话ID
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  private void clearSessionId() {
    
    sessionId_ = getDefaultInstance().getSessionId();
  }
  /**
   * <pre>
   *回话ID
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  private void setSessionIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    sessionId_ = value.toStringUtf8();
    
  }

  public static final int USER_ID_FIELD_NUMBER = 3;
  private String userId_;
  /**
   * <pre>
   *用户ID
   * </pre>
   *
   * <code>string user_id = 3;</code>
   */
  public String getUserId() {
    return userId_;
  }
  /**
   * <pre>
   *用户ID
   * </pre>
   *
   * <code>string user_id = 3;</code>
   */
  public com.google.protobuf.ByteString
      getUserIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userId_);
  }
  /**
   * <pre>
   *用户ID
   * </pre>
   *
   * <code>string user_id = 3;</code>
   */
  private void setUserId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    userId_ = value;
  }
  /**
   * <pre>
   *用户ID
   * </pre>
   *
   * <code>string user_id = 3;</code>
   */
  private void clearUserId() {
    
    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * <pre>
   *用户ID
   * </pre>
   *
   * <code>string user_id = 3;</code>
   */
  private void setUserIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();
    
  }

  public static final int NET_FIELD_NUMBER = 4;
  private int net_;
  /**
   * <pre>
   *网络状态
   * </pre>
   *
   * <code>NetType net = 4;</code>
   */
  public int getNetValue() {
    return net_;
  }
  /**
   * <pre>
   *网络状态
   * </pre>
   *
   * <code>NetType net = 4;</code>
   */
  public NetType getNet() {
    // forNumber returns null for numbers that NetType does not define. Those are mapped to
    // UNRECOGNIZED rather than returning null.
    NetType result = NetType.forNumber(net_);
    return result == null ? NetType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *网络状态
   * </pre>
   *
   * <code>NetType net = 4;</code>
   */
  private void setNetValue(int value) {
    // Any int is accepted, including numbers NetType does not define.
    net_ = value;
  }
  /**
   * <pre>
   *网络状态
   * </pre>
   *
   * <code>NetType net = 4;</code>
   */
  private void setNet(NetType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    net_ = value.getNumber();
  }
  /**
   * <pre>
   *网络状态
   * </pre>
   *
   * <code>NetType net = 4;</code>
   */
  private void clearNet() {
    
    // Clearing sets the raw number to 0, not to NO_NET's number.
    net_ = 0;
  }

  public static final int CHANNEL_FIELD_NUMBER = 5;
  private String channel_;
  /**
   * <pre>
   *应用渠道
   * </pre>
   *
   * <code>string channel = 5;</code>
   */
  public String getChannel() {
    return channel_;
  }
  /**
   * <pre>
   *应用渠道
   * </pre>
   *
   * <code>string channel = 5;</code>
   */
  public com.google.protobuf.ByteString
      getChannelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(channel_);
  }
  /**
   * <pre>
   *应用渠道
   * </pre>
   *
   * <code>string channel = 5;</code>
   */
  private void setChannel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    channel_ = value;
  }
  /**
   * <pre>
   *应用渠道
   * </pre>
   *
   * <code>string channel = 5;</code>
   */
  private void clearChannel() {
    
    channel_ = getDefaultInstance().getChannel();
  }
  /**
   * <pre>
   *应用渠道
   * </pre>
   *
   * <code>string channel = 5;</code>
   */
  private void setChannelBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    channel_ = value.toStringUtf8();
    
  }

  public static final int APP_VER_FIELD_NUMBER = 6;
  private String appVer_;
  /**
   * <pre>
   *应用版本字符串
   * </pre>
   *
   * <code>string app_ver = 6;</code>
   */
  public String getAppVer() {
    return appVer_;
  }
  /**
   * <pre>
   *应用版本字符串
   * </pre>
   *
   * <code>string app_ver = 6;</code>
   */
  public com.google.protobuf.ByteString
      getAppVerBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVer_);
  }
  /**
   * <pre>
   *应用版本字符串
   * </pre>
   *
   * <code>string app_ver = 6;</code>
   */
  private void setAppVer(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    appVer_ = value;
  }
  /**
   * <pre>
   *应用版本字符串
   * </pre>
   *
   * <code>string app_ver = 6;</code>
   */
  private void clearAppVer() {
    
    appVer_ = getDefaultInstance().getAppVer();
  }
  /**
   * <pre>
   *应用版本字符串
   * </pre>
   *
   * <code>string app_ver = 6;</code>
   */
  private void setAppVerBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    appVer_ = value.toStringUtf8();
    
  }

  public static final int APP_VN_FIELD_NUMBER = 7;
  private int appVn_;
  /**
   * <pre>
   *应用版本序号
   * </pre>
   *
   * <code>int32 app_vn = 7;</code>
   */
  public int getAppVn() {
    return appVn_;
  }
  /**
   * <pre>
   *应用版本序号
   * </pre>
   *
   * <code>int32 app_vn = 7;</code>
   */
  private void setAppVn(int value) {
    
    appVn_ = value;
  }
  /**
   * <pre>
   *应用版本序号
   * </pre>
   *
   * <code>int32 app_vn = 7;</code>
   */
  private void clearAppVn() {
    
    appVn_ = 0;
  }

  public static final int LOG_TIME_FIELD_NUMBER = 8;
  private long logTime_;
  /**
   * <pre>
   *日志产生时间的时间戳
   * </pre>
   *
   * <code>int64 log_time = 8;</code>
   */
  public long getLogTime() {
    return logTime_;
  }
  /**
   * <pre>
   *日志产生时间的时间戳
   * </pre>
   *
   * <code>int64 log_time = 8;</code>
   */
  private void setLogTime(long value) {
    
    logTime_ = value;
  }
  /**
   * <pre>
   *日志产生时间的时间戳
   * </pre>
   *
   * <code>int64 log_time = 8;</code>
   */
  private void clearLogTime() {
    
    logTime_ = 0L;
  }

  public static final int EVENT_TYPE_FIELD_NUMBER = 9;
  private String eventType_;
  /**
   * <pre>
   *大类
   * </pre>
   *
   * <code>string event_type = 9;</code>
   */
  public String getEventType() {
    return eventType_;
  }
  /**
   * <pre>
   *大类
   * </pre>
   *
   * <code>string event_type = 9;</code>
   */
  public com.google.protobuf.ByteString
      getEventTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(eventType_);
  }
  /**
   * <pre>
   *大类
   * </pre>
   *
   * <code>string event_type = 9;</code>
   */
  private void setEventType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    eventType_ = value;
  }
  /**
   * <pre>
   *大类
   * </pre>
   *
   * <code>string event_type = 9;</code>
   */
  private void clearEventType() {
    
    eventType_ = getDefaultInstance().getEventType();
  }
  /**
   * <pre>
   *大类
   * </pre>
   *
   * <code>string event_type = 9;</code>
   */
  private void setEventTypeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    eventType_ = value.toStringUtf8();
    
  }

  public static final int LNG_FIELD_NUMBER = 10;
  private float lng_;
  /**
   * <pre>
   *经度
   * </pre>
   *
   * <code>float lng = 10;</code>
   */
  public float getLng() {
    return lng_;
  }
  /**
   * <pre>
   *经度
   * </pre>
   *
   * <code>float lng = 10;</code>
   */
  private void setLng(float value) {
    
    lng_ = value;
  }
  /**
   * <pre>
   *经度
   * </pre>
   *
   * <code>float lng = 10;</code>
   */
  private void clearLng() {
    
    lng_ = 0F;
  }

  public static final int LAT_FIELD_NUMBER = 11;
  private float lat_;
  /**
   * <pre>
   *纬度
   * </pre>
   *
   * <code>float lat = 11;</code>
   */
  public float getLat() {
    return lat_;
  }
  /**
   * <pre>
   *纬度
   * </pre>
   *
   * <code>float lat = 11;</code>
   */
  private void setLat(float value) {
    
    lat_ = value;
  }
  /**
   * <pre>
   *纬度
   * </pre>
   *
   * <code>float lat = 11;</code>
   */
  private void clearLat() {
    
    lat_ = 0F;
  }

  public static final int AB_GROUP_FIELD_NUMBER = 12;
  private String abGroup_;
  /**
   * <pre>
   *A/B类型
   * </pre>
   *
   * <code>string ab_group = 12;</code>
   */
  public String getAbGroup() {
    return abGroup_;
  }
  /**
   * <pre>
   *A/B类型
   * </pre>
   *
   * <code>string ab_group = 12;</code>
   */
  public com.google.protobuf.ByteString
      getAbGroupBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(abGroup_);
  }
  /**
   * <pre>
   *A/B类型
   * </pre>
   *
   * <code>string ab_group = 12;</code>
   */
  private void setAbGroup(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    abGroup_ = value;
  }
  /**
   * <pre>
   *A/B类型
   * </pre>
   *
   * <code>string ab_group = 12;</code>
   */
  private void clearAbGroup() {
    
    abGroup_ = getDefaultInstance().getAbGroup();
  }
  /**
   * <pre>
   *A/B类型
   * </pre>
   *
   * <code>string ab_group = 12;</code>
   */
  private void setAbGroupBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    abGroup_ = value.toStringUtf8();
    
  }

  public static final int ARGS_FIELD_NUMBER = 13;
  /**
   * This holds the key and value types and their "" defaults used to encode and decode every args
   * entry. It sits in a nested holder so that it is built only when first used.
   */
  public static final class ArgsDefaultEntryHolder {
    public static final com.google.protobuf.MapEntryLite<
        String, String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * This starts as the shared empty map and is copied only when a write is needed.
   */
  private com.google.protobuf.MapFieldLite<
      String, String> args_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<String, String>
  internalGetArgs() {
    return args_;
  }
  /**
   * The map is copied on first mutation so that the shared empty map and frozen instances are
   * never changed.
   */
  private com.google.protobuf.MapFieldLite<String, String>
  internalGetMutableArgs() {
    // A frozen map reports not mutable, which forces a private copy before any put or remove.
    if (!args_.isMutable()) {
      args_ = args_.mutableCopy();
    }
    return args_;
  }

  public int getArgsCount() {
    return internalGetArgs().size();
  }
  /**
   * <pre>
   *扩展每个事件特有的参数
   * </pre>
   *
   * <code>map<string, string> args = 13;</code>
   */
  public boolean containsArgs(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetArgs().containsKey(key);
  }
  /**
   * <pre>
   *扩展每个事件特有的参数
   * </pre>
   *
   * <code>map<string, string> args = 13;</code>
   */
  @Deprecated
  public Map<String, String> getArgs() {
    return getArgsMap();
  }
  /**
   * <pre>
   *扩展每个事件特有的参数
   * </pre>
   *
   * <code>map<string, string> args = 13;</code>
   */
  public Map<String, String> getArgsMap() {
    // The map is returned as a read-only view, so callers cannot bypass the copy-on-write rules.
    return java.util.Collections.unmodifiableMap(
        internalGetArgs());
  }
  /**
   * <pre>
   *扩展每个事件特有的参数
   * </pre>
   *
   * <code>map<string, string> args = 13;</code>
   */
  public String getArgsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetArgs();
    // containsKey is checked first, so a key that is absent returns defaultValue. Values are never
    // null because putArgs rejects null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   *扩展每个事件特有的参数
   * </pre>
   *
   * <code>map<string, string> args = 13;</code>
   */
  public String getArgsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetArgs();
    // An absent key throws IllegalArgumentException rather than returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  private Map<String, String> getMutableArgsMap() {
    return internalGetMutableArgs();
  }

  public static final int REQUIRE_ID_FIELD_NUMBER = 14;
  private String requireId_;
  /**
   * <pre>
   *请求序列ID
   * </pre>
   *
   * <code>string require_id = 14;</code>
   */
  public String getRequireId() {
    return requireId_;
  }
  /**
   * <pre>
   *请求序列ID
   * </pre>
   *
   * <code>string require_id = 14;</code>
   */
  public com.google.protobuf.ByteString
      getRequireIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(requireId_);
  }
  /**
   * <pre>
   *请求序列ID
   * </pre>
   *
   * <code>string require_id = 14;</code>
   */
  private void setRequireId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    requireId_ = value;
  }
  /**
   * <pre>
   *请求序列ID
   * </pre>
   *
   * <code>string require_id = 14;</code>
   */
  private void clearRequireId() {
    
    requireId_ = getDefaultInstance().getRequireId();
  }
  /**
   * <pre>
   *请求序列ID
   * </pre>
   *
   * <code>string require_id = 14;</code>
   */
  private void setRequireIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    requireId_ = value.toStringUtf8();
    
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Fields at their default value ("", 0, 0F) are not written at all. A reader therefore cannot
    // tell an empty string from an unset one.
    if (!eventName_.isEmpty()) {
      output.writeString(1, getEventName());
    }
    if (!sessionId_.isEmpty()) {
      output.writeString(2, getSessionId());
    }
    if (!userId_.isEmpty()) {
      output.writeString(3, getUserId());
    }
    // The enum is left out when it equals NO_NET's number, so NO_NET must stay the zero value for
    // this to match the reader's default.
    if (net_ != NetType.NO_NET.getNumber()) {
      output.writeEnum(4, net_);
    }
    if (!channel_.isEmpty()) {
      output.writeString(5, getChannel());
    }
    if (!appVer_.isEmpty()) {
      output.writeString(6, getAppVer());
    }
    if (appVn_ != 0) {
      output.writeInt32(7, appVn_);
    }
    if (logTime_ != 0L) {
      output.writeInt64(8, logTime_);
    }
    if (!eventType_.isEmpty()) {
      output.writeString(9, getEventType());
    }
    // In Java, -0.0F != 0F is false, so negative zero is not written and reads back as +0. NaN
    // compares unequal and is written.
    if (lng_ != 0F) {
      output.writeFloat(10, lng_);
    }
    if (lat_ != 0F) {
      output.writeFloat(11, lat_);
    }
    if (!abGroup_.isEmpty()) {
      output.writeString(12, getAbGroup());
    }
    // Map entries follow the map's own iteration order, so byte output is not guaranteed to be
    // stable across equal maps.
    for (Map.Entry<String, String> entry
         : internalGetArgs().entrySet()) {
      // Every map entry is written as a separate field 13 record holding key 1 and value 2.
      ArgsDefaultEntryHolder.defaultEntry.serializeTo(
          output, 13, entry.getKey(), entry.getValue());
    }
    if (!requireId_.isEmpty()) {
      output.writeString(14, getRequireId());
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Caching is valid only because a
    // built message is not changed afterward.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // These checks must match writeTo exactly, otherwise the computed size and the bytes written
    // differ. For example, a 3-character event name costs 1 tag byte, 1 length byte and 3 data
    // bytes, 5 in total.
    if (!eventName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getEventName());
    }
    if (!sessionId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getSessionId());
    }
    if (!userId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, getUserId());
    }
    if (net_ != NetType.NO_NET.getNumber()) {
      size += CodedOutputStream.computeEnumSize(4, net_);
    }
    if (!channel_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, getChannel());
    }
    if (!appVer_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getAppVer());
    }
    if (appVn_ != 0) {
      size += CodedOutputStream.computeInt32Size(7, appVn_);
    }
    if (logTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(8, logTime_);
    }
    if (!eventType_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(9, getEventType());
    }
    if (lng_ != 0F) {
      size += CodedOutputStream.computeFloatSize(10, lng_);
    }
    if (lat_ != 0F) {
      size += CodedOutputStream.computeFloatSize(11, lat_);
    }
    if (!abGroup_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(12, getAbGroup());
    }
    for (Map.Entry<String, String> entry
         : internalGetArgs().entrySet()) {
      // Each entry is counted as a nested message under field 13, including its own tag and length
      // prefix.
      size += ArgsDefaultEntryHolder.defaultEntry.computeMessageSize(
          13, entry.getKey(), entry.getValue());
    }
    if (!requireId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(14, getRequireId());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * All parse methods delegate to the library with DEFAULT_INSTANCE as the prototype. A failure
   * throws InvalidProtocolBufferException or IOException, and no partial result is returned.
   */
  public static EventHeader parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static EventHeader parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventHeader parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static EventHeader parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventHeader parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventHeader parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventHeader parseFrom(CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static EventHeader parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * This reads a varint length prefix and then exactly that many bytes, so several messages can
   * share one stream.
   */
  public static EventHeader parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EventHeader parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * A builder starts from the frozen default, and the first set call copies it.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(EventHeader prototype) {
    // This merges prototype into the fresh builder, so only fields that are not default are copied
    // across.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * <pre>
   *公共字段
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        EventHeader, Builder> implements
      EventHeaderOrBuilder {
    /**
     * The builder wraps a copy of DEFAULT_INSTANCE. copyOnWrite must run before any change reaches
     * the instance.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <pre>
     *事件名称
     * </pre>
     *
     * <code>string event_name = 1;</code>
     */
    public String getEventName() {
      return instance.getEventName();
    }
    /**
     * <pre>
     *事件名称
     * </pre>
     *
     * <code>string event_name = 1;</code>
     */
    public com.google.protobuf.ByteString
        getEventNameBytes() {
      return instance.getEventNameBytes();
    }
    /**
     * <pre>
     *事件名称
     * </pre>
     *
     * <code>string event_name = 1;</code>
     */
    public Builder setEventName(
        String value) {
      // copyOnWrite runs before the change, so a message already handed out by build() is not
      // altered. If setEventName throws on null, the copy has still been made, but no field
      // changes.
      copyOnWrite();
      instance.setEventName(value);
      return this;
    }
    /**
     * <pre>
     *事件名称
     * </pre>
     *
     * <code>string event_name = 1;</code>
     */
    public Builder clearEventName() {
      copyOnWrite();
      instance.clearEventName();
      return this;
    }
    /**
     * <pre>
     *事件名称
     * </pre>
     *
     * <code>string event_name = 1;</code>
     */
    public Builder setEventNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventNameBytes(value);
      return this;
    }

    /**
     * <pre>
     *回话ID
     * </pre>
     *
     * <code>string session_id = 2;</code>
     */
    public String getSessionId() {
      return instance.getSessionId();
    }
    /**
     * <pre>
     *回话ID
     * </pre>
     *
     * <code>string session_id = 2;</code>
     */
    public com.google.protobuf.ByteString
        getSessionIdBytes() {
      return instance.getSessionIdBytes();
    }
    /**
     * <pre>
     *回话ID
     * </pre>
     *
     * <code>string session_id = 2;</code>
     */
    public Builder setSessionId(
        String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }
    /**
     * <pre>
     *回话ID
     * </pre>
     *
     * <code>string session_id = 2;</code>
     */
    public Builder clearSessionId() {
      copyOnWrite();
      instance.clearSessionId();
      return this;
    }
    /**
     * <pre>
     *回话ID
     * </pre>
     *
     * <code>string session_id = 2;</code>
     */
    public Builder setSessionIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSessionIdBytes(value);
      return this;
    }

    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * <code>string user_id = 3;</code>
     */
    public String getUserId() {
      return instance.getUserId();
    }
    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * <code>string user_id = 3;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * <code>string user_id = 3;</code>
     */
    public Builder setUserId(
        String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * <code>string user_id = 3;</code>
     */
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    /**
     * <pre>
     *用户ID
     * </pre>
     *
     * <code>string user_id = 3;</code>
     */
    public Builder setUserIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }

    /**
     * <pre>
     *网络状态
     * </pre>
     *
     * <code>NetType net = 4;</code>
     */
    public int getNetValue() {
      return instance.getNetValue();
    }
    /**
     * <pre>
     *网络状态
     * </pre>
     *
     * <code>NetType net = 4;</code>
     */
    public NetType getNet() {
      return instance.getNet();
    }
    /**
     * <pre>
     *网络状态
     * </pre>
     *
     * <code>NetType net = 4;</code>
     */
    public Builder setNetValue(int value) {
      copyOnWrite();
      instance.setNetValue(value);
      return this;
    }
    /**
     * <pre>
     *网络状态
     * </pre>
     *
     * <code>NetType net = 4;</code>
     */
    public Builder setNet(NetType value) {
      copyOnWrite();
      instance.setNet(value);
      return this;
    }
    /**
     * <pre>
     *网络状态
     * </pre>
     *
     * <code>NetType net = 4;</code>
     */
    public Builder clearNet() {
      copyOnWrite();
      instance.clearNet();
      return this;
    }

    /**
     * <pre>
     *应用渠道
     * </pre>
     *
     * <code>string channel = 5;</code>
     */
    public String getChannel() {
      return instance.getChannel();
    }
    /**
     * <pre>
     *应用渠道
     * </pre>
     *
     * <code>string channel = 5;</code>
     */
    public com.google.protobuf.ByteString
        getChannelBytes() {
      return instance.getChannelBytes();
    }
    /**
     * <pre>
     *应用渠道
     * </pre>
     *
     * <code>string channel = 5;</code>
     */
    public Builder setChannel(
        String value) {
      copyOnWrite();
      instance.setChannel(value);
      return this;
    }
    /**
     * <pre>
     *应用渠道
     * </pre>
     *
     * <code>string channel = 5;</code>
     */
    public Builder clearChannel() {
      copyOnWrite();
      instance.clearChannel();
      return this;
    }
    /**
     * <pre>
     *应用渠道
     * </pre>
     *
     * <code>string channel = 5;</code>
     */
    public Builder setChannelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setChannelBytes(value);
      return this;
    }

    /**
     * <pre>
     *应用版本字符串
     * </pre>
     *
     * <code>string app_ver = 6;</code>
     */
    public String getAppVer() {
      return instance.getAppVer();
    }
    /**
     * <pre>
     *应用版本字符串
     * </pre>
     *
     * <code>string app_ver = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAppVerBytes() {
      return instance.getAppVerBytes();
    }
    /**
     * <pre>
     *应用版本字符串
     * </pre>
     *
     * <code>string app_ver = 6;</code>
     */
    public Builder setAppVer(
        String value) {
      copyOnWrite();
      instance.setAppVer(value);
      return this;
    }
    /**
     * <pre>
     *应用版本字符串
     * </pre>
     *
     * <code>string app_ver = 6;</code>
     */
    public Builder clearAppVer() {
      copyOnWrite();
      instance.clearAppVer();
      return this;
    }
    /**
     * <pre>
     *应用版本字符串
     * </pre>
     *
     * <code>string app_ver = 6;</code>
     */
    public Builder setAppVerBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppVerBytes(value);
      return this;
    }

    /**
     * <pre>
     *应用版本序号
     * </pre>
     *
     * <code>int32 app_vn = 7;</code>
     */
    public int getAppVn() {
      return instance.getAppVn();
    }
    /**
     * <pre>
     *应用版本序号
     * </pre>
     *
     * <code>int32 app_vn = 7;</code>
     */
    public Builder setAppVn(int value) {
      copyOnWrite();
      instance.setAppVn(value);
      return this;
    }
    /**
     * <pre>
     *应用版本序号
     * </pre>
     *
     * <code>int32 app_vn = 7;</code>
     */
    public Builder clearAppVn() {
      copyOnWrite();
      instance.clearAppVn();
      return this;
    }

    /**
     * <pre>
     *日志产生时间的时间戳
     * </pre>
     *
     * <code>int64 log_time = 8;</code>
     */
    public long getLogTime() {
      return instance.getLogTime();
    }
    /**
     * <pre>
     *日志产生时间的时间戳
     * </pre>
     *
     * <code>int64 log_time = 8;</code>
     */
    public Builder setLogTime(long value) {
      copyOnWrite();
      instance.setLogTime(value);
      return this;
    }
    /**
     * <pre>
     *日志产生时间的时间戳
     * </pre>
     *
     * <code>int64 log_time = 8;</code>
     */
    public Builder clearLogTime() {
      copyOnWrite();
      instance.clearLogTime();
      return this;
    }

    /**
     * <pre>
     *大类
     * </pre>
     *
     * <code>string event_type = 9;</code>
     */
    public String getEventType() {
      return instance.getEventType();
    }
    /**
     * <pre>
     *大类
     * </pre>
     *
     * <code>string event_type = 9;</code>
     */
    public com.google.protobuf.ByteString
        getEventTypeBytes() {
      return instance.getEventTypeBytes();
    }
    /**
     * <pre>
     *大类
     * </pre>
     *
     * <code>string event_type = 9;</code>
     */
    public Builder setEventType(
        String value) {
      copyOnWrite();
      instance.setEventType(value);
      return this;
    }
    /**
     * <pre>
     *大类
     * </pre>
     *
     * <code>string event_type = 9;</code>
     */
    public Builder clearEventType() {
      copyOnWrite();
      instance.clearEventType();
      return this;
    }
    /**
     * <pre>
     *大类
     * </pre>
     *
     * <code>string event_type = 9;</code>
     */
    public Builder setEventTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventTypeBytes(value);
      return this;
    }

    /**
     * <pre>
     *经度
     * </pre>
     *
     * <code>float lng = 10;</code>
     */
    public float getLng() {
      return instance.getLng();
    }
    /**
     * <pre>
     *经度
     * </pre>
     *
     * <code>float lng = 10;</code>
     */
    public Builder setLng(float value) {
      copyOnWrite();
      instance.setLng(value);
      return this;
    }
    /**
     * <pre>
     *经度
     * </pre>
     *
     * <code>float lng = 10;</code>
     */
    public Builder clearLng() {
      copyOnWrite();
      instance.clearLng();
      return this;
    }

    /**
     * <pre>
     *纬度
     * </pre>
     *
     * <code>float lat = 11;</code>
     */
    public float getLat() {
      return instance.getLat();
    }
    /**
     * <pre>
     *纬度
     * </pre>
     *
     * <code>float lat = 11;</code>
     */
    public Builder setLat(float value) {
      copyOnWrite();
      instance.setLat(value);
      return this;
    }
    /**
     * <pre>
     *纬度
     * </pre>
     *
     * <code>float lat = 11;</code>
     */
    public Builder clearLat() {
      copyOnWrite();
      instance.clearLat();
      return this;
    }

    /**
     * <pre>
     *A/B类型
     * </pre>
     *
     * <code>string ab_group = 12;</code>
     */
    public String getAbGroup() {
      return instance.getAbGroup();
    }
    /**
     * <pre>
     *A/B类型
     * </pre>
     *
     * <code>string ab_group = 12;</code>
     */
    public com.google.protobuf.ByteString
        getAbGroupBytes() {
      return instance.getAbGroupBytes();
    }
    /**
     * <pre>
     *A/B类型
     * </pre>
     *
     * <code>string ab_group = 12;</code>
     */
    public Builder setAbGroup(
        String value) {
      copyOnWrite();
      instance.setAbGroup(value);
      return this;
    }
    /**
     * <pre>
     *A/B类型
     * </pre>
     *
     * <code>string ab_group = 12;</code>
     */
    public Builder clearAbGroup() {
      copyOnWrite();
      instance.clearAbGroup();
      return this;
    }
    /**
     * <pre>
     *A/B类型
     * </pre>
     *
     * <code>string ab_group = 12;</code>
     */
    public Builder setAbGroupBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAbGroupBytes(value);
      return this;
    }


    public int getArgsCount() {
      // This reads the current instance without copying, so reads are cheap and never detach a
      // built message.
      return instance.getArgsMap().size();
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */

    public boolean containsArgs(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getArgsMap().containsKey(key);
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */
    @Deprecated
    public Map<String, String> getArgs() {
      return getArgsMap();
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */
    public Map<String, String> getArgsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getArgsMap());
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */

    public String getArgsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = instance.getArgsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */

    public String getArgsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = instance.getArgsMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearArgs() {
      copyOnWrite();
      // getMutableArgsMap also copies a frozen map, so clearing never touches a shared map.
      instance.getMutableArgsMap().clear();
      return this;
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */

    public Builder removeArgs(
        String key) {
      // The key is checked before copyOnWrite, so a null key leaves the builder untouched.
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableArgsMap().remove(key);
      return this;
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */
    public Builder putArgs(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      // Both checks run before any copy or write, so a rejected put changes nothing.
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableArgsMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     *扩展每个事件特有的参数
     * </pre>
     *
     * <code>map<string, string> args = 13;</code>
     */

    public Builder putAllArgs(
        Map<String, String> values) {
      // Null keys or values in values are not checked here. Any rejection comes from the map's own
      // put.
      copyOnWrite();
      instance.getMutableArgsMap().putAll(values);
      return this;
    }

    /**
     * <pre>
     *请求序列ID
     * </pre>
     *
     * <code>string require_id = 14;</code>
     */
    public String getRequireId() {
      return instance.getRequireId();
    }
    /**
     * <pre>
     *请求序列ID
     * </pre>
     *
     * <code>string require_id = 14;</code>
     */
    public com.google.protobuf.ByteString
        getRequireIdBytes() {
      return instance.getRequireIdBytes();
    }
    /**
     * <pre>
     *请求序列ID
     * </pre>
     *
     * <code>string require_id = 14;</code>
     */
    public Builder setRequireId(
        String value) {
      copyOnWrite();
      instance.setRequireId(value);
      return this;
    }
    /**
     * <pre>
     *请求序列ID
     * </pre>
     *
     * <code>string require_id = 14;</code>
     */
    public Builder clearRequireId() {
      copyOnWrite();
      instance.clearRequireId();
      return this;
    }
    /**
     * <pre>
     *请求序列ID
     * </pre>
     *
     * <code>string require_id = 14;</code>
     */
    public Builder setRequireIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRequireIdBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The lite runtime sends every generic operation through this switch. A method not handled
    // here throws UnsupportedOperationException.
    switch (method) {
      // Asked by the protobuf runtime; these messages have no required fields.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case NEW_MUTABLE_INSTANCE: {
        // This returns a fresh, unfrozen instance with default fields for a builder or parser to
        // fill.
        return new EventHeader();
      }
      // A non-null result signals that the message is initialized. No field here is required, so
      // the check always passes.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Only the map needs freezing. The other fields are primitives or immutable Strings.
      case MAKE_IMMUTABLE: {
        args_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // This merges or compares field by field. A scalar counts as present only when it differs
      // from its default ("", 0, 0F), so merging never overwrites a set value with a default.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        EventHeader other = (EventHeader) arg1;
        eventName_ = visitor.visitString(
            !eventName_.isEmpty(), eventName_,
            !other.eventName_.isEmpty(), other.eventName_);
        sessionId_ = visitor.visitString(
            !sessionId_.isEmpty(), sessionId_,
            !other.sessionId_.isEmpty(), other.sessionId_);
        userId_ = visitor.visitString(
            !userId_.isEmpty(), userId_,
            !other.userId_.isEmpty(), other.userId_);
        // Presence of the enum is tested against 0, while writeTo tests against NO_NET's number.
        net_ = visitor.visitInt(net_ != 0, net_,
            other.net_ != 0, other.net_);
        channel_ = visitor.visitString(
            !channel_.isEmpty(), channel_,
            !other.channel_.isEmpty(), other.channel_);
        appVer_ = visitor.visitString(
            !appVer_.isEmpty(), appVer_,
            !other.appVer_.isEmpty(), other.appVer_);
        appVn_ = visitor.visitInt(appVn_ != 0, appVn_,
            other.appVn_ != 0, other.appVn_);
        logTime_ = visitor.visitLong(logTime_ != 0, logTime_,
            other.logTime_ != 0, other.logTime_);
        eventType_ = visitor.visitString(
            !eventType_.isEmpty(), eventType_,
            !other.eventType_.isEmpty(), other.eventType_);
        lng_ = visitor.visitFloat(lng_ != 0F, lng_,
            other.lng_ != 0F, other.lng_);
        lat_ = visitor.visitFloat(lat_ != 0F, lat_,
            other.lat_ != 0F, other.lat_);
        abGroup_ = visitor.visitString(
            !abGroup_.isEmpty(), abGroup_,
            !other.abGroup_.isEmpty(), other.abGroup_);
        // Map entries from other are added into this map. A key present in both takes other's
        // value.
        args_= visitor.visitMap(
            args_, other.internalGetArgs());
        requireId_ = visitor.visitString(
            !requireId_.isEmpty(), requireId_,
            !other.requireId_.isEmpty(), other.requireId_);
        // Presence bits are combined only for a real merge, not for other visitors such as
        // equality checks.
        if (visitor == MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Each tag packs the field number and wire type as (field << 3) | type. For example,
            // 10 is field 1 with type 2 (length-delimited), 32 is field 4 with type 0 (varint),
            // and 85 is field 10 with type 5 (fixed 32-bit). Tag 0 means the input ended cleanly.
            switch (tag) {
              case 0:
                done = true;
                break;
              // An unknown field is skipped so that data from a newer schema still parses.
              // skipField returns false on an end-group tag, which also stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Strict UTF-8 decoding makes malformed bytes throw InvalidProtocolBufferException
                // instead of being replaced silently.
                String s = input.readStringRequireUtf8();

                eventName_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                sessionId_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                userId_ = s;
                break;
              }
              // The raw number is stored even when NetType has no constant for it. getNet then
              // reports UNRECOGNIZED, but getNetValue and writeTo keep the original number.
              case 32: {
                int rawValue = input.readEnum();

                net_ = rawValue;
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                channel_ = s;
                break;
              }
              case 50: {
                String s = input.readStringRequireUtf8();

                appVer_ = s;
                break;
              }
              case 56: {

                appVn_ = input.readInt32();
                break;
              }
              case 64: {

                logTime_ = input.readInt64();
                break;
              }
              case 74: {
                String s = input.readStringRequireUtf8();

                eventType_ = s;
                break;
              }
              // Tag 85 is (10 << 3) | 5, so the float arrives as four fixed bytes rather than as a
              // varint.
              case 85: {

                lng_ = input.readFloat();
                break;
              }
              // Tag 93 is (11 << 3) | 5, the fixed 32-bit form for field 11.
              case 93: {

                lat_ = input.readFloat();
                break;
              }
              case 98: {
                String s = input.readStringRequireUtf8();

                abGroup_ = s;
                break;
              }
              // Tag 106 is (13 << 3) | 2. Each map entry arrives as its own length-delimited
              // record, so the map may be filled across many tags. A repeated key replaces the
              // earlier value.
              case 106: {
                // The map may still be the shared immutable empty map, so it is copied before the
                // first insert.
                if (!args_.isMutable()) {
                  args_ = args_.mutableCopy();
                }
                ArgsDefaultEntryHolder.defaultEntry.parseInto(args_,
                    input, extensionRegistry);
                break;
              }
              case 114: {
                String s = input.readStringRequireUtf8();

                requireId_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The parse error carries this partly filled message. It is wrapped unchecked because
          // dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // A plain IOException is converted into the protobuf exception type so that callers see
          // one kind of failure.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to here, which is why
      // "fallthrough" is suppressed.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // This is double-checked creation. PARSER is volatile, so a thread that sees it non-null
        // also sees a fully built parser, and the lock is taken only the first time.
        if (PARSER == null) {    synchronized (EventHeader.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * The default instance must exist before any clear method runs, because those methods copy
   * defaults from it. It is frozen at once so that every builder starting from it copies on first
   * write.
   */
  private static final EventHeader DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new EventHeader();
    // Freezing makes the shared empty map immutable. Without it, a builder could mutate state
    // shared by all instances.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static EventHeader getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EventHeader> PARSER;

  /**
   * Through getParserForType this reaches GET_PARSER, which creates the shared parser lazily.
   */
  public static com.google.protobuf.Parser<EventHeader> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
