/*
 * Returns the saved device id, or, when that is empty, a new random UUID that is saved and
 * returned.
 */
package app.analytics

import app.device.DeviceUtils
import java.util.UUID

object UniqueIdProvider {

    fun getUniqueId(): String {
        var deviceId = DeviceUtils.getDeviceId2()
        if (deviceId.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            deviceId = uuid
            DeviceUtils.saveDeviceId(uuid)
        }
        return deviceId
    }
}
