// Stands in for Play Core HSDP's (com.google.android.play.core.hsdp, not served) factory of the
// handler its service calls run on.
package com.google.android.gms.internal.playcore_hsdp;

public interface zzg {
    Object zza();
}
