// Stands in for the IM client's native core (library photon_im_jni, not to be had): receives the
// core's log lines and trace spans.
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

public abstract class IMTraceLogUtilListener {
    public abstract void ErrorLog(String s);

    public abstract void InfoLog(String s);

    public abstract void traceLog(HashMap<String, String> hashMap, String spanKind);
}
