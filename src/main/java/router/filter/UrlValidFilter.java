package router.filter;

import app.router.RouteFilter;
import app.router.RouteRequest;
import app.util3.StringUtils;

/** 路由请求的URL合法性过滤器 */
public class UrlValidFilter implements RouteFilter {
    @Override
    public boolean matches(RouteRequest request) {
        // Matching stops the route (GotoDispatcher): an empty route string is stopped.
        return !StringUtils.isValid(request.getRoute());
    }
}
