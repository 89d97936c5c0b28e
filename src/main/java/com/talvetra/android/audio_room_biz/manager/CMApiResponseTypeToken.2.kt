package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * A subclass captures the generic argument at runtime for Gson's fromJson with a Type.
 */
internal class CMApiResponseTypeToken : TypeToken<CMApiResponseEntity<*>>()
