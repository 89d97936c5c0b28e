/*
 * Wraps a native media cache library in Java methods that load the native libraries at most once
 * per process and then pass cache-manager calls through to native code. Every guarded instance
 * method checks a static loaded flag first. When the flag is false it returns a fixed value or
 * does nothing, so callers must handle those values. The static methods near the end pass network
 * state, statistics, proxy lookups and HTTP request/response info to one static callback
 * registered through initHttpCallback, and all instances share it. createCacheManager stores a
 * config path that listCaches reuses.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

import android.content.Context;

import com.galravan.mdlog.MDLog;

import tv.danmaku.ijk.media.momoplayer.common.ContextHolder;

import support.AppHelper;

public class WBCacheManager {

	private static final String TAG = "WBCacheManager";
	public static int HttpResponseOpenError = -1;
	public static int HttpResponseReadError = -2;
	public static int HttpResponseSuccess = 0;
	
	public static int CacheManagerLocalMode = 1;
	public static int CacheManagerNetworkMode = 2;
	
	/**
	 * One callback for the whole process: any instance's initHttpCallback replaces it, and null
	 * silences every static relay.
	 */
	public static HttpCallbackInterface   mStaticHttpCallbackInterface = null;
	/**
	 * volatile, so the unsynchronized reads in the wrappers see the value written inside the
	 * synchronized loader.
	 */
	private  static volatile boolean mIsLibLoaded = false;
	private String mConfigPath = null;
	

	/**
	 * Each construction calls the loader, but nothing is reloaded once the flag is true.
	 */
	public WBCacheManager(){
		loadLibrariesOnce();
	}
	
	/**
	 * Loads the libraries in order under the class lock and sets the flag only after the last one
	 * succeeds. On UnsatisfiedLinkError it retries through AppHelper with the context from
	 * ContextHolder. With no context the error is only logged and the flag stays false, so a later
	 * call tries again.
	 */
	public static void loadLibrariesOnce() {
		synchronized (WBCacheManager.class) {
			if (!mIsLibLoaded) {
				try {
					System.loadLibrary("mmcrypto");
					System.loadLibrary("mmssl");
					System.loadLibrary("cosmosffmpeg");
					System.loadLibrary("ijkvodsdl");
					System.loadLibrary("cache");
					mIsLibLoaded = true;
				} catch (UnsatisfiedLinkError e) {
					try {
						// fall back to loading the libraries through the context
						Context context = ContextHolder.sContext;
						if (context != null) {
							AppHelper.loadLibrary(context, "mmcrypto");
							AppHelper.loadLibrary(context, "mmssl");
							AppHelper.loadLibrary(context, "ijkffmpeg");
							AppHelper.loadLibrary(context, "ijkvodsdl");
							AppHelper.loadLibrary(context, "cache");
							mIsLibLoaded = true;
						} else {
							MDLog.printErrStackTrace("Player",e);
						}
					} catch (Throwable e2) {
						MDLog.printErrStackTrace("Player",e2);
						// Fallback failures are logged and swallowed, so construction never
						// throws; callers see the failure only through the wrappers' fixed return
						// values.
						mIsLibLoaded = false;
					}
				}
			}
		}
	}

	private native int  nativeCheckCacheType(String  urlKey );
	private native int  nativeClearAllTask();
	private native void nativeCreateCacheManager(String  configPath);
	private native int  nativeCreateNewCacheTask(String  urlKey, String  httpurl, String  postData,  long readBufferSize, long seekStep,
												 String  cacheName, String  cachePath);
	private native int  nativeCreateNewCacheTaskWithPreloadMilliSeconds(String  urlKey, String  httpurl, String  postData,
																		long  readBufferSize, long  seekStep, String  cacheName, String  cachePath, long preloadMillisecond);
	private native void nativeDestroyCacheManager();
	private native void nativeDestroyCacheTask(int  handle, String  urlKey);
	private native void nativeSetHttpOptions(String  optionName,String  value);
	private native void nativeSetHttpOptionsLong(String  optionName, int optionValue);
	
	
	
	/**
	 * These public natives can be called directly and skip the loaded-flag check that the wrappers
	 * apply.
	 */
	public native int  nativeCheckCacheExist(String  urlKey, String  cacheKey);
	public native void nativeClearExpiredCache();
	public native void nativeClearExpiredCacheWithPath(String  cachePath);
	public native void nativeListCaches(String  configPath);
	public native void nativeSetCacheLimit(long totalSize);

	
	/**
	 * Returns -1 for a null key or unloaded libraries, otherwise the native result.
	 */
	public int checkCacheType(String  urlKey){
		if(urlKey != null && mIsLibLoaded){
			return nativeCheckCacheType(urlKey);
		}else{
			return -1;
		}
	}
	
	/**
	 * Returns 0 rather than -1 when a key is null or the libraries are missing, so that case looks
	 * the same as a native 0.
	 */
	public int checkCacheExist(String  urlKey, String  cacheKey){
		if(urlKey != null && cacheKey != null && mIsLibLoaded){
			return nativeCheckCacheExist(urlKey, cacheKey);
		}else{
			return 0;
		}
	}
	

	public int clearAllTask(){
		if(mIsLibLoaded == false){
			return -1;
		}else{
			return nativeClearAllTask();
		}
	}

	public void clearExipredCache(){
		if(mIsLibLoaded == false){
			return;
		}else{
			nativeClearExpiredCache();
		}
	}
		
	/**
	 * The path is stored only when the call reaches native code, so listCaches stays a no-op until
	 * this succeeds.
	 */
	public void createCacheManager(String  configPath){
		if(configPath != null && mIsLibLoaded){
			mConfigPath = configPath;
			nativeCreateCacheManager(configPath);
		}
	} 
	
	/**
	 * Only urlKey is null-checked; the other strings reach native code as given. Returns -1 when
	 * skipped.
	 */
	public int createNewCacheTask(String  urlKey, String  httpurl, String  postData,  long readBufferSize, long seekStep, String  cacheName, String  cachePath){
		if(urlKey != null && mIsLibLoaded){
			return nativeCreateNewCacheTask(urlKey, httpurl, postData, readBufferSize, seekStep, cacheName, cachePath);
			
		}else{
			return -1;
		}
	}
	
	/**
	 * Same guard as the overload above, plus a preload length in milliseconds passed through
	 * unchanged.
	 */
	public int createNewCacheTask(String  urlKey, String  httpurl, String  postData,
								  long readBufferSize, long seekStep,
								  String  cacheName, String  cachePath, long preloadMillisecond){
		if(urlKey != null && mIsLibLoaded){
			return nativeCreateNewCacheTaskWithPreloadMilliSeconds(urlKey, httpurl, postData,
					readBufferSize, seekStep, cacheName, cachePath, preloadMillisecond);
		}else{
			return -1;
		}
	}
	
	public void destroyCacheManager(){
		if(mIsLibLoaded == false){
			return;
		}else{
			nativeDestroyCacheManager();
		}
	}
	
	public void destroyCacheTask(int  handle, String  urlKey){
		if(mIsLibLoaded == false){
			return;
		}else{
			nativeDestroyCacheTask(handle, urlKey);
		}
	}
	
	/**
	 * Not gated on the loaded flag; writing the static field changes the callback for every
	 * instance.
	 */
	public void initHttpCallback(HttpCallbackInterface httpcallback){
		mStaticHttpCallbackInterface = httpcallback;
	}

	public void listCaches(){
		if(mIsLibLoaded == false){
			return;
		}else{
			if(mConfigPath != null)
				nativeListCaches(mConfigPath);
		}
	}
	
	/**
	 * Non-positive limits are ignored, as are all limits when the libraries did not load.
	 */
	public void setCacheLimit(long totalSize){
		if(totalSize  >0 && mIsLibLoaded)
			nativeSetCacheLimit(totalSize);
	}

	/**
	 * Only the name is checked; a null value is passed to native code.
	 */
	public void setHttpOptions(String  optionName, String  optionValue){
		if(optionName != null && mIsLibLoaded){
			nativeSetHttpOptions(optionName, optionValue);
		}
	}
	
	public void setHttpOptionsLong(String  optionName,int  optionValue){
		if(optionName != null && mIsLibLoaded){
			nativeSetHttpOptionsLong(optionName, optionValue);
		}
	}
	
	//call by jni 
	public static void cacheManagerNetStatistics(String  statistics, String  url, int  code){
		if(mStaticHttpCallbackInterface != null)
			mStaticHttpCallbackInterface.netStatisticsCallback(statistics, url, code);
	}
	

	public static void cacheManagerNetworkState(int state){
		if(mStaticHttpCallbackInterface != null)
			mStaticHttpCallbackInterface.cacheManagerNetworkState(state);
	}
	
	
	/**
	 * Returns null when no callback is registered, otherwise the callback's proxy path.
	 */
	public static String  httpGetProxyCallback(){
		if(mStaticHttpCallbackInterface == null){
			return null;
		}else{
			return mStaticHttpCallbackInterface.httpGetProxyPathCallback();	
		}
	}
	
	/**
	 * The callback gets this same mutable object, so any setters it calls change that instance.
	 */
	public static void httpRequestCallback(WBHttpCallbackInfo info){
		if(mStaticHttpCallbackInterface == null)
			return ;
		mStaticHttpCallbackInterface.httpRequestCallback(info);
		
	}
	
	public static void  httpResponseCallback(WBHttpCallbackInfo info){
		if(mStaticHttpCallbackInterface == null)
			return ;
		mStaticHttpCallbackInterface.httpResponseCallback(info);
	}
	
	/**
	 * Each method is reached through the matching static relay above, once the implementation is
	 * registered with initHttpCallback.
	 */
	public static interface HttpCallbackInterface {
		 void cacheManagerNetworkState(int state);
		 /**
		  * Arguments arrive by position from cacheManagerNetStatistics as statistics, url and
		  * code, whatever these parameter names say.
		  */
		 void netStatisticsCallback(String url, String key, int  size);
		 String  httpGetProxyPathCallback();
		 void httpResponseCallback(WBHttpCallbackInfo info);
		 void httpRequestCallback(WBHttpCallbackInfo info);
	}

	
}
