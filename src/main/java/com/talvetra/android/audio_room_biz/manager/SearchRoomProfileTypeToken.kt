/*
 * Captures CMApiResponseEntity<*> as a runtime type so Gson can parse room profile responses.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal class SearchRoomProfileTypeToken : TypeToken<CMApiResponseEntity<*>>()
