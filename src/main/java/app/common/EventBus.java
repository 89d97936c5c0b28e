/*
 * Keeps a static registry of Observer2 callbacks keyed by name and broadcasts an integer event
 * with arguments to each one. All three methods synchronize on the class.
 */
package app.common;

import java.util.Map;
import java.util.WeakHashMap;

public class EventBus {
    /**
     * Registering under a name that is already present replaces the earlier observer.
     */
    public static WeakHashMap<String, Observer2> observers = new WeakHashMap<>();
    public static int version = 1;

    public synchronized static void registerObserver(String name, Observer2 observer) {
        observers.put(name, observer);
    }

    public synchronized static void notifyObservers(int event, Object... args) {
        for (Map.Entry<String, Observer2> entry : observers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().onEvent(event, args);
            }
        }
    }

    public synchronized static void unregisterObserver(String name) {
        observers.remove(name);
    }
}
