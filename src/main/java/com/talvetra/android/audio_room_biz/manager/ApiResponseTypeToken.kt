/*
 * Captures the generic CMApiResponseEntity<*> type so Gson can deserialize responses at runtime.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class ApiResponseTypeToken : TypeToken<CMApiResponseEntity<*>>()
