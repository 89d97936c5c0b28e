/*
 * Implements KvStore over the default MMKV instance, exposed through a holder-class singleton. The
 * constructor runs initialize, which picks a root directory, starts MMKV and opens the store; the
 * KvStore methods call ensureInitialized first and fall back to the caller's default, false, an
 * empty array or no action while the store is null. Writes flow from saveAll through saveValue,
 * which catches exceptions, into encodeValue, which dispatches on runtime type.
 */
package app.storage;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvetra.biz.util.AppDirUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.diagnostics.AppContextHolder;
import app.log.Logger;
import support.AppHelper;

public class KvDelegate implements KvStore {

    public static final String TAG = "KVDelegate";
    /**
     * Set only at the end of initialize, after store is assigned.
     */
    public boolean initialized;
    public MMKV store;

    /**
     * Setup runs here, so MMKV starts when the holder class first creates the singleton.
     */
    public KvDelegate() {
        initialized = false;
        initialize();
    }

    public static KvDelegate getInstance() {
        return KvDelegate.InstanceHolder.getInstance();
    }

    public static void log(String message) {
        // MMKV hands on the name of its native library (its LibLoader); AppHelper loads it.
        AppHelper.loadLibrary(AppContextHolder.getContext(), message);
    }

    @Override
    public long getLong(String key, Long defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeLong(key, defValue);
    }

    @Override
    public String[] getAllKeys() {
        this.ensureInitialized();
        return this.store != null ? this.store.allKeys() : new String[0];
    }

    @Override
    public float getFloat(String key, Float defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeFloat(key, defValue);
    }

    @Override
    public double getDouble(String key, Double defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeDouble(key, defValue);
    }

    @Override
    public boolean saveAll(@Nullable ContentValues values) {
        boolean result = false;
        // Null or empty input returns false without touching the store.
        if (values != null && values.size() != 0) {
            this.ensureInitialized();
            int successCount = 0;

            String k;
            Object v;
            // The update clause counts each pass whose result is true; e.g. three entries with an
            // empty second key give a count of 2 and return false, while the first and third stay
            // written.
            for (Iterator iterator = values.valueSet().iterator(); iterator.hasNext(); successCount = result ? successCount + 1 : successCount) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                k = entry.getKey();
                v = entry.getValue();
                // Empty or null keys are logged and counted as failures without reaching MMKV.
                if (TextUtils.isEmpty(k)) {
                    Logger.info("KVDelegate", "save key is empty");
                    result = false;
                } else {
                    result = this.saveValue(k, v);
                }
            }

            return successCount == values.size();
        } else {
            return false;
        }
    }

    @Override
    public boolean saveValue(String key, @Nullable Object value) {
        this.ensureInitialized();
        if (this.store == null) {
            return false;
        } else {
            boolean result = false;

            // Encoding exceptions are logged and become a false return.
            try {
                result = this.encodeValue(key, value);
            } catch (Exception e) {
                Logger.error("KVDelegate", e);
            }

            return result;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeBool(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeInt(key, defValue);
    }

    @Override
    public String getString(String key, @Nullable String defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValue) {
        this.ensureInitialized();
        return this.store == null ? defValue : this.store.decodeStringSet(key, defValue);
    }

    @Override
    public boolean containsKey(String key) {
        this.ensureInitialized();
        return this.store != null ? this.store.containsKey(key) : false;
    }

    /**
     * Repeats setup only when neither the flag nor a store is set, so an existing store is never
     * replaced here.
     */
    public void ensureInitialized() {
        if (!this.initialized) {
            if (this.store == null) {
                this.initialize();
            }

        }
    }

    /**
     * Checks only the store, so it re-runs initialize whenever store is null even if the flag is
     * true.
     */
    public MMKV getStore() {
        if (this.store == null) {
            this.initialize();
        }

        return this.store;
    }

    public final void initialize() {
        // An existing mmkv folder under the home path wins over the getMMKVCatch directory.
        File file = new File(AppDirUtils.getHomePath(true), "mmkv");
        String rootDir = AppDirUtils.getMMKVCatch();
        if (file.exists()) {
            rootDir = file.getAbsolutePath();
        }

        MMKV.initialize(rootDir, log -> KvDelegate.log(log));
        Logger.info("KVDelegate", "rootDir == " + rootDir);
        this.store = MMKV.defaultMMKV();
        // Set last, so if an earlier step throws the flag stays false and a later
        // ensureInitialized retries.
        this.initialized = true;
    }

    /**
     * Needs a non-null store, which saveValue checks first. Null removes the key and counts as
     * success; Integer, Float, Long, Double, Boolean, String and Set use the matching encode
     * overload, and any other type, such as Short or byte[], returns false without writing.
     */
    public final boolean encodeValue(String key, Object value) {
        boolean result;
        if (value == null) {
            this.store.remove(key);
            result = true;
        } else if (value instanceof Integer) {
            result = this.store.encode(key, (Integer) value);
        } else if (value instanceof Float) {
            result = this.store.encode(key, (Float) value);
        } else if (value instanceof Long) {
            result = this.store.encode(key, (Long) value);
        } else if (value instanceof Double) {
            result = this.store.encode(key, (Double) value);
        } else if (value instanceof Boolean) {
            result = this.store.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            result = this.store.encode(key, (String) value);
        } else if (value instanceof Set) {
            result = this.store.encode(key, (Set) value);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void remove(String key) {
        ensureInitialized();
        if (this.store == null) {
            return;
        }
        this.store.remove(key);
    }

    /**
     * INSTANCE is built, and MMKV set up, when this class first loads; the field is public and
     * non-final.
     */
    public static class InstanceHolder {
        public static KvDelegate INSTANCE = new KvDelegate();

        public static KvDelegate getInstance() {
            return INSTANCE;
        }
    }
}
