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
            int i = 0;
            while (true) {
                int i2 = i + 1;
                long currentTimeMillis = System.currentTimeMillis();
                int i3;
                if (response != null) {
                    response.close();
                }
                iOException = null;
                try {
                    response = chain.proceed(request);
                    i3 = response.code();
                } catch (IOException e) {
                    iOException = e;
                    // a timeout is reported as -1, any other failure as 0
                    i3 = iOException instanceof SocketTimeoutException ? -1 : 0;
                }
                String domain = request.url().host();
                List<String> list = request.url().pathSegments();
                ImConnectReporter resource = ImConnectReporter.getInstance();
                if (resource.initialized && resource.enabled) {
                    if ((resource.indicatorFilter == null || resource.indicatorFilter.isEmpty() || resource.indicatorFilter.contains("im-connect-ap")) && list.contains("getHisMsgList")) {
                        String str2 = "";
                        for (String str3 : list) {
                            if (!TextUtils.isEmpty(str3)) {
                                str2 = str2 + "/" + str3;
                            }
                        }
                        String str4 = str2;
                        long j = 10000;
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (i3 == 0) {
                            i3 = -1;
                            currentTimeMillis2 = 10000;
                        }
                        if (currentTimeMillis2 <= 10000) {
                            j = currentTimeMillis2;
                        }
                        PhotonLog.logVerbose("", "reportHttpReq domain:" + domain + " urlPath:" + str4 + " statusCode:" + i3 + " cost:" + j);
                        if (resource.realTimeEnabled) {
                            Map<String, Object> buildBaseAttributes = resource.buildBaseAttributes(j);
                            buildBaseAttributes.put("domain", domain);
                            buildBaseAttributes.put("path", str4);
                            buildBaseAttributes.put("status_code", i3);
                            IMRealTimeReport.LogsBean logsBean = new IMRealTimeReport.LogsBean();
                            logsBean.setAttributes(buildBaseAttributes);
                            logsBean.setIndicator("im-http-request");
                            logsBean.setTime(System.currentTimeMillis());
                            if (resource.realTimeReport.getLogs().size() >= 1000) {
                                resource.realTimeReport.getLogs().remove(0);
                            }
                            resource.realTimeReport.getLogs().add(logsBean);
                            resource.scheduleRealTimeReport();
                        }
                        if (resource.periodicEnabled) {
                            IMPeriodicReport iMPeriodicReport = new IMPeriodicReport();
                            iMPeriodicReport.setIndicator("im-http-request");
                            iMPeriodicReport.setTime(System.currentTimeMillis());
                            Map<String, Object> buildBaseAttributes2 = resource.buildBaseAttributes(j);
                            buildBaseAttributes2.put("domain", domain);
                            buildBaseAttributes2.put("path", str4);
                            buildBaseAttributes2.put("status_code", i3);
                            iMPeriodicReport.setAttributes(buildBaseAttributes2);
                            MMFileHelper.write("PIM_REPORT", new Gson().toJson(iMPeriodicReport));
                        }
                    }
                }
                if (iOException == null && (response == null || response.isSuccessful())) {
                    break;
                } else if (i2 > 2) {
                    break;
                } else {
                    i = i2;
                }
            }
            if (iOException == null) {
                return response;
            }
            throw iOException;
        }
    }
}
