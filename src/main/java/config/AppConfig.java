/*
 * Thin facade over one CommonRouterImp created when the class loads. Every getter and action
 * forwards straight to the router, so nothing is cached here. isDebug is static, and the other
 * methods go through the singleton. expireSession calls only SessionStore.refresh.
 */
package config;

import android.content.Context;

import com.dd.base.router.ICommonRouter;
import com.talvetra.miraimind.routerimp.CommonRouterImp;

import session.SessionStore;

/**
 * The running app's environment as screens and requests read it, from the app's router
 * (CommonRouterImp): hosts, the region, the flavor and debug flag.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();
    private static final ICommonRouter ROUTER = new CommonRouterImp();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** After a long stay in the background the requests take up the stored session again. */
    public static void expireSession() {
        SessionStore.refresh();
    }

    public static boolean isDebug() {
        return ROUTER.isDebug();
    }

    public String getHostName() {
        return ROUTER.getHostName();
    }

    public String getWebHostName() {
        return ROUTER.getWebHostName();
    }

    public boolean isInPublicEnv() {
        return ROUTER.isInPublicEnv();
    }

    /**
     * Later getters read the router again, so they return whatever it reports after the switch.
     */
    public void switchEnvironment() {
        ROUTER.switchEnvironment();
    }

    public String getRegionCode() {
        return ROUTER.getRegionCode();
    }

    public String getFlavor() {
        return ROUTER.getFlavor();
    }

    public String getUserAgent() {
        return ROUTER.getUserAgent();
    }

    public String getAppName() {
        return ROUTER.getAppName();
    }

    public void startPerformance(Context context) {
        ROUTER.startPerformance(context);
    }
}
