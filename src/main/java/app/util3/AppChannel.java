/*
 * Resolves the app's distribution channel from the manifest meta-data and caches it in a static
 * field. getChannel reads the "channel" key through readMetaData only while the cached value is
 * empty, and falls back to "primary" when the key is missing. setChannel overwrites the cache, so
 * later getChannel calls return that value instead.
 */
package app.util3;

import app.diagnostics.AppContextHolder;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * @description :获取Meta Data中app channel的字符串
 */
public class AppChannel {

    public final static String BUGLY_APP_ID_KEY = "BUGLY_APPID";
    public final static String WECHAT_APP_ID_KEY = "WECHAT_APP_ID";
    public final static String QQ_APP_ID_KEY = "QQ_APP_ID";

    public static final String GOOGLE_CHANNEL = "google";
    public static final String QUTOT_CHANNEL = "qutot";
    public static final String DEFAULT_CHANNEL = "primary";

    public static final String CHANNEL_KEY = "channel";

    /**
     * 读取渠道名称
     * 说明: 先读取 meta-data 中的 channel, 为空时为 primary
     * @return String 渠道
     */
    public static String getChannel(){
        // An empty string set through setChannel counts as unset, so the meta-data is read again
        // on the next call.
        if (TextUtils.isEmpty(channel)){
            channel = readMetaData(CHANNEL_KEY);
            if (TextUtils.isEmpty(channel)){
                channel = DEFAULT_CHANNEL;
            }
        }
        return channel;
    }

    /**
     * 设置渠道
     * @param channel 渠道
     */
    public static void setChannel(String channel){
        AppChannel.channel = channel;
    }

    public static String channel;

    /**
     * Looks up key in the application's meta-data bundle and returns its toString form. Any
     * exception, a missing bundle or a missing key yields null; a non-string value such as an
     * integer comes back as its decimal text.
     */
    public static String readMetaData(String key){
        Object value = null;
        try {
            Context c = AppContextHolder.getContext();
            PackageManager packageManager = c.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                Bundle metaData = applicationInfo.metaData;
                if (null != metaData) {
                    value = metaData.get(key);
                }
            }
        } catch (Exception ignored) {
        }
        return value != null ? value.toString() : null;
    }

}
