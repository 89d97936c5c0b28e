/*
 * Storage contract that reads a value by key and saves through a callback.
 */
package app.storage3;

import app.callback4.CombinedCallback;

public interface KeyValueStore {

    public String load(String key);

    public void save(String key, CombinedCallback callback);
}
