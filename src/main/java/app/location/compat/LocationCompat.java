/*
 * Deprecated singleton with no state of its own; each getter returns the matching component or
 * cache straight from LocationRegistry.instance.
 */
package app.location.compat;

import dn.LocationCache;
import dn.LocationComponent;

import lt.LocationRegistry;

@Deprecated
public class LocationCompat {

    public static LocationCompat instance;

    /**
     * Double-checked lazy creation: the first null check avoids locking after creation, and the
     * second, inside the lock, stops two threads that both saw null from creating two instances.
     */
    public static LocationCompat getInstance() {
        if (instance == null) {
            synchronized (LocationCompat.class) {
                if (instance == null) {
                    instance = new LocationCompat();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public LocationComponent getClient() {
        return LocationRegistry.instance.getClient();
    }

    @Deprecated
    public LocationComponent getRequester() {
        return LocationRegistry.instance.getRequester();
    }

    @Deprecated
    public LocationComponent getOptions() {
        return LocationRegistry.instance.getOptions();
    }

    @Deprecated
    public LocationComponent getStore() {
        return LocationRegistry.instance.getStore();
    }

    /**
     * The only getter here not marked deprecated.
     */
    public LocationCache getCache() {
        return LocationRegistry.instance.getCache();
    }

    @Deprecated
    public LocationComponent getLogger() {
        return LocationRegistry.instance.getLogger();
    }
}
