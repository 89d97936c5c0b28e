/*
 * Receiving side of the location callback binder. Subclasses implement the two
 * LocationCallbackListener methods, and zza decodes each incoming transaction and calls the
 * matching one. asInterface gives callers either the local object or a LocationCallbackProxy.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends zzb implements LocationCallbackListener {
    public LocationCallbackStub() {
        // Uses the same descriptor string as asInterface and LocationCallbackProxy.
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static LocationCallbackListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof LocationCallbackListener) {
            return (LocationCallbackListener) queryLocalInterface;
        }
        return new LocationCallbackProxy(iBinder);
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a LocationResult and code 2 a LocationAvailability, each built by zzc.zzb
        // from the parcel with that type's CREATOR; any other code returns false, so the
        // transaction counts as unhandled.
        if (code == 1) {
            onLocationResult(zzc.zzb(parcel, LocationResult.CREATOR));
            return true;
        } else if (code != 2) {
            return false;
        } else {
            onLocationAvailability(zzc.zzb(parcel, LocationAvailability.CREATOR));
            return true;
        }
    }
}
