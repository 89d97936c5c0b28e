/*
 * Carries a request's original host in its params map under "originHost". When that host is
 * present, setupCertVerify installs a hostname verifier that checks the certificate against it
 * instead of the connected host.
 */
package com.mm.rifle.http;

import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/**
 * Lets a request sent to a substitute host still check the certificate against its original host,
 * which travels in the request's params.
 */
public class HttpsUtil {
    public static final String KEY_ORIGIN_HOST = "originHost";
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    public static boolean isIPHost(String host) {
        // Only the shape is checked: four dot-separated groups of 1 to 3 digits, or any colon,
        // which covers IPv6 literals.
        return host != null && (IPV4.matcher(host).matches() || host.contains(":"));
    }

    public static void insertOriginHost(Map<String, String> params, String originHost) {
        params.put(KEY_ORIGIN_HOST, originHost);
    }

    public static void setupCertVerify(Map<String, String> params, HttpsURLConnection connection) {
        String originHost = params == null ? null : params.get(KEY_ORIGIN_HOST);
        // A null params map or an empty origin host leaves the connection's default verifier in
        // place.
        if (originHost != null && !originHost.isEmpty()) {
            connection.setHostnameVerifier(new DefaultHostNameVerifier(originHost));
        }
    }
}
