/*
 * Cache that keeps nothing: get returns an empty string, contains is always false, put and clear
 * do nothing, and every constructor ignores its arguments.
 */
package app.cache;

import android.content.Context;

public class NoopCache implements Cache {

    public NoopCache() {
    }

    @Override
    public String get(String key) {
        return "";
    }

    @Override
    public boolean contains(String key, String value) {
        return false;
    }

    @Override
    public void put(String key) {

    }

    @Override
    public void clear() {

    }

    public NoopCache(String name) {
    }

    public NoopCache(Context context, String name) {
    }
}
