/*
 * Reads the install channel from the APK channel info, keeps the part after its first letter c,
 * and caches it.
 */
package channel;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;

import apk.ApkChannelUtils;

public class ChannelReader {

    public static String channel;

    public static String getChannel() {
        // A null or empty cached value triggers a fresh read.
        if (TextUtils.isEmpty(channel)) {
            channel = readChannel(AppContext.getContext(), "META-INF/momo");
        }
        return channel;
    }

    public static String readChannel(Context context, String prefix) {
        String channel = ApkChannelUtils.getChannelInfo(context.getApplicationContext());
        if (channel == null) {
            return "1";
        }
        // For "a1c2c3" the split gives three parts and the result is "2c3". With no c, or nothing
        // after the c, fewer than two parts remain and "1" is returned.
        String[] arr = channel.split("c");
        if (arr != null && arr.length >= 2) {
            return channel.substring(arr [0].length() + 1);
        }
        return "1";
    }
}
