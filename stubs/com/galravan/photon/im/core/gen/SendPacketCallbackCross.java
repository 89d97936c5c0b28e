// Stands in for the IM client's native core (library photon_im_jni, not to be had): the result of
// one packet sent: the server's code and message, the unread count it reports and the time taken.
package com.galravan.photon.im.core.gen;

public abstract class SendPacketCallbackCross {
    public abstract void method(int retEc, String errorMsg, long currentUnreadCount, long cost);
}
