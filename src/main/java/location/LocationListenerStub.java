/*
 * Receiving side of the location listener binder: asInterface returns the local object or wraps a
 * remote binder in LocationListenerProxy, and zza turns transaction code 1 into an
 * onLocationChanged call on the subclass.
 */
package location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

public abstract class LocationListenerStub extends zzb implements LocationListener {
    public LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static LocationListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationListener) {
            return (LocationListener) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled; code 2, for example, returns false without reading the parcel.
        if (code != 1) {
            return false;
        }
        onLocationChanged(zzc.zzb(parcel, Location.CREATOR));
        return true;
    }
}
