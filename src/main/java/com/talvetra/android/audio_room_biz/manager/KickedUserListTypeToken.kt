/*
 * Captures the generic response type so Gson can deserialize kicked-user list bodies.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class KickedUserListTypeToken : TypeToken<CMApiResponseEntity<*>>()
