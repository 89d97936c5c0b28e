// Stands in for the IM client's native core (library photon_im_jni, not to be had): how the core stores messages.
package com.galravan.photon.im.core.gen;

public enum DBModeCross {
    NODB, DBSYNC, DBASYNC
}
