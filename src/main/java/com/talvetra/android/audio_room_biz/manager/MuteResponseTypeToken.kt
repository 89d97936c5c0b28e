/*
 * Captures, as a Gson type, a nullable map from string keys to nullable lists of nullable maps.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

class MuteResponseTypeToken : TypeToken<MutableMap<String?, MutableList<Map<String?, Any?>?>?>?>()
