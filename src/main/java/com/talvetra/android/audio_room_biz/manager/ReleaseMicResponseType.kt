/*
 * Gson type token so that releaseMic can parse a CMApiResponseEntity with a wildcard payload.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class ReleaseMicResponseType : TypeToken<CMApiResponseEntity<*>>()
