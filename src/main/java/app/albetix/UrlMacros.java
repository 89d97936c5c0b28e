/*
 * Fills bracketed placeholder tokens in a URL with device, app, time and location values.
 * expandMacros returns null for empty input and returns any string that StringUtils.isUrl rejects
 * unchanged. Otherwise it replaces each token in a fixed sequence, logs the result and returns it.
 * A token with no value to fill, such as [LBS] when there is no current user, stays in the text.
 */
package app.albetix;

import app.util2.Md5Utils;
import android.text.TextUtils;

import com.talvetra.android.router.momo.bean.IUser;
import com.talvetra.mmutil.DeviceUtils;
import com.talvetra.mmutil.log.Log4Android;

import app.bridge.UserProvider;

import app.common3.AppInfo;
import app.common3.OaidHelper;

import app.util3.StringUtils;

import device.DeviceIds;

import info.torvemex.android.appasm.AppAsm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlMacros
{
    public static String expandMacros(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (StringUtils.isUrl(url)) {
            url =  url.replace("[OS]", "0")
                    .replace("[IMEI]", DeviceIds.getAndroidId())
                    .replace("[OAID]", OaidHelper.INSTANCE.getOaid())
                    .replace("[IDFA]", "");

            String macMd5 = "";
            try
            {
                String mac = DeviceUtils.getMacAddress();
                if (!StringUtils.isEmpty(mac)) {
                    macMd5 = Md5Utils.md5String(mac.toLowerCase());
                }
                // This replace sits inside the try, so if reading or hashing the MAC throws, [MAC]
                // is left in the URL instead of being blanked.
                url = url.replace("[MAC]", macMd5);
            }
            catch (Throwable e)
            {
                Log4Android.getInstance().error(e);
            }

            String userAgent = AppInfo.INSTANCE.getChatUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                try {
                    // Percent-encodes the user agent so its spaces and slashes fit in a query
                    // string; if encoding fails, the raw value is substituted.
                    userAgent = URLEncoder.encode(userAgent, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log4Android.getInstance().error(e);
                }
            }
            url = url.replace("[UA]", userAgent);
            // Unix time in whole seconds: for example, 1700000000123 ms becomes 1700000000.
            url = url.replace("[TS]", ""+ System.currentTimeMillis() / 1000);
            IUser user =  AppAsm.g(UserProvider.class).getCurrentUser();
            if (user!=null) {
                // coordinates rounded to two decimal places
                float lon = Math.round(user.getLocLng() * 100.0) / 100.0F;
                float lat = Math.round(user.getLocLat() * 100.0) / 100.0F;
                url = url.replace("[LBS]",lon+","+lat);
            }



            Log4Android.getInstance().log("kovar----最终解析后的url是 " +url);
        }

        return url;
    }
}
