package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

/**
 * Subclassing captures the generic type so Gson reads the response as CMApiResponseEntity.
 */
class ApiResponseTypeToken: TypeToken<CMApiResponseEntity<*>>() {
}
