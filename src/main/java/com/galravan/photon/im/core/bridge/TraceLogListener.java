/*
 * Forwards log and trace callbacks from the IMTraceLogUtilListener base: log lines go to PhotonLog
 * under the PIM-CPP tag, and each trace event becomes a user span written through ImTraceReporter.
 * Callbacks reach this class only after registerListener has passed the shared instance to
 * IMTraceLogUtilJNI.SetListener, and repeated registration passes that same instance each time.
 */
package com.galravan.photon.im.core.bridge;

import com.galravan.photon.im.ImTraceReporter;
import com.galravan.photon.im.core.gen.IMTraceLogUtilJNI;
import com.galravan.photon.im.core.gen.IMTraceLogUtilListener;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.util.PhotonLog;

import java.util.HashMap;
import java.util.Map;

public class TraceLogListener extends IMTraceLogUtilListener {
    private static TraceLogListener instance = null;

    public static void registerListener() {
        IMTraceLogUtilJNI.SetListener(getInstance());
    }

    /**
     * Creates the instance on first use; the second null check inside the lock keeps two threads
     * racing on the first call from both constructing one.
     */
    private static TraceLogListener getInstance() {
        if (instance == null) {
            synchronized (TraceLogListener.class) {
                if (instance == null) {
                    instance = new TraceLogListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void ErrorLog(String s) {
        PhotonLog.logVerbose("PIM-CPP", s);
    }

    @Override
    public void InfoLog(String s) {
        PhotonLog.logInfo("PIM-CPP", s);
    }

    @Override
    public void traceLog(HashMap<String, String> hashMap, String spanKind) {
        final ImTraceReporter traceReporter = ImTraceReporter.getInstance();
        // The span uses traceReporter.userId as read at the moment of each callback, with spanKind
        // passed through from the caller.
        final IMTraceSpan imTraceSpan = traceReporter.buildUserSpan(traceReporter.userId, spanKind);
        Map<String, Object> map = imTraceSpan.getAnnotations();
        // Callback entries overwrite any annotation with the same key that buildUserSpan already
        // set.
        map.putAll(hashMap);
        imTraceSpan.setAnnotations(map);
        ImTraceReporter.writeSpan(imTraceSpan);
    }
}
