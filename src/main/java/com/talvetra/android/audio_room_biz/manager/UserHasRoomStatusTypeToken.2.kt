package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * An anonymous-style subclass keeps the generic type at runtime for Gson.
 */
class UserHasRoomStatusTypeToken : TypeToken<CMApiResponseEntity<*>>()
