package config;

import android.content.Context;

import com.talvetra.miraimind.BuildConfig;
import com.talvetra.miraimind.EnvConfig;

import app.common4.CommonParams;
import app.diagnostics.AppContextHolder;
import app.pay.RegionProvider;
import session.SessionStore;

/**
 * The running app's environment as screens and requests read it: hosts from EnvConfig, the
 * region, the build's flavor and debug flag.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** After a long stay in the background the requests take up the stored session again. */
    public static void expireSession() {
        SessionStore.refresh();
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public String getHostName() {
        return EnvConfig.getHostName();
    }

    public String getWebHostName() {
        return EnvConfig.getWebHostName();
    }

    public boolean isInPublicEnv() {
        return !EnvConfig.isStageEnvironment();
    }

    /** Public goes to stage and stage back to public. */
    public void switchEnvironment() {
        EnvConfig.setStage(isInPublicEnv());
    }

    public String getRegionCode() {
        return RegionProvider.INSTANCE.getRegionCode();
    }

    public String getFlavor() {
        return BuildConfig.FLAVOR;
    }

    public String getUserAgent() {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : CommonParams.INSTANCE.getUserAgent(context);
    }

    public String getAppName() {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Layout analysis: the app's router (CommonRouterImp) starts nothing for it. */
    public void startPerformance(Context context) {
    }
}
