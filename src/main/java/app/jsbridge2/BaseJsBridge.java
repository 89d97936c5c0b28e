package app.jsbridge2;

import android.content.Context;
import android.content.Intent;

import com.normelix.mk.business.base.ui.MKWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge of one web page: answers the page calls of its module. Registered on the page's
 * BridgeHandler.
 */
public abstract class BaseJsBridge {
    protected final MKWebView webView;

    public BaseJsBridge(MKWebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return webView.getContext();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    /** Returns true when the call was handled; false leaves it to the module's next bridge. */
    public boolean handle(String module, String action, JSONObject params) throws JSONException {
        return false;
    }

    public void invokeCallback(String callback, String data) {
        webView.callJs(callback, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
