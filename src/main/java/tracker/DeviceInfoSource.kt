/*
 * Every field comes back as a non-null String, numbers and coordinates included, so an
 * implementation has to return some text even when a value is unavailable.
 */
package tracker

/**
 * Device and user fields the auto tracker adds to each event; the application hands one in.
 */
interface DeviceInfoSource {
    fun deviceId(): String
    fun getUserId(): String
    fun networkType(): String
    fun imei(): String
    fun simState(): String
    fun latitude(): String
    fun longitude(): String
    fun appVersionName(): String
    fun appVersionCode(): String
    fun ipAddress(): String
    fun osVersion(): String
    fun deviceModel(): String
    fun deviceManufacturer(): String
}
