/*
 * Maps a location's coordinate system between enum constants and protobuf wire numbers, and links
 * each constant to its descriptor in ChatProto by ordinal. forNumber drives decoding and getNumber
 * drives encoding.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * A location's coordinate system, wire numbers 0 to 2. UNRECOGNIZED stands for any other number read from input.
 */
public enum CoordSystem
    implements ProtocolMessageEnum {
  /**
   * Constructor arguments are the wire numbers that getNumber returns and forNumber accepts.
   */
  WGS84(0),
  GCJ02(1),
  BD09(2),
  UNRECOGNIZED(-1),
  ;
  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number, so asking for it throws.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }
  public static CoordSystem forNumber(int value) {
    switch (value) {
      case 0: return WGS84;
      case 1: return GCJ02;
      case 2: return BD09;
      // Returns null for unlisted numbers, not UNRECOGNIZED.
      default: return null;
    }
  }

  /**
   * Lookup used by protobuf decoding; it delegates to forNumber, so an unlisted number yields
   * null.
   */
  private static final Internal.EnumLiteMap<
      CoordSystem> valueMap;
  static {
    valueMap =
      new Internal.EnumLiteMap<CoordSystem>() {
  public CoordSystem findValueByNumber(int number) {
    return CoordSystem.forNumber(number);
  }
};
  }

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Relies on the declaration order matching the value order in the descriptor.
    return getDescriptor().getValues().get(ordinal());
  }
  /**
   * Every constant returns the same enum descriptor, unlike getValueDescriptor, which picks by
   * ordinal.
   */
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }

  private static Descriptors.EnumDescriptor
  getDescriptor() {
    // Index 0 among the file's enum types. Reordering enums in that file breaks this lookup.
    return ChatProto.getDescriptor().getEnumTypes().get(0);
  }

  private static final CoordSystem[] VALUES = values();

  /**
   * Wire number from the constructor; UNRECOGNIZED holds -1, which getNumber never returns.
   */
  private final int value;

  private CoordSystem(int value) {
    this.value = value;
  }
}
