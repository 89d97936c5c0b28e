// Stands in for the IM client's native core (library photon_im_jni, not to be had): keeps the
// listener for the core's logs; with no native core, none are written to it.
package com.galravan.photon.im.core.gen;

public final class IMTraceLogUtilJNI {
    private static IMTraceLogUtilListener listener;

    public static void SetListener(IMTraceLogUtilListener l) {
        listener = l;
    }
}
