/*
 * Returns a device id: PhotonIMClient.outDeviceId when that is non-empty, otherwise the id saved
 * in preferences; when neither exists, a random UUID is generated and saved, so later calls return
 * the same id.
 */
package com.galravan.photon.im.util;

import android.text.TextUtils;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMPreferences;

import java.util.UUID;

public final class DeviceIdHelper {
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(PhotonIMClient.outDeviceId)) {
            return PhotonIMClient.outDeviceId;
        } else {
            String deviceId = PhotonIMPreferences.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                PhotonIMPreferences.setDeviceId(deviceId);
            }
            return deviceId;
        }
    }
}
