/*
 * Supplies Gson with the full generic type CMApiResponseEntity<*> for parsing the kicked-user
 * removal reply.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal class KickedResponseTypeToken: TypeToken<CMApiResponseEntity<*>>()
