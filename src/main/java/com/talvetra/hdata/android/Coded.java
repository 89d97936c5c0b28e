/*
 * Declares two native command methods, one taking bytes and one taking two ints, backed by a
 * native library loaded once in the static initializer; an Exception thrown while loading is only
 * logged.
 */
package com.talvetra.hdata.android;

import app.device.LogUtil;
import app.device.NativeLibLoader;

public class Coded {
  public static native byte[] doCommand(byte[] input, int type);
  
  public static native byte[] doCommand2(int type, int value);
  
  static {
    try {
      NativeLibLoader.initAndLoad("smses");
    } catch (Exception exception) {
      LogUtil.logException(exception);
    } 
  }
}
