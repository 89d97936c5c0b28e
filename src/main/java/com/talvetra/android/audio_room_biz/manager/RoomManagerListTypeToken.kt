/*
 * Captures the CylaRaManagementEntity type for Gson deserialization through TypeToken.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

class RoomManagerListTypeToken : TypeToken<CylaRaManagementEntity>()
