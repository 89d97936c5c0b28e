/*
 * Contract for a string cache: look up a key, check a key and value pair, insert a key, and clear.
 */
package app.cache;

public interface Cache {
    String get(String key);

    boolean contains(String key, String value);

    void put(String key);

    void clear();
}
