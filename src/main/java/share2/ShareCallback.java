/*
 * Called with a JSON object, the share data and the web share parameters when a share completes.
 */
package share2;

import com.talvetra.miraimind.share.bean.ShareData;

import app.common3.WebShareParams;

import org.json.JSONObject;

public interface ShareCallback {


    void onShareComplete(JSONObject json, ShareData shareData, WebShareParams params);
}
