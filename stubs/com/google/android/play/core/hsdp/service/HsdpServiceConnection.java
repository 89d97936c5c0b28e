// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) connection to the
// Play Store's HSDP service. The service can't be had here: binding does nothing and no service is
// ever bound, so requests sent through it are dropped.
package com.google.android.play.core.hsdp.service;

public final class HsdpServiceConnection {
    /** Binds the service; there is none to bind. */
    public void i() {
    }

    public Object getService() {
        return null;
    }
}
