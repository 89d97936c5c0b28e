package com.talvetra.hdata;

import app.text.CommandDecoder;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = CommandDecoder.decode(new byte[] {});
  
  public static final boolean DEBUG = false;
  
  public static final String BUILD_TYPE = CommandDecoder.decode(new byte[] {});
  
  public static final int UPLOAD_URL_CODE = 28;
  
  public static final String SDK_VERSION = CommandDecoder.decode(new byte[] {});
}
