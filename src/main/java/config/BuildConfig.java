package config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.aliyun.auikits.aiagent.engine.impl";
  public static final String BUILD_TYPE = "release";
}
