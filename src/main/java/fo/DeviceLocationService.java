/*
 * Location source backed by the platform LocationManager. start stores the config, whose context
 * every later call needs, and reports the first cached fix it finds among the enabled providers.
 * It then asks each enabled provider for one fresh fix on the main looper. Each fix becomes a
 * GeoPoint, which is kept as the current location and sent to all listeners. Exceptions reach
 * listeners through onError. stop cancels pending requests, and destroy also drops the listeners.
 */
package fo;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location.GeoPoint;
import app.location.LocationConfig;
import app.location.LocationListener;
import app.location.LocationService;

/**
 * The device-only location service: fixes come from the system LocationManager (GPS and network
 * providers), the last one is kept, and each is handed to the listeners.
 */
public class DeviceLocationService implements LocationService {
    /**
     * Copy-on-write, so a listener may add or remove listeners while a fix is being delivered, and
     * the loop works on a snapshot.
     */
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationConfig config;
    /**
     * Null until the first fix, then replaced by every later fix without comparing age or
     * accuracy.
     */
    private GeoPoint location;

    /**
     * Only position changes are acted on; the provider status callbacks are empty.
     */
    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            onFix(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void start(LocationConfig locationConfig) {
        config = locationConfig;
        LocationManager manager = manager();
        // Without a context in the config there is no manager, so start only records the config
        // and reports nothing.
        if (manager == null) return;
        try {
            // Only enabled providers are asked, in the order the system lists them; the first one
            // with a cached fix is reported, whatever its age, and the rest are not consulted.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onFix(last);
                    break;
                }
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws SecurityException; listeners
            // are told, and requestLocation still runs afterwards.
            onFailure(e);
        }
        requestLocation();
    }

    @Override
    public void updateConfig(LocationConfig locationConfig) {
        // Only the config is swapped; pending requests are not reissued, but the next manager()
        // call uses the new context.
        config = locationConfig;
    }

    @Override
    public void addListener(LocationListener processListener) {
        // A listener already present is not added again, so it hears each fix once.
        if (!listeners.contains(processListener)) listeners.add(processListener);
    }

    @Override
    public void removeListener(LocationListener processListener) {
        listeners.remove(processListener);
    }

    @Override
    public void requestLocation() {
        LocationManager manager = manager();
        if (manager == null) return;
        try {
            for (String provider : manager.getProviders(true)) {
                // Each request delivers at most one fix, so one call yields up to one onFix per
                // enabled provider; more fixes need another call.
                manager.requestSingleUpdate(provider, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // An exception stops the loop, so providers after the failing one are not asked.
            onFailure(e);
        }
    }

    @Override
    public void stop() {
        LocationManager manager = manager();
        // Cancels single updates still pending; the listeners stay registered.
        if (manager != null) manager.removeUpdates(systemListener);
    }

    @Override
    public void destroy() {
        stop();
        listeners.clear();
    }

    @Override
    public GeoPoint getLocation() {
        return location;
    }

    private LocationManager manager() {
        Context context = config == null ? null : config.getContext();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void onFix(Location fix) {
        // Only latitude and longitude are carried over; altitude, accuracy and time are dropped.
        GeoPoint point = new GeoPoint();
        point.setLatitude(fix.getLatitude());
        point.setLongitude(fix.getLongitude());
        location = point;
        for (LocationListener listener : listeners) listener.onLocated(point);
    }

    private void onFailure(Exception e) {
        // Every failure is reported with code -1 and the exception's message, which may be null.
        for (LocationListener listener : listeners) listener.onError(-1, e.getMessage());
    }
}
