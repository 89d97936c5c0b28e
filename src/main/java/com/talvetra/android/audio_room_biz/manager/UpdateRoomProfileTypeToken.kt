/*
 * Gson type token whose captured target type is simply Any.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

internal class UpdateRoomProfileTypeToken : TypeToken<Any>()
