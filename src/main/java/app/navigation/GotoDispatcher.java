/*
 * Routes a navigation request through two rounds of filters and then to a registered router.
 * execute first runs the filters that the shared listener supplies. It then looks up a router in
 * GotoRegistry by the request's "gotokey" extra, runs that router's own filters, and lets the
 * router handle the request; when there is no router, the listener decides. A filter that matches
 * or throws stops the request, and execute then returns false. The single instance comes from a
 * static holder, and the listener can be set only once.
 */
package app.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.router.AbstractRouter;
import app.router.RouteFilter;
import app.router.RouteListener;
import app.router.RouteRequest;
import app.context.AppContext;
import toast.BaseToast;

public class GotoDispatcher {
    
    /**
     * Set through setListener, which keeps only the first value. It supplies the global filters,
     * receives onPageChanged after a crash, and handles requests whose key has no registered
     * router.
     */
    @Nullable
    public RouteListener listener;
    
    public GotoDispatcher() {
    }
    
    public static GotoDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }
    
    /**
     * Returns true only when the router's canHandle returns true, or when there is no router and
     * the listener's shouldIntercept returns true. Every blocked, crashed or listener-less path
     * returns false.
     */
    public boolean execute(RouteRequest request) {
        
        List<RouteFilter> interceptors = collectInterceptors(request);
        boolean intercept = runInterceptors(interceptors, request);
        if (intercept) {
            MDLog.i(GotoConstants.LogTags.LOG_TAG, "executeGoto prepareInterceptors fail");
            return false;
        }
        
        // The route key comes from the "gotokey" extra. A non-String value makes the assignment throw,
        // and nothing here catches that.
        String pageKey = request.getExtraParams().get("gotokey");
        // A key with no registered router yields null here, so the request goes to the listener
        // branch below.
        AbstractRouter router = GotoRegistry.getInstance().getRegistry().get(pageKey);
        if (router != null) {
            intercept = runInterceptors(router.getFilters(), request);
            if (intercept) {
                MDLog.i(GotoConstants.LogTags.LOG_TAG, "executeGoto executeInterceptors fail");
                return false;
            }
            
            try {
                MDLog.i(GotoConstants.LogTags.LOG_TAG, "executeGoto iGoto key:" + pageKey);
                return router.canHandle(request);
            } catch (Exception e) {
                // A router crash shows a toast only once the app context is initialized, logs the
                // trace and passes the route to onPageChanged. It then falls through to return
                // false.
                if (AppContext.initialized) {
                    BaseToast.show("goto崩溃啦");
                }
                MDLog.printErrStackTrace(GotoConstants.LogTags.LOG_TAG, e);
                if (listener != null) {
                    listener.onPageChanged(request.getRoute());
                }
            }
        } else {
            MDLog.i(GotoConstants.LogTags.LOG_TAG, "executeGoto key:" + request.getRoute() + ",goto is null,use ActivityHandler");
            if (listener != null) {
                return listener.shouldIntercept(request);
            }
        }
        
        return false;
    }
    
    /**
     * Stops at the first matching filter and returns true; a null or empty list returns false. A
     * filter that throws is reported like a router crash and also counts as a block.
     */
    public final boolean runInterceptors(List<RouteFilter> interceptors, RouteRequest request) {
        try {
            if (interceptors == null || interceptors.size() == 0) {
                return false;
            }
            
            for (RouteFilter filter : interceptors) {
                if (filter.matches(request)) {
                    return true;
                }
            }
        } catch (Exception e) {
            if (AppContext.initialized) {
                BaseToast.show("goto崩溃啦");
            }
            
            MDLog.printErrStackTrace(GotoConstants.LogTags.LOG_TAG, e);
            if (listener != null) {
                listener.onPageChanged(request.getRoute());
            }
            
            return true;
        }
        
        return false;
    }
    
    @Nullable
    public RouteListener getListener() {
        return listener;
    }
    
    /**
     * Returns a fresh list every time, empty when no listener is set.
     */
    @NotNull
    public final List<RouteFilter> collectInterceptors(RouteRequest request) {
        List<RouteFilter> interceptors = new ArrayList<>();
        if (listener != null) {
            interceptors.addAll(listener.getRouteFilters(request));
        }
        
        return interceptors;
    }
    
    /**
     * Only the first stored listener is kept; later calls are ignored.
     */
    public void setListener(@NonNull RouteListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }
    
    /**
     * The instance is built when the holder class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static class DispatcherHolder {
        public static final GotoDispatcher instance = new GotoDispatcher();
        
        public static GotoDispatcher getInstance() {
            return instance;
        }
    }
}
