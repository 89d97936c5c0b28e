/*
 * Sends a Request over HTTPS through an interceptor array that execute assembles on each call. The
 * array holds an optional shared URL-rewriting interceptor first, then the request's own, then a
 * terminal one that performs the call through executeInternal. executeInternal always issues a
 * POST: a multipart body when a file is uploaded, a form-encoded body when there are params, an
 * empty body otherwise. executeGet is a standalone GET path that execute does not call. The static
 * useDomainInterceptor flag is shared by all calls and read at the start of each execute. An
 * IOException from the chain is logged and turned into a code-0 response.
 */
package com.mm.rifle.http;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;
import com.mm.rifle.RifleApi;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class RifleHttp {
    /**
     * Path segment that the domain interceptor inserts right after RifleApi.DOMAIN_URL.
     */
    private static final String testStr = "/api-test";
    public static boolean useDomainInterceptor;
    private static Interceptor sDomainInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String mOldUrl = request.getUrlString();
            String testUrl = mOldUrl;
            // A URL that already holds the test segment is left alone, so a request sent through
            // execute twice isn't rewritten twice; URLs containing isOverseaApp are skipped too.
            // Example: DOMAIN_URL + "/x" becomes DOMAIN_URL + "/api-test/x", and String.replace
            // rewrites every occurrence of DOMAIN_URL.
            if (!mOldUrl.contains(testStr)) {
                if (!mOldUrl.contains("isOverseaApp"))
                    testUrl = testUrl.replace(RifleApi.DOMAIN_URL, RifleApi.DOMAIN_URL + testStr);
            }
            // Called even when nothing changed. It edits the caller's Request in place and
            // reparses httpUrl, which is the URL executeInternal opens.
            request.setUrlString(testUrl);

            return chain.proceed(request);
        }
    };

    public static Response execute(final Request request) {
        // Terminal step: it never calls proceed, so it must sit last in the array.
        Interceptor netInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return executeInternal(chain.request());
            }
        };
        Interceptor[] interceptors = request.getInterceptors();
        if (useDomainInterceptor) {
            // The domain interceptor goes to index 0 so it rewrites the URL before any of the
            // request's interceptors see it. For example [A, B] becomes [D, A, B] in a new array,
            // leaving the request's own array untouched.
            if (interceptors != null && interceptors.length != 0) {
                Interceptor[] newInterceptors = new Interceptor[interceptors.length + 1];
                System.arraycopy(interceptors, 0, newInterceptors, 1, interceptors.length);
                interceptors = newInterceptors;
                interceptors[0] = sDomainInterceptor;
            } else {
                interceptors = new Interceptor[]{sDomainInterceptor};
            }
        }
        // The network step is appended last: [D, A, B] becomes [D, A, B, N]. With no interceptors
        // and the flag off the array is just [N], so it is never empty here.
        if (interceptors != null && interceptors.length != 0) {
            Interceptor[] newInterceptors = Arrays.copyOf(interceptors, interceptors.length + 1);
            newInterceptors[newInterceptors.length - 1] = netInterceptor;
            interceptors = newInterceptors;
        } else {
            interceptors = new Interceptor[]{netInterceptor};
        }

        try {
            // The first interceptor receives a chain positioned at index 0 over the whole array,
            // with the original request.
            return interceptors[0].intercept(new RifleChain(0, interceptors, request));
        } catch (IOException e) {
            // Only IOException is caught; runtime exceptions from interceptors or URL parsing
            // still reach the caller.
            CrashLog.printErrStackTrace(e);
        }
        return new Response(0, "");
    }

    /**
     * Opens request.getHttpUrl(), which already carries the query for a Request built with setGet.
     * The cast below needs an https URL; any other scheme throws ClassCastException.
     */
    public static Response executeGet(Request request) throws IOException {
        URL url = request.getHttpUrl();
        HttpsURLConnection httpUrlConnection = null;
        BufferedReader in = null;

        try {
            // Open connection
            httpUrlConnection = (HttpsURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setReadTimeout(15000);
            httpUrlConnection.setConnectTimeout(15000);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpUrlConnection.connect();

            int responseCode = httpUrlConnection.getResponseCode();
            CrashLog.i("responseCode = " + responseCode);
            // Status 400 and above is read from the error stream, because getInputStream throws
            // for those codes.
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                in = new BufferedReader(new InputStreamReader(httpUrlConnection.getErrorStream()));
            } else {
                in = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
            }

            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            return new Response(responseCode, result.toString());
        } finally {
            // Cleanup failures are swallowed so they never replace the returned response or the
            // exception in flight.
            if (httpUrlConnection != null) {
                try {
                    httpUrlConnection.disconnect();
                } catch (Throwable e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * request 网络请求
     *
     * @return 响应对象
     */
    public static Response executeInternal(Request request) throws IOException {
        // A fresh random boundary for each call; the Content-Type header and every part delimiter
        // must use this same value.
        final String BOUNDARY = UUID.randomUUID().toString();

        String fileKey = request.getFileKey();
        File file = request.getFile();
        Map<String, String> params = request.getParams();
        boolean hashEncode = request.isNeedEncode();
        CrashLog.i("http request: %s", request.getUrlString());
        // An upload needs a non-empty fileKey and a file that exists on disk. If either check
        // fails the file is ignored and the params branch is used instead.
        boolean isUploadFile = (!TextUtils.isEmpty(fileKey) && file != null && file.exists());
        // file不存在传入post参数，
        boolean hasParams = (params != null && !params.isEmpty());
        DataOutputStream outputStream = null;
        OutputStreamWriter writer = null;
        BufferedWriter bufferedWriter = null;
        BufferedReader in = null;
        FileInputStream fStream = null;
        URL url = request.getHttpUrl();
        HttpsURLConnection httpUrlConnection = null;
        try {
            // Open connection
            httpUrlConnection = (HttpsURLConnection) url.openConnection();
            // Always POST, even for a Request built with setGet, whose query-bearing URL is still
            // used as is.
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setReadTimeout(15000);
            httpUrlConnection.setConnectTimeout(15000);
            // Called before connect(), because an HttpsURLConnection's settings must be in place
            // before the connection is made.
            HttpsUtil.setupCertVerify(params, httpUrlConnection);
            // If is upload file request
            if (isUploadFile) {
                httpUrlConnection.setUseCaches(false);// 不允许使用缓存
                httpUrlConnection.setRequestProperty("Charset", CHARSET);
                httpUrlConnection.setRequestProperty("connection", "keep-alive");
                // The boundary parameter tells the server how to split the parts written below.
                httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
            } else {
                httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            }
            httpUrlConnection.connect();

            // Build data
            OutputStream httpOutputStream = httpUrlConnection.getOutputStream();
            // getOutputStream is fetched in every branch, so a request with no file and no params
            // still sends a POST with an empty body.
            if (isUploadFile) {
                outputStream = new DataOutputStream(httpOutputStream);
                StringBuilder sb = new StringBuilder();
                sb.append(LINE_END);
                if (params != null) {
                    // Each param becomes its own text part, written raw, since needEncode is not
                    // applied in multipart bodies. For {a=1} this adds --BOUNDARY, the headers
                    // naming a, a blank line, then 1.
                    for (Map.Entry element : params.entrySet()) {
                        sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                        sb.append("Content-Disposition: form-data; name=\"" + (String) element.getKey() + "\"" + LINE_END);
                        sb.append("Content-Type: text/plain; charset=utf-8" + LINE_END);
                        sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                        sb.append(LINE_END);
                        sb.append((String) element.getValue()).append(LINE_END);
                    }
                }
                // The file part follows the params, named by fileKey and carrying the file's own
                // name as filename.
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"").append(fileKey)
                        .append("\"; filename=\"").append(file.getName()).append("\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);

                // getBytes() with no argument, like the OutputStreamWriter in the form branch,
                // uses the platform default charset, whatever the charset headers say.
                outputStream.write(sb.toString().getBytes());
                fStream = new FileInputStream(file);
                int i;
                byte[] buffer = new byte[1024];
                long total = file.length();
                CrashLog.i("total=" + total);
                while ((i = fStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, i);
                }

                outputStream.write(LINE_END.getBytes());
                // A CRLF ends the file data, then --BOUNDARY-- closes the multipart body.
                outputStream.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
                outputStream.flush();
            } else if (hasParams) {
                // If is an ordinary post request
                writer = new OutputStreamWriter(httpOutputStream);
                bufferedWriter = new BufferedWriter(writer);

                boolean first = true;
                // Keys are written unencoded and values only when needEncode is set, in map
                // iteration order: {a=x y, b=2} with encoding gives a=x+y&b=2.
                for (Map.Entry element : params.entrySet()) {
                    String value = (String) element.getValue();
                    if (hashEncode) {
                        value = URLEncoder.encode(value, "UTF-8");
                    }
                    // Separate form fields with '&'
                    if (!first) {
                        bufferedWriter.write("&");
                    }
                    first = false;
                    bufferedWriter.write((String) element.getKey() + "=" + value);
                }
                bufferedWriter.flush();
            } else {
                httpOutputStream.flush();
            }

            // Get response data
            int responseCode = httpUrlConnection.getResponseCode();
            CrashLog.i("responseCode = " + responseCode);
            // For 400 and above the body comes from the error stream, which can be null when the
            // server sent none; then the code is returned with an empty body.
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                InputStream errorStream = httpUrlConnection.getErrorStream();
                if (errorStream == null) {
                    return new Response(responseCode, "");
                }
                in = new BufferedReader(new InputStreamReader(errorStream));
            } else {
                in = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
            }

            StringBuilder result = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            return new Response(responseCode, result.toString());
        } finally {
            // Each resource is closed in its own try, so a failing close is logged and the rest
            // still run; nothing here replaces the returned response.
            if (httpUrlConnection != null) {
                try {
                    httpUrlConnection.disconnect();
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            if (fStream != null) {
                try {
                    fStream.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        }
    }

    /**
     * 换行符
     */
    private static final String LINE_END = "\r\n";
    /**
     * 前缀
     */
    private static final String PREFIX = "--";

    /**
     * Appears only in the charset headers; the body text itself is encoded with the platform
     * default.
     */
    private static final String CHARSET = "utf-8"; // 设置编码
}
