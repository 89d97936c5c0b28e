package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * The data type is left open, so the entity's payload parses without a fixed shape.
 */
internal class SettleApplyListTypeToken : TypeToken<CMApiResponseEntity<*>>()
