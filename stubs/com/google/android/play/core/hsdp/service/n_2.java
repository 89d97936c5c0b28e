// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) request sender,
// under the decompiler's name the prewarm tasks import: its service connection (see
// HsdpServiceConnection), which never has a service.
package com.google.android.play.core.hsdp.service;

public final class n_2 {
    public final HsdpServiceConnection a = new HsdpServiceConnection();
}
