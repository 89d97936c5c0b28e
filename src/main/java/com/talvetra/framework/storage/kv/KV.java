/*
 * Static facade over EventBus storage with two spaces, a system space and a per-user space. System
 * calls go straight to EventBus. User calls first check isUserReady, which requires a userProvider
 * returning a non-null value. Until then, user writes return false, reads return the caller's
 * default, and clears do nothing. initStorage stores the error listener and initializes the store.
 * initConfig initializes it with the isUseSp backup flag and then sets the user provider.
 */
package com.talvetra.framework.storage.kv;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;

import java.util.Set;

import app.kv.StringProvider;
import kv.EventBus;
import app.kv.KvErrorListener;

/*
 * 数据存储空间
 * 两种空间 - 全局、用户
 */
public class KV {

    public static final String PREFERENCE_NAME = "app_preference";

    public enum Type {
        System,
        User,
    }

    /**
     * Set by initStorage and may be null, in which case logEvent only writes to the log.
     */
    public static KvErrorListener eventListener;
    public static final boolean ENABLED = true;
    public static final int MAX_LOG_EVENTS = 100;
    /**
     * Counts errors forwarded to eventListener and never decreases. After 100 forwards, later
     * errors are logged but no longer forwarded.
     */
    public static int logEventCount = 0;
    public static StringProvider userProvider;

    public static boolean putUserObject(String key, Object value) {
        if (!isUserReady()) {
            return false;
        }
        return EventBus.putUserObject(key, value);
    }

    public static boolean putUserValues(ContentValues contentValues) {
        if (!isUserReady()) {
            return false;
        }
        return EventBus.putUserValues(contentValues);
    }

    /**
     * Evaluated on every call, so a provider that later returns null turns user access off again.
     */
    public static boolean isUserReady() {
        return userProvider != null && userProvider.getValue() != null;
    }

    public static boolean containsSystemKey(String key) {
        return EventBus.containsSystemKey(key);
    }

    public static boolean containsUserKey(String key) {
        if (!isUserReady()) {
            return false;
        }
        return EventBus.containsUserKey(key);
    }

    public static void putObject(String key, Object value) {
    }

    @Nullable
    public static String getUserId() {
        // Returns "no_user" only when no provider is set. A set provider that returns null yields
        // null, so callers must handle both the placeholder and null.
        if (userProvider != null) {
            return userProvider.getValue();
        }
        return "no_user";
    }

    @Deprecated
    public static int getPrefixedInt(String prefix, String key, int defaultValue) {
        // The stored key is prefix concatenated with key: prefix "a_" and key "b" read "a_b".
        return EventBus.getSystemInt(prefix + key, defaultValue);
    }

    @Deprecated
    public static String getPrefixedString(String prefix, String key, String defaultVale) {
        return EventBus.getSystemString(prefix + key, defaultVale);
    }

    public static boolean getSystemBoolean(String key, boolean defaultValue) {
        return EventBus.getSystemBoolean(key, defaultValue);
    }

    public static float getSystemFloat(String key, float defaultValue) {
        return EventBus.getSystemFloat(key, defaultValue);
    }

    public static int getSystemInt(String key, Integer defaultValue) {
        return EventBus.getSystemInt(key, defaultValue);
    }

    public static long getSystemLong(String key, Long defaultValue) {
        return EventBus.getSystemLong(key, defaultValue);
    }

    public static String getSystemString(String key, String defaultValue) {
        return EventBus.getSystemString(key, defaultValue);
    }

    public static boolean getUserBoolean(String key, boolean defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return EventBus.getUserBoolean(key, defaultValue);
    }

    /**
     * On the not-ready and absent-key paths, defaultValue is unboxed to double, so a null default
     * throws NullPointerException there.
     */
    public static double getUserDouble(String key, Double defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        // Unlike the other user getters, this one checks for the key first, so an absent key
        // returns the default without a read.
        if (EventBus.containsUserKey(key)) {
            return EventBus.getUserDouble(key, defaultValue);
        }
        return defaultValue;
    }

    public static float getUserFloat(String key, Float defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return EventBus.getUserFloat(key, defaultValue);
    }

    public static int getUserInt(String key, int defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return EventBus.getUserInt(key, defaultValue);
    }

    public static long getUserLong(String key, Long defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return EventBus.getUserLong(key, defaultValue);
    }

    public static String getUserString(String key, @Nullable String defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return EventBus.getUserString(key, defaultValue);
    }

    public static void initStorage(Context context, @Nullable KvErrorListener listener) {
        eventListener = listener;
        EventBus.init(context);
    }

    public static void initConfig(Context context, boolean isUseSp, StringProvider userProvider) {
        MDLog.i("KV", "initConfig useSpBackup = %s", isUseSp);
        EventBus.initWithBackup(context, isUseSp);
        // Assigned after the store is initialized, so isUserReady stays false until both steps are
        // done.
        KV.userProvider = userProvider;
    }

    public static void logEvent(String key, @Nullable String memo, @Nullable Throwable error) {
        // Every call is logged at error level, with "null" standing in when there is no throwable.
        MDLog.e("KV", "logEvent key=%s, errorMsg=%s, dataKey=%s",
                key, (error != null ? error.getMessage() : "null"), memo);
        if (eventListener != null && logEventCount < MAX_LOG_EVENTS) {
            logEventCount++;
            eventListener.onError(key, memo, error);
        }
    }

    public static void clearSystemKey(String key) {
        EventBus.clearSystemKey(key);
    }

    public static void clearUserKey(String key) {
        if (!isUserReady()) {
            return;
        }
        EventBus.clearUserKey(key);
    }

    public static boolean putSystemValue(String key, Object value) {
        return EventBus.putSystemValue(key, value);
    }

    /**
     * Writes each entry separately as a system value under prefix plus key. The per-key results
     * are not combined, unlike putSystemValues, which returns one boolean.
     */
    @Deprecated
    public static void putPrefixedValues(String prefix, ContentValues contentValues) {
        Set<String> keys = contentValues.keySet();
        for (String key : keys) {
            EventBus.putSystemValue(prefix + key, contentValues.get(key));
        }
    }

    public static boolean putSystemValues(ContentValues contentValues) {
        return EventBus.putSystemValues(contentValues);
    }
}
