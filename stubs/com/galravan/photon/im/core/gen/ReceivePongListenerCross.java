// Stands in for the IM client's native core (library photon_im_jni, not to be had): told of each
// pong the server sends.
package com.galravan.photon.im.core.gen;

public abstract class ReceivePongListenerCross {
    public abstract void method();
}
