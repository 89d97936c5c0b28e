/*
 * Turns POST requests into a JSON body carrying a single mdata value and passes the response text
 * back through the NetConfigProvider, with the initEncrypt header choosing the mode. intercept
 * does nothing when cipher is null or clearKey is 1, and for non-POST requests it only appends
 * NetLib.getHeaders() as query parameters. For POST it picks attachCommonParams when initEncrypt
 * is 3, encryptBodyWithSuffix when it is 1 or 2, and encryptBody otherwise. The matching response
 * step replaces the whole body. A failure throws DecryptException instead of passing undecoded
 * text on, except in legacy mode.
 */
package app.network.crypto;

import android.text.TextUtils;

import com.talvetra.mdp.netlib.exception.DecryptException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.JsonUtils;
import app.netlib.NetConfigProvider;
import app.netlib.NetLib;
import app.net4.RequestBodyMerger;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class MdataEncryptInterceptor implements Interceptor {
    public static final String TAG = "EncryptInterceptor";

    //加密后的参数放入该字段
    public static final String MDATA_KEY = "mdata";
    public static final String AES_KEY_PARAM = "aesKey";
    //请求头 initEncrypt 决定加密方式
    //"2" 内容加密后拼接 appId
    //"1" 同 "2" 加密，响应中返回并校验 key
    //"3" 不加密
    public static final String INIT_ENCRYPT_KEY = "initEncrypt";
    public static final String INIT_ENCRYPT_1 = "initEncrypt:1";
    public static final String CLEAR_KEY_1 = "clearKey:1";
    public static final String CLEAR_KEY = "clearKey";
    public NetConfigProvider cipher;

    public static final int MODE_LEGACY = 0;    // initEncrypt=2：内容拼接 appId 加密，解密失败时返回原文
    public static final int MODE_KEYED = 1;     // initEncrypt=1：响应中携带并校验 key
    public static final int MODE_DEFAULT = 2;   // 默认加密
    public static final int MODE_SIGN_ONLY = 3; // initEncrypt=3：不加密

    public MdataEncryptInterceptor(NetConfigProvider cipher) {
        this.cipher = cipher;
    }

    /**
     * 添加参数
     *
     * @param builder MultipartBody builder
     */
    public final void addMultipartParams(MultipartBody.Builder builder) {
        HashMap<String, String> params = NetLib.getHeaders();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Entries overwrite keys of the same name already in the JSON, so common params win over
     * request fields.
     */
    public final void addJsonParams(JSONObject jsonObject) throws JSONException {
        HashMap<String, String> params = NetLib.getHeaders();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 不加密
     */
    public final Request attachCommonParams(Request src) {
        HttpUrl.Builder httpUrlBuilder = src.url().newBuilder();
        HashMap<String, String> commonParams = NetLib.getHeaders();
        if (commonParams != null && !commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder requestBuilder = src.newBuilder();
        try {
            requestBuilder.post(RequestBodyMerger.mergeRequestBody(src.body(), NetLib.getHeaders()));
        } catch (IOException e) {

        }
        requestBuilder.url(httpUrlBuilder.build());
        return requestBuilder.build();
    }

    /**
     * 将 RequestBody 中的内容解析为 JSON entries 写入 target
     */
    public final void readBodyInto(JSONObject target, RequestBody body) {
        try {
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            String jsonStr = buffer.readString(java.nio.charset.StandardCharsets.UTF_8);
            if (jsonStr == null || jsonStr.isEmpty()) return;
            JSONObject source = new JSONObject(jsonStr);
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, source.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 响应解密，失败时返回原文
     */
    public final String decryptString(String value) {
        String decrypt = cipher.getSignature(value);
        if (TextUtils.isEmpty(decrypt)) {
            return value;
        }
        return decrypt;
    }

    /**
     * mdata = getToken(URL 参数)
     */
    public Request encryptQuery(Request src) throws JSONException {
        //原参数
        JSONObject jsonObject = new JSONObject();
        addJsonParams(jsonObject);
        HttpUrl rawUrl = src.url();
        HttpUrl.Builder httpUrlBuilder = rawUrl.newBuilder();
        Set<String> names = rawUrl.queryParameterNames();
        for (String name : names) {
            jsonObject.put(name, rawUrl.queryParameter(name));
            httpUrlBuilder.removeAllQueryParameters(name);
        }
        //加密数据
        String token = cipher.getToken(jsonObject.toString());
        httpUrlBuilder.addQueryParameter(MDATA_KEY, token);
        return src.newBuilder().url(httpUrlBuilder.build()).build();
    }

    /**
     * application/json：mdata = getToken(content)
     */
    public Request encryptBody(Request src) throws JSONException, IOException {
        RequestBody body = src.body();
        Request.Builder requestBuilder = src.newBuilder();
        JSONObject jsonObject = new JSONObject();
        if (body instanceof FormBody) {
            //表单
            FormBody formBody = (FormBody) body;
            if (formBody.size() > 0) {
                jsonObject = new JSONObject(formBody.value(0));
            }
            addJsonParams(jsonObject);
            String token = cipher.getToken(jsonObject.toString());
            HashMap<String, String> map = new HashMap<>();
            map.put(MDATA_KEY, URLEncoder.encode(token, "UTF-8"));
            String json = JsonUtils.toJson(map);
            // A null from JsonUtils.toJson leaves the original body in place.
            if (json != null) {
                requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), json));
            }
        } else if (body instanceof MultipartBody) {
            //文件
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
            if (parts.size() > 0) {
                for (MultipartBody.Part part : parts) {
                    builder.addPart(part);
                }
            }
            addMultipartParams(builder);
            requestBuilder.post(builder.build());
        } else {
            readBodyInto(jsonObject, src.body());
            addJsonParams(jsonObject);
            String token = cipher.getToken(jsonObject.toString());
            HashMap<String, String> map = new HashMap<>();
            map.put(MDATA_KEY, URLEncoder.encode(token, "UTF-8"));
            String json = JsonUtils.toJson(map);
            if (json != null) {
                requestBuilder.post(RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), json));
            }
        }
        return requestBuilder.build();
    }

    /**
     * 响应解密，失败时返回原文
     */
    public final String decryptOrPlain(String resData) {
        String decrypt = cipher.resolvePath(resData);
        if (TextUtils.isEmpty(decrypt)) {
            return resData;
        }
        return decrypt;
    }

    /**
     * 带key和appid加密
     */
    public Request encryptBodyWithSuffix(Request src) throws JSONException, UnsupportedEncodingException {
        RequestBody body = src.body();
        Request.Builder requestBuilder = src.newBuilder();
        JSONObject jsonObject = new JSONObject();
        if (body instanceof FormBody) {
            //表单
            FormBody formBody = (FormBody) body;
            if (formBody.size() > 0) {
                jsonObject = new JSONObject(formBody.value(0));
            }
        } else {
            readBodyInto(jsonObject, src.body());
        }
        addJsonParams(jsonObject);
        String token = cipher.resolveHost(jsonObject.toString());
        HashMap<String, String> map = new HashMap<>();
        map.put(MDATA_KEY, URLEncoder.encode(token + "&" + cipher.getAppId(), "UTF-8"));
        String json = JsonUtils.toJson(map);
        if (json != null) {
            requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        return requestBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (cipher == null) return chain.proceed(chain.request());
        Request request = chain.request();
        boolean plainRequest = TextUtils.equals(request.header(CLEAR_KEY), "1");
        if (plainRequest) {
            return chain.proceed(request);
        }
        boolean isPost = TextUtils.equals(request.method(), "POST");
        if (!isPost) {
            return chain.proceed(addCommonQueryParams(request));
        }
        String encryptType = request.header(INIT_ENCRYPT_KEY);
        boolean uploadEncry = TextUtils.equals("3", encryptType);
        if (uploadEncry) {
            return chain.proceed(attachCommonParams(chain.request()));
        }
        // Only initEncrypt decides the mode: 2 gives MODE_LEGACY, 1 gives MODE_KEYED, and anything
        // else, including a missing header, gives MODE_DEFAULT. MODE_SIGN_ONLY is never assigned,
        // because 3 returned earlier.
        int mode;
        if (TextUtils.equals(encryptType, "2")) {
            mode = MODE_LEGACY;
        } else {
            mode = MODE_DEFAULT;
        }
        if (TextUtils.equals(encryptType, "1")) {
            mode = MODE_KEYED;
        }
        // If building the body throws, request keeps its original form and is still sent.
        try {
            if (mode == MODE_DEFAULT) {
                //其他默认
                request = encryptBody(request);
            } else {
                request = encryptBodyWithSuffix(request);
            }
        } catch (Exception e) {
        }
        Response response = chain.proceed(request).newBuilder().build();
        // string() consumes the body, which is why a new body is attached before returning.
        String res = response.body().string();
        String resCon;
        if (mode == MODE_LEGACY) {
            resCon = decryptOrPlain(res);
        } else if (mode == MODE_KEYED) {
            // The decoded text is split on '&'. The first two pieces go to cipher.shouldRetry,
            // which must return true, and then "p0&p1&" is removed wherever it occurs. Example:
            // "k&s&{...}" leaves "{...}". An empty result, fewer than three pieces, or a false
            // check throws DecryptException.
            resCon = cipher.resolvePath(res);
            if (TextUtils.isEmpty(resCon)) {
                throw new DecryptException(res);
            }
            String[] strings = resCon.split("&");
            if (strings.length < 3) {
                //返回数值小于3代表没有 msgkey 并且加密失败
                throw new DecryptException("解密失败，length不对");
            }
            if (!cipher.shouldRetry(strings[0], strings[1])) {
                throw new DecryptException("生成key加密失败");
            }
            //重置数据 先明文排除前两项固定参数
            resCon = resCon.replace(strings[0] + "&" + strings[1] + "&", "");
        } else {
            //解签名
            resCon = decryptString(res);
        }
        // In legacy mode this is reached only when the raw response itself is empty, since
        // decryptOrPlain falls back to the original text.
        if (TextUtils.isEmpty(resCon)) {
            throw new DecryptException("数据解密失败，解密结果空");
        }
        // The new body is always labelled application/json, whatever content type the server sent.
        ResponseBody responseBody = ResponseBody.create(resCon, MediaType.parse("application/json"));
        return response.newBuilder().body(responseBody).build();
    }

    /**
     * Appends NetLib.getHeaders() as query parameters; existing parameters are kept, and a
     * repeated name appears twice.
     */
    public final Request addCommonQueryParams(Request src) {
        HttpUrl.Builder httpUrlBuilder = src.url().newBuilder();
        HashMap<String, String> commonParams = NetLib.getHeaders();
        if (commonParams != null && !commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return src.newBuilder().url(httpUrlBuilder.build()).build();
    }
}
