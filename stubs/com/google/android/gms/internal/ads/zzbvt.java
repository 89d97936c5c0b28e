// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) adapter
// creator's binder stub. Only a creator living in this process is handed back; there is no proxy
// to a remote one (no mediation adapter is to be had here), so a remote binder gives null.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzbvt {
    private zzbvt() {
    }

    public static zzbvu zze(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return local instanceof zzbvu ? (zzbvu) local : null;
    }
}
