package com.galravan.photon.im;

import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.util.PhotonLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback for a real-time report. The report's logs are cleared only when the server returns ec
 * 0, so failed batches stay and can be resent.
 */
final class HistoryMessageApi$3 implements Callback {
    final IMRealTimeReport report;

    public HistoryMessageApi$3(IMRealTimeReport report) {
        this.report = report;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PhotonLog.logInfo("PIM_INFO", "RealTimeReport Failed");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A missing or unparsable body falls through to the catch, which logs the failure and
            // keeps the logs.
            JSONObject json = new JSONObject(response.B().F());
            int ec = json.optInt("ec");
            if (ec == 0) {
                report.getLogs().clear();
                PhotonLog.logInfo("PIM_INFO", "[ RealTimeReport Succ ]");
            }
        } catch (Exception e) {
            PhotonLog.logInfo("PIM_INFO", "[ RealTimeReport Failed ec]");
        } finally {
            // The body is closed on every path once a response exists.
            if (response != null && response.B() != null) {
                response.B().close();
            }
        }
    }
}
