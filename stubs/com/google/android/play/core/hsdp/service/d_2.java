// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) session holder,
// under the decompiler's name the prewarm tasks import: c hands out its sessions by id.
package com.google.android.play.core.hsdp.service;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private final Map<String, Object> sessions = new HashMap<>();

    public static Map<String, Object> c(d_2 holder) {
        return holder.sessions;
    }
}
