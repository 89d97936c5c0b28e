/*
 * getDeviceId reads Settings.Secure ANDROID_ID through the content resolver.
 * getMmuid_withoutMacAddress passes that same id and the context to MDevice.getmmuid and returns
 * its result.
 */
package deviceid;

import android.content.Context;
import android.provider.Settings;

import com.talvetra.hdata.android.MDevice;

/**
 * Device ids: the Android id, and the device fingerprint id (no MAC address read), which falls
 * back to the Android id.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMmuid_withoutMacAddress(Context context) {
        return MDevice.getmmuid(context, getDeviceId(context));
    }
}
