/*
 * Runnable that logs, then sends an already encoded read-receipt packet with its message id
 * through the native client; the result comes back through the nested callback to the send
 * handler.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.core.gen.IMClientCross;
import com.galravan.photon.im.util.PhotonLog;

final class PhotonIMClient$19 implements Runnable {
    final PhotonIMClient client;
    final PhotonIMClient.PhotonIMSendCallback callback;
    final byte[] data;
    final String msgId;

    public PhotonIMClient$19(PhotonIMClient client, byte[] data, String msgId, PhotonIMClient.PhotonIMSendCallback callback) {
        this.client = client;
        this.data = data;
        this.msgId = msgId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PhotonLog.logInfo("PIM_INFO", "send read Msg ");
        // The length is read straight from data, so data must not be null, as with the recall
        // send.
        IMClientCross.GetInstance().SendPacketCallBack(this.data, this.data.length, this.msgId, new PhotonIMClient$19$1(this));
    }
}
