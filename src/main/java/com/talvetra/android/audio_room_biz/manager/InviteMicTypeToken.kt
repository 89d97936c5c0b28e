package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

/**
 * Type argument is Any, so parsed results carry no specific entity shape.
 */
class InviteMicTypeToken : TypeToken<Any>()
