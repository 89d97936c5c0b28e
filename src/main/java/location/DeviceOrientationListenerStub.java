/*
 * Receiving side of the device orientation binder: asInterface turns an IBinder into a
 * DeviceOrientationListener, and the stub class is the base for local implementations.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationListenerStub extends com.google.android.gms.internal.location.zzb implements DeviceOrientationListener {
    public static DeviceOrientationListener asInterface(IBinder iBinder) {
        // A binder in this process returns its local object, which is used directly; a remote
        // binder is wrapped in DeviceOrientationListenerProxy so that calls go through IPC.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if (queryLocalInterface instanceof DeviceOrientationListener) {
            return (DeviceOrientationListener) queryLocalInterface;
        }
        return new DeviceOrientationListenerProxy(iBinder);
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
