/*
 * Rewrites outgoing OkHttp requests so their parameters travel as one cipher token in an mdata
 * field, and unwraps the data field of JSON responses through the same NetConfigProvider.
 * intercept picks a path for each request: a noEncry header of 1 sends plain parameters, POST
 * bodies go through shouldEncrypt and then encryptFormBody or encryptUploadBody, and other methods
 * go through encryptUrl or addAesKeyToUrl. The request builders add the cached getHeaderParams map
 * as plain fields, and add the cached getCommonParams map either inside the token or as plain
 * fields. aesKey is state shared across calls: it is loaded from KvDelegate, replaced by the app
 * id or null by uploadEncry headers, cleared after a logOff URL, and saved back when
 * encryptKeyPending is set and a JSON response arrives.
 */
package app.network.crypto;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.netlib.NetConfigProvider;
import app.netlib.NetLib;
import app.log.Logger;
import app.storage.KvDelegate;

/**
 * 加密拦截器。
 * <p>
 * POST 请求把参数加密后放入 mdata 字段；GET 请求把 URL 参数加密后放入 mdata 查询参数。
 * 响应中的 data 字段会被解密后放回。
 * <p>
 * 用户退出登录时清空 aesKey。
 * <p>
 * 不需要加密的方式
 * GET ：httpUrl.newBuilder().addQueryParameter("no_encry","1")
 * POST：请求头 noEncry 为 "1"
 */
public final class FormEncryptInterceptor implements Interceptor {
    public static final String TAG = "EncryptInterceptor";
    //URL 上带这些参数时不加密
    public static final String UPLOAD_KEY_PARAM = "uploadKey";
    /**
     * A non-empty no_encry query value on a non-POST request sends it unchanged and clears should,
     * so its response is decoded only if a key is pending.
     */
    public static final String NO_ENCRY_PARAM = "no_encry";

    /**
     * Name of the field that carries the token from cipher.getToken; the builders below use the
     * same literal.
     */
    public static final String MDATA_KEY = "mdata";
    public static final String AES_KEY_PARAM = "aesKey";
    /**
     * Set when an uploadEncry header of 1 swaps aesKey for the app id. It lets that response be
     * decoded although should is false, makes the key be saved on a JSON response, and is reset
     * once a response is processed.
     */
    public boolean encryptKeyPending = false;
    /**
     * Raised by a request to the logOff URL; intercept then clears aesKey, sends that request
     * without touching its response, and lowers the flag.
     */
    public boolean loggedOut = false;
    public boolean encrypted = false;
    /**
     * Read once at construction from the storage key that intercept writes after a pending key
     * gets a JSON response; an empty value turns off POST encryption in shouldEncrypt.
     */
    public String aesKey = KvDelegate.getInstance().getString("encryptionKey", "");
    //"noEncry" 用于表单/文件类型不加密
    public static final String NO_ENCRY_HEADER = "noEncry";
    public static final String NO_ENCRY_VALUE = NO_ENCRY_HEADER + ":1";

    public static final String UPLOAD_ENCRY_VALUE = "uploadEncry:1";
    public static final String UPLOAD_ENCRY_HEADER = "uploadEncry";
    /**
     * Supplies the app id, turns the JSON payload into the mdata token, and through getSignature
     * turns a response data string back into JSON text; POST requests take the encrypting branch
     * only when it is non-null.
     */
    public NetConfigProvider cipher;
    public Map<String, String> commonParams;
    public Map<String, String> headerParams;

    public FormEncryptInterceptor(NetConfigProvider cipher) {
        this.cipher = cipher;
    }

    public final Map<String, String> getCommonParams() {
        // Copies NetLib.getHeaders into a new map on the first call only, so later changes to that
        // source are not seen. encryptUrl and encryptFormBody put these entries inside the token;
        // the other builders send them as plain fields.
        if (commonParams == null) {
            synchronized (this) {
                commonParams = new HashMap<>();
                HashMap<String, String> headers = NetLib.getHeaders();
                if (headers != null && !headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        commonParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return commonParams;
    }

    /**
     * Builds the plain parameter set once: NetLib.getParams plus timeZone and currentTimeMillis.
     * Because the map is cached, every later request carries the millisecond count from the first
     * call. These entries are never put inside the token.
     */
    public final Map<String, String> getHeaderParams() {
        if (headerParams == null) {
            synchronized (this) {
                headerParams = new HashMap<>();
                HashMap<String, String> params = NetLib.getParams();
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        headerParams.put(entry.getKey(), entry.getValue());
                    }
                }
                headerParams.put("timeZone", TimeZone.getDefault().getID());
                headerParams.put("currentTimeMillis", System.currentTimeMillis() + "");
            }
        }
        return headerParams;
    }

    /**
     * 是否对该请求加密
     */
    public boolean shouldEncrypt(Request src, String url) {

        // The action field is read only to exempt two analytics actions on the game/index/index
        // URL; if several action fields exist, the last one wins.
        RequestBody body = src.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            int size = formBody.size();

            String action = "";

            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(formBody.name(i), "action")) {
                        action = formBody.value(i);
                    }
                }
            }

            if (url.contains("game/index/index") && TextUtils.isEmpty(aesKey)) {
                if (TextUtils.equals(action, "collectBiData")) {
                    return false;
                }
                if (TextUtils.equals(action, "reportAppNetCost")) {
                    return false;
                }
            }
        }

        // Event-log URLs are never encrypted, whatever the key.
        if (url.contains("game/stat/logevent")) {
            return false;
        }

        // Everything else is encrypted exactly when a key is held; with an empty aesKey, intercept
        // sends the body through encryptUploadBody instead.
        if (TextUtils.isEmpty(aesKey)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Moves every query parameter into a JSON object with the common params, adds the header
     * params as plain query parameters, and appends the token as mdata. Query values are put after
     * the common ones, so they override a common value with the same key.
     */
    public HttpUrl encryptUrl(HttpUrl src) throws JSONException {
        HttpUrl.Builder httpUrlBuilder = src.newBuilder();

        Map<String, String> headers = getHeaderParams();
        JSONObject jsonObject = new JSONObject();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            if (entry == null) {
                continue;
            }
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        Set<String> names = src.queryParameterNames();
        // Only the first value of a repeated name is kept, e.g. a=1&a=2&b=3 gives
        // {"a":"1","b":"3"}. Removing by name also drops a header param of the same name, since
        // those were added first.
        for (String name : names) {
            jsonObject.put(name, src.queryParameter(name));
            httpUrlBuilder.removeAllQueryParameters(name);
        }
        String token = cipher.getToken(jsonObject.toString());
        // The token is URI-encoded before it is handed to the builder.
        httpUrlBuilder.addQueryParameter("mdata", Uri.encode(token));
        return httpUrlBuilder.build();
    }

    /**
     * Rebuilds a POST body by its type. The form and raw-body branches replace the payload with
     * the header params plus mdata, while multipart bodies are only extended, not encrypted.
     */
    public Request encryptFormBody(Request src) throws JSONException, IOException {
        RequestBody body = src.body();
        Request.Builder requestBuilder = src.newBuilder();

        Map<String, String> headers = getHeaderParams();
        JSONObject jsonObject = new JSONObject();
        if (body instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            FormBody formBody = (FormBody) body;
            int size = formBody.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String name = formBody.name(i);
                    // A field such as ids[] must hold JSON array text; it is stored as an array
                    // under the name with every [] removed, e.g. ids[] = [1,2] becomes
                    // "ids":[1,2]. Other text throws JSONException, and intercept then sends the
                    // original request.
                    if (name.endsWith("[]")) {
                        JSONArray jsonArray = new JSONArray(formBody.value(i));
                        String[] ca = new String[jsonArray.length()];
                        for (int j = 0; j < jsonArray.length(); j++) {
                            ca[j] = jsonArray.opt(j).toString();
                        }
                        name = name.replace("[]", "");
                        jsonObject.put(name, jsonArray);
                    } else {
                        //key保持原样
                        jsonObject.put(formBody.name(i), formBody.value(i));
                    }

                    Logger.info(TAG, "key=" + formBody.name(i));
                }
            }
            // Common params are put last, so they override form fields with the same key.
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                if (entry == null) {
                    continue;
                }
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            String token = cipher.getToken(jsonObject.toString());
            formBuilder.add("mdata", Uri.encode(token));
            requestBuilder.post(formBuilder.build());
        } else if (body instanceof MultipartBody) {
            // Multipart requests keep every original part, with header params added before them
            // and common params after; no token is made and aesKey is not added.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType
                    (MultipartBody.FORM);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
            if (parts != null && parts.size() > 0) {
                for (MultipartBody.Part part : parts) {
                    builder.addPart(part);
                }
            }
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                if (entry == null) {
                    continue;
                }
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            requestBuilder.post(builder.build());
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            // Any other body, such as JSON, is read whole as UTF-8 and must be a JSON object if
            // non-empty; an empty body gives a payload of only the common params.
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            String content = buffer.readUtf8();
            if (!content.isEmpty()) {
                jsonObject = new JSONObject(content);
            }
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                if (entry == null) {
                    continue;
                }
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            String token = cipher.getToken(jsonObject.toString());
            formBuilder.add("mdata", Uri.encode(token));
            requestBuilder.post(formBuilder.build());
        }
        return requestBuilder.build();
    }

    /**
     * URL 上附加公共参数和 aesKey
     */
    public final HttpUrl addAesKeyToUrl(HttpUrl.Builder httpUrlBuilder) {
        // Used when uploadKey is present: the query keeps its own values in plain form and gains
        // the header params, the common params and aesKey, which may be empty.
        Map<String, String> headers = getHeaderParams();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            if (entry == null) {
                continue;
            }
            httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        httpUrlBuilder.addQueryParameter(AES_KEY_PARAM, aesKey);
        return httpUrlBuilder.build();
    }

    /**
     * 不加密，只附加公共参数
     */
    public Request encryptUploadBody(Request src) throws JSONException {
        // Copies a form field by field between header params and common params, without a token.
        // aesKey is added only when the uploadEncry header is 1, by which time intercept has set
        // it to the app id. Other body types pass through unchanged.
        Map<String, String> headers = getHeaderParams();
        RequestBody body = src.body();
        Request.Builder requestBuilder = src.newBuilder();
        if (body instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            FormBody formBody = (FormBody) body;
            int size = formBody.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    formBuilder.add(formBody.name(i), formBody.value(i));
                    Logger.info(TAG, "key=" + formBody.name(i));
                }
            }
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                if (entry == null) {
                    continue;
                }
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            if (TextUtils.equals(src.header(UPLOAD_ENCRY_HEADER), "1")) {
                formBuilder.add(AES_KEY_PARAM, aesKey);
            }
            requestBuilder.post(formBuilder.build());
        }
        return requestBuilder.build();
    }

    /**
     * Rewrites the request, then, when should is true or a non-empty key is pending, reads the
     * response and replaces its data field with the decoded value.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request src;
        HttpUrl httpUrl = original.url();
        Response srp = null;

        // The logOff request itself is still built with the current key; the key is cleared just
        // before it is sent.
        if (httpUrl.toString().contains("game/user/loginV2/logOff")) {
            loggedOut = true;
        }

        String header = original.header(NO_ENCRY_HEADER);
        boolean isUpload = TextUtils.equals(header, "1");
        // A noEncry header of 1 bypasses encryption and response handling. For POST the header is
        // stripped and the form gains plain common fields; other methods go out as they are,
        // header included.
        if (isUpload) {
            src = original;
            if (TextUtils.equals(src.method(), "POST")) {
                try {
                    src = encryptUploadBody(src.newBuilder().removeHeader(NO_ENCRY_HEADER).build());
                } catch (Exception e) {
                }
            }
            return chain.proceed(src);
        }
        boolean should = true;
        //表示进入加密流程
        if (TextUtils.equals(original.method(), "POST") && cipher != null) {
            src = original;
            should = shouldEncrypt(src, httpUrl.toString());
            // IP resolving and SMS code requests are always sent unencrypted.
            if (httpUrl.toString().contains("game/common/ipresolver") || httpUrl.toString().contains("game/user/sms/sendCode")) {
                should = false;
            }
            //uploadEncry 为 "1" 时用 AppID 作为 key，且不加密
            header = src.header(UPLOAD_ENCRY_HEADER);
            // Because aesKey becomes the app id before encryptUploadBody runs, that id is the
            // value put in the form. A value of 2 drops the key; should was already computed, so
            // only later requests lose encryption.
            if (TextUtils.equals(header, "1")) {
                if (cipher != null) {
                    aesKey = cipher.getAppId();
                }
                encryptKeyPending = true;
                should = false;
            } else if (TextUtils.equals(header, "2")) {
                aesKey = null;
            }
            try {
                if (should) {
                    src = encryptFormBody(src);
                } else {
                    // If either builder throws, src stays the original request.
                    src = encryptUploadBody(original);
                }
            } catch (Exception e) {
            }
        } else {
            // Without no_encry, the query is either moved into the token or, when uploadKey is
            // present, kept plain with aesKey added.
            if (TextUtils.isEmpty(httpUrl.queryParameter(NO_ENCRY_PARAM))) {
                src = original;
                try {
                    if (TextUtils.isEmpty(src.url().queryParameter(UPLOAD_KEY_PARAM))) {
                        httpUrl = src.url();
                        src = src.newBuilder().url(encryptUrl(httpUrl)).build();
                    } else {
                        should = false;
                        src = src.newBuilder().url(addAesKeyToUrl(src.url().newBuilder())).build();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                src = original;
                should = false;
            }
        }

        // The logout reply is returned untouched and never decoded.
        if (loggedOut) {
            aesKey = "";
            loggedOut = false;
            return chain.proceed(src);
        }

        // should is still true for encrypted POST and URL-token requests; a pending non-empty key
        // also gets its response decoded.
        if (should || encryptKeyPending && !TextUtils.isEmpty(aesKey)) {
            srp = chain.proceed(src).newBuilder().build();
        }
        // Plain requests never produced srp, so their response comes from a fresh proceed.
        if (srp == null) {
            return chain.proceed(src);
        }
        if (srp.body() == null) {
            encryptKeyPending = false;
            return srp;
        }
        // string() consumes the body, so each path below must build a new body from bodyBuffer.
        String bodyBuffer = srp.body().string();

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(bodyBuffer);
        } catch (JSONException e) {
            //返回可能是非json字符串
            e.printStackTrace();
        }

        // data is removed first and written back only if it decodes or the provider returns
        // nothing; e.g. a string that getSignature turns into {"x":1} is stored as a JSON object,
        // not text. A decoded value that fails to parse, or an empty data string, leaves the field
        // out.
        if (jsonObj != null && cipher != null) {
            Object obj = jsonObj.remove("data");
            String dat = null;
            if (obj != null) {
                dat = obj.toString();
            }
            if (!TextUtils.isEmpty(dat)) {
                dat = cipher.getSignature(dat);
                if (!TextUtils.isEmpty(dat)) {
                    try {
                        jsonObj.put("data", new JSONTokener(dat).nextValue());
                    } catch (JSONException e) {
                    }
                } else {
                    try {
                        jsonObj.put("data", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (jsonObj != null) {
            // Saving the key here lets a new interceptor start with it through the aesKey
            // initializer; this happens only for JSON responses.
            if (encryptKeyPending) {
                //保存当前使用的 key
                KvDelegate.getInstance().saveValue("encryptionKey", aesKey);
            }
            ResponseBody responseBody = ResponseBody.create(jsonObj.toString(), MediaType.parse("application/json"));
            srp = srp.newBuilder().body(responseBody).build();
        } else {
            ResponseBody responseBody = ResponseBody.create(bodyBuffer, srp.body().contentType());
            srp = srp.newBuilder().body(responseBody).build();
        }
        // Cleared after every response that reaches this point.
        encryptKeyPending = false;
        return srp;
    }
}
