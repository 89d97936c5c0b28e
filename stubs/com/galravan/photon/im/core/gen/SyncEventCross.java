// Stands in for the IM client's native core (library photon_im_jni, not to be had): the start and end of a message sync.
package com.galravan.photon.im.core.gen;

public enum SyncEventCross {
    SYNCSTART, SYNCEND
}
