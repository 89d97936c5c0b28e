/*
 * Native callback for a read-receipt packet, shaped like the recall one: with a caller callback
 * the result is posted to the send handler at zero delay, and otherwise it is dropped.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.core.gen.SendPacketCallbackCross;

final class PhotonIMClient$19$1 extends SendPacketCallbackCross {
    final PhotonIMClient$19 outer;

    public PhotonIMClient$19$1(PhotonIMClient$19 outer) {
        this.outer = outer;
    }

    @Override
    public final void method(int code, String desc, long sendTime, long recvTime) {
        if (this.outer.callback != null) {
            PhotonIMClient.postDelayed(PhotonIMClient.getSendHandler(this.outer.client), new PhotonIMClient$19$1$1(this, code, desc, sendTime), 0);
        }
    }
}
