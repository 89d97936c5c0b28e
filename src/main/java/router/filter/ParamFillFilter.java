/*
 * Parses the route string into parameters, adds the request's source name, callback key and origin
 * under fixed keys, and stores the map back on the request. It returns true only when parsing
 * yields null, otherwise false.
 */
package router.filter;

import java.util.HashMap;

import app.navigation.GotoParser;
import app.router.RouteFilter;
import app.router.RouteRequest;

/** 参数解析填充过滤器 */
public class ParamFillFilter implements RouteFilter {
    @Override
    public boolean matches(RouteRequest request) {
        HashMap<String, String> params = buildParams(request);
        if (params == null) return true;
        params.put("from", request.getSourceName());
        params.put("oldfrom", request.getCallbackKey());
        params.put("sourcedata", request.getOrigin());
        request.setExtraParams(params);
        return false;
    }

    public final HashMap<String, String> buildParams(RouteRequest request) {
        return GotoParser.parseGotoString(request.getRoute());
    }
}
