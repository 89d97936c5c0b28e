/*
 * Sends HTTP requests for Flutter code: a multipart or form upload, a file download with retries,
 * a JSON POST, and a GET whose body comes back as bytes or a string. Each method builds a c0_2
 * request with headers taken from a map and runs it on the client from b_2.l().m(), which
 * getHttpClient also returns. The methods share no fields. httpGetString only wraps httpGetBytes.
 */
package com.pelrotia.flutter_android.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dd.base.user.UserManager;

import e5.l_2;
import e5.o0_2;
import e5.t0_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ka0.b0_2;
import ka0.c0_2;
import ka0.d0_2;
import ka0.f0_2;
import ka0.s_2;
import ka0.u_2;
import ka0.v_2;
import ka0.x_2;
import ka0.y_2;

import mk.b_2;

import org.json.JSONObject;

@Keep
public class FlutterHttpRequester {

    public b0_2 getHttpClient() {
        return b_2.l().m();
    }

    /**
     * The type argument is ignored.
     */
    public String getDeviceId(int type) {
        return t0_2.a.a();
    }

    /**
     * Returns an empty string for every type.
     */
    public String getDeviceParamsKey(int type) {
        return "";
    }

    /**
     * Builds a new map with only the entries whose key and value are both non-null, so the
     * argument stays unchanged. A null map would throw, so the caller checks for null first.
     */
    private Map<String, String> safe(Map<String, String> map) {
        Map<String, String> ret = new HashMap<>();
        map.forEach((s1, s2) -> {
            if(s1 != null && s2 != null) {
                ret.put(s1, s2);
            }
        });
        return ret;
    }

    public String uploadFiles(String url, Map<String, String> parms, File[] filePaths, String[] tagArray, Map<String, String> headers) throws Exception {
        c0_2.a_2 request = new c0_2.a_2().B(url);
        if (headers != null) {
            Map<String, String> hps = new HashMap<>(safe(headers));
            // This is put in after the copy, so it replaces any initEncrypt value from the caller.
            // When headers is null, no headers are set, this one included.
            hps.put("initEncrypt", "3");
            request.o(u_2.n(hps));
        }
        // A non-empty file array takes priority and parms is then ignored. With neither files nor
        // parms, no body is set.
        if (filePaths != null && filePaths.length != 0) {
            y_2.a_2 builder = new y_2.a_2();
            builder.g(y_2.k);
            builder.a("fileType", "image");
            for (File file : filePaths) {
                builder.g(y_2.k);
                String name = file.getName();
                // Strip a trailing "_" from the uploaded file name
                if (name.endsWith("_")) {
                    name = name.substring(0, name.length() - 1);
                }
                // Every file goes under the part name fileblock. For example, photo.jpg_ is sent
                // as photo.jpg.
                builder.b("fileblock", name, l_2.a.a(file));
            }
            y_2 body = builder.f();
            request.r(body);
        } else if (parms != null) {
            s_2.a_2 formBuilder = new s_2.a_2();
            parms.forEach((key, value) -> {
                if (key != null && value != null) {
                    formBuilder.a(key, value);
                }
            });
            s_2 body = formBuilder.c();
            request.r(body);

        }

        c0_2 req = request.b();
        f0_2 resp = b_2.l().m().a(req).execute().r();
        String res = resp.z();
        return res;
    }



    public void saveFile(String url, File file, Map<String, String> parms, Map<String, String> headers) throws Exception {

        // Each failed attempt overwrites this, so the exception thrown at the end comes from the
        // last attempt.
        Exception error = new Exception("Save File Failed");

        // Download with up to maxTry attempts; the partial file is removed if all fail
        int maxTry = 4;
        int index = 0;
        while (index < maxTry) {
            ++index;
            try {
                // The URL is rebuilt on every attempt, and parameters with null values are
                // skipped.
                v_2.a_2 httpUrl = v_2.C(url).H();
                if (parms != null && parms.isEmpty() == false) {
                    for (Map.Entry<String, String> entry : parms.entrySet()) {
                        if (entry.getValue() == null) {
                            continue;
                        }else{
                            httpUrl.c(entry.getKey(),entry.getValue());
                        }

                    }

                }

                c0_2.a_2 builder = new c0_2.a_2().D(httpUrl.h()).g();
                // A null headers map becomes an empty header set.
                if (headers != null) {
                    builder.o(u_2.n(headers));
                } else {
                    builder.o(u_2.n(new HashMap<>()));
                }
                c0_2 req = builder.b();

                f0_2 response = b_2.l().m().a(req).execute().r();
                // The method returns only if this write finishes. An exception from the request or
                // from the write starts the next attempt.
                x40.s_2.a(file, response);
                return;
            } catch (Exception e) {
                error = e;
                continue;
            }
        }

        // The loop ends only after four attempts have thrown, so this branch always runs here.
        if (index >= maxTry) {
            if (file.exists()) {
                file.delete();
            }
            throw error;
        }
    }

    public String httpJsonPostString(String url, JSONObject parms, Map<String, String> headers) throws Exception {
        x_2 mediaType = x_2.j("application/json;charset=utf-8");
        c0_2.a_2 builder = new c0_2.a_2();
        if (headers != null) {
            builder.o(u_2.n(headers));
        }else{
            builder.o(u_2.n(new HashMap<>()));
        }
        d0_2 body =  null;
        // With no JSON object, the body is an empty string that still carries the JSON media type.
        if (parms != null){
            body = d0_2.a.b(parms.toString(), mediaType);
        }else{
            body = d0_2.a.b("", mediaType);
        }

        builder.B(url)
                .r(body);
        c0_2 req = builder.b();
        f0_2 rs = b_2.l().m().a(req).execute().r();
        String res = rs.z();
        return res;
    }

    public String httpGetString(String url, Map<String, String> prefix, Map<String, String> parms) throws Exception {
        byte[] data = httpGetBytes(url, prefix, parms);
        // A null array becomes an empty string. Otherwise the bytes are decoded with the platform
        // default charset.
        if (data == null) {
            return "";
        }
        return new String(data);
    }

    public byte[] httpGetBytes(final String uri, Map<String, String> prefix, final Map<String, String> dt) throws Exception {
        String url = uri;
        Map<String, String> params = prefix;
        // When a user id exists, it goes into the caller's prefix map itself, or into a new map if
        // prefix is null. It overwrites any existing uid entry.
        final String uid = UserManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("uid", uid);
        }
        if (params != null) {
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                if (stringStringEntry != null) {
                    // Each call returns the URL with the parameter added, which replaces url.
                    url = o0_2.a(url, stringStringEntry.getValue(), stringStringEntry.getKey());
                } else {
                    continue;
                }
            }
        }

        // Entries of dt are sent both as headers and as query parameters
        StringBuilder strparam = new StringBuilder();
        // For example, /p?a=1 with dt {k=v} becomes /p?a=1&k=v&. The separator is added even when
        // dt is null or empty.
        strparam.append(url).append(url.contains("?") ? "&" : "?");
        c0_2.a_2 builder = new c0_2.a_2();
        u_2.a_2 builderHeader = new u_2.a_2();
        if (dt != null) {
            for (Map.Entry<String, String> stringStringEntry : dt.entrySet()) {
                if (stringStringEntry != null) {
                    builderHeader.b(stringStringEntry.getKey(), stringStringEntry.getValue());
                    strparam.append(stringStringEntry.getKey()).append("=").append(stringStringEntry.getValue()).append("&");
                } else {
                    continue;
                }
            }
            builder.o(builderHeader.i());
        }
        builder.B(strparam.toString());
        builder.g();

        c0_2 req = builder.b();

        f0_2 response = null;

        String res = null;
        try {
            response = b_2.l().m().a(req).execute().r();
            res = response.z();
        } finally {
            if (response != null) {
                response.close();
            }
        }

        // Encodes with the platform default charset, the same charset httpGetString decodes with.
        return res.getBytes();
    }


}
