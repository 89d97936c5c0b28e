// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) client, under the
// decompiler's name the prewarm tasks import: its service connection (see HsdpServiceConnection).
package com.google.android.play.core.hsdp.service;

public final class f {
    public final HsdpServiceConnection f = new HsdpServiceConnection();
}
