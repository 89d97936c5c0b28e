/*
 * Creates one shared CacheHolder the first time getInstance is called, checking the field again
 * inside a lock on the class.
 */
package app.cache;

public class CacheHolder {
    public static CacheHolder instance;

    public static CacheHolder getInstance() {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                if (instance == null) {
                    instance = new CacheHolder();
                }
            }
        }
        return instance;
    }
}
