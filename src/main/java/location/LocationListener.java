/*
 * Binder contract with one callback, invoked with each new Location; the call can fail with
 * RemoteException.
 */
package location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationListener extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;
}
