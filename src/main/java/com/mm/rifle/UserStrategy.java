package com.mm.rifle;

import android.content.Context;

import com.mm.rifle.http.Interceptor;
import com.mm.rifle.referee.RefereeInterceptor;

import apm.config.ApmStrategy;

/**
 * Immutable settings produced by Builder; fields left unset on the builder keep the builder's
 * defaults, except the two providers, which fall back to shared instances.
 */
public class UserStrategy {

	public IAppForeground getAppForeground() {
		return appForeground;
	}

	public String getChannel() {
		return channel;
	}

	public CrashCallback getCrashCallback() {
		return crashCallback;
	}

	public LibraryLoader getLibraryLoader() {
		return libraryLoader;
	}

	public IPageNameProvider getPageNameProvider() {
		return pageNameProvider;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isCanReadMacAddress() {
		return canReadMacAddress;
	}

	public boolean isConsumeCrash() {
		return consumeCrash;
	}

	public boolean isEnableJavaCollector() {
		return enableJavaCollector;
	}

	public boolean isEnableNativeCollector() {
		return enableNativeCollector;
	}

	public boolean isNativePrintOtherThread() {
		return nativePrintOtherThread;
	}

	public boolean isPrintLogcatForJavaCrash() {
		return printLogcatForJavaCrash;
	}

	public boolean isPrintLogcatForNativeCrash() {
		return printLogcatForNativeCrash;
	}

	public boolean isRecordPageHistory() {
		return recordPageHistory;
	}

	public Interceptor refereeInterceptor() {
		return mRefereeInterceptor;
	}

	private CrashCallback crashCallback;
	private IAppForeground appForeground = AppForegroundImpl.INSTANCE;
	private IPageNameProvider pageNameProvider = PageNameProviderImpl.INSTANCE;
	private boolean consumeCrash;
	private boolean enableNativeCollector;
	private boolean enableJavaCollector;
	private String versionCode;
	private String versionName;

	private String channel;
	private LibraryLoader libraryLoader;
	private boolean nativePrintOtherThread;
	private boolean recordPageHistory;
	private boolean canReadMacAddress;
	private boolean printLogcatForJavaCrash;
	private boolean printLogcatForNativeCrash;

	private RefereeInterceptor mRefereeInterceptor;
	/**
	 * Package-private and without a getter, unlike the other fields; it holds whatever the builder
	 * had, possibly null.
	 */
	ApmStrategy apmStrategy;

	public static final class Builder {

		/**
		 * This overload skips the package lookup, so versionCode and versionName stay null unless
		 * both were set explicitly.
		 */
		@Deprecated
		public UserStrategy build() {
			return new UserStrategy(this);
		}

		/**
		 * Sets the crash callback.
		 */
		public Builder crashCallback(CrashCallback callback) {
			this.crashCallback = callback;
			return this;
		}

		private CrashCallback crashCallback;

		/**
		 * Sets the app foreground provider.
		 * <p/>
		 * The provider will be used to determine whether the app is under foreground.
		 * <p/>
		 */
		public Builder appForeground(IAppForeground appForeround) {
			this.appForeground = appForeround;
			return this;
		}

		private IAppForeground appForeground;

		/**
		 * Marks the crash as consumed or not.
		 */
		public Builder consumeCrash(boolean consumed) {
			this.consumeCrash = consumed;
			return this;
		}

		private boolean consumeCrash;

		/**
		 * Disables/Enables the native crash collector.
		 *
		 * @param enabled whether enable the native crash collector, default is <code>true</code>
		 * @return this instance
		 */
		public Builder enableNativeCollector(boolean enabled) {
			this.enableNativeCollector = enabled;
			return this;
		}

		/**
		 * Defaults to true, so the native collector runs unless switched off.
		 */
		private boolean enableNativeCollector = true;

		/**
		 * Disables/Enables java crash collector.
		 *
		 * @param enabled whether enable the Java crash collector, default is <code>true</code>
		 * @return this instance
		 */
		public Builder enableJavaCollector(boolean enabled) {
			this.enableJavaCollector = enabled;
			return this;
		}

		/**
		 * Defaults to true, so the Java collector runs unless switched off.
		 */
		private boolean enableJavaCollector = true;

		/**
		 * Sets the version code.
		 *
		 * @param versionCode the custom version code
		 * @return this instance
		 */
		public Builder versionCode(String versionCode) {
			this.versionCode = versionCode;
			return this;
		}

		private String versionCode;

		/**
		 * Sets the version name.
		 *
		 * @param versionName the custom version name
		 * @return this instance
		 */
		public Builder versionName(String versionName) {
			this.versionName = versionName;
			return this;
		}

		private String versionName;

		/**
		 * Sets the channel which is used to distribute apps.
		 */
		public Builder channel(String channel) {
			this.channel = channel;
			return this;
		}

		private String channel;

		/**
		 * Set the library loader which will be used to load JNI libraries.
		 * <p/>
		 *
		 * @param libraryLoader a {@link LibraryLoader} instance
		 * @return this instance
		 */
		public Builder libraryLoader(LibraryLoader libraryLoader) {
			this.libraryLoader = libraryLoader;
			return this;
		}

		private LibraryLoader libraryLoader;

		/**
		 * Sets the provider which provides the current page name.
		 *
		 * @param pageNameProvider an {@link IPageNameProvider} instance
		 * @return this instance
		 */
		public Builder pageNameProvider(IPageNameProvider pageNameProvider) {
			this.pageNameProvider = pageNameProvider;
			return this;
		}

		private IPageNameProvider pageNameProvider;

		public Builder nativePrintOtherThread(boolean print) {
			this.nativePrintOtherThread = print;
			return this;
		}

		/**
		 * Off by default, unlike the other print and record flags.
		 */
		private boolean nativePrintOtherThread = false;

		/**
		 * Whether to record the page history, default is <code>true</code>
		 */
		public Builder recordPageHistory(boolean flag) {
			this.recordPageHistory = flag;
			return this;
		}

		private boolean recordPageHistory = true;

		/**
		 * Whether to read mac address, default is <code>true</code>
		 */
		public Builder canReadMacAddress(boolean flag) {
			this.canReadMacAddress = flag;
			return this;
		}

		private boolean canReadMacAddress = true;

		/**
		 * 是否为Java Crash上报打印logcat，默认为<code>true</code>
		 */
		public Builder setPrintLogcatForJavaCrash(boolean flag) {
			printLogcatForJavaCrash = flag;
			return this;
		}

		private boolean printLogcatForJavaCrash = true;

		/**
		 * 是否为Native crash上报打印logcat，默认为<code>true</code>
		 */
		public Builder setPrintLogcatForNativeCrash(boolean flag) {
			printLogcatForNativeCrash = flag;
			return this;
		}

		private boolean printLogcatForNativeCrash = true;

		public Builder refereeInterceptor(RefereeInterceptor interceptor) {
			this.mRefereeInterceptor = interceptor;
			return this;
		}

		private RefereeInterceptor mRefereeInterceptor;

		public Builder apmStrategy(ApmStrategy strategy) {
			this.apmStrategy = strategy;
			return this;
		}

		private ApmStrategy apmStrategy;

		/**
		 * Builds a user strategy; missing version info is read from the package.
		 */
		public UserStrategy build(Context context) {
			// If either version field is missing, both are replaced from the package, so a
			// caller-supplied name without a code (or the reverse) is discarded.
			if (versionName == null || versionCode == null) {
				versionName = PkgInfoHolder.versionName(context);
				versionCode = PkgInfoHolder.versionCode(context);
			}
			return new UserStrategy(this);
		}
	}

	private UserStrategy(Builder builder) {
		crashCallback = builder.crashCallback;
		// A null provider from the builder keeps the field initializer's
		// AppForegroundImpl.INSTANCE default, so appForeground is never null here.
		appForeground = builder.appForeground == null ? appForeground : builder.appForeground;
		consumeCrash = builder.consumeCrash;
		enableNativeCollector = builder.enableNativeCollector;
		enableJavaCollector = builder.enableJavaCollector;
		// Copied as-is; may be null when the deprecated build() was used.
		versionCode = builder.versionCode;
		versionName = builder.versionName;
		channel = builder.channel;
		libraryLoader = builder.libraryLoader;
		// As with appForeground, a null builder value falls back to PageNameProviderImpl.INSTANCE
		// rather than overwriting it with null.
		pageNameProvider = builder.pageNameProvider == null ? pageNameProvider : builder.pageNameProvider;
		nativePrintOtherThread = builder.nativePrintOtherThread;
		recordPageHistory = builder.recordPageHistory;
		canReadMacAddress = builder.canReadMacAddress;

		printLogcatForJavaCrash = builder.printLogcatForJavaCrash;
		printLogcatForNativeCrash = builder.printLogcatForNativeCrash;

		// No default is applied, so refereeInterceptor() returns null when none was set.
		mRefereeInterceptor = builder.mRefereeInterceptor;
		apmStrategy = builder.apmStrategy;
	}

}
