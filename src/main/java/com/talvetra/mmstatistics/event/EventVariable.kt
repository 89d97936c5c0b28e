/*
 * Holds device and app fields and copies them into a CommonHeader message; each nullable field
 * goes in as an empty string when null, and os is fixed to "android".
 */
package com.talvetra.mmstatistics.event

import android.os.Build
import com.talvetra.mts.datatransfer.protobuf.CommonHeader

class EventVariable {
    var deviceId: String? = ""
    var deviceModel: String? = ""
    var deviceBrand: String? = ""
    var carrier: String? = ""
    var appName: String? = ""
    val os: String = "android"
    var osVer: String? = Build.VERSION.RELEASE
    var channel: String? = ""
    var appVersionName: String? = ""
    var appVersionNumber: Int? = 0

    /**
     * Only seven fields reach the header; channel, appVersionName and appVersionNumber are held
     * but not written by this method.
     */
    fun toProto(): CommonHeader {
        return CommonHeader.newBuilder()
            .setDeviceId(deviceId.orEmpty())
            .setDevice(deviceModel.orEmpty())
            .setBrand(deviceBrand.orEmpty())
            .setCarrier(carrier.orEmpty())
            .setAppName(appName.orEmpty())
            .setOs(os)
            .setOsVer(osVer.orEmpty())
            .build()
    }
}
