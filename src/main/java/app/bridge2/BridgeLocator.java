/*
 * Maps each interface name to one implementation object, either registered directly or built on
 * first lookup by reflection from a fixed package plus the interface's simple name and Impl2.
 * Reads skip locking; creation happens under the map's lock.
 */
package app.bridge2;

import app.track.util.TrackLog;

import java.util.HashMap;

public class BridgeLocator {
    public static final HashMap<String, Object> instances = new HashMap<>(64);
    public static <T> T getBridger(Class<T> c) {
        Object object = instances.get(c.getName());
        if (object != null) {
            return (T) object;
        }
        synchronized (instances) {
            // Implementations are resolved by naming convention: <SimpleName>Impl2
            String classImplName = "com.talvetra.molive.bridge.impl." + c.getSimpleName() + "Impl2";
            try {
                // Rechecked under the lock so a thread that missed the unlocked read reuses an
                // instance another thread just created.
                if (!instances.containsKey(c.getName())) {
                    Object o = Class.forName(classImplName).newInstance();
                    instances.put(c.getName(), o);
                    return (T) o;
                }
                return (T) instances.get(c.getName());
            } catch (ClassNotFoundException e) {
                TrackLog.i(new Exception("Bridger Impl ClassNotFound : " + classImplName));
            } catch (Exception e) {
            }

            return null;
        }
    }

    public static void register(Class<?> clz, Object bridger) {
        instances.put(clz.getName(), bridger);
    }
}
