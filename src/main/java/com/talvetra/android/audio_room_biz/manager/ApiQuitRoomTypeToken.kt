/*
 * Gson type token for a response entity with an untyped, nullable payload.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class ApiQuitRoomTypeToken : TypeToken<CMApiResponseEntity<Any?>>()
