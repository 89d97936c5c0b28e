/*
 * Keeps CMApiResponseEntity's generic type at runtime for Gson, because type erasure would
 * otherwise drop it.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal class ResponseTypeToken : TypeToken<CMApiResponseEntity<*>>()
