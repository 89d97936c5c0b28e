/*
 * Captures the generic room-detail response type so Gson can deserialize it despite type erasure.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class ProfileTypeToken : TypeToken<CMApiResponseEntity<CMRoomDetail>>()
