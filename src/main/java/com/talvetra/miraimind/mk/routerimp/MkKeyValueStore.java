/*
 * Backs a key-value store interface with KV's system-scoped storage. Each getter passes its
 * default through, and each put returns KV's result, so values written here are read back from the
 * same system area.
 */
package com.talvetra.miraimind.mk.routerimp;

import android.content.ContentValues;
import android.content.Context;

import com.talvetra.framework.storage.kv.KV;

import kvstore.KeyValueStore;

import org.jetbrains.annotations.Nullable;

public final class MkKeyValueStore implements KeyValueStore {
    @Override
    public int getInt(@Nullable String key, int defaultValue) {
        return KV.getSystemInt(key,defaultValue);
    }

    @Override
    public boolean containsKey(@Nullable String key) {
        return KV.containsSystemKey(key);
    }

    /**
     * The int, boolean, long and String puts all go through the overloaded KV.putSystemValue,
     * which is chosen by the static type of the value.
     */
    @Override
    public boolean putInt(@Nullable String key, int value) {
        return KV.putSystemValue(key,value);
    }

    @Override
    public boolean putBoolean(@Nullable String key, boolean value) {
        return KV.putSystemValue(key,value);
    }

    @Override
    public boolean getBoolean(@Nullable String key, boolean defaultValue) {
        return KV.getSystemBoolean(key,defaultValue);
    }

    @Override
    public long getLong(@Nullable String key, long defaultValue) {
        return KV.getSystemLong(key,defaultValue);
    }

    @Override
    public boolean putString(@Nullable String key, @Nullable String value) {
        return KV.putSystemValue(key,value);
    }

    @Override
    public void clearKey(@Nullable String key) {
        KV.clearSystemKey(key);
    }

    /**
     * Nothing is set up here; every method calls KV's static methods directly, so there is no
     * required order between init and the other calls.
     */
    @Override
    public void init(@Nullable Context context) {

    }

    @Nullable
    @Override
    public String getString(@Nullable String key, @Nullable String defaultValue) {
        return KV.getSystemString(key,defaultValue);
    }

    @Override
    public boolean putLong(@Nullable String key, long value) {
        return KV.putSystemValue(key,value);
    }

    /**
     * Writes a whole ContentValues set in one call and returns KV's result unchanged.
     */
    @Override
    public boolean putValues(@Nullable ContentValues contentValues) {
        return KV.putSystemValues(contentValues);
    }
}
