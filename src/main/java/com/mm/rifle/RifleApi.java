/*
 * Builds and sends the SDK's HTTP calls to the crash server: crash files, start and page-visit
 * reports, events, and native symbol checks and uploads. The host and every endpoint URL live in
 * mutable static fields. checkOverseaApp first applies the cached region flag through
 * changeAllUrl, then asks the server on a background thread and rewrites all URLs again, so a URL
 * read before that answer arrives still points at the earlier host. Every sending method here
 * except checkOverseaApp goes through the chain of post overloads. That chain turns a map into one
 * JSON string, wraps it under a single key, converts values to strings and sends them through
 * RifleHttp with a WrapperInterceptor; the server's result code is only logged.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mm.rifle.http.Interceptor;
import com.mm.rifle.http.Request;
import com.mm.rifle.http.Response;
import com.mm.rifle.http.RifleHttp;
import com.mm.rifle.symbols.Symbols;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.performance.PerformanceReporter;

/**
 * API for Compass server
 */
public class RifleApi {
    /**
     * Region flag that picks the host and path suffix in changeAllUrl. It is seeded from shared
     * preferences and then replaced by the server's answer.
     */
    private static boolean isOverseaApp;
    @SuppressWarnings("WeakerAccess")
    public static String API_HOST = "crash-api.example";
    @SuppressWarnings("CanBeFinal")
    public static String DOMAIN_URL = "https://" + API_HOST;

    /**
     * Each URL is a plain string built once at class load. Reassigning DOMAIN_URL alone would
     * leave these unchanged, which is why changeAllUrl rebuilds every one of them.
     */
    public static String URL_POST_SYMBOLS_URL = DOMAIN_URL + "/uploadCrash";
    public static String URL_REPORT_CODE_BOOT = DOMAIN_URL + "/uploadCodeStart";
    public static String URL_REPORT_PAGE_RECORDS = DOMAIN_URL + "/uploadEnterBusinessInfo";
    public static String URL_REPORT_EVENT = DOMAIN_URL + "/log";
    public static String URL_REPORT_EVENT_BATCH = DOMAIN_URL + "/log/batch";
    public static String URL_IS_SYMBOLS_UPLOADED = DOMAIN_URL + "/symbol/check";
    public static String URL_UPLOAD_SYSTEM_SYMBOLS = DOMAIN_URL + "/symbol/upload";

    /**
     * Puts every entry into one JSON object, keeping value types so numbers stay unquoted, e.g.
     * {appid=x, platform=1} becomes a JSON string with "appid":"x" and "platform":1. If any put
     * throws, it returns null, and the string overloads then send no params for that call.
     */
    private static String buildParams(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();

        for (Map.Entry<String, Object> entry : entrySet) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
                return null;
            }
        }
        return jsonObject.toString();
    }

    /**
     * Applies the cached region at once so the URLs are usable before the network answers, then
     * queries the region endpoint off the calling thread.
     */
    public static void checkOverseaApp(final String appid) {
        isOverseaApp = getSP().getBoolean("isOverseaApp", false);
        changeAllUrl();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String responseStr = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("appId", appid);
                    map.put("platform", "1");
                    Response response = RifleHttp.executeGet(new Request.Builder()
                            .urlString("https://crash-api.example/isOverseaApp")
                            .params(map)
                            .setGet()
                            .build());
                    if (response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {
                        responseStr = response.getResponseStr();
                        JSONObject jsonObject = new JSONObject(response.getResponseStr());
                        // getBoolean throws if "data" is missing or not a boolean. The catch below
                        // logs that, and the flag, the stored value and the URLs keep their
                        // earlier state.
                        boolean result = jsonObject.getBoolean("data");
                        isOverseaApp = result;
                        // commit writes synchronously on this background thread. The stored flag
                        // is what the next checkOverseaApp call applies before its own query.
                        getSP().edit().putBoolean("isOverseaApp", isOverseaApp).commit();
                        changeAllUrl();
                    } else {
                        CrashLog.e(">>>> response is " + (response.isSuccessful() ? "success " : "failed ") + response.getResponseStr());
                    }
                } catch (Throwable throwable) {
                    CrashLog.e(">>>> error get oversea result " + responseStr);
                    CrashLog.printErrStackTrace(throwable);
                }
            }
        });
    }

    /**
     * Rebuilds every URL from the flag. The oversea region switches the host and appends "Oversea"
     * to each path, e.g. /log/batch becomes /log/batchOversea on the oversea host. It also sets
     * PerformanceReporter's three URLs, which get an /api-test prefix when
     * RifleHttp.useDomainInterceptor is on.
     */
    private static void changeAllUrl() {
        API_HOST = isOverseaApp ? "crash-api-oversea.example" : "crash-api.example";
        DOMAIN_URL = "https://" + API_HOST;
        String path = isOverseaApp ? "Oversea" : "";

        URL_POST_SYMBOLS_URL = DOMAIN_URL + "/uploadCrash" + path;
        URL_REPORT_CODE_BOOT = DOMAIN_URL + "/uploadCodeStart" + path;
        URL_REPORT_PAGE_RECORDS = DOMAIN_URL + "/uploadEnterBusinessInfo" + path;
        URL_REPORT_EVENT = DOMAIN_URL + "/log" + path;
        URL_REPORT_EVENT_BATCH = DOMAIN_URL + "/log/batch" + path;
        URL_IS_SYMBOLS_UPLOADED = DOMAIN_URL + "/symbol/check" + path;
        URL_UPLOAD_SYSTEM_SYMBOLS = DOMAIN_URL + "/symbol/upload" + path;
        if (RifleHttp.useDomainInterceptor) {
            PerformanceReporter.uploadUrl = DOMAIN_URL + "/api-test/uploadPerformance" + path;
            PerformanceReporter.configUrl = DOMAIN_URL + "/api-test/performance/getClientConfig" + path;
            PerformanceReporter.noticeUrl = DOMAIN_URL + "/api-test/performance/performanceEnterBusinessNotice" + path;
        } else {
            PerformanceReporter.uploadUrl = DOMAIN_URL + "/uploadPerformance" + path;
            PerformanceReporter.configUrl = DOMAIN_URL + "/performance/getClientConfig" + path;
            PerformanceReporter.noticeUrl = DOMAIN_URL + "/performance/performanceEnterBusinessNotice" + path;
        }
    }

    /**
     * @return <p>the symbols listed by the server for the given ones, or null if the request fails</p>
     */
    @SuppressWarnings({"ConstantConditions", "SameParameterValue"})
    public static Symbols[] checkSystemSymbolsIsUpload(Symbols[] symbols) throws JSONException, UnsupportedEncodingException {
        // The symbol list becomes a JSON array string nested as a string inside a second JSON
        // object with the app id. That whole object is URL-encoded and posted under
        // requestDataSecret.
        JSONArray jsonArray = new JSONArray();
        for (Symbols symbol : symbols) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("libName", symbol.getSimpleLibName());
            jsonObject.put("uuid", symbol.getUuid());
            jsonObject.put("type", symbol.getType());
            jsonArray.put(jsonObject);
        }
        String jsonString = jsonArray.toString();
        CrashLog.d("isSymbolsUploaded params: " + jsonString);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("symbols", jsonString);
        jsonObject.put("appId", Global.appId);

        String jsonStringEncoded = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        Response response = post(URL_IS_SYMBOLS_UPLOADED, "requestDataSecret", jsonStringEncoded);
        // Null means the transport failed or the body had no "data" array; an empty array means
        // the server listed none. The body's code field is only logged by post.
        if (!response.isSuccessful()) return null;
        jsonObject = new JSONObject(response.getResponseStr());
        JSONArray jsonArray1 = jsonObject.optJSONArray("data");
        if (jsonArray1 == null) return null;
        if (jsonArray1.length() == 0) return new Symbols[0];

        Symbols[] s = new Symbols[jsonArray1.length()];
        JSONObject jo;
        for (int i = 0; i < jsonArray1.length(); i++) {
            // getJSONObject and getString throw JSONException on a malformed entry, and that
            // propagates to the caller.
            jo = jsonArray1.getJSONObject(i);
            s[i] = new Symbols();
            s[i].setSimpleLibName(jo.getString("libName"));
            s[i].setUuid(jo.getString("uuid"));

            // Server entries carry only libName and uuid. The full path and the type are copied
            // from the input symbol with the same simple name and uuid; an entry with no match
            // keeps them unset.
            for (Symbols symbols1 : symbols) {
                if (s[i].getSimpleLibName().equals(symbols1.getSimpleLibName()) && s[i].getUuid().equals(symbols1.getUuid())) {
                    s[i].setLibName(symbols1.getLibName());
                    s[i].setType(symbols1.getType());
                    break;
                }
            }
        }
        return s;

    }


    /**
     * Zips the library into the cache dir under the MD5 of its absolute path, so the same library
     * always maps to the same zip name. Any older copy is deleted first. Inside the archive the
     * entry path is simpleName/uuid/simpleName.
     */
    private static File compressSystemSymbol(Symbols symbol) {
        File f = new File(symbol.getLibName());
        File dir = CrashUtil.getCacheDir();
        File f2 = new File(dir, CrashUtil.md5(f.getAbsolutePath()) + ".zip");
        if (f2.exists()) f2.delete();
        String relativePath = symbol.getSimpleLibName() + File.separator + symbol.getUuid() + File.separator + symbol.getSimpleLibName();
        ZipOutputStream zipOut = null;
        try {
            zipOut = new ZipOutputStream(new FileOutputStream(f2));

            long s = System.currentTimeMillis();
            ZipUtils.compress(f, zipOut, relativePath, true);
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
            if (f2.exists()) f2.delete();
        } finally {
            // Closing the ZipOutputStream also finishes the archive, so the zip is complete only
            // after this runs.
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        }

        return f2;
    }


    /**
     * @return <p>return the symbols which were uploaded successfully</p>
     */
    @SuppressWarnings("ConstantConditions")
    public static Symbols[] uploadSystemSymbols(Symbols[] symbols) {
        // Uploads each symbol whose libName is an existing regular file, with one request per
        // symbol. A symbol is returned only when the body's code is 10000. Paths that are not
        // files, transport failures, other codes and unparsable bodies are left out of the result.
        List<Symbols> symbolsList = new ArrayList<Symbols>();
        for (Symbols s : symbols) {
            File f = new File(s.getLibName());
            if (f.isFile()) {
                File fz = compressSystemSymbol(s);
                // This string overload sends the app id as a plain field named appId next to the
                // "file" part. The temporary zip is deleted right after the request whatever the
                // outcome.
                Response response = post(URL_UPLOAD_SYSTEM_SYMBOLS, "appId", Global.appId, "file", fz);
                fz.delete();
                if (response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseStr());
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("message");
                        if (code == 10000) {
                            symbolsList.add(s);
                        } else {
                            CrashLog.d("uploadSystemSymbols error, code %d, msg: %s", code, msg);
                        }
                    } catch (JSONException e) {
                        CrashLog.printErrStackTrace(e);
                    }
                }

            }
        }
        return symbolsList.toArray(new Symbols[0]);
    }

    /**
     * Sends the crash file with a metadata JSON under requestDataSecret. crcCode is computed over
     * the whole file before sending; the time it takes is only logged.
     */
    public static Response uploadCrash(File file) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", Global.appId);
        params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
        params.put("platform", 1);
        params.put("userId", Global.commonInfo.getUserId());

        long s = System.currentTimeMillis();
        params.put("crcCode", Crc32c.getCrc32(file));
        CrashLog.d("get crc code time: %d", (System.currentTimeMillis() - s));

        return post(URL_POST_SYMBOLS_URL, "requestDataSecret", params, "file", file);
    }

    /**
     * Holds the cached region flag. Global.context must be set before checkOverseaApp runs, or
     * this throws.
     */
    private static SharedPreferences getSP() {
        return Global.context.getSharedPreferences("rifle_oversea", Context.MODE_PRIVATE);
    }

    /**
     * Reports an SDK start on a background thread. isMainProcess is 1 only when the process name
     * equals the package name, which is the default name of an app's main process. channel is
     * added only when it is non-empty. versionType is sent as the enum ordinal, so reordering that
     * enum changes the value the server receives.
     */
    public static void reportCodeBoot() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("appid", Global.appId);
                params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
                params.put("platform", 1);

                BasicInfo basicInfo = Global.commonInfo.getBasicInfo();
                params.put("deviceId", basicInfo.getDeviceId());

                String channel = basicInfo.getChannel();
                if (channel != null && !channel.isEmpty()) {
                    params.put("channel", channel);
                }
                params.put("isMainProcess", Global.context.getPackageName().equals(CrashUtil.getProcessName()) ? 1 : 0);
                params.put("versionType", Global.versionType.ordinal());

                post(URL_REPORT_CODE_BOOT, "requestDataSecret", params);
            }
        });
    }

    public static void reportPageRecordsASync(final String[] activityRecords) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                reportPageRecordsSync(activityRecords);
            }
        });
    }

    /**
     * Sends the visited page names as a JSON array string. This is the only call here that sets
     * needEncode to true. It blocks on the network, so use reportPageRecordsASync to keep the
     * request off the caller's thread.
     */
    public static void reportPageRecordsSync(String[] activityRecords) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", Global.appId);
        params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
        params.put("platform", 1);
        params.put("deviceId", Global.commonInfo.getBasicInfo().getDeviceId());
        JSONArray jsonArray = new JSONArray();
        for (String a : activityRecords) {
            jsonArray.put(a);
        }
        params.put("completePageNameArray", jsonArray.toString());
        post(URL_REPORT_PAGE_RECORDS, "requestDataSecret", params, true);
        CrashLog.d("reportPageRecords, %s", jsonArray.toString());
    }

    /**
     * Serializes the array and reuses event(String), so both forms go to the batch URL and return
     * transport success.
     */
    public static boolean event(JSONArray jsonArray) {
        String array = jsonArray.toString();
        return event(array);
    }

    /**
     * A single event goes to the non-batch URL, and its result is discarded.
     */
    public static void event(JSONObject jsonObject) {
        CrashLog.d("event: %s", jsonObject.toString());
        post(URL_REPORT_EVENT, "requestDataSecret", jsonObject.toString());
    }

    /**
     * The result reflects the HTTP outcome only, not the code in the body. A null string throws
     * before any request is made.
     */
    public static boolean event(String eventStr) {
        CrashLog.d("event batch: %s", eventStr.toString());
        Response response = post(URL_REPORT_EVENT_BATCH, "requestDataSecret", eventStr.toString());
        return response.isSuccessful();
    }

    private static Response post(String url, String key, Map<String, Object> params) {
        return post(url, key, params, false);
    }

    /**
     * A null key or map returns Response(0, null) without any network call.
     */
    private static Response post(String url, String key, Map<String, Object> params, boolean needEncode) {
        if (key != null && params != null) {
            return post(url, key, params, null, null, needEncode);
        }
        CrashLog.i("failed request server api, due error key or params");
        return new Response(0, null);
    }

    private static Response post(String url, String key, Map<String, Object> params, String fileFieldName, File file) {
        return post(url, key, params, fileFieldName, file, false);
    }

    /**
     * The map becomes one JSON string, which the next overload sends as the value of key.
     */
    private static Response post(String url, String key, Map<String, Object> params, String fileFieldName, File file, boolean needEncode) {
        return post(url, key, buildParams(params), fileFieldName, file, needEncode);
    }

    private static Response post(String url, String key, String params) {
        if (key != null && params != null) {
            return post(url, key, params, null, null);
        }
        CrashLog.i("failed request server api, due error key or params");
        return new Response(0, null);
    }

    private static Response post(String url, String key, String params, String fileFieldName, File file) {
        return post(url, key, params, fileFieldName, file, false);
    }

    /**
     * If key or params is null, postParams stays null; the final overload then sends only the
     * file, or nothing if there is no file either.
     */
    private static Response post(String url, String key, String params, String fileFieldName, File file, boolean needEncode) {
        Map<String, Object> postParams = null;
        if (key != null && params != null) {
            postParams = new HashMap<String, Object>();
            postParams.put(key, params);
        }
        return post(url, postParams, fileFieldName, file, needEncode);
    }

    private static Response post(String url, Map<String, Object> params) {
        return post(url, params, null, null);
    }

    private static Response post(String url, Map<String, Object> params, String fileFieldName, File file) {
        return post(url, params, fileFieldName, file, false);
    }

    /**
     * Every overload ends here. It never returns null: being offline, having neither params nor
     * file, or getting a null transport result each yields Response(0, null).
     */
    private static Response post(String url, Map<String, Object> params, String fileFieldName, File file, boolean needEncode) {
        if (!NetworkUtil.isNetworkAvailable(Global.context)) {
            CrashLog.i("network is not available");
            return new Response(0, null);
        }

        boolean paramsAvailable = params != null && !params.isEmpty();
        boolean fileAvailable = fileFieldName != null && file != null;
        if (!paramsAvailable && !fileAvailable) {
            CrashLog.i("failed request server api, due error key or params");
            return new Response(0, null);
        }

        Map<String, String> requestParams = null;
        if (paramsAvailable) {
            requestParams = new HashMap<String, String>();
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                // Values are turned into strings by concatenation, so null becomes "null" and
                // numbers become their decimal text.
                requestParams.put(entry.getKey(), "" + entry.getValue());
            }
        }

        Response response = RifleHttp.execute(new Request.Builder()
                .urlString(url)
                .file(file)
                .fileKey(fileFieldName)
                .addInterceptor(new WrapperInterceptor())
                .setNeedEncode(needEncode)
                .params(requestParams)
                .build());

        // Server codes are only logged here; callers judge the Response themselves. A body that
        // isn't JSON or lacks code or message is logged, and the response is still returned.
        if (response != null && (response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr()))) {
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseStr());
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                CrashLog.i("server api request result: %s", msg);
                switch (code) {
                    case 10000:
                        CrashLog.i("server api request success");
                        break;
                    case 10001:
                        CrashLog.i("server api request failed, for server error");
                        break;
                    case 10002:
                        CrashLog.i("server api request failed, for params error");
                        break;
                    case 10003:
                        CrashLog.i("server api request failed, for auth failed");
                        break;
                    case 10005:
                        CrashLog.i("server api request failed, for upload repetitive");
                        break;
                    default:
                        CrashLog.i("server api request failed, unknown code: %d", code);
                }
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        } else {
            CrashLog.e("request server error, response: %s", response == null ? "null" : response.toString());
        }
        return response == null ? new Response(0, null) : response;
    }

    /**
     * Delegates to the strategy's referee interceptor when one is configured, and otherwise
     * proceeds with the chain unchanged. Global.strategy is read at intercept time, not when the
     * request is built.
     */
    public static class WrapperInterceptor implements Interceptor {
        private WrapperInterceptor() { }

        @Override
        public Response intercept(Chain chain) throws IOException {
            UserStrategy strategy = Global.strategy;
            if (strategy != null && strategy.refereeInterceptor() != null) {
                return Global.strategy.refereeInterceptor().intercept(chain);
            } else {
                return chain.proceed(chain.request());
            }
        }
    }
}
