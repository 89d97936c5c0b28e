/*
 * Wraps each HTTP call so that it may go to a substitute host chosen by a subclass, retrying up to
 * twice after a failed attempt. Hosts that are IP addresses pass straight through with no
 * substitution or retry. Each attempt asks getUsableHost afresh, then reports its outcome through
 * the recordSuccess and recordFailed hooks, which a subclass can use to steer the next choice.
 * Only the last attempt's response or IOException reaches the caller.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;
import com.mm.rifle.http.HttpsUtil;
import com.mm.rifle.http.Interceptor;
import com.mm.rifle.http.Request;
import com.mm.rifle.http.Response;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class RefereeInterceptor implements Interceptor {

    private static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        IOException exception = null;
        Request req = chain.request();
        URL url = req.getHttpUrl();
        String originUrl = url.toString();
        String originHost = url.getHost();
        if (HttpsUtil.isIPHost(originHost)) {
            return chain.proceed(req);
        }
        int tryTimes = 0;
        while (true) {
            String tryHost = getUsableHost(originHost);
            Request tryReq = req;
            if (TextUtils.isEmpty(tryHost)) {
                tryHost = originHost;

                CrashLog.d("request origin url : %s", originUrl);
            } else if (!TextUtils.equals(originHost, tryHost)) {
                String tryUrl = originUrl.replace(originHost, tryHost);
                // 将源域名自动添加到请求参数
                Map<String, String> hmParams = tryReq.getParams();
                if (hmParams == null) {
                    hmParams = new HashMap<>();
                }
                Request.Builder tryReqBuilder = req.newBuilder().urlString(tryUrl).params(hmParams);
                tryReq = tryReqBuilder.build();
                HttpsUtil.insertOriginHost(hmParams, originHost);

                CrashLog.d("request replaced url : %s ", tryUrl);
            } else {

                CrashLog.d("request origin url : %s", originUrl);
            }
            try {
                // Reset on every attempt so a response or exception from an earlier try can't leak
                // into the result.
                response = null;
                exception = null;
                response = chain.proceed(tryReq);
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
                exception = e;
            }
            if (response == null) {
                recordFailed(originHost, tryHost);
            } else {
                int httpCode = response.getCode();
                // Codes of 500 and above count as failures, 200 to 299 as successes, and anything
                // else, such as 404, records nothing.
                if (httpCode >= 500) {
                    recordFailed(originHost, tryHost);
                } else if (httpCode >= 200 && httpCode <= 299) {
                    recordSuccess(originHost, tryHost);
                }
            }
            // Any exception, null response or unsuccessful response counts; with MAX_RETRY 2,
            // failures leave tryTimes at 1 and 2 to retry, and the third failure makes it 3 and
            // stops, so at most three attempts.
            if (exception != null || response == null || !response.isSuccessful()) {
                tryTimes++;
                if (tryTimes <= MAX_RETRY) {
                    continue;
                }
            }
            break;
        }
        // The last attempt's exception wins over returning null.
        if (exception != null) {
            throw exception;
        }
        return response;
    }

    public abstract String getUsableHost(String originHost);

    /**
     * No-op hook; called with the original and the host actually tried.
     */
    public void recordSuccess(String originHost, String tryHost) {

    }

    public void recordFailed(String originHost, String tryHost) {

    }
}
