/*
 * Verifies a TLS session against the host name fixed at construction, not the one passed to
 * verify, by handing that check to HttpsURLConnection's default verifier.
 */
package com.mm.rifle.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DefaultHostNameVerifier implements HostnameVerifier {
    private final String originHostName;

    public DefaultHostNameVerifier(String originHostName) {
        this.originHostName = originHostName;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(originHostName, session);
    }
}
