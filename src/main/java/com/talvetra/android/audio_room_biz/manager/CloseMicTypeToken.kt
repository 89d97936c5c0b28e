/*
 * Captures the plain Any type through TypeToken for use in Gson deserialization.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

class CloseMicTypeToken : TypeToken<Any>()
