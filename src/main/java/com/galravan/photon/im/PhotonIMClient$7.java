/*
 * Handles the native authentication result. Every result first cancels pending what-3 messages on
 * the process handler, writes an "auth_ret" trace span with the server address and error, and
 * reports the connect outcome. The error code then decides the rest: 0 brings the session up; 403,
 * 404 and 409 forbid auto-connect, disconnect and notify the app; 405 and 410 only disconnect; any
 * other code does nothing more.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.core.gen.AuthCallbackCross;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.util.PhotonLog;

import java.util.HashMap;
import java.util.Map;

final class PhotonIMClient$7 extends AuthCallbackCross {
    final PhotonIMClient client;

    public PhotonIMClient$7(PhotonIMClient client) {
        this.client = client;
    }

    @Override
    public final void method(int errorCode, String errorMsg, String ip, HashMap<String, String> extra, long time) {
        // Done before anything else, so a message with what 3 still queued on the process handler
        // cannot run after this result has arrived.
        PhotonIMClient.removeMessages(PhotonIMClient.getProcessHandler(client), 3);
        ImTraceReporter traceReporter = ImTraceReporter.getInstance();
        String userId = PhotonIMClient.getLoginUserId(client);
        String host = PhotonIMClient.getServerAddress(client).host;
        int port = PhotonIMClient.getServerAddress(client).port;
        IMTraceSpan span = traceReporter.buildUserSpan(userId, "auth_ret");
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ap", host + ":" + port);
        annotations.put("ec", errorCode);
        annotations.put("em", errorMsg);
        span.setAnnotations(annotations);
        ImTraceReporter.writeSpan(span);
        // Only code 0 counts as a successful connect; for example, 410 is reported as "false".
        ImConnectReporter.getInstance().reportConnect(errorCode == 0 ? "true" : "false", time);
        // Code -1 keeps the stored reconnect reason, and every other code clears it.
        if (errorCode != -1) {
            PhotonLog.logInfo("PIM_INFO", "reconnectReason = null");
            PhotonIMClient.setReconnectReason(client,null);
        }
        int state;
        switch (errorCode) {
            case 0:
                // The access point address in ip is cached only when it is non-empty.
                if (!TextUtils.isEmpty(ip)) {
                    PhotonIMClient.cacheAccessPoint(ip);
                }
                IMTraceSpan pingSpan = ImTraceReporter.getInstance().buildUserSpan(PhotonIMClient.getLoginUserId(client), "begin_to_ping");
                Map<String, Object> pingAnnotations = pingSpan.getAnnotations();
                pingAnnotations.put("auth_success", "beginToPing");
                pingSpan.setAnnotations(pingAnnotations);
                ImTraceReporter.writeSpan(pingSpan);
                // Pinging starts as soon as auth succeeds, right after a "begin_to_ping" span is
                // recorded.
                PhotonIMClient.schedulePing(client);

                // 此时认为链接是建立好的
                PhotonIMClient.setAuthSuccess(client, true);

                // The auth flag is set and reconnect state reset before the resend task is posted;
                // pending messages are resent on the send handler, not on this callback's thread.
                PhotonIMClient.resetReconnect(client);

                PhotonIMClient.postDelayed(PhotonIMClient.getSendHandler(client), new Runnable() {
                    @Override
                    public void run() {
                        PhotonIMClient.resendPendingMessages(client);
                    }
                }, 0);
                
                // 回调App层
                PhotonIMClient.notifyStateChange(client, 1, errorCode, errorMsg);

                // State 1 has just been reported to the app; the trace flush is scheduled only
                // when PhotonIMPreferences.isTraceReportEnabled() returns true.
                if (PhotonIMPreferences.isTraceReportEnabled()) {
                    ImTraceReporter.getInstance().scheduleFlush();
                }

                // Connect reporting is set up and both reports scheduled only when extra is
                // present; a missing "public_ip" entry passes null.
                if (extra != null) {
                    String publicIp = extra.get("public_ip");
                    ImConnectReporter.getInstance().initReporter(PhotonIMClient.getToken(client), PhotonIMClient.getAppKey(client), PhotonIMClient.getLoginUserId(client), publicIp);
                    ImConnectReporter.getInstance().scheduleRealTimeReport();
                    ImConnectReporter.getInstance().schedulePeriodicReport();
                }
                break;
            case 403:
            case 404:
                // 403 and 404 share one path: auto-connect is forbidden before disconnecting, and
                // the app then sees state 2.
                PhotonIMClient.markForbidAutoConnect(client);
                PhotonIMClient.disconnect(client);
                state = 2;
                PhotonIMClient.notifyStateChange(client, state, errorCode, errorMsg);
                break;
            case 405:
                // 405 disconnects without forbidding auto-connect and without a state callback.
                PhotonIMClient.disconnect(client);
                break;
            case 409:
                // 409 follows the 403 path but reports state 3, so the app can tell the two
                // outcomes apart.
                PhotonIMClient.markForbidAutoConnect(client);
                PhotonIMClient.disconnect(client);
                state = 3;
                PhotonIMClient.notifyStateChange(client, state, errorCode, errorMsg);
                break;
            case 410:
                // 410 caches a non-empty returned ip as success does, then disconnects without a
                // state callback.
                if (!TextUtils.isEmpty(ip)) {
                    PhotonIMClient.cacheAccessPoint(ip);
                }
                PhotonIMClient.disconnect(client);
                break;
        }
    }
}
