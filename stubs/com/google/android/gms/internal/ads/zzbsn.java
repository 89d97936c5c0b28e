// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) callback
// that receives a batch of events.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public abstract class zzbsn {
    public abstract void zza(List list) throws RemoteException;
}
