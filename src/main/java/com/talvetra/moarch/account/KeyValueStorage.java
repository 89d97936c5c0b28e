/*
 * Wraps a store of ints and strings under string keys, with a batch write from ContentValues;
 * SharedAccountStore keeps its account keys here.
 */
package com.talvetra.moarch.account;

import android.content.ContentValues;

public interface KeyValueStorage {
    void saveValues(ContentValues values);
    int getInt(String key, int defaultValue);
    String getString(String key, String defaultValue);
    void putInt(String key, int value);

    boolean contains(String key);

    void putString(String key, String string);

    void remove(String key);
}
