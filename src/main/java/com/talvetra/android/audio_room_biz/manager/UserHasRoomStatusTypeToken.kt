/*
 * Captures the generic has-room-status response type for Gson, which needs a TypeToken subclass
 * because of erasure.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_biz.entity.CMHasRoomStatusInfoResponse

class UserHasRoomStatusTypeToken : TypeToken<CMApiResponseEntity<CMHasRoomStatusInfoResponse>>()
