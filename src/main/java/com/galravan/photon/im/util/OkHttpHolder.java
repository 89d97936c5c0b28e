/*
 * Lazily builds one shared OkHttpClient, using double-checked locking on a volatile field. Its
 * application interceptors run in the order they were added: signing, host rewriting, then retry
 * and reporting. Because of that order, each retry resends a request that has already been signed.
 * RetryReportInterceptor makes up to three attempts and reports attempts on the history-message
 * path to ImConnectReporter. It then returns the last response or rethrows the last IOException.
 */
package com.galravan.photon.im.util;

import android.text.TextUtils;

import com.galravan.photon.im.ImConnectReporter;
import com.galravan.photon.im.http.HostInterceptor;
import com.galravan.photon.im.http.SignatureInterceptor;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHolder {
    private volatile static OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpHolder.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new SignatureInterceptor())
                            .addInterceptor(new HostInterceptor(""))
                            .addInterceptor(new RetryReportInterceptor())
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .connectTimeout(10, TimeUnit.SECONDS).build();
                }
            }
        }
        return client;
    }

    public static final class RetryReportInterceptor implements Interceptor {
        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            IOException iOException = null;
            int previousAttempts = 0;
            while (true) {
                int attempts = previousAttempts + 1;
                long currentTimeMillis = System.currentTimeMillis();
                int statusCode;
                if (response != null) {
                    // The previous attempt's response is closed before retrying, which releases
                    // its connection back to OkHttp.
                    response.close();
                }
                iOException = null;
                try {
                    response = chain.proceed(request);
                    statusCode = response.code();
                } catch (IOException e) {
                    iOException = e;
                    // a timeout is reported as -1, any other failure as 0
                    statusCode = iOException instanceof SocketTimeoutException ? -1 : 0;
                }
                String domain = request.url().host();
                List<String> list = request.url().pathSegments();
                ImConnectReporter reporter = ImConnectReporter.getInstance();
                if (reporter.initialized && reporter.enabled) {
                    // Reports only when the indicator filter is null, empty or contains
                    // "im-connect-ap", and the path has a getHisMsgList segment.
                    if ((reporter.indicatorFilter == null || reporter.indicatorFilter.isEmpty() || reporter.indicatorFilter.contains("im-connect-ap")) && list.contains("getHisMsgList")) {
                        String path = "";
                        // Rebuilds the path from non-empty segments only. For example,
                        // ["api","getHisMsgList",""] gives "/api/getHisMsgList".
                        for (String segment : list) {
                            if (!TextUtils.isEmpty(segment)) {
                                path = path + "/" + segment;
                            }
                        }
                        String urlPath = path;
                        long cost = 10000;
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        // A failure other than a timeout is reported as -1 with a cost of 10000. A
                        // timeout is already -1 and keeps its measured time. The cost is capped at
                        // 10000, so 12500 ms is reported as 10000 and 800 ms as 800.
                        if (statusCode == 0) {
                            statusCode = -1;
                            currentTimeMillis2 = 10000;
                        }
                        if (currentTimeMillis2 <= 10000) {
                            cost = currentTimeMillis2;
                        }
                        PhotonLog.logVerbose("", "reportHttpReq domain:" + domain + " urlPath:" + urlPath + " statusCode:" + statusCode + " cost:" + cost);
                        if (reporter.realTimeEnabled) {
                            Map<String, Object> buildBaseAttributes = reporter.buildBaseAttributes(cost);
                            buildBaseAttributes.put("domain", domain);
                            buildBaseAttributes.put("path", urlPath);
                            buildBaseAttributes.put("status_code", statusCode);
                            IMRealTimeReport.LogsBean logsBean = new IMRealTimeReport.LogsBean();
                            logsBean.setAttributes(buildBaseAttributes);
                            logsBean.setIndicator("im-http-request");
                            logsBean.setTime(System.currentTimeMillis());
                            // The real-time log buffer holds at most 1000 entries; the oldest is
                            // dropped to make room.
                            if (reporter.realTimeReport.getLogs().size() >= 1000) {
                                reporter.realTimeReport.getLogs().remove(0);
                            }
                            reporter.realTimeReport.getLogs().add(logsBean);
                            reporter.scheduleRealTimeReport();
                        }
                        if (reporter.periodicEnabled) {
                            IMPeriodicReport iMPeriodicReport = new IMPeriodicReport();
                            iMPeriodicReport.setIndicator("im-http-request");
                            iMPeriodicReport.setTime(System.currentTimeMillis());
                            Map<String, Object> buildBaseAttributes2 = reporter.buildBaseAttributes(cost);
                            buildBaseAttributes2.put("domain", domain);
                            buildBaseAttributes2.put("path", urlPath);
                            buildBaseAttributes2.put("status_code", statusCode);
                            iMPeriodicReport.setAttributes(buildBaseAttributes2);
                            // The periodic report is appended as JSON to the "PIM_REPORT" store
                            // through MMFileHelper.
                            MMFileHelper.write("PIM_REPORT", new Gson().toJson(iMPeriodicReport));
                        }
                    }
                }
                // Stops on a successful (2xx) response with no exception. Otherwise it retries
                // until attempts exceeds 2: failures on attempts 1 and 2 retry, and attempt 3 ends
                // the loop, giving three attempts in all.
                if (iOException == null && (response == null || response.isSuccessful())) {
                    break;
                } else if (attempts > 2) {
                    break;
                } else {
                    previousAttempts = attempts;
                }
            }
            // When the retries are used up on a non-2xx response, that response is returned open
            // to the caller, who must close it. When the last attempt threw, its IOException is
            // rethrown.
            if (iOException == null) {
                return response;
            }
            throw iOException;
        }
    }
}
