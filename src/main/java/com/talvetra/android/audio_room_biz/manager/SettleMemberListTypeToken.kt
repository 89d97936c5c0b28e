/*
 * Carries the generic CMApiResponseEntity type that Gson needs to parse settle-member responses.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal class SettleMemberListTypeToken : TypeToken<CMApiResponseEntity<*>>()
