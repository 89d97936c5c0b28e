// Stands in for the IM client's native core (library photon_im_jni, not to be had): the answer to
// an auth packet: the server's code and message and the next sync sequence.
package com.galravan.photon.im.core.gen;

public abstract class AuthCallBackCross {
    public abstract void method(int retEc, String retEm, long nextSyncSn);
}
