package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * Carries the full generic type of CMApiResponseEntity so Gson can deserialize it.
 */
internal class InviteMicTypeToken : TypeToken<CMApiResponseEntity<*>>()
