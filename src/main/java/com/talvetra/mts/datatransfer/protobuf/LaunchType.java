/*
 * Maps the launch-type wire numbers 0 and 1 to NEW and SWITCH. forNumber returns null for any
 * other number. UNRECOGNIZED (-1) is never returned by forNumber; callers such as
 * LaunchEventBody.getType substitute it for that null.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

public enum LaunchType implements Internal.EnumLite {
  /**
   * <code>NEW = 0;</code>
   */
  NEW(0),
  /**
   * <code>SWITCH = 1;</code>
   */
  SWITCH(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NEW = 0;</code>
   */
  public static final int NEW_VALUE = 0;
  /**
   * <code>SWITCH = 1;</code>
   */
  public static final int SWITCH_VALUE = 1;


  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static LaunchType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * For example, forNumber(2) and forNumber(-1) both return null.
   */
  public static LaunchType forNumber(int value) {
    switch (value) {
      case 0: return NEW;
      case 1: return SWITCH;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LaunchType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup table handed to the protobuf runtime; it delegates to forNumber, so it resolves the
   * same numbers.
   */
  private static final Internal.EnumLiteMap<
      LaunchType> internalValueMap =
        new Internal.EnumLiteMap<LaunchType>() {
          @Override
          public LaunchType findValueByNumber(int number) {
            return LaunchType.forNumber(number);
          }
        };


  private final int value;

  private LaunchType(int value) {
    this.value = value;
  }
}
