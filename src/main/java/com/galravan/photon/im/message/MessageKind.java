/*
 * Maps the protobuf wire numbers 0 to 3 to enum constants, with UNRECOGNIZED (-1) as a marker that
 * has no usable number. Reflection support resolves each constant through the second enum type in
 * the ChatProto file descriptor, picked by the constant's ordinal.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MessageKind
    implements ProtocolMessageEnum {
  NONE(0),
  MD5(1),
  SHA1(2),
  SHA256(3),
  UNRECOGNIZED(-1),
  ;
  @Override
  public final int getNumber() {
    // UNRECOGNIZED carries -1 only as a placeholder, so asking for its number is rejected instead
    // of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }
  /**
   * Unknown numbers give null, not UNRECOGNIZED: forNumber(7) returns null, while forNumber(3)
   * returns SHA256.
   */
  public static MessageKind forNumber(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return MD5;
      case 2: return SHA1;
      case 3: return SHA256;
      default: return null;
    }
  }

  private static final Internal.EnumLiteMap<
      MessageKind> valueMap;
  static {
    valueMap =
      new Internal.EnumLiteMap<MessageKind>() {
  public MessageKind findValueByNumber(int number) {
    return MessageKind.forNumber(number);
  }
};
  }

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Works only while the declaration order here matches the value order in the descriptor,
    // because ordinal() is used as the list index.
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }

  private static Descriptors.EnumDescriptor
  getDescriptor() {
    return ChatProto.getDescriptor().getEnumTypes().get(1);
  }

  private static final MessageKind[] VALUES = values();

  private final int value;

  private MessageKind(int value) {
    this.value = value;
  }
}
