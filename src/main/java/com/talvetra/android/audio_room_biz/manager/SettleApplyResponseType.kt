/*
 * Keeps the erased CMApiResponseEntity generic type available at runtime for Gson parsing.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal class SettleApplyResponseType : TypeToken<CMApiResponseEntity<*>>()
