/*
 * Provides a RecordSink with the same call pattern as a config store but handles no keys:
 * deleteKeys adds nothing, applyJson always returns false, and insertRecord and updateRecord never
 * write to cv. Its only state is a placeholder object that applyJson creates and updateRecord
 * clears.
 */
package com.talvetra.miraimind;

import android.content.ContentValues;

import app.data.RecordSink;

import java.util.List;

import org.json.JSONObject;

public class LazyConfigStore implements RecordSink {

    public static class EmptyConfigValues {

    }

    public LazyConfigStore.EmptyConfigValues store;

    public static LazyConfigStore getInstance() {
        return LazyConfigStore.LazyConfigStoreHolder.getInstance();
    }

    @Override
    public void deleteKeys(List<String> keys) {

    }

    @Override
    public void insertRecord(ContentValues cv) {

    }

    @Override
    public boolean applyJson(String key, JSONObject json) {

        // Created before the switch, so even a rejected key leaves a placeholder for the next
        // updateRecord to clear.
        if (this.store == null) {
            this.store = new LazyConfigStore.EmptyConfigValues();
        }

        // no config keys are handled by this store
        switch (key) {
            default:
                return false;
        }
    }

    @Override
    public void updateRecord(ContentValues cv) {

        if (store == null) {
            return;
        }

        store = null;
    }

    public static class LazyConfigStoreHolder {
        public static final LazyConfigStore instance = new LazyConfigStore();

        public static LazyConfigStore getInstance() {
            return LazyConfigStore.LazyConfigStoreHolder.instance;
        }
    }
}
