/*
 * Carries one navigation request from the caller to GotoDispatcher. A Builder creates the request
 * from a route and context, and fills optional fields through static setters that write the
 * instance and echo the value back. It then passes the request to GotoDispatcher.execute, and
 * every start-style method returns that boolean result. Routers read the fields through getters;
 * setRoute may rewrite the route while originalRoute keeps the one given at construction.
 */
package app.router;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callback3.ResultListener;
import app.navigation.GotoDispatcher;

import java.util.HashMap;
import java.util.Map;

public class RouteRequest {
    public ResultListener target;
    public String sourceName;//自己的标示
    /**
     * Created in the constructor; its map is set through setExtraParams, so params and extraParams
     * share one map.
     */
    public RouteParams params;//传递参数
    public Context context;
    public String callbackKey;
    public String route;
    /**
     * Stays null until setExtraParams is called, and getExtraParams returns it as is.
     */
    public HashMap<String, String> extraParams;//传递到activity里的普通参数
    /**
     * Keeps the route given to the constructor even after setRoute changes route.
     */
    public String originalRoute;
    public Map<String, String> extras;//额外参数
    public String origin;
    /**
     * Defaults are requestCode 0, finishAfter false and enabled true unless the builder changes
     * them.
     */
    public int requestCode = 0;
    public boolean finishAfter = false;//是否在跳转后销毁自己
    public boolean enabled = true;
    @Deprecated
    public boolean legacyMode = false;

    /**
     * Both route and originalRoute start as the given value, and params starts with no map, so its
     * getters return an empty string until setExtraParams runs.
     */
    public RouteRequest(@NonNull String route, @NonNull Context context) {
        this.params = new RouteParams();
        this.route = route;
        this.context = context;
        this.originalRoute = route;
    }

    /**
     * @hide
     */
    public static ResultListener setTarget(RouteRequest instance, ResultListener target) {
        // Assigns the field and returns the passed value; the Builder ignores that return and
        // chains itself instead.
        instance.target = target;
        return target;
    }

    /**
     * @hide
     */
    public static String setSourceName(RouteRequest instance, String sourceName) {
        instance.sourceName = sourceName;
        return sourceName;
    }

    /**
     * @hide
     */
    public static boolean setLegacyMode(RouteRequest instance, boolean legacyMode) {
        instance.legacyMode = legacyMode;
        return legacyMode;
    }

    /**
     * @hide
     */
    public static String setCallbackKey(RouteRequest instance, String callbackKey) {
        instance.callbackKey = callbackKey;
        return callbackKey;
    }

    /**
     * @hide
     */
    public static Map setExtras(RouteRequest instance, Map extras) {
        instance.extras = extras;
        return extras;
    }

    /**
     * @hide
     */
    public static int setRequestCode(RouteRequest instance, int requestCode) {
        instance.requestCode = requestCode;
        return requestCode;
    }

    /**
     * @hide
     */
    public static String setOrigin(RouteRequest instance, String origin) {
        instance.origin = origin;
        return origin;
    }

    /**
     * @hide
     */
    public static boolean setFinishAfter(RouteRequest instance, boolean finishAfter) {
        instance.finishAfter = finishAfter;
        return finishAfter;
    }

    public String getRoute() {
        return route;
    }

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
        // Sharing the map lets getGotoKey, getParams and getTitle read the same entries; passing
        // null makes those getters return an empty string again.
        params.setParams(extraParams);
    }

    public ResultListener getTarget() {
        return target;
    }

    public Context getContext() {
        return context;
    }

    public String getSourceName() {
        return sourceName;
    }

    public RouteParams getParams() {
        return params;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public String getOriginalRoute() {
        return originalRoute;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getOrigin() {
        return origin;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Deprecated
    public final boolean isLegacyMode() {
        return legacyMode;
    }

    public boolean isFinishAfter() {
        return finishAfter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only route changes; getOriginalRoute still returns the constructor's value.
     */
    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Owns one RouteRequest created in its constructor; every setter changes it in place and
     * returns this, so settings made after a start call apply to the same request object.
     */
    public static class Builder implements RequestBuilder {
        public RouteRequest request;

        public Builder(@NonNull String route, @NonNull Context context) {
            request = new RouteRequest(route, context);
        }

        @Override
        public Builder setFinishAfter(boolean finishAfter) {
            RouteRequest.setFinishAfter(request, finishAfter);
            return this;
        }

        @Override
        public Builder setTarget(ResultListener target) {
            RouteRequest.setTarget(request, target);
            return this;
        }

        @Override
        public Builder setSourceName(String sourceName) {
            RouteRequest.setSourceName(request, sourceName);
            return this;
        }

        @Override
        public Builder setCallbackKey(String callbackKey) {
            RouteRequest.setCallbackKey(request, callbackKey);
            return this;
        }

        @Override
        public Builder setRequestCode(int requestCode) {
            RouteRequest.setRequestCode(request, requestCode);
            return this;
        }

        @Override
        public Builder setExtras(Map<String, String> extras) {
            RouteRequest.setExtras(request, extras);
            return this;
        }

        @Override
        public Builder setOrigin(String origin) {
            RouteRequest.setOrigin(request, origin);
            return this;
        }

        @Override
        public Builder setEnabled(boolean enabled) {
            // Uses the instance setter, since enabled has no static setter on RouteRequest.
            request.setEnabled(enabled);
            return this;
        }

        /**
         * Dispatches the request through the singleton GotoDispatcher and returns its result;
         * navigate, open, start, execute and go all call this, so each call dispatches again.
         */
        public boolean canStart() {
            return GotoDispatcher.getInstance().execute(request);
        }

        public boolean navigate() {
            return canStart();
        }

        public boolean open() {
            return canStart();
        }

        public boolean start() {
            return canStart();
        }

        public boolean execute() {
            return canStart();
        }

        public boolean go() {
            return canStart();
        }

        @Deprecated
        public final Builder setLegacyMode(boolean legacyMode) {
            RouteRequest.setLegacyMode(request, legacyMode);
            return this;
        }
    }
}
