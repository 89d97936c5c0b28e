/*
 * A bag of objects keyed by strings and backed by a raw HashMap. get returns null for an absent
 * key, and put replaces any value already stored under that key.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

@Deprecated
public final class ParamMap {
    public final HashMap params = new HashMap();

    @Nullable
    public Object get(@NonNull String key) {
        return this.params.get(key);
    }

    public void put(@NonNull String key, @NonNull Object value) {
        this.params.put(key, value);
    }
}
