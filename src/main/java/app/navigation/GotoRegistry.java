/*
 * Keeps the map from route name to router that GotoDispatcher looks up. Routers are added one at a
 * time or in lists, and the singleton's constructor also loads the platform routers supplied by
 * the dispatcher's listener. That load runs once, when the holder first creates the instance, so a
 * listener set after that point is never asked. Duplicate names throw instead of replacing the
 * existing router.
 */
package app.navigation;

import androidx.annotation.UiThread;

import com.galravan.mdlog.MDLog;

import app.util3.StringUtils;

import java.util.HashMap;
import java.util.List;

import app.router.AbstractRouter;
import app.router.RouteListener;

public class GotoRegistry {
    
    /**
     * Static, so it is shared by every instance. getRegistry hands out this live map, and callers
     * see later registrations.
     */
    public static HashMap<String, AbstractRouter> registry = new HashMap<>();
    
    public volatile boolean initialized = false;
    
    public GotoRegistry() {
        if (!initialized) {
            initialized = true;
            loadPlatformGotos();
        }
    }
    
    public static GotoRegistry getInstance() {
        return RegistryHolder.getInstance();
    }
    
    public HashMap<String, AbstractRouter> getRegistry() {
        return registry;
    }
    
    public boolean isRegistered(String key) {
        return registry.get(key) != null;
    }
    
    @UiThread
    public void registerAll(List<AbstractRouter> routers, String source) {
        for (AbstractRouter router : routers) {
            register(router, source);
        }
    }
    
    /**
     * Does nothing when no listener is set. A listener router whose name is already registered
     * makes register throw out of this loop.
     */
    @UiThread
    public final void loadPlatformGotos() {
        RouteListener listener = GotoDispatcher.getInstance().getListener();
        if (listener == null) {
            return;
        }
        
        List<AbstractRouter> gotos = listener.getInterceptors();
        for (int i = 0; i < gotos.size(); i++) {
            registerPlatform(gotos.get(i));
        }
    }
    
    /**
     * Null routers and routers with an empty name are logged and skipped. A name already present
     * throws a RuntimeException, so a router is never silently replaced.
     */
    public final void register(AbstractRouter router, String source) {
        if (router == null) {
            MDLog.i(GotoConstants.LogTags.LOG_TAG, "registerGoto iGoto is null");
            return;
        }
        
        if (StringUtils.isEmpty(router.getRouteName())) {
            MDLog.i(
                    GotoConstants.LogTags.LOG_TAG,
                    "registerGoto : " + router.getClass().getSimpleName() + ",key is null");
            return;
        }
        
        if (registry.get(router.getRouteName()) != null) {
            MDLog.i(GotoConstants.LogTags.LOG_TAG, "registerGoto key:" + router.getRouteName() + "，已经存在");
            throw new RuntimeException(
                    router.getRouteName() +
                            ",goto已经注册过了");
        }
        
        registry.put(router.getRouteName(), router);
    }
    
    public final void registerPlatform(AbstractRouter router) {
        register(router, "platform");
    }
    
    /**
     * The instance is built, and the platform routers loaded, on the first getInstance call.
     */
    public static class RegistryHolder {
        public static final GotoRegistry instance = new GotoRegistry();
        
        public static GotoRegistry getInstance() {
            return instance;
        }
    }
}
