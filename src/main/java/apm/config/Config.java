/*
 * Holds configuration values: a Builder collects them through chained setters, and build() passes
 * the Builder to the Config constructor, which copies each value through the Builder's static
 * getters. Builder defaults are a timeout of -1, autoStart true, every other flag false and every
 * reference null. Config's fields stay public, and channel also has a setter, so values can still
 * change after build.
 */
package apm.config;

import android.content.Context;

public class Config {

  public String channel;
  public boolean recordEnabled;
  public boolean logEnabled;
  public boolean debugEnabled;
  public String tag;
  public String version;
  public boolean autoStart;
  public boolean sessionEnabled;
  public boolean networkEnabled;
  /**
   * The same array reference the Builder holds; null if setModules was never called.
   */
  public Module[] modules;
  public PageNameProvider pageNameProvider;
  public Logger logger;
  public Context context;
  /**
   * Copied unchanged from the Builder, where it stays -1 unless setTimeoutMillis was called.
   */
  public long timeoutMillis;
  public String appKey;
  public boolean anrEnabled;

  /**
   * Copies field by field from builder; a field added to Builder must also be copied here, or
   * Config keeps that type's default value.
   */
  public Config(Builder builder) {
    this.context = Builder.getContext(builder);
    this.appKey = Builder.getAppKey(builder);
    // Goes through setChannel rather than a direct assignment, so any logic added to that setter
    // also applies at construction.
    this.setChannel(Builder.getChannel(builder));
    this.version = Builder.getVersion(builder);
    this.timeoutMillis = Builder.getTimeoutMillis(builder);
    this.tag = Builder.getTag(builder);
    this.modules = Builder.getModules(builder);
    this.pageNameProvider = Builder.getPageNameProvider(builder);
    this.logger = Builder.getLogger(builder);
    this.logEnabled = Builder.getLogEnabled(builder);
    this.anrEnabled = Builder.getAnrEnabled(builder);
    this.networkEnabled = Builder.getNetworkEnabled(builder);
    this.debugEnabled = Builder.getDebugEnabled(builder);
    this.autoStart = Builder.getAutoStart(builder);
    this.sessionEnabled = Builder.getSessionEnabled(builder);
    this.recordEnabled = Builder.getRecordEnabled(builder);
  }

  public String getAppKey() {
    return this.appKey;
  }

  public long getTimeoutMillis() {
    return this.timeoutMillis;
  }

  public String getTag() {
    return this.tag;
  }

  public String getVersion() {
    return this.version;
  }

  public Context getContext() {
    return this.context;
  }

  public Module[] getModules() {
    return this.modules;
  }

  public Logger getLogger() {
    return this.logger;
  }

  public PageNameProvider getPageNameProvider() {
    return this.pageNameProvider;
  }

  public String getChannel() {
    return this.channel;
  }

  public boolean isDebugEnabled() {
    return this.debugEnabled;
  }

  public boolean isNetworkEnabled() {
    return this.networkEnabled;
  }

  public boolean isRecordEnabled() {
    return this.recordEnabled;
  }

  public boolean isLogEnabled() {
    return this.logEnabled;
  }

  public boolean isSessionEnabled() {
    return this.sessionEnabled;
  }

  public boolean isAutoStart() {
    return this.autoStart;
  }

  public boolean isAnrEnabled() {
    return this.anrEnabled;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  /**
   * Collects settings through setters that each return this; build can be called more than once,
   * and each Config reads the Builder's values at that moment.
   */
  public static final class Builder {
    public long timeoutMillis = -1L;
    public Logger logger;
    public String appKey;
    public String tag;
    public String version;
    public Module[] modules;
    /**
     * The only flag that defaults to true; all other booleans start false.
     */
    public boolean autoStart = true;
    public PageNameProvider pageNameProvider;
    public boolean debugEnabled;
    public boolean logEnabled;
    public boolean anrEnabled;
    public boolean networkEnabled;
    public Context context;
    public boolean sessionEnabled;
    public boolean recordEnabled;
    public String channel;

    /**
     * Keeps the application context rather than the one passed in, so an Activity given here is
     * not retained; a null context throws NullPointerException.
     */
    public Builder(Context context, String appKey) {
      this.context = context.getApplicationContext();
      this.appKey = appKey;
    }

    /**
     * Static accessors read by the Config constructor; each returns the matching Builder field as
     * it is.
     */
    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public static String getAppKey(Builder builder) {
      return builder.appKey;
    }

    public static boolean getAnrEnabled(Builder builder) {
      return builder.anrEnabled;
    }

    public static boolean getNetworkEnabled(Builder builder) {
      return builder.networkEnabled;
    }

    public static boolean getDebugEnabled(Builder builder) {
      return builder.debugEnabled;
    }

    public static boolean getAutoStart(Builder builder) {
      return builder.autoStart;
    }

    public static boolean getSessionEnabled(Builder builder) {
      return builder.sessionEnabled;
    }

    public static boolean getRecordEnabled(Builder builder) {
      return builder.recordEnabled;
    }

    public static String getChannel(Builder builder) {
      return builder.channel;
    }


    public static String getVersion(Builder builder) {
      return builder.version;
    }

    public static long getTimeoutMillis(Builder builder) {
      return builder.timeoutMillis;
    }

    public static String getTag(Builder builder) {
      return builder.tag;
    }

    public static Module[] getModules(Builder builder) {
      return builder.modules;
    }

    public static PageNameProvider getPageNameProvider(Builder builder) {
      return builder.pageNameProvider;
    }

    public static Logger getLogger(Builder builder) {
      return builder.logger;
    }

    public static boolean getLogEnabled(Builder builder) {
      return builder.logEnabled;
    }

    public Builder setLogger(Logger logger) {
      this.logger = logger;
      return this;
    }

    public Builder setAutoStart(boolean autoStart) {
      this.autoStart = autoStart;
      return this;
    }

    public Builder setPageNameProvider(PageNameProvider pageNameProvider) {
      this.pageNameProvider = pageNameProvider;
      return this;
    }

    public Builder setAnrEnabled(boolean anrEnabled) {
      this.anrEnabled = anrEnabled;
      return this;
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
      return this;
    }

    public Builder setNetworkEnabled(boolean networkEnabled) {
      this.networkEnabled = networkEnabled;
      return this;
    }

    public Builder setTimeoutMillis(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      return this;
    }

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Creates a new Config from the current values; later setter calls do not affect Configs
     * already built, except through shared references such as the modules array.
     */
    public Config build() {
      return new Config(this);
    }

    public Builder setVersion(String version) {
      this.version = version;
      return this;
    }

    public Builder setLogEnabled(boolean logEnabled) {
      this.logEnabled = logEnabled;
      return this;
    }

    public Builder setSessionEnabled(boolean sessionEnabled) {
      this.sessionEnabled = sessionEnabled;
      return this;
    }

    public Builder setRecordEnabled(boolean recordEnabled) {
      this.recordEnabled = recordEnabled;
      return this;
    }

    /**
     * Stores the varargs array itself; calling with no arguments gives an empty array, not null.
     */
    public Builder setModules(Module... modules) {
      this.modules = modules;
      return this;
    }
  }
}
