/*
 * Carries out HTTP work over OkHttp for a host interface: blocking and queued GETs and POSTs,
 * form, JSON, raw-byte and multipart bodies, file download with retries, file upload, and building
 * a TLS socket factory from certificate streams. executeGet, executeGetAsync and executePost share
 * the static executeClient and return responses wrapped in OkHttpResponse. The string and byte
 * methods use the client from HttpClientManager and read the whole body. ResponseBuilder and
 * SimpleResponse let callers assemble an in-memory HttpResponse2 without any network call.
 */
package com.talvetra.miraimind.mk.routerimp;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import config2.ConfigPrefs;
import dns.whitelist.DnsWhitelist;
import dns.WhitelistDns;
import app.http2.HttpRequester;
import app.http2.HttpResponse2;
import app.http2.HttpResponseBuilder;
import app.http2.ResponseCallback;
import app.metrics.CallEventFactory;
import net.syrovel.MonitorEventListenerFactory;
import app.net3.HttpClientManager;
import util.FilePathHelper;
import app.analytics.ResponseFileWriter;
import app.analytics.UniqueIdProvider;
import app.analytics.UrlUtils;

import com.dd.base.user.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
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

@Keep
public class MKHttpRequesterImp implements HttpRequester {

    private static String TAG = "MKHttpRequesterImp";

    /**
     * Returns its argument unchanged, so every method that calls it requests exactly the URL it
     * was given.
     */
    private String addFrOrFu(String rawUrl) {
        return rawUrl;
    }

    /**
     * Shared by executeGet, executeGetAsync and executePost. With redirects off, a 3xx reply comes
     * back to the caller as it is, and OkHttpResponse.isRedirect reports it. Host names resolve
     * through WhitelistDns, and calls are reported to the monitor listener factory.
     */
    static OkHttpClient executeClient =
            new OkHttpClient.Builder()
                    .readTimeout(100, TimeUnit.SECONDS)
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(100,TimeUnit.SECONDS)
                    .followRedirects(false)
                    .dns(new WhitelistDns())
                    .eventListenerFactory(new CallEventFactory(
                            new MonitorEventListenerFactory(DnsWhitelist.INSTANCE.getAppKey()),
                            null
                    ))
                    .build();


    /**
     * Copies only the entries whose key and value are both non-null, because Headers.of throws on
     * null names or values; the input map is left as it was.
     */
    private Map<String,String> safe(Map<String,String> oldMap){
        Map<String,String> newMap = new HashMap<>();
        oldMap.forEach((key,value)->{
            if (key != null && value != null){
                newMap.put(key,value);
            }
        });
        return newMap;
    }


    @Override
    public HttpResponse2 executeGet(String url, Map<String, String> map, String host) throws Exception {

        // The caller's map becomes the full header set, replacing any header already on the
        // builder.
        Request.Builder realBuilder = new Request.Builder().url(url).get();
        if (map != null) {
            realBuilder.headers(Headers.of(map));
        }
        // When the MkHeadCache setting is 0, the caller's conditional headers are dropped so the
        // server sends a full body rather than a 304; any other value keeps them.
        if (ConfigPrefs.getInstance().getMkHeadCache() == 0){
            realBuilder.removeHeader("If-None-Match");
            realBuilder.removeHeader("If-Modified-Since");
        }
        // A non-empty host is added as the Host header; a null or empty one leaves OkHttp to
        // derive Host from the URL.
        if (!TextUtils.isEmpty(host)) {
            realBuilder.addHeader("Host", host);
        }
        Call call = executeClient.newCall(realBuilder.build());
        // Blocks the calling thread. The response is wrapped unread and stays open until whoever
        // receives it reads or closes the body.
        Response response = call.execute();
        return new OkHttpResponse(response);
    }

    /**
     * Queues the request on OkHttp's dispatcher; unlike executeGet, it keeps conditional headers
     * whatever the MkHeadCache setting is.
     */
    @Override
    public void executeGetAsync(String url, Map<String, String> params, String host, ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (params != null) {
            builder.headers(Headers.of(params));
        }
        if (!TextUtils.isEmpty(host)) {
            builder.addHeader("Host", host);
        }
        executeClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, not the caller's thread, and the same holds for
                // onSuccess below.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status, including 4xx and 5xx, arrives here as a success; only transport
                // errors reach onFailure.
                callback.onSuccess(new OkHttpResponse(response));
            }
        });
    }

    @Override
    public HttpResponse2 executePost(String path, byte[] data, Map<String, String> map, String host) throws Exception {
        // A null body becomes an empty array, so the POST always carries a body of zero or more
        // bytes.
        if (data == null) {
            data = new byte[0];
        }
        // The content type is always url-encoded form, whatever the bytes actually hold.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), data);
        Request.Builder builder = new Request.Builder().url(path).post(requestBody);
        if (map != null) {
            builder.headers(Headers.of(map));
        }
        if (!TextUtils.isEmpty(host)) {
            builder.addHeader("Host", host);
        }
        Call call = executeClient.newCall(builder.build());
        Response response = call.execute();
        return new OkHttpResponse(response);
    }

    @Override
    public String getDeviceId(int i) {
        // The int argument is ignored; the provider's id is returned whatever value is passed.
        return UniqueIdProvider.INSTANCE.getUniqueId();
    }

    @Override
    public String getDeviceParamsKey(int i) {
        // No device params key is supplied; the empty string is returned for any argument.
        return "";
    }

    @Override
    public SSLSocketFactory getSslSocketFactory(String psw, char[] psw2, InputStream[] trustInputStreams, InputStream[] keyInputStreams, char[] keyPsw) {
        // Any failure below, from a bad certificate to an unknown store type, is rethrown as a
        // RuntimeException that wraps the cause.
        try {
            // 检查参数，如果全部为 null 则使用默认的 SSLContext
            if (trustInputStreams == null && keyInputStreams == null) {
                // This path is taken only when both stream arrays are null. If either is non-null,
                // a custom context is built, and a side left null falls back to the platform
                // default managers in SSLContext.init.
                return SSLContext.getDefault().getSocketFactory();
            }

            TrustManager[] trustManagers = null;
            KeyManager[] keyManagers = null;

            // 处理信任证书
            if (trustInputStreams != null && trustInputStreams.length > 0) {
                // Each trust stream must hold one X.509 certificate. The certificates go into an
                // empty store under aliases ca-0, ca-1 and so on, so two streams give ca-0 and
                // ca-1.
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null initializes an empty in-memory store, which must happen before
                // any entry can be set.
                trustStore.load(null, null);

                for (int i = 0; i < trustInputStreams.length; i++) {
                    InputStream caInput = null;
                    try {
                        caInput = trustInputStreams[i];
                        Certificate ca = certFactory.generateCertificate(caInput);
                        trustStore.setCertificateEntry("ca-" + i, ca);
                    } finally {
                        if (caInput != null) {
                            // Each stream is closed here, even on failure, so the streams passed
                            // in cannot be read again afterwards.
                            caInput.close();
                        }
                    }
                }

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm()
                );
                // The factory trusts exactly the certificates gathered above, not the system CA
                // set.
                tmf.init(trustStore);
                trustManagers = tmf.getTrustManagers();
            }

            // 处理客户端证书
            if (keyInputStreams != null && keyInputStreams.length > 0 && keyPsw != null) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                // This branch runs only with a non-null keyPsw. psw names the KeyStore type, and
                // an empty psw selects the platform default. psw2 is the password for loading each
                // stream, and keyPsw is the password for the private keys.
                KeyStore keyStore = KeyStore.getInstance(
                        TextUtils.isEmpty(psw) ? KeyStore.getDefaultType() : psw
                );

                // 加载密钥存储
                keyStore.load(null, psw2);


                // 添加证书
                for (int i = 0; i < keyInputStreams.length; i++) {
                    InputStream certInput = null;
                    try {
                        certInput = keyInputStreams[i];
                        // Each stream is loaded as its own store of the same type, and its entries
                        // are copied across with the stream index in the alias. For example, alias
                        // key in stream 1 becomes client-1-key, so entries from different streams
                        // cannot collide.
                        KeyStore part = KeyStore.getInstance(keyStore.getType());
                        part.load(certInput, psw2);
                        for (String alias : Collections.list(part.aliases())) {
                            if (part.isKeyEntry(alias)) {
                                // Key entries keep their certificate chain and are stored under
                                // keyPsw, which must also unlock them in the source store.
                                keyStore.setKeyEntry("client-" + i + "-" + alias, part.getKey(alias, keyPsw), keyPsw, part.getCertificateChain(alias));
                            } else {
                                keyStore.setCertificateEntry("client-" + i + "-" + alias, part.getCertificate(alias));
                            }
                        }
                    } finally {
                        if (certInput != null) {
                            certInput.close();
                        }
                    }
                }

                // 创建 KeyManagerFactory
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(
                        KeyManagerFactory.getDefaultAlgorithm()
                );
                // kmf.init uses keyPsw again to unlock every key entry, so all the keys must share
                // that password.
                kmf.init(keyStore, keyPsw);
                keyManagers = kmf.getKeyManagers();
            }

            // 创建 SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());

            return sslContext.getSocketFactory();

        } catch (Exception e) {
            throw new RuntimeException("Failed to create SSL Socket Factory", e);
        }
    }

    @Override
    public byte[] httpGetBytes(String url, Map<String, String> map, Map<String, String> headers) throws Exception {
        ResponseBody responseBody = null;
        url = addFrOrFu(url);
        // When a user id exists, uid is added as a query parameter. A null map is replaced by a
        // new one, while a non-null map is changed in place and so must be mutable.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            map = map == null ? new HashMap<>() : map;
            map.put("uid", UserManager.getInstance().getUserId());
        }
        if (map != null) {
            addCommonHeader(map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Each call returns url with the parameter set, which replaces url.
                url = UrlUtils.setQueryParam(url, entry.getValue(), entry.getKey());
            }
        }
        // The headers map is appended to the query string too, and a trailing & is left behind.
        // Example: headers {a=1} gives "url?a=1&".
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // The separator is chosen after the query params are set, so a URL that still has no
        // params gets ? and one that has params gets &.
        sb.append(url.contains("?") ? "&" : "?");
        Request.Builder builder = new Request.Builder();
        Headers.Builder headersBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Each header entry is sent both as a request header and as a query parameter, the
                // latter percent-encoded by Uri.encode.
                headersBuilder.add(entry.getKey(), entry.getValue());
                sb.append(Uri.encode(entry.getKey()));
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
            // When headers is null, the request carries no extra headers and the URL ends with the
            // bare separator, for example "url?".
            builder.headers(headersBuilder.build());
        }
        builder.url(sb.toString());
        builder.get();
        Request request = builder.build();
        try {
            // This call goes through HttpClientManager's client, so the settings of executeClient
            // do not apply here.
            responseBody = HttpClientManager.getManager().getOkHttpClient().newCall(request).execute().body();
            // The whole body is read into a String and re-encoded with the platform default
            // charset, whatever the status code; the finally block closes the body.
            return responseBody.string().getBytes();
        } finally {
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }

    @Override
    public String httpGetString(String url, Map<String, String> map, Map<String, String> headers) throws Exception {
        // Decodes with the platform default charset, matching the encoding step in httpGetBytes.
        byte[]  body= httpGetBytes(url, map, headers);
        if (body == null){
            return "";
        }else return new String(body);
    }


    @Override
    public String httpJsonPostString(String url, JSONObject jsonObject, Map<String, String> map) throws Exception {
        url = addFrOrFu(url);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        Request.Builder requestBuilder = new Request.Builder();
        if (map != null) {
            // A non-empty initEncrypt field in the JSON is copied into the headers. It is written
            // into the caller's map, so that map must be mutable.
            String initEncrypt = jsonObject != null ? jsonObject.optString("initEncrypt", "") : "";
            if (!TextUtils.isEmpty(initEncrypt)) {
                map.put("initEncrypt", initEncrypt);
            }
            // Null keys or values in the map make Headers.of throw.
            requestBuilder.headers(Headers.of(map));
        } else {
            Map<String, String> hashMap = new HashMap<String, String>();
            String initEncrypt = jsonObject != null ? jsonObject.optString("initEncrypt", "") : "";
            if (!TextUtils.isEmpty(initEncrypt)) {
                hashMap.put("initEncrypt", initEncrypt);
            }
            requestBuilder.headers(Headers.of(hashMap));
        }
        // A null jsonObject still sends a POST, with an empty JSON-typed body.
        RequestBody create = jsonObject != null ? RequestBody.Companion.create(jsonObject.toString(), mediaType) : RequestBody.Companion.create("", mediaType);
        requestBuilder.url(url).post(create);
        // The status is not checked, so an error reply's body is returned the same way as a
        // success.
        return HttpClientManager.getManager().getOkHttpClient().newCall(requestBuilder.build()).execute().body().string();
    }

    @Override
    public String httpPostByteData(String url, Map<String, String> headers, byte[] body) throws Exception {
        // 设置 Headers
        Headers.Builder headerBuilder = new Headers.Builder();
        // headers must be non-null, since its entries are read without a check; repeated header
        // names are all kept by Headers.Builder.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        // The bytes below are sent as application/octet-stream, and the body text comes back for
        // any status code.
        Headers requestHeaders = headerBuilder.build();

        // 设置请求体
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                body
        );

        // 构建请求
        Request request = new Request.Builder()
                .url(url)
                .headers(requestHeaders)
                .post(requestBody)
                .build();

        // 发送请求
        Response response = HttpClientManager.getManager().getOkHttpClient().newCall(request).execute();
        // 处理响应
        return response.body().string();
    }

    @Override
    public byte[] httpPostBytes(String url, Map<String, String> map, Map<String, String> headers) throws Exception {
        url = addFrOrFu(url);
        // A null map is replaced by a new one. Otherwise the caller's map gains _uid_ whenever a
        // user id exists, so it must be mutable.
        map = map == null ? new HashMap<>() : map;
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            map.put("_uid_", UserManager.getInstance().getUserId());
        }
        // isFormData "1", or an empty map, picks a url-encoded form; anything else picks
        // multipart. The flag itself is also sent as a field.
        boolean isFormData = map.isEmpty() || map.getOrDefault("isFormData", "0").equals("1");
        Request.Builder requestBuilder = new Request.Builder();
        // With a user id present the map is never empty, so in that case only isFormData "1"
        // selects the url-encoded form.
        if (isFormData) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            requestBuilder.url(url).post(formBuilder.build());
        } else {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            requestBuilder.url(url).post(multipartBuilder.build());
        }
        if (headers != null) {
            // initEncrypt from the form fields is also sent as a header. When a headers map is
            // given, the value is written into that caller map, which must therefore be mutable.
            String initEncrypt = map.get("initEncrypt");
            if (!TextUtils.isEmpty(initEncrypt)) {
                headers.put("initEncrypt", initEncrypt);
            }
            requestBuilder.headers(Headers.of(headers));
        } else {
            Map<String, String> hashMap = new HashMap<String, String>();
            String initEncrypt = map.get("initEncrypt");
            if (!TextUtils.isEmpty(initEncrypt)) {
                hashMap.put("initEncrypt", initEncrypt);
            }
            requestBuilder.headers(Headers.of(hashMap));
        }
        Request request = requestBuilder.build();
        Response response = HttpClientManager.getManager().getOkHttpClient().newCall(request).execute();
        // Reads the full body as text for any status and re-encodes it with the platform default
        // charset.
        return response.body().string().getBytes();
    }

    @Override
    public String httpPostString(String url, Map<String, String> map, Map<String, String> headers) throws Exception {
        // Decodes with the platform default charset, the reverse of the encoding step in
        // httpPostBytes.
        byte[]  body= httpPostBytes(url, map, headers);
        if (body == null){
            return "";
        }else return new String(body);
    }

    @Override
    public HttpResponseBuilder newResponseBuilder(int statusCode, String message) {
        // Returns a builder for an in-memory response; no request is sent.
        return new ResponseBuilder(statusCode,message);
    }


    @Override
    public void saveFile(String url, File file, Map<String, String> queryParams, Map<String, String> headers) throws Exception {
        // The loop runs retryCount + 1 times, so 3 gives four attempts in all, with no delay
        // between them.
        int retryCount = 3; // 重试次数
        Exception latest = new Exception("Save File Failed");
        for (int i = 0; i < retryCount+1; i++) {
            try {
                // 构建带参数的 URL
                HttpUrl.Builder httpUrlBuilder = HttpUrl.get(url).newBuilder();
                if (queryParams != null && !queryParams.isEmpty()) {
                    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                        // Parameters with null values are skipped; HttpUrl.Builder encodes the
                        // rest as it appends them.
                        if (entry.getValue() == null) {
                            continue;
                        }
                        httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                HttpUrl httpUrl = httpUrlBuilder.build();

                // 构建请求
                Request.Builder requestBuilder = new Request.Builder()
                        .url(httpUrl)
                        .get();

                // 设置请求头
                if (headers != null) {
                    requestBuilder.headers(Headers.of(headers));
                } else {
                    requestBuilder.headers(Headers.of(new HashMap<String, String>()));
                }

                // 构建 OkHttpClient
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .dns(new WhitelistDns())
                        .eventListenerFactory(new CallEventFactory(
                                            new MonitorEventListenerFactory(DnsWhitelist.INSTANCE.getAppKey()),
                                            null
                                    )
                        )
                        .build();

                // 发送请求并保存文件
                Response response = okHttpClient.newCall(requestBuilder.build()).execute();
                // A new client, with whitelist DNS and monitoring but OkHttp's default timeouts
                // and redirect following, is built on each attempt. A non-2xx reply closes the
                // response and counts as a failed attempt.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Save File Failed: " + response.code());
                }
                // On success the body is written to the file and the method returns at once, so no
                // further attempts run.
                ResponseFileWriter.writeToFile(file,response.body());
                return;
            } catch (Exception e) {
                // Only the latest failure is kept and rethrown; earlier ones are dropped.
                latest = e;
                continue;
            }
        }
        // Once every attempt has failed, any partly written file is deleted before the last
        // exception is thrown.
        if (file.exists()){
            file.delete();
        }
        throw latest;

    }

    @Override
    public String uploadFiles(String path, Map<String, String> map, File[] files, String[] fileKeys, Map<String, String> headers) throws Exception {
        Request.Builder realBuilder = new Request.Builder().url(path);
        if (headers != null) {

            // Headers are set only when a map is given. safe strips null entries, and initEncrypt
            // is always set to "3", overriding any value from the caller.
            Map<String, String> hashMap = new HashMap<>(safe(headers));
            hashMap.put("initEncrypt", "3");
            realBuilder.headers(Headers.of(hashMap));

        }
        // Files take priority: when any are given, map is ignored and a multipart body is sent.
        // With no files, map becomes a url-encoded form, and with neither, no body is set and the
        // request stays a GET.
        if (files != null && files.length != 0) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("fileType", "image");
            for (File file : files) {
                multipartBuilder.setType(MultipartBody.FORM);
                String name = file.getName();
                // One trailing underscore is removed from the part's file name, so "photo.jpg_" is
                // sent as "photo.jpg"; the file on disk keeps its name.
                if (name.endsWith("_")) {
                    name = name.substring(0, name.length() - 1);
                }
                // Every file goes under the same field name, fileblock, after a single
                // fileType=image field.
                multipartBuilder.addFormDataPart("fileblock", name, FilePathHelper.INSTANCE.createRequestBody(file));
            }
            realBuilder.post(multipartBuilder.build());
        } else if (map != null) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            map.forEach((K,V) -> {
                if (K != null && V != null) {
                    formBuilder.add(K,V);
                }
            });
            realBuilder.post(formBuilder.build());
        }
        Call call = HttpClientManager.getManager().getOkHttpClient().newCall(realBuilder.build());
        Response response = call.execute();
        // The body text is returned for any status code.
        return response.body().string();
    }
    private void addCommonHeader(@NonNull Map<String, String> map) {

    }

    /**
     * Wraps an OkHttp Response without reading or closing it; whoever reads getInputStream is
     * responsible for closing the body.
     */
    public static class OkHttpResponse implements HttpResponse2 {
        public final Response response;

        public OkHttpResponse(Response response) {
            this.response = response;
        }

        @Override
        public List<String> getHeaderNames() {
            // Copies the names into a new list, so a caller can change the list without affecting
            // the response.
            return new ArrayList<>(this.response.headers().names());
        }

        @Override
        public String getHeader(String s) {
            return this.response.header(s);
        }

        @Override
        public List<String> getHeaders(String s) {
            return this.response.headers(s);
        }

        @Override
        public int getStatusCode() {
            return this.response.code();
        }

        @Override
        public String getContentType() {
            ResponseBody body = this.response.body();
            // Returns null when there is no body or the body has no content type; otherwise it
            // returns the full media type string, for example "application/json; charset=utf-8".
            return (body == null || body.contentType() == null) ? null : body.contentType().toString();
        }

        @Override
        public String getMessage() {
            return this.response.message();
        }

        @Override
        public InputStream getInputStream() {
            ResponseBody body = this.response.body();
            // Returns the body's byte stream, which OkHttp lets a caller consume only once.
            return body == null ? null : body.byteStream();
        }

        @Override
        public boolean isRedirect() {
            return this.response.isRedirect();
        }

        @Override
        public boolean isSuccessful() {
            return this.response.isSuccessful();
        }
    }


    /**
     * Collects the code, message, headers, content type and body for a SimpleResponse; each setter
     * returns this so calls can be chained.
     */
    public static class ResponseBuilder implements HttpResponseBuilder {
        public final int code;
        public final String message;
        public final Map<String, String> headers = new HashMap<>();
        public String contentType;
        public InputStream bodyStream;

        public ResponseBuilder(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public HttpResponseBuilder addHeader(String name, String value) {
            if (!TextUtils.isEmpty(name)) {
                // Null or empty names are ignored, and a null value is stored as "". Only one
                // value is kept per name, so a repeated name replaces the earlier value.
                headers.put(name, value != null ? value : "");
            }
            return this;
        }

        @Override
        public HttpResponseBuilder setBody(InputStream stream) {
            this.bodyStream = stream;
            return this;
        }

        @Override
        public HttpResponseBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public HttpResponse2 build() {
            return new SimpleResponse(code, message, bodyStream, contentType, headers);
        }


    }

    /**
     * An HttpResponse2 held entirely in fields, with success and redirect judged from the stored
     * code alone.
     */
    public static class SimpleResponse implements HttpResponse2 {
        public final int code;
        public final String message;
        public final InputStream body;
        public final String contentType;
        public final Map<String, String> headers;

        public SimpleResponse(int code, String message, InputStream body, String contentType, Map<String, String> headers) {
            this.code = code;
            this.message = message;
            this.body = body;
            this.contentType = contentType;
            // A null map becomes an empty immutable map, so the header getters never meet null.
            this.headers = headers != null ? headers : Collections.emptyMap(); // Prevent null usage
        }

        @Override
        public int getStatusCode() {
            return code;
        }

        @Override
        public boolean isRedirect() {
            // Any 3xx code counts as a redirect; for example, both 302 and 304 give true.
            return code >= 300 && code <= 399;
        }

        @Override
        public boolean isSuccessful() {
            // Only 2xx codes count as success: 204 gives true and 304 gives false.
            return code >= 200 && code <= 299;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public InputStream getInputStream() {
            return body;
        }

        @Override
        public List<String> getHeaderNames() {
            return new ArrayList<>(headers.keySet());
        }

        @Override
        public String getHeader(String name) {
            return headers.get(name);
        }

        @Override
        public List<String> getHeaders(String name) {
            String value = headers.get(name);
            // Returns null, not an empty list, for a missing name; otherwise it returns a list
            // holding the single stored value.
            if (value == null) return null;
            List<String> list = new ArrayList<>();
            list.add(value);
            return list;
        }

        @Override
        public String getContentType() {
            return contentType;
        }
    }
}
