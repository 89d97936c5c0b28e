// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) session callback,
// under the decompiler's name the prewarm tasks import: b is the session holder it belongs to.
package com.google.android.play.core.hsdp.service;

public final class c_2 {
    public d_2 b;
}
