/*
 * Mutable record passed to the HTTP request and response callbacks: getters expose the request
 * URL, key, headers, response header, cache type and result, and setters let the receiver supply a
 * replacement URL, a replacement header and a result code.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

public class WBHttpCallbackInfo {

	public  String mNewRequestUrl;	
	public  String  mRequestUrl;		
	public String  mRequestKey;		
	public  String  mRequestHeader;		
	public  String  mResponseHeader;		
	public  String  mNewRequestHeader;	
	
	/**
	 * Package-private with no setter here, so only code in this package can assign it.
	 */
	int     mCachetype;		
	public int     mResult;
	
	public int getCacheType(){
		return mCachetype;
	}
	
	public String  getRequestHeader(){
		return mRequestHeader;
	}
	
	public String  getRequestKey(){
		return  mRequestKey;
	}
	
	public String  getRequestUrl(){
		return mRequestUrl;
	}
	
	public String  getResponseString(){
		return mResponseHeader;
	}
	
	public int getResult(){
		return mResult;
	}
	
	
	public void setNewRequestUrl(String  url){
		mNewRequestUrl = url;
	}
	
	public void setNewRequetsHeader(String  header){
		mNewRequestHeader = header;
	}
	
	public void setResult(int  result){
		mResult = result;
	}
	
	
}
