/*
 * Gson type token for a wildcard CMApiResponseEntity, used to parse manager-removal responses.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class ManagerResponseTypeToken : TypeToken<CMApiResponseEntity<*>>()
