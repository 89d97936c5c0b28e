/*
 * Client-side wrapper around a remote ILocationCallback binder, created by
 * LocationCallbackStub.asInterface when the binder is not local; it hands the binder and the
 * descriptor string to its base class.
 */
package location;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackProxy extends com.google.android.gms.internal.location.zza implements LocationCallbackListener {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        throw null;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        throw null;
    }
}
