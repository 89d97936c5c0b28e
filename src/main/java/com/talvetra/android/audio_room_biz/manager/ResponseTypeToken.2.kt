package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * Star projection: the data type is left open, for parsing without a fixed payload.
 */
class ResponseTypeToken : TypeToken<CMApiResponseEntity<*>>()
