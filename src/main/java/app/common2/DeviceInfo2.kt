/*
 * Collects device, location and package facts, mostly as strings for request parameters. All of it
 * goes through one shared instance that the Holder object creates and the companion exposes.
 */
package app.common2

import android.content.Context
import android.os.Build
import app.device.DeviceUtils
import app.location.GeoPoint
import app.location.LocationClient
import app.location.LocationConfig
import com.talvetra.hdata.android.MDevice

class DeviceInfo2 {

    private object Holder {
        val deviceInfo = DeviceInfo2()
    }

    companion object {
        val instance = Holder.deviceInfo
    }

    fun getDeviceParams(context: Context): Map<String, String> {
        // Location is read twice, once for each coordinate. With no location, both "lng" and "lat"
        // become the string "null".
        return hashMapOf(
            "lng" to getLocation2()?.longitude.toString(),
            "lat" to getLocation2()?.latitude.toString(),
            "model" to getModel(),
            "osType" to getOsType(),
            "rom" to getRomVersion(),
            "uuid" to getUuid(context)
        )
    }

    fun getLocation2(): GeoPoint? {
        return LocationClient.getInstance()
            .location
    }

    fun getUuid(context: Context): String {
        return MDevice.getmmuid(context, "None")
    }

    fun getModel(): String {
        return DeviceUtils.getModle()
    }
    fun getOsType(): String {
        return "android"
    }
    fun getRomVersion(): String {
        var os_version = Build.VERSION.RELEASE
        // A one-character release such as "9" becomes "9.0", while "10" or "8.1" are returned
        // unchanged.
        if (os_version.length == 1) {
            os_version += ".0"
        }
        return "$os_version"
    }

    fun getVersionCode(context: Context): Int {
        try {
            // Any exception, such as the package not being found, gives 0. getVersionName gives an
            // empty string in the same case.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
        }

        return 0
    }

    fun getVersionName(context: Context): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName.safeString()
        } catch (e: Exception) {
        }
        return ""
    }
    fun reportLocation(context: Context) {
        // Starts the location client with this config and stops it straight after, within the same
        // call.
        LocationClient.getInstance().start(
            LocationConfig.LocationConfigBuilder()
                .setContext(context)
                .setType(2)
                .build()
        )
        LocationClient.getInstance().stop()
    }
}
