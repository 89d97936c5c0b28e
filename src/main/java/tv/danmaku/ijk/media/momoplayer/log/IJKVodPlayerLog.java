/*
 * Keeps per-playback state for a video-on-demand player (URI, feed ID, file key, network status
 * and flags) and renders pull-init and pull-error events as JSON strings. The inner log classes
 * read the outer instance's fields when toString runs, so their JSON shows current values, not
 * those at creation. getPullErrorLog returns an empty string until logPullError has been called.
 */
package tv.danmaku.ijk.media.momoplayer.log;

import android.net.Uri;

import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class IJKVodPlayerLog {
	private boolean isCacheExist;
	private boolean isFirstVideoRendered;

	/**
	 * -1 until setNetworkStatus is called; written out as network_type.
	 */
	private int networkStatus = -1;

	private IJKVodPullStartLog vodPullStartLog;
	private IJKVodPullErrorLog vodPullErrorLog;

	private IjkVodMediaPlayer player;


	public class IJKVodBufferStartLog{

	}

	public class IJKVodBufferStopLog{

	}


	public class IJKVodPlayerInitLog{
		@Override
		public String toString() {
			JSONObject json = new JSONObject();
			try {
				json.put("player_log_type", "vodPullInit");
				json.put("feed_id", getFeedID());
				// Only the URI path goes into url; a null URI gives an empty string.
				if(currentUri!=null)
					json.put("url", currentUri.getPath());
				else
					json.put("url", "");
				json.put("network_type", getNetWorkStatus());

			}catch (Exception e){
				// Any JSON error yields an empty string rather than partial output.
				return "";
			}
			return json.toString();
		}
	}

	public class IJKVodPullStartLog{

	}

	public class IJKVodPullErrorLog{
		@Override
		public String toString() {
			JSONObject json = new JSONObject();
			try {
				json.put("player_log_type", "vodPullError");
				json.put("feed_id", getFeedID());
				if(currentUri!=null)
					json.put("url", currentUri.getPath());
				else
					json.put("url", "");

				json.put("network_type", getNetWorkStatus());

			}catch (Exception e){
				return "";
			}
			return json.toString();
		}
	}

	private Uri currentUri;

	private String feedID;
	private String fileKey;

	/**
	 * fileKey starts as the URI path and setFileKey can replace it; a null uri leaves it null.
	 */
	public IJKVodPlayerLog(IjkVodMediaPlayer player, Uri uri, String feedID){
		this.player = player;
		this.currentUri = uri;
		this.isFirstVideoRendered = false;
		this.feedID = feedID;
		if(uri!=null){
			this.fileKey = uri.getPath();
		}
	}

	public String getFeedID() {
		return feedID;
	}

	/**
	 * Sets the first-render flag and whether a cache existed; the start log object made here has
	 * no output of its own.
	 */
	public void logPullStart(boolean isCacheExist){
	  this.isFirstVideoRendered = true;
	  this.isCacheExist = isCacheExist;
		vodPullStartLog = new IJKVodPullStartLog();
	}

	public void logPullError(){
		vodPullErrorLog = new IJKVodPullErrorLog();
	}

	public String getPullErrorLog(){
		return vodPullErrorLog == null ? "" : vodPullErrorLog.toString();
	}

	public void setNetworkStatus(int status){
		this.networkStatus = status;
	}

	public int getNetWorkStatus(){
		return this.networkStatus;
	}

	public void logPullStop() {
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}
}
