package router.filter;

import java.util.HashMap;

import app.router.RouteFilter;
import app.router.RouteRequest;
import app.util3.StringUtils;

/** GotoKey存在性过滤器 */
public class GotoKeyFilter implements RouteFilter {
    @Override
    public boolean matches(RouteRequest request) {
        // Relies on ParamFillFilter having run first; matching stops the route, as it does with no
        // params or no goto key.
        HashMap<String, String> params = request.getExtraParams();
        if (params == null) return true;
        String gotoKey = params.get("gotokey");
        return !StringUtils.isValid(gotoKey);
    }
}
