/*
 * Holds one goto request's values in final fields and exposes them through plain getters. The
 * constructor takes all nine values and checks none of them. The extras map is stored as given, so
 * later changes by the caller show through. The Context is held for as long as the builder lives.
 */
package app.gotoparam;

import android.content.Context;

import java.util.Map;

import app.callback3.ResultListener;

/** The parameters of one goto request that GotoRouter.handle turns into a route request. */
public class ParamBuilder {
    private final String route;
    private final Context context;
    private final ResultListener target;
    private final String sourceName;
    private final String callbackKey;
    private final String origin;
    private final int requestCode;
    private final Map<String, String> extras;
    private final boolean finishAfter;

    /**
     * Arguments are stored without null checks. route, context or target may be null, and the
     * getters return whatever was passed.
     */
    public ParamBuilder(String route, Context context, ResultListener target, String sourceName, String callbackKey,
                        String origin, int requestCode, Map<String, String> extras, boolean finishAfter) {
        this.route = route;
        this.context = context;
        this.target = target;
        this.sourceName = sourceName;
        this.callbackKey = callbackKey;
        this.origin = origin;
        this.requestCode = requestCode;
        this.extras = extras;
        this.finishAfter = finishAfter;
    }

    public String route() {
        return route;
    }

    public Context context() {
        return context;
    }

    public ResultListener target() {
        return target;
    }

    public String sourceName() {
        return sourceName;
    }

    public String callbackKey() {
        return callbackKey;
    }

    public String origin() {
        return origin;
    }

    public int requestCode() {
        return requestCode;
    }

    public Map<String, String> extras() {
        return extras;
    }

    public boolean finishAfter() {
        return finishAfter;
    }
}
