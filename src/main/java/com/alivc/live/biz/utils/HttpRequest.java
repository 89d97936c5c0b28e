/*
 * Performs one blocking HTTP or HTTPS GET against the URL given to the constructor and keeps the
 * response text in the result field. execute picks openHttp or openHttps from the URL prefix and
 * stores the opened connection in the connection field. It then adds Referer, User-Agent and extra
 * headers and calls getResponseCode, which sends the request so the body can be read. For HTTPS
 * with sslEnabled, the connection gets a socket factory whose trust manager defers to the platform
 * trust store, plus a hostname verifier that defers to the default one. Failures are printed and
 * reported as a false return instead of being thrown.
 */
package com.alivc.live.biz.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpRequest {

    /**
     * Holds the connection opened by the latest execute call; getResponseCode and getErrorStream
     * read it from here rather than taking a parameter.
     */
    private URLConnection connection;
    private String referer;
    /**
     * After execute, either the body of a 200 response or a JSON object with StatusCode and
     * ResponseStr for any other code; it keeps its previous value when an exception ends the
     * request.
     */
    private String result;
    /**
     * Milliseconds, applied to both the connect timeout and the read timeout.
     */
    private int timeout;
    private String url;
    private String proxyUrl;
    private String userAgent;
    /**
     * Each entry is expected as Name:Value; execute shows how it is split and when an entry is
     * dropped.
     */
    private String[] headers;
    private boolean sslEnabled;
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Opens a plain HTTP connection, through proxyUrl when one parses, and sets method and
     * timeouts; for GET nothing is sent yet, so execute can still add headers. A malformed URL or
     * a non-HTTP connection gives null, while other setup exceptions are printed and the
     * connection is still returned.
     */
    private URLConnection openHttp(String url, String method, byte[] data) {
        Proxy proxy = null;
        // A proxy URL with explicit host and port becomes that socket address; one without a port
        // gives getPort() of -1, InetSocketAddress throws, the exception is printed and the
        // request goes direct.
        if (proxyUrl != null) {
            try {
                URL proxyU = new URL(proxyUrl);
                InetSocketAddress proxyAddr = new InetSocketAddress(proxyU.getHost(), proxyU.getPort());
                proxy = new Proxy(Proxy.Type.HTTP, proxyAddr); // HTTP Proxy
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        URLConnection connection = null;
        try {
            URL myURL = new URL(url);
            if (proxy != null) {
                connection = myURL.openConnection(proxy);
            } else {
                connection = myURL.openConnection();
            }

            // A null return here makes execute return false without touching result.
            if (!(connection instanceof HttpURLConnection)) {
                return null;
            }
            HttpURLConnection httpConn = (HttpURLConnection) connection;
            httpConn.setRequestMethod(method);
            httpConn.setConnectTimeout(timeout);
            httpConn.setReadTimeout(timeout);
            if (method == POST) {
                boolean outputStream = data != null;
                httpConn.setDoOutput(outputStream);
                httpConn.setDoInput(true);
                if (outputStream) {
                    httpConn.setFixedLengthStreamingMode(data.length);
                    httpConn.connect();
                    OutputStream out = httpConn.getOutputStream();
                    out.write(data);
                    out.close();
                } else {
                    httpConn.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Same steps as openHttp but for HTTPS, plus the custom socket factory and hostname verifier
     * when sslEnabled. For GET no connect happens here, so both are in place before the TLS
     * handshake that getResponseCode later triggers.
     */
    private URLConnection openHttps(String url, String method, byte[] data) {
        Proxy proxy = null;
        if (proxyUrl != null) {
            try {
                URL proxyU = new URL(proxyUrl);
                InetSocketAddress proxyAddr = new InetSocketAddress(proxyU.getHost(), proxyU.getPort());
                proxy = new Proxy(Proxy.Type.HTTP, proxyAddr); // HTTP Proxy
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        URLConnection connection = null;
        try {
            URL myURL = new URL(url);
            if (proxy != null) {
                connection = myURL.openConnection(proxy);
            } else {
                connection = myURL.openConnection();
            }

            if (!(connection instanceof HttpsURLConnection)) {
                return null;
            }
            HttpsURLConnection postConn = (HttpsURLConnection) connection;
            postConn.setRequestMethod(method);
            postConn.setConnectTimeout(timeout);
            postConn.setReadTimeout(timeout);
            if (method == POST) {
                boolean outputStream = data != null;
                postConn.setDoOutput(outputStream);
                postConn.setDoInput(true);
                if (outputStream) {
                    postConn.setFixedLengthStreamingMode(data.length);
                    postConn.connect();
                    OutputStream out = postConn.getOutputStream();
                    out.write(data);
                    out.close();
                } else {
                    postConn.connect();
                }
            }

            if (sslEnabled) {
                SSLSocketFactory sslSocketFactory = createSocketFactory();
                // If the SSL context cannot be built, the connection keeps its default socket
                // factory but still gets the custom hostname verifier.
                if (sslSocketFactory != null) {
                    postConn.setSSLSocketFactory(sslSocketFactory);
                }
                postConn.setHostnameVerifier(hostnameVerifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Server chains are checked by first rejecting a null chain with CertificateException and then
     * passing the chain to the platform's default X509 trust manager, whose exception aborts the
     * handshake.
     */
    private static final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            checkCertificates(chain, authType, null);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        public void checkCertificates(X509Certificate[] chain, String authType,
                                      String oid) throws CertificateException {
            if (chain == null) {
                throw new CertificateException("X509TrustManager checkServerTrusted: X509Certificate is null");
            }

            // Validate the chain against the platform's default trust store.
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }
    };

    /**
     * A null or empty hostname fails; any other hostname gets the answer of the default
     * HttpsURLConnection verifier, and an exception from it also counts as a failure.
     */
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (!TextUtils.isEmpty(hostname)) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                try {
                    return hv.verify(hostname, session);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    };

    /**
     * Builds an SSLContext around the single delegating trust manager and no key managers, so no
     * client certificate is offered. It returns null on any failure, and openHttps then leaves the
     * connection's factory as it was.
     */
    public static SSLSocketFactory createSocketFactory() {

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static TrustManager[] createTrustManagers() {
        TrustManager[] trustManagers = new TrustManager[]{
                trustManager
        };
        return trustManagers;
    }

    /**
     * A null KeyStore makes the factory load the system default trust store. This runs on every
     * server check, so the factory is rebuilt per handshake; security exceptions and the case of
     * no X509 manager both surface as CertificateException.
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    /**
     * Only stores the URL and defaults; nothing connects until execute. Defaults are 10 second
     * timeouts, no proxy, referer, user agent or extra headers, and the SSL customization switched
     * on.
     */
    public HttpRequest(String urlstr) {
        connection = null;
        referer = null;
        timeout = 10000;
        proxyUrl = null;
        userAgent = null;
        headers = null;
        result = null;
        sslEnabled = true;
        url = urlstr;
    }

    private InputStream getErrorStream() {
        HttpURLConnection httpConn;
        // HttpsURLConnection extends HttpURLConnection, so both branches end in the same call; any
        // other connection type yields null.
        if (connection instanceof HttpsURLConnection) {
            httpConn = (HttpsURLConnection) this.connection;
        } else if (connection instanceof HttpURLConnection) {
            httpConn = (HttpURLConnection) connection;
        } else {
            return null;
        }
        return httpConn.getErrorStream();
    }

    private int getResponseCode() throws IOException {
        HttpURLConnection httpConn;
        // Reading the status code sends the request if it has not been sent and blocks until the
        // status line arrives or the read timeout expires; a non-HTTP connection gives 0.
        if (connection instanceof HttpsURLConnection) {
            httpConn = (HttpsURLConnection) this.connection;
        } else if (connection instanceof HttpURLConnection) {
            httpConn = (HttpURLConnection) connection;
        } else {
            return 0;
        }
        return httpConn.getResponseCode();
    }

    /**
     * Runs the request with GET and returns true only for status 200; any other status, an
     * unsupported prefix or an exception returns false.
     */
    public boolean execute() {
        InputStream inputStream = null;
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        int responseCode = 0;
        if (url.startsWith("https://")) {
            connection = openHttps(url, HttpRequest.GET, null);
        } else if (url.startsWith("http://")) {
            connection = openHttp(url, HttpRequest.GET, null);
        } else {
            connection = null;
        }

        if (connection == null) {
            return false;
        }

        // Headers have to be set before getResponseCode sends the request. Referer replaces any
        // earlier value, while User-Agent and the extra headers are appended.
        if (referer != null) {
            connection.setRequestProperty("Referer", referer);
        }

        if (userAgent != null) {
            connection.addRequestProperty("User-Agent", userAgent);
        }

        if (headers != null) {
            for (String header : headers) {
                if (header != null) {
                    // Each entry is split at every colon and used only when exactly two parts
                    // result: Accept:text/plain adds Accept with text/plain, while Host:a:80 gives
                    // three parts and is skipped. Parts are not trimmed, so Accept: text/plain
                    // sends the value with a leading space.
                    String[] strings = header.split(":");
                    if (strings.length == 2) {
                        connection.addRequestProperty(strings[0], strings[1]);
                    }
                }
            }
        }

        try {
            responseCode = getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                inputStreamReader = new InputStreamReader(inputStream);
                br = new BufferedReader(inputStreamReader);
                // readLine strips line terminators, so a body of a, newline, b is stored as ab.
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
                return true;
            } else {
                // Every code other than 200 lands here, 201 and 204 included; a 404 with body
                // missing leaves result as {"StatusCode":404,"ResponseStr":"missing"}.
                inputStream = getErrorStream();
                inputStreamReader = new InputStreamReader(inputStream);
                br = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                JSONObject json = new JSONObject();
                json.put("StatusCode", responseCode);
                json.put("ResponseStr", sb.toString());
                result = json.toString();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit path, including the early returns above, so streams are closed
            // and the connection is disconnected; the connection field still refers to the
            // disconnected object afterwards.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (connection != null) {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                } else if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).disconnect();
                }
            }
        }
    }

    /**
     * Method names handed to openHttp and openHttps.
     */
    private static final String POST = "POST";
    private static final String GET = "GET";
}
