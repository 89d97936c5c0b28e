// Stands in for the IM client's native core (library photon_im_jni, not to be had): told when a
// message sync starts and ends.
package com.galravan.photon.im.core.gen;

public abstract class SyncEventListenerCross {
    public abstract void method(SyncEventCross event);
}
