/*
 * Receives the native result for one sent message described by a ConnectionInfo. It traces the
 * code, marks the message sent in PhotonIMDatabase, and removes its entry from ImSessionHolder on
 * the send handler. It then reports the result, on the send handler, to at most one callback: the
 * per-message callback when there is one, and otherwise the client's resend callback.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.core.gen.SendPacketCallbackCross;
import com.galravan.photon.im.util.PhotonLog;

final class PhotonIMClient$8 extends SendPacketCallbackCross {
    final PhotonIMClient client;
    final ConnectionInfo info;

    public PhotonIMClient$8(PhotonIMClient client, ConnectionInfo connectionInfo) {
        this.client = client;
        this.info = connectionInfo;
    }

    @Override
    public final void method(final int code, final String desc, final long sendTime, long recvTime) {
        ImTraceReporter.getInstance().traceWithCode(this.info.msgId, "msg_ret", code, desc);
        PhotonIMDatabase.getInstance().onMessageSent(this.info.msgId);
        PhotonIMClient.postDelayed(PhotonIMClient.getSendHandler(client), new Runnable() {
            @Override
            public void run() {
                ImSessionHolder.removeConnection(PhotonIMClient$8.this.info.msgId);
            }
        }, 0);

        // Without a send handler the caller callbacks are skipped; the trace and database steps
        // above have already run by then.
        if (PhotonIMClient.getSendHandler(client) == null) {
            return;
        }

        if (this.info.sendCallback != null) {
            PhotonIMClient.postDelayed(PhotonIMClient.getSendHandler(client), new Runnable() {
                @Override
                public void run() {
                    PhotonLog.logInfo("PIM_INFO", "SendPacketCallBack Memery Msg");
                    PhotonIMClient$8.this.info.sendCallback.onSent(code, desc, sendTime);
                }
            }, 0);
        }
        // This branch needs sendCallback to be null, so it never runs together with the one above.
        // The resend callback receives the current time instead of sendTime and is checked again
        // when the task runs.
        if (this.info.sendCallback == null && PhotonIMClient.getReSendCallback(client) != null) {
            PhotonIMClient.postDelayed(PhotonIMClient.getSendHandler(client), new Runnable() {
                @Override
                public void run() {
                    if (PhotonIMClient.getReSendCallback(client) != null) {
                        PhotonLog.logInfo("PIM_INFO", "SendPacketCallBack DB Msg");
                        PhotonIMClient.getReSendCallback(client).onSent(code, desc, System.currentTimeMillis(), PhotonIMClient$8.this.info.chatType, PhotonIMClient$8.this.info.chatWith, PhotonIMClient$8.this.info.msgId);
                    }
                }
            }, 0);
        }
    }
}
