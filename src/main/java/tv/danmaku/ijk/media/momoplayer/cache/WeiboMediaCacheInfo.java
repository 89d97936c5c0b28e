/*
 * Describes one cache entry: source URL, cache file name, cache key, whole and cached sizes, and
 * cached duration. The fields are filled either by the six-argument constructor or one at a time
 * through setters, and read back through the matching getters.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

public class WeiboMediaCacheInfo  {
	public String  TAG = WeiboMediaCacheInfo.class.getSimpleName();
	
	private  String mUrlName = null;
	private  String mCacheFileName = null;
	private  String mCacheKey = null;
	/**
	 * Sizes are int, so values above Integer.MAX_VALUE (about 2 GB) cannot be held; numeric fields
	 * default to 0 and strings to null.
	 */
	private  int mWholeFileSize = 0;
	private  int mCachedFileSize = 0;
	private  int mCachedduration = 0;
	
	
	public void SetCacheFileName(String  cachefilename){
		mCacheFileName = cachefilename;
	}	
	
	public void SetCacheKey(String  cachekey){
		mCacheKey = cachekey;
	}
	
	public void SetUrlName(String  urlname){
		mUrlName = urlname;
	}
	
	public void SetWholeFileSize(int  size){
		mWholeFileSize = size;
	}
	
	public void SetCachedFileSize(int  size){
		mCachedFileSize = size;
	}
	
	
	public void SetCachedDuration(int  duration){
		mCachedduration = duration;
	}
	
	
	public String  GetCacheFileName(){
		return mCacheFileName;
	}
	
	public String  GetCacheKey(){
		return mCacheKey;
	}
	
	public String  GetUrlName(){
		return mUrlName;
	}
	
	public int GetWholeFileSize(){
		return mWholeFileSize;
	}
	
	public int GetCachedFileSize(){
		return mCachedFileSize;
	}

	public int GetCachedDuration(){
		return mCachedduration;
	}
	 
	
	/**
	 * Leaves every field at its default, for filling through the setters.
	 */
	public WeiboMediaCacheInfo(){
		
	}
	
	/**
	 * Copies all six arguments as given, with no null or range checks.
	 */
	public WeiboMediaCacheInfo( String  urlName, String  cacheFileName, String  key,
								 int wholeFileSize, int cachedFileSize, int cachedduration){
		mUrlName = urlName;
		mCacheFileName = cacheFileName;
		mCacheKey = key;
		mWholeFileSize = wholeFileSize;
		mCachedFileSize = cachedFileSize;
		mCachedduration = cachedduration;
		new StringBuilder().append("urlName: ").append(mUrlName).append("cacheKey: ").append(mCacheKey).append("cacheName: ").append(mCacheFileName).append("wz").append(mWholeFileSize).append("cz:").append(mCachedFileSize).append("cd").append(mCachedduration);
	}
	
}
