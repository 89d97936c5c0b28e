/*
 * Routes web-page openings through an OpenWebHandler supplied by the host. tryOpenWebIntent checks
 * whether an intent targets the web activity class. When its URL, or the target unwrapped from it,
 * carries a _bid query parameter, it rewrites the intent with start-URL, prefetch and params
 * extras and starts it through the handler. openWebPage builds a fresh intent from WebRouteParams
 * and takes either that _bid path, starting for result, or a plain path that carries URL, title
 * and extra and starts with flags. Both log an error and open nothing while no handler is set.
 */
package web.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebRouterUtils {
    public static final String TAG = "WebRouterUtils";

    /**
     * Wrapper prefixes recognized by unwrapUrl; the wrapped target URL follows each prefix in
     * URL-encoded form.
     */
    public static final String checkUrlPrefix = "https://www.portal.example/checkurl/?url=";
    public static final String passportUrlPrefix = "https://passport.portal.example/authorize?redirect_uri=";
    //param_start_url
    public final static String paramStartUrl = "param_start_url";

    //预请接口key值
    public final static String paramPreFetch = "PARAM_PRE_FETCHE";

    //预请接口请求参数
    public final static String paramParamsForUrl = "PARAMS_FOR_URL";

    /**
     * Extra keys used by the plain path; the _bid path uses paramStartUrl, paramPreFetch and
     * paramParamsForUrl instead.
     */
    public final static String webviewUrlExtra = "webview_url";
    public static final String webviewTitleExtra = "webview_title";
    public static final String webviewParamsExtra = "webview_params";

    /**
     * While null, neither method can open a page and each logs an error instead.
     */
    public static OpenWebHandler openWebHandler = null;

    /**
     * Cache of the web activity class name, filled from openWebHandler on the first
     * tryOpenWebIntent call and read again from the handler while it is empty.
     */
    public static String openWebActivityClassName = null;

    /**
     * Only the first non-null handler sticks and later calls are ignored; passing null leaves the
     * field null, so a later call can still set it.
     */
    public static void setOpenWebHandler(OpenWebHandler openWebHandler) {
        if (WebRouterUtils.openWebHandler == null) {
            WebRouterUtils.openWebHandler = openWebHandler;
        }
    }

    /**
     * Implemented by the host to start its web activity; tryOpenWebIntent compares
     * getWebActivityClassName case-insensitively with the intent's component class.
     */
    public interface OpenWebHandler {
        void startWebActivityWithFlags(Context context, Intent intent, int requestCode);

        void startWebActivity(Context context, Intent intent);

        void startWebActivityForResult(Context context, Intent intent, int requestCode);

        String getWebActivityClassName();
    }


    /**
     * 尝试打开webactivity的intent
     *
     * @return 是否打开的是webactivity
     */
    public static boolean tryOpenWebIntent(Context context, Intent intent) {
        try {
            if (context != null && intent != null) {
                // An intent with no component keeps this empty string as its class name.
                String intentActivityClassName = "";
                if (intent.getComponent() != null) {
                    intentActivityClassName = intent.getComponent().getClassName();
                }
                // Resolved only while the cache is empty, so a handler set after an earlier call
                // is still picked up.
                if (TextUtils.isEmpty(openWebActivityClassName)) {
                    openWebActivityClassName = openWebHandler != null ? openWebHandler.getWebActivityClassName() : "";
                }
                if (openWebActivityClassName.equalsIgnoreCase(intentActivityClassName)) {
                    //处理webactivity
                    String url = null;
                    try {
                        // The data URI takes precedence; the webview_url extra is read only when
                        // the intent has no data.
                        Uri uri = intent.getData();
                        if (uri == null) {
                            url = intent.getStringExtra(WebRouterUtils.webviewUrlExtra);
                        } else {
                            url = uri.toString();
                        }
                    } catch (Throwable e) {
                        MDLog.printErrStackTrace(TAG, e);
                    }
                    // With no URL there is nothing to route, so the intent is reported as not
                    // handled.
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    // Example: for the checkurl prefix followed by an encoded target containing
                    // _bid=7, bid read from url is null, redirectBid read from the decoded target
                    // is 7, and the _bid branch runs.
                    String original = unwrapUrl(url);
                    Uri originalUri = Uri.parse(url);
                    String bid = originalUri.getQueryParameter("_bid");
                    Uri originalRedirectUri = Uri.parse(original);
                    String redirectBid = originalRedirectUri.getQueryParameter("_bid");
                    // Only URLs carrying _bid, either directly or inside the wrapped target, are
                    // rewritten; other web-activity intents fall through and return false.
                    if (!TextUtils.isEmpty(bid) || !TextUtils.isEmpty(redirectBid)) {
                        String params = null;
                        String prefetch = null;
                        //url为JSON时，取出url、prefetch和params
                        if (url.contains("{") && url.contains("}")) {
                            try {
                                JSONObject jsonObject = new JSONObject(url);
                                url = jsonObject.optString("url");
                                JSONArray jsonArray = jsonObject.optJSONArray("prefetch");
                                if (jsonArray != null) {
                                    prefetch = jsonArray.toString();
                                }
                                Object objectParams = jsonObject.opt("params");
                                if (objectParams != null) {
                                    params = objectParams.toString();
                                }
                            } catch (Exception e) {
                                MDLog.printErrStackTrace(TAG, e);
                            }
                        }
                        //包名不需要原来了
                        intent.setComponent(null);
                        //指定为本应用包名
                        intent.setPackage(context.getPackageName());
                        // The component has just been cleared and the package pinned to this app.
                        // The stored start URL is still the wrapped one, not the unwrapped target,
                        // unless JSON parsing replaced it.
                        intent.putExtra(WebRouterUtils.paramStartUrl, url);
                        // prefetch and params are put even when null, so the keys are always
                        // present on this path.
                        intent.putExtra(WebRouterUtils.paramPreFetch, prefetch);
                        intent.putExtra(WebRouterUtils.paramParamsForUrl, params);
                        if (openWebHandler != null) {
                            openWebHandler.startWebActivity(context, intent);
                            // true is returned only when a handler actually received the intent.
                            return true;
                        } else {
                            MDLog.e(TAG, "Framework OpenWebHelper not set");
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception during routing is printed, and the method reports false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 拆开重定向链接
     */
    public static String unwrapUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(checkUrlPrefix)) {
                url = URLDecoder.decode(url.substring(checkUrlPrefix.length()));
            } else if (url.startsWith(passportUrlPrefix)) {
                url = URLDecoder.decode(url.substring(passportUrlPrefix.length()));
            }
        }
        return url;
    }

    /**
     * 处理打开webview逻辑
     */
    public static void openWebPage(Context context, WebRouteParams routeParams) {
        try {
            // Null context or params is logged and nothing is opened.
            if (context == null || routeParams == null) {
                MDLog.e(TAG, "startOpenWebPage failed");
                return;
            }
            String url = routeParams.getUrl();
            if (TextUtils.isEmpty(url)) {
                MDLog.d(TAG, "url is null");
                return;
            }
            // Same _bid detection as tryOpenWebIntent: both the raw URL and the unwrapped target
            // are checked.
            String original = unwrapUrl(url);
            Uri originalUri = Uri.parse(url);
            String bid = originalUri.getQueryParameter("_bid");
            Uri originalRedirectUri = Uri.parse(original);
            String redirectBid = originalRedirectUri.getQueryParameter("_bid");
            // The new intent names no component; the handler supplies the target activity.
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(bid) || !TextUtils.isEmpty(redirectBid)) {
                String params = null;
                String prefetch = null;
                //url为JSON时，取出url、prefetch和params
                if (url.contains("{") && url.contains("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        url = jsonObject.optString("url");
                        JSONArray jsonArray = jsonObject.optJSONArray("prefetch");
                        if (jsonArray != null) {
                            prefetch = jsonArray.toString();
                        }
                        Object objectParams = jsonObject.opt("params");
                        if (objectParams != null) {
                            params = objectParams.toString();
                        }
                    } catch (Exception e) {
                        MDLog.printErrStackTrace(TAG, e);
                    }
                }
                // url here is the raw or JSON-extracted URL; title and extra are not passed on
                // this path.
                intent.putExtra(paramStartUrl, url);
                intent.putExtra(paramPreFetch, prefetch);
                intent.putExtra(paramParamsForUrl, params);
                if (openWebHandler != null) {
                    // The request code is -1 unless the caller set one through the builder.
                    openWebHandler.startWebActivityForResult(context, intent, routeParams.getRequestCode());
                } else {
                    MDLog.e(TAG, "Framework OpenWebHelper not set");
                }
            } else {
                // Plain path: URL, title and serializable extra go under the webview_* keys, the
                // same URL key that tryOpenWebIntent reads when an intent has no data URI.
                intent.putExtra(webviewUrlExtra, url);
                intent.putExtra(webviewTitleExtra, routeParams.getTitle());
                intent.putExtra(webviewParamsExtra, routeParams.getExtra());
                if (openWebHandler != null) {
                    // The request code is passed here too; how it is used depends on the handler's
                    // flags variant.
                    openWebHandler.startWebActivityWithFlags(context, intent, routeParams.getRequestCode());
                } else {
                    MDLog.e(TAG, "Framework OpenWebHelper not set");
                }
            }
        } catch (Exception e) {
            // Failures are logged with the route's URL and swallowed, so the caller gets no signal
            // that opening failed.
            MDLog.e(TAG, "open url --> " + (routeParams != null ? routeParams.getUrl() : "") + " failed:" + e.getMessage());
        }
    }
}
