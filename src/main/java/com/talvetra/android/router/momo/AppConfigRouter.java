/*
 * Contract for config loading: a caller registers a ConfigCallback that names a key and a Type,
 * and receives the loaded data as a JSONObject.
 */
package com.talvetra.android.router.momo;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface AppConfigRouter {

    public enum Type {
        V1,
        V2
    }

    public interface ConfigCallback {

        @NotNull
        public Type getType();

        @NotNull
        public String getKey();

        public void onConfigLoaded(@NotNull JSONObject data);
    }

    void registerCallback(@NotNull ConfigCallback callback);
}
