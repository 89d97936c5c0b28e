/*
 * Read-only view over a request's extra parameter map, filled by RouteRequest.setExtraParams.
 */
package app.router;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class RouteParams {
    public HashMap<String, String> params;//map格式的参数

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Nullable
    public String getGotoKey() {
        // A missing map gives an empty string, but a map without the key gives null from get, so
        // callers must handle both results.
        if (params == null) {
            return "";
        }
        return params.get(RouteKeys.GOTO_KEY);
    }

    @Nullable
    public String getParams() {
        if (params == null) {
            return "";
        }
        return params.get(RouteKeys.PARAMS);
    }

    @Nullable
    public String getTitle() {
        if (params == null) {
            return "";
        }
        return params.get(RouteKeys.TITLE);
    }
}
