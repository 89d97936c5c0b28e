/*
 * Reads values from the application's manifest meta-data through PackageManager. Lookup needs the
 * context from AppContextHolder. Every failure collapses into a null result.
 */
package app.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.diagnostics.AppContextHolder;

/**
 * 获取清单文件中的元数据
 */
public class ManifestMetaData {
    /**
     * Keys of meta-data entries that can be passed to readMetaData.
     */
    public final static String GOOGLE_KEY_META = "GOOGLE_KEY";
    public final static String TWITTER_KEY_META = "TWITTER_KEY";
    public final static String TWITTER_SECRET_META = "TWITTER_SECRET";
    public final static String LINE_CHANNEL_META = "LINE_CHANNEL_ID";


    /**
     * Fetches ApplicationInfo with GET_META_DATA so that metaData is filled in, then looks up the
     * key. Returns null when the key is absent, the bundle is missing or any exception is thrown,
     * so callers cannot tell these cases apart.
     */
    public static String readMetaData(String key) {
        Object value = null;
        try {
            // Requires AppContextHolder's context to be set. A null context throws inside the try
            // block and ends up returning null.
            Context context = AppContextHolder.getContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle bundle = null;
            if (applicationInfo != null) {
                bundle = applicationInfo.metaData;
            }
            if (bundle != null) {
                value = bundle.get(key);
            }
        } catch (Exception e) {
        }
        // Non-string meta-data values are converted with toString, so an integer entry of 123
        // comes back as "123".
        if (value != null) {
            return value.toString();
        }
        return null;
    }

}
