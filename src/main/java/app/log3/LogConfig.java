package app.log3;

/**
 * 日志模块编译期配置常量。
 */
public final class LogConfig {

    /** 是否为调试构建 */
    public static final boolean DEBUG = false;
    /** 构建类型标识 */
    public static final String BUILD_TYPE = "release";
    /** SDK 版本 */
    public static final String SDK_VERSION = "1.0";
    /** 版本号 */
    public static final int SCHEMA_VERSION = 1;
    /** 日志模块包名 */
    public static final String MU_LOG_PACKAGE = "com.talvetra.momo.mulog";
}
