/*
 * Sends HTTP GET and POST requests through HttpURLConnection and retries failed attempts within
 * fixed limits. httpGet, postForm and postBytes each call an opener (openGetConnection,
 * openFormPostConnection or openBytesPostConnection) inside a retry loop. The opener builds the
 * request through openConnection and, for POSTs, writes the body before returning. The caller then
 * checks the status and copies the response into a byte array. Each request gets at most three
 * attempts inside a 20-second budget, and only while NetworkStatus reports the network as up.
 * Loading the class sets a process-wide default host name verifier for HttpsURLConnection.
 */
package app.http;

import android.webkit.WebSettings;

import com.obvavio.mmuid.R;
import com.obvavio.mmuid.network.exception.HttpBaseException;
import com.obvavio.mmuid.network.exception.HttpResponseStatusErrorException;
import com.obvavio.mmuid.network.exception.NetworkUnavailableException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import app.device3.AppContext;
import app.device3.NetworkStatus;

import app.strings.StringDecoder;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * All members are static, so the static initializer runs once, on first use of the class, and the
 * verifier it installs then applies to every HttpsURLConnection the process opens afterwards, not
 * just to the ones opened here.
 */
public class HttpUtil {
    /**
     * Timeouts and the retry budget are in milliseconds; the two timeouts are applied to every
     * connection by the openers, while RETRY_TIME_LIMIT is measured from before the first attempt
     * of a request.
     */
    public static final int CONNECT_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 15000;
    public static final int RETRY_TIME_LIMIT = 20000;
    public static final int MAX_RETRIES = 3;
    /**
     * Charset name passed to URLEncoder by encodeFormBody; withQueryParam decodes its own charset
     * name instead of using this field.
     */
    public static final String ENCODING = StringDecoder.decode(new byte[]{});

    static {
        // Install a strict host name verifier:
        HttpsURLConnection.setDefaultHostnameVerifier(new AcceptAllHostnameVerifier());
    };

    public static String withQueryParam(String url, String key, String value) {
        if (key == null || value == null) {
            return url;
        }
        value = value.trim();
        if (value.length() == 0) {
            return url;
        }
        try {
            // Only the value is URL-encoded, so the comparison further down is against the encoded
            // form and the key is matched and appended exactly as given.
            value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}));
        } catch (UnsupportedEncodingException e) {
        }
        // check position
        int begin = url.lastIndexOf('/') + 1;
        // The scan starts after the last slash, so a '?' earlier in the url is ignored; the
        // separator is '&' when a query already exists and '?' otherwise.
        int i = url.indexOf('?', begin);
        char splitter = (i != -1)?'&':'?';
        // Each pass reads one name=value pair: begin points at the name, i at its '=', and j at
        // the next '&' or -1 for the last pair, which becomes the loop's next i.
        while (i != -1) {
            begin = i + 1;
            i = url.indexOf('=', begin);
            int j = url.indexOf('&', begin);
            if (i != -1 && url.substring(begin, i).equals(key)) {
                begin = i + 1;
                if (j == -1) {
                    j = url.length();
                }
                // An identical existing value returns the same url, so a repeated call with the
                // same pair adds nothing.
                if (url.substring(begin, j).equals(value)) {
                    return url;
                }
                return new StringBuilder(url).replace(begin, j, value).toString();
            }
            i = j;
        }
        // key not found in url
        return new StringBuilder(url).append(splitter).append(key).append('=').append(value).toString();
    }


    /**
     * Both branches bypass any configured proxy via Proxy.NO_PROXY; the protocol test only selects
     * the HttpsURLConnection cast, and the header set here carries the value from getUserAgent on
     * every request.
     */
    public static HttpURLConnection openConnection(String spec) throws Exception {
        URL url = new URL(spec);
        HttpURLConnection conn;
        if (url.getProtocol().equals(StringDecoder.decode(new byte[]{}))) {
            conn = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
        else {
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), getUserAgent());
        return conn;
    }

    /**
     * The loop makes at most three attempts: a failure at k == 2 always rethrows. A non-success
     * status is rethrown at once, never retried, and the opener's NetworkUnavailableException also
     * ends the loop.
     */
    public static byte[] httpGet(String url, Map<String, String> params) throws Exception {
        InputStream in = null;
        HttpURLConnection conn = null;
        byte[] result = null;
        long t0 = System.currentTimeMillis();
        for (int k = 0; k < MAX_RETRIES; k++) {
            try {
                conn = openGetConnection(url, params);
                int code = conn.getResponseCode();
                // Statuses outside the checked range become HttpResponseStatusErrorException,
                // which the first catch rethrows unchanged.
                if (code >= 200 && code < 299) {
                    in = new BufferedInputStream(conn.getInputStream());
                }
                else {
                    throw new HttpResponseStatusErrorException(code);
                }
                result = readAllBytes(in);
                break;
            }
            catch (HttpResponseStatusErrorException e) {
                throw e;
            }
            catch (NetworkUnavailableException e) {
                throw e;
            }
            catch (Exception e) {
                // Give up once the retries or the time budget are used up:
                boolean cannotRetry = k >= MAX_RETRIES - 1;
                // With a 20000 ms limit, a failure arriving 21 s after t0 is rethrown even on the
                // first attempt; otherwise the loop pauses 1000 ms before the next attempt.
                cannotRetry = cannotRetry || (System.currentTimeMillis() - t0 > RETRY_TIME_LIMIT);
                if (cannotRetry) {
                    throw e;
                }
                else {
                    // only retry while the network is available
                    if (NetworkStatus.isNetworkAvailable()) {
                        // wait 1 second and try again
                        Thread.sleep(1000);
                    }
                    else {
                        throw e;
                    }
                }
            }
            finally {
                // Runs after every attempt, including the successful one, which is safe because
                // readAllBytes has already copied the body into memory.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Turns a loop that ended without a body into an error carrying the app's localized
        // status-error message.
        if (result == null) {
            throw new HttpBaseException(AppContext.getContext().getString(R.string.errormsg_http_statuserror));
        }
        return result;
    }


    /**
     * Prefers the WebView default agent for the app context; if that call throws, it uses a system
     * property. Characters outside printable ASCII (0x20 to 0x7e) are each replaced by their code
     * formatted with a decoded pattern, so the header holds only printable ASCII.
     */
    public static String getUserAgent() {
        String ua = null;
        try {
            ua = WebSettings.getDefaultUserAgent(AppContext.getContext());
        } catch (Exception e) {
            // fall back to the system property
            ua = System.getProperty(StringDecoder.decode(new byte[]{}));
        }
        StringBuffer sb = new StringBuffer();
        int len = ua.length();
        for (int i=0; i<len; i++) {
            char c = ua.charAt(i);
            if ((c > 0x1f && c < 0x7f)) {
                sb.append(c);
            }
            else {
                sb.append(String.format(StringDecoder.decode(new byte[]{}), (int)c));
            }
        }
        return sb.toString();
    }


    /**
     * Returns null for a null or empty map, which openFormPostConnection turns into a length of 0.
     * Pairs follow the map's iteration order, and only values are URL-encoded.
     */
    public static byte[] encodeFormBody(Map<String, String> form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return  null;
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String,String> entry : form.entrySet()) {
            sb.append(entry.getKey());
            sb.append(StringDecoder.decode(new byte[]{}));
            sb.append(URLEncoder.encode(entry.getValue(), ENCODING));
            sb.append(StringDecoder.decode(new byte[]{}));
        }
        // Drops the last character of the built text, which is whatever the final separator append
        // left there; getBytes uses the platform default charset.
        return sb.toString().substring(0, sb.length() - 1).getBytes();
    }

    /**
     * Unlike httpGet, a status from 1 to 499 stops retries, while 5xx or non-positive status codes
     * are retried. Although the loop runs to k == 3, a failure at k == 2 rethrows, so there are
     * still at most three attempts, each 500 ms apart.
     */
    public static byte[] postForm(String url, String tUserId, Map<String, String> params) throws Exception {
        InputStream in = null;
        HttpURLConnection conn = null;
        byte[] result = null;
        long t0 = System.currentTimeMillis();
        for (int k = 0; k <= MAX_RETRIES; k++) {
            try {
                conn = openFormPostConnection(url, tUserId, params);
                int code = conn.getResponseCode();
                if (code >= 200 && code < 299) {
                    in = new BufferedInputStream(conn.getInputStream());
                }
                else {
                    throw new HttpResponseStatusErrorException(code);
                }
                // Copies the body in 2048-byte chunks until read returns -1; the byte array is
                // complete before finally disconnects.
                ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
                byte[] buffer = new byte[2048];
                while (true) {
                    int readed = in.read(buffer);
                    if (readed != -1) {
                        out.write(buffer, 0, readed);
                    }
                    else {
                        break;
                    }
                }
                result = out.toByteArray();
                break;
            }
            catch (NetworkUnavailableException e) {
                throw e;
            }
            catch (Exception e) {
                boolean cannotRetry = false;
                if (e instanceof HttpResponseStatusErrorException) {
                    int code = ((HttpResponseStatusErrorException) e).statusCode;
                    if (code > 0 && code < 500) {
                        cannotRetry = true;
                    }
                }
                // Give up once the retries or the time budget are used up:
                cannotRetry = cannotRetry || (k >= MAX_RETRIES - 1);
                // As in httpGet, the elapsed time is counted from before the first attempt, so the
                // 500 ms pauses and slow attempts both use up the 20000 ms budget.
                cannotRetry = cannotRetry || (System.currentTimeMillis() - t0 > RETRY_TIME_LIMIT);
                if (cannotRetry) {
                    throw e;
                }
                else {
                    // only retry while the network is available
                    if (NetworkStatus.isNetworkAvailable()) {
                        // wait 500 ms and try again
                        Thread.sleep(500);
                    }
                    else {
                        throw e;
                    }
                }
            }
            finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (result == null) {
            throw new HttpBaseException(AppContext.getContext().getString(R.string.errormsg_http_statuserror));
        }
        return result;
    }

    /**
     * Same retry rules as postForm: statuses 1 to 499 are final, others retry up to three attempts
     * within 20000 ms, waiting 500 ms while the network is up.
     */
    public static byte[] postBytes(String url, String tUserId, byte[] content) throws Exception {
        HttpURLConnection conn = null;
        byte[] result = null;
        long t0 = System.currentTimeMillis();
        for (int k = 0; k <= MAX_RETRIES; k++) {
            try {
                // The opener has already written the whole body, so each retry opens a new
                // connection and sends content again from the start.
                conn = openBytesPostConnection(url, tUserId, content);
                int code = conn.getResponseCode();
                InputStream in;
                if (code >= 200 && code < 299) {
                    in = new BufferedInputStream(conn.getInputStream());
                }
                else {
                    throw new HttpResponseStatusErrorException(code);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
                byte[] buffer = new byte[2048];
                while (true) {
                    int readed = in.read(buffer);
                    if (readed != -1) {
                        out.write(buffer, 0, readed);
                    }
                    else {
                        break;
                    }
                }
                result = out.toByteArray();
                break;
            }
            catch (NetworkUnavailableException e) {
                throw e;
            }
            catch (Exception e) {
                boolean cannotRetry = false;
                if (e instanceof HttpResponseStatusErrorException) {
                    int code = ((HttpResponseStatusErrorException) e).statusCode;
                    if (code > 0 && code < 500) {
                        cannotRetry = true;
                    }
                }
                // Give up once the retries or the time budget are used up:
                cannotRetry = cannotRetry || (k >= MAX_RETRIES - 1);
                cannotRetry = cannotRetry || (System.currentTimeMillis() - t0 > RETRY_TIME_LIMIT);
                if (cannotRetry) {
                    throw e;
                }
                else {
                    // only retry while the network is available
                    if (NetworkStatus.isNetworkAvailable()) {
                        // wait 500 ms and try again
                        Thread.sleep(500);
                    }
                    else {
                        throw e;
                    }
                }
            }
            finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (result == null) {
            throw new HttpBaseException(AppContext.getContext().getString(R.string.errormsg_http_statuserror));
        }
        return result;
    }

    /**
     * Checks the network before anything else, so an offline device fails at once with
     * NetworkUnavailableException, which postForm rethrows without retrying. The form is encoded
     * before the connection opens so its byte count can be sent as a header.
     */
    public static HttpURLConnection openFormPostConnection(String url, String tUserId, Map<String, String> params) throws Exception {
        if (NetworkStatus.isNetworkAvailable() == false) throw new NetworkUnavailableException();
        byte[] form =  encodeFormBody(params);
        long len = form == null ? 0 : form.length;
        HttpURLConnection conn = openConnection(url);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + len);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + tUserId);
        // With no params, no output stream is opened and the request goes out when the caller asks
        // for the response code.
        if (params == null || params.isEmpty()) {
            return conn;
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(conn.getOutputStream());
            out.write(form);
            out.flush();
        }
        catch (Exception e) {
            // A write failure whose message contains the decoded marker is rethrown as
            // SSLException; postForm then treats it like any other exception and may retry.
            if (e.getMessage().contains(StringDecoder.decode(new byte[]{}))) {
                throw new SSLException(e);
            }
            throw e;
        }
        finally {
            if (out != null) {
                out.close();
            }
        }
        return conn;
    }

    /**
     * Same network check as the form opener; a null content returns null instead of a connection,
     * and the length header is taken from content.length.
     */
    public static HttpURLConnection openBytesPostConnection(String url, String tUserId, byte[] content) throws Exception {
        if (NetworkStatus.isNetworkAvailable() == false) {
            throw new NetworkUnavailableException();
        }
        if (content == null) {
            return null;
        }
        HttpURLConnection conn = openConnection(url);
        conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
        conn.setDoOutput(true);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + content.length);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + tUserId);
        OutputStream out = null;
        try {
            // The raw stream is written without buffering, and finally closes it only if it was
            // obtained.
            out = conn.getOutputStream();
            out.write(content);
            out.flush();
        }
        catch (Exception e) {
            if (e.getMessage().contains(StringDecoder.decode(new byte[]{}))) {
                throw new SSLException(e);
            }
            throw e;
        }
        finally {
            if (out != null) {
                out.close();
            }
        }
        return conn;
    }

    /**
     * Apache's AbstractVerifier gathers the certificate's common names and subject alternative
     * names and passes them to this three-argument verify, and an SSLException from the delegated
     * check rejects the connection.
     */
    public static class AcceptAllHostnameVerifier extends AbstractVerifier {

        public AcceptAllHostnameVerifier() {
            super();
        }

        /**
         * Verifies the host name with strict sub-domain matching.
         */
        @Override
        public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            this.verify(host, cns, subjectAlts, true);
        }
    };

    /**
     * Reads in 2048-byte chunks until end of stream, then closes both streams, so the caller's
     * stream cannot be read again after this returns.
     */
    public static byte[] readAllBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
        byte[] buffer = new byte[2048];
        while (true) {
            int readed = in.read(buffer);
            if (readed != -1) {
                out.write(buffer, 0, readed);
            } else {
                break;
            }
        }
        out.close();
        in.close();
        return out.toByteArray();
    }

    /**
     * Each param goes through withQueryParam, so a key already in the url has its value replaced,
     * and null or blank values are skipped. No network check runs here; httpGet relies on the
     * connect attempt failing instead.
     */
    public static HttpURLConnection openGetConnection(String url, Map<String, String> params) throws Exception {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url = HttpUtil.withQueryParam(url, entry.getKey(), entry.getValue());
            }
        }
        HttpURLConnection conn = openConnection(url);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(StringDecoder.decode(new byte[]{}));
        return conn;
    }

}
