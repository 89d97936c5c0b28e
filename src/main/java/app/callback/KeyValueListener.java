/*
 * Callback interface whose single method receives one key and its value per call.
 */
package app.callback;

/**
 * Key-Value监听
 */

public interface KeyValueListener {

    void onKeyValue(String key, String value);
}
