package com.galravan.photon.im;

import com.galravan.photon.im.util.PhotonLog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback for a periodic report upload. The file is deleted only on ec 0, so a failed upload
 * leaves it in place for a later try.
 */
final class HistoryMessageApi$4 implements Callback {
    final File file;

    public HistoryMessageApi$4(File file) {
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PhotonLog.logInfo("PIM_INFO", "PeriodicReport Failed");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Parse errors are swallowed in silence, and the file is kept.
            JSONObject json = new JSONObject(response.B().F());
            int ec = json.optInt("ec");
            if (ec == 0) {
                file.delete();
                PhotonLog.logInfo("PIM_REPORT", "[ PeriodicReport Succ ]");
            } else {
                PhotonLog.logInfo("PIM_REPORT", "[ PeriodicReport Failed ec]");
            }
        } catch (Exception e) {
        } finally {
            // The body is closed whether the upload succeeded or failed.
            if (response != null && response.B() != null) {
                response.B().close();
            }
        }
    }
}
