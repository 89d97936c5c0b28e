/*
 * Reads device model, manufacturer and ANDROID_ID, and stores and reads the app's own device id.
 * Every getter returns an empty string instead of null.
 */
package app.device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import app.diagnostics.AppContextHolder
import prefs.KeyValueStore

/**
 * The device facts that the app's ids, headers and trackers read; the app's own device id is kept
 * in the settings store.
 */
object DeviceUtils {
    private const val KEY_DEVICE_ID = "app_device_id"

    /**
     * A missing or null stored value comes back as "", never null.
     */
    @JvmStatic fun getDeviceId2(): String = KeyValueStore.getString(KEY_DEVICE_ID, "") ?: ""

    @JvmStatic fun saveDeviceId(id: String) = KeyValueStore.putString(KEY_DEVICE_ID, id)

    /**
     * The Build fields are platform types, so the elvis turns a null into "".
     */
    @JvmStatic fun getModle(): String = Build.MODEL ?: ""

    @JvmStatic fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        Settings.Secure.getString(AppContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
