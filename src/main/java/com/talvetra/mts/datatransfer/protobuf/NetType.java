/*
 * Maps network-type wire numbers to constants: 0 is NO_NET, 1 to 4 are WIFI, _2G, _3G and _4G, and
 * -1 is UNKOWN. forNumber returns null for any other number.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

public enum NetType implements Internal.EnumLite {
  NO_NET(0),
  /**
   * UNKOWN and UNRECOGNIZED both carry -1. Because forNumber(-1) returns UNKOWN, forNumber never
   * yields UNRECOGNIZED, and getNumber gives -1 for both.
   */
  UNKOWN(-1),
  WIFI(1),
  _2G(2),
  _3G(3),
  _4G(4),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NO_NET = 0;</code>
   */
  public static final int NO_NET_VALUE = 0;
  public static final int UNKOWN_VALUE = -1;
  public static final int WIFI_VALUE = 1;
  public static final int _2G_VALUE = 2;
  public static final int _3G_VALUE = 3;
  public static final int _4G_VALUE = 4;


  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static NetType valueOf(int value) {
    return forNumber(value);
  }

  public static NetType forNumber(int value) {
    switch (value) {
      case 0: return NO_NET;
      case -1: return UNKOWN;
      case 1: return WIFI;
      case 2: return _2G;
      case 3: return _3G;
      case 4: return _4G;
      // For example, forNumber(5) returns null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NetType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup table handed to the protobuf runtime; it delegates to forNumber, so -1 resolves to
   * UNKOWN here as well.
   */
  private static final Internal.EnumLiteMap<
      NetType> internalValueMap =
        new Internal.EnumLiteMap<NetType>() {
          @Override
          public NetType findValueByNumber(int number) {
            return NetType.forNumber(number);
          }
        };


  private final int value;

  private NetType(int value) {
    this.value = value;
  }
}
