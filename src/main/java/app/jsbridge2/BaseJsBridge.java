/*
 * Base of the page bridges: a subclass overrides handle to answer its module's actions and replies
 * through invokeCallback, which runs the named callback in the same web view with data such as an
 * answer from assembleResult. Context and url are read from that view at each call.
 */
package app.jsbridge2;

import android.content.Context;
import android.content.Intent;

import com.normelix.mk.business.base.ui.MKWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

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

    /**
     * A call's answer: "ec" 0 and each key with the value at its index; a value past the keys is a
     * JSON object whose fields join the answer.
     */
    public static JSONObject assembleResult(String[] keys, String[] values) {
        // Example: keys ["a"] and values ["x", "{\"b\":2}"] give {"ec":0,"a":"x","b":2}; keys
        // beyond the values are ignored, and a merged field of the same name replaces "ec" or an
        // earlier key.
        JSONObject result = new JSONObject();
        try {
            result.put("ec", 0);
            for (int i = 0; i < values.length; i++) {
                if (i < keys.length) {
                    result.put(keys[i], values[i]);
                    continue;
                }
                // A value past the keys that is not a JSON object throws here; the catch outside
                // the loop then skips it and every later value, returning what was built so far.
                JSONObject fields = new JSONObject(values[i]);
                for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
                    String key = it.next();
                    result.put(key, fields.get(key));
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Told of a page call that this bridge leaves unhandled. */
    protected void onUnhandled() {
    }
}
