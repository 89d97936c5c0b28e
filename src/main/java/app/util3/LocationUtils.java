/*
 * Keeps one shared instance created through a holder class and reports whether location is
 * switched on.
 */
package app.util3;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * INSTANCE is created when InstanceHolder is first loaded.
     */
    public static class InstanceHolder {
        public static LocationUtils INSTANCE = new LocationUtils();
        public static LocationUtils getInstance() {
            return INSTANCE;
        }
    }

    public static LocationUtils getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Returns true if either the GPS or the network provider is enabled; only both off gives
     * false.
     */
    public final boolean isLocationEnabled(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return isGpsProviderEnabled || isNetworkProviderEnabled;

    }
}
