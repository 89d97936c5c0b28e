/*
 * Exposes a JavaScript-callable method to web content. It returns the stored report_id and status
 * as a JSON string, read from PrefsStore for the tracker's application context.
 */
package app.tracking2;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import tracker.storage.PrefsStore;

public class ReportJsInterface {
    public Context context;
    public WeakReference<View> viewRef;

    public ReportJsInterface(Context context, View view) {
        this.context = context;
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    @JavascriptInterface
    public String js_call_app_report_sdk() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Values come from the app context held by the tracker singleton, not from the context
            // field.
            jsonObject.put("report_id", PrefsStore.getInstance(MomoAutoTrackerAPI.getInstance().getAppContext()).getString("report_id"));
            jsonObject.put("status", PrefsStore.getInstance(MomoAutoTrackerAPI.getInstance().getAppContext()).getBoolean("status"));
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error the page receives an empty string rather than null.
            return "";
        }
    }
}
