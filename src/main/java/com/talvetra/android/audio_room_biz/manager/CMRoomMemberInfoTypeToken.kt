/*
 * Gives Gson the full generic type for reading a CMRoomMemberInfo.
 */
package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo

class CMRoomMemberInfoTypeToken : TypeToken<CMRoomMemberInfo>()
