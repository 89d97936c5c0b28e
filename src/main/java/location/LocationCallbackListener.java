/*
 * Binder contract for location callbacks: the remote side delivers availability changes and
 * location results, and either call can fail with RemoteException across the process boundary.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackListener extends IInterface {
    void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException;

    void onLocationResult(LocationResult locationResult) throws RemoteException;
}
