/*
 * Sends the app's HTTP traffic through OkHttp for the HttpRequester interface and returns response
 * bodies as strings or bytes. The GET and form POST paths first attach the logged-in user's id as
 * a parameter. They then build the request, run it synchronously on the shared client from
 * HttpClientManager, and read the whole body. The string variants wrap the byte variants, while
 * the JSON POST, upload and download methods build their own requests. An "initEncrypt" value is
 * carried from the parameters or JSON body into the headers, and uploads force it to "3";
 * downloads alone use a freshly built client and retry on failure.
 */
package com.talvetra.miraimind.mk;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dd.base.user.UserManager;

import trust.CertificateTrustManager;

import http.HttpRequester;

import network.HostVerifier;

import common.DeviceInfo;
import common.FileRequestBodies;
import common.UrlParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import storage.FileSaver;

@Keep
public class MKHttpRequester implements HttpRequester {

    private static String TAG = "MKHttpRequester";
    @Override
    public String getDeviceId(int way) {
        // The way argument is ignored, so every call returns the id from DeviceInfo.
        return DeviceInfo.INSTANCE.getDeviceId();
    }

    @Override
    public String getDeviceParamsKey(int way) {
        return "";
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Returns the same shared client that the request methods fetch for their calls; saveFile
        // is the exception and builds its own.
        return client.HttpClientManager.getInstance().getClient();
    }

    @Override
    public byte[] httpGetBytes(String urlString, Map<String, String> params, Map<String, String> headers) throws Exception {
        urlString = addFrOrFu(urlString);
        // When a user is logged in, their id is put under "uid". A null params map is replaced
        // first so the id is not lost, and a caller's non-null map is modified in place.
        if(!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            if(null == params) params = new HashMap<>();
            params.put("uid", UserManager.getInstance().getUserId());
        }
        if(null != params) {
            addCommonHeader(params);
            if(!params.isEmpty()) {
                // Each parameter is handed to UrlParams.put with the URL, the value and the key,
                // in that order; the parameters are not written into the query string built below.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String token = entry.getValue();
                    String header = entry.getKey();
                    UrlParams.put(urlString, token, header);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(urlString);
        sb.append("?");
        Request.Builder request = new Request.Builder();
        Headers.Builder headerBuilder = new Headers.Builder();
        if(null != headers) {
            // header entries are also appended to the query string
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if(entry == null) {
                    continue;
                }
                headerBuilder.b(entry.getKey(), entry.getValue());
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            request.headers(headerBuilder.build());
        }
        request.B(sb.toString());
        request.g();
        Request build = request.build();
        ResponseBody responseBody = null;
        String response = null;
        // Both paths close the body: the catch closes whatever was obtained before rethrowing the
        // original Throwable, and the normal path closes it after string() has read it.
        try {
            OkHttpClient httpClient = client.HttpClientManager.getInstance().getClient();
            Call call = httpClient.newCall(build);
            Response execute = call.execute();
            responseBody = execute.body();
            response = responseBody.string();
        } catch (Throwable t) {
            if(null != responseBody) {
                responseBody.close();
            }
            throw t;
        }
        responseBody.close();
        // getBytes uses the platform default charset, which httpGetString also uses to decode, so
        // the text round-trips.
        return response.getBytes();
    }

    @Override
    public String httpGetString(String urlString, Map<String, String> params, Map<String, String> heads) throws Exception {
        // Delegates to httpGetBytes, so the same user id and query-string rules apply.
        byte[] response = httpGetBytes(urlString, params, heads);
        if(null == response) return "";
        return new String(response);
    }

    @Override
    public String httpJsonPostString(String urlString, JSONObject jsonObject, Map<String, String> headers) throws Exception {
        String header;
        urlString = addFrOrFu(urlString);
        MediaType contentType = MediaType.j("application/json;charset=utf-8");
        Request.Builder request = new Request.Builder();
        if(null != headers) {
            if(null != jsonObject) {
                // A non-empty "initEncrypt" string in the JSON is copied into the caller's headers
                // map, which modifies that map; the value also stays in the JSON body.
                header = jsonObject.optString("initEncrypt", "");
                if(!TextUtils.isEmpty(header)) {
                    headers.put("initEncrypt", header);
                }
            }
            request.headers(Headers.of(headers));
        } else {
            // With no caller headers a fresh map is used, so the request carries only initEncrypt,
            // or no headers at all.
            Map<String, String> defaultHeaders = new HashMap<>();
            if(null != jsonObject) {
                header = jsonObject.optString("initEncrypt", "");
                if(!TextUtils.isEmpty(header)) {
                    defaultHeaders.put("initEncrypt", header);
                }
            }
            request.headers(Headers.of(defaultHeaders));
        }
        RequestBody body;
        // A null JSON object still produces a POST, with an empty body of the JSON content type.
        if(null != jsonObject) {
            body = RequestBody.Companion.create(jsonObject.toString(), contentType);
        } else {
            body = RequestBody.Companion.create("", contentType);
        }
        request.B(urlString).r(body);
        OkHttpClient httpClient = client.HttpClientManager.getInstance().getClient();
        Call call = httpClient.newCall(request.build());
        // The call runs synchronously and the whole body is read into one string.
        String response = call.execute().body().string();
        return response;
    }

    @Override
    public byte[] httpPostBytes(String urlString, Map<String, String> params, Map<String, String> headers) throws Exception {
        boolean isFormData;
        urlString = addFrOrFu(urlString);
        if(!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            if(null == params) params = new HashMap<>();
            // Unlike the GET path, the user id goes under "_uid_", and a logged-in user means the
            // map is never empty.
            params.put("_uid_", UserManager.getInstance().getUserId());
        }
        if(null == params) params = new HashMap<>();
        String isFormDataStr = params.getOrDefault("isFormData", "0");
        // Only the exact value "1", or an empty map, selects URL-encoded form data; any other
        // value, or a missing key, selects multipart. The "isFormData" and "initEncrypt" entries
        // are sent as fields like any other parameter.
        isFormData = params.isEmpty() || isFormDataStr.equals("1");
        // For example, no user and null params give an empty form body, {a=b} gives a multipart
        // body with one part a, and {isFormData=1, a=b} gives a form body with both fields.
        RequestBody body;
        Request.Builder builder = new Request.Builder();
        if(isFormData) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are skipped in both branches.
                if(null == entry.getValue()) {
                    continue;
                }
                formBuilder.a(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
        } else {
            MultipartBody.Builder formBuilder2 = new MultipartBody.Builder();
            formBuilder2.setType(MultipartBody.k);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(null == entry.getValue()) {
                    continue;
                }
                formBuilder2.addFormDataPart(entry.getKey(), entry.getValue());
            }
            body = formBuilder2.build();
        }
        builder.B(urlString).r(body);
        if(null != headers) {
            // A non-empty initEncrypt parameter is also copied into the headers, overwriting any
            // caller value and modifying the caller's map.
            String header = params.get("initEncrypt");
            if(!TextUtils.isEmpty(header)) {
                headers.put("initEncrypt", header);
            }

            builder.headers(Headers.of(headers));
        } else {
            Map<String, String> defaultHeaders = new HashMap<>();
            String header = params.get("initEncrypt");
            if(!TextUtils.isEmpty(header)) {
                defaultHeaders.put("initEncrypt", header);
            }
            builder.headers(Headers.of(defaultHeaders));
        }

        OkHttpClient httpClient = client.HttpClientManager.getInstance().getClient();
        Call call = httpClient.newCall(builder.build());
        String ret = call.execute().body().string();
        // The string is turned back into bytes with the platform default charset, which
        // httpPostString decodes again.
        return ret.getBytes();
    }

    @Override
    public String httpPostByteData(String urlString, Map<String, String> headers, byte[] data) throws Exception {
        return null;
    }

    @Override
    public String httpPostString(String urlString, Map<String, String> params, Map<String, String> headers) throws Exception {
        byte[] response = httpPostBytes(urlString, params, headers);
        if(null == response) return "";
        return new String(response);
    }

    @Override
    public void saveFile(String file, File saveFile, Map<String, String> params, Map<String, String> headers) throws Exception {
        // Holds the most recent failure; each attempt's exception replaces it, so the one thrown
        // is from the fourth attempt.
        Exception error = new Exception("Save File Failed");
        int j2 = 0;
        // The loop runs four attempts, with j2 at 1 to 4 inside. The fifth check sees 4 < 4 as
        // false and leaves j2 at 5, so the test after the loop holds whenever every attempt
        // failed.
        while(j2++ < 4) {
            try {
                HttpUrl.Builder urlBuilder = HttpUrl.C(file).newBuilder();
                // Parameters go into the URL's query through the HttpUrl builder, skipping null
                // values.
                if(params != null && !params.isEmpty()) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if(null == entry.getValue()) {
                            continue;
                        }
                        urlBuilder.c(entry.getKey(), entry.getValue());
                    }
                }
                HttpUrl httpUrl = urlBuilder.build();
                Request.Builder builder = new Request.Builder();
                builder.url(httpUrl).g();
                if(null != headers) {
                    builder.headers(Headers.of(headers));
                } else {
                    builder.headers(Headers.of(new HashMap<String, String>()));
                }

                // Each attempt builds a new client with a HostVerifier and a
                // CustomSslSocketFactory over the certificates from CertificateSource, instead of
                // using the shared client.
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.q(new HostVerifier());
                httpClientBuilder.s(new socket.CustomSslSocketFactory(new CertificateTrustManager(network.CertificateSource.INSTANCE.get()), null));
                OkHttpClient okHttpClient = httpClientBuilder.build();

                Call httpCall = okHttpClient.newCall(builder.build());
                Response response = httpCall.execute();
                // A non-success status closes the response and throws, which counts as a failed
                // attempt and leads to a retry.
                if(!response.isSuccessful()) {
                    response.close();
                    throw new Exception("Save File Failed");
                }
                FileSaver.save(saveFile, response.body());
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        if(j2 >= 4) {
            // After the last failure, any file at the target is deleted before rethrowing, whether
            // it came from a partial save or was already there.
            if(saveFile.exists()) {
                saveFile.delete();
            }
            throw error;
        }
    }

    @Override
    public String uploadFiles(String url, Map<String, String> params, File[] files, String[] names, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder().B(url);
        if(headers != null) {
            // Headers are copied with nulls removed, so the caller's map is left unchanged, and
            // initEncrypt is then forced to "3" whatever the caller set. With null headers, no
            // headers are set at all.
            HashMap copy = new HashMap(safe(headers));
            copy.put("initEncrypt", "3");
            builder.headers(Headers.of(copy));
        }
        // When files are given, the params are not sent; every file becomes a "fileblock" part
        // after a fixed fileType=image field.
        if(files != null && files.length != 0) {
            MultipartBody.Builder multipartFormat = new MultipartBody.Builder();
            multipartFormat.setType(MultipartBody.k);
            multipartFormat.addFormDataPart("fileType", "image");
            for(File file : files) {
                multipartFormat.setType(MultipartBody.k);
                String fileName = file.getName();
                // One trailing underscore is dropped from the sent name, so "photo.jpg_" is sent
                // as "photo.jpg"; the file on disk keeps its name.
                if(fileName.endsWith("_")) {
                    fileName = fileName.substring(0, fileName.length() - 1);
                }
                multipartFormat.addFormDataPart("fileblock", fileName, FileRequestBodies.INSTANCE.create(file));
            }
            builder.r(multipartFormat.build());
        } else if(params != null) {
            FormBody.Builder formData = new FormBody.Builder();
            params.forEach((key, value) -> {
                if(key != null && value != null) {
                    formData.a(key, value);
                }
            });
            builder.r(formData.build());
        }
        OkHttpClient httpClient = client.HttpClientManager.getInstance().getClient();
        Call call = httpClient.newCall(builder.build());
        Response response = call.execute();
        // The raw body string is returned whatever the status code.
        String raw = response.body().string();
        return raw;
    }

    /**
     * Returns a new map without null keys or values and leaves the input untouched; callers must
     * pass a non-null map.
     */
    private Map<String, String> safe(Map<String, String> params) {
        Map<String, String> ret = new HashMap<>();
        params.forEach((key, value) -> {
            if(key != null && value != null) {
                ret.put(key, value);
            }
        });
        return ret;
    }

    /**
     * Has an empty body, so the call in httpGetBytes leaves the parameters unchanged.
     */
    private void addCommonHeader(@NonNull Map<String, String> params) {}

    /**
     * Returns its argument unchanged, so the request methods that call it use the caller's URL as
     * given.
     */
    private String addFrOrFu(String urlString) {
        return urlString;
    }
}
