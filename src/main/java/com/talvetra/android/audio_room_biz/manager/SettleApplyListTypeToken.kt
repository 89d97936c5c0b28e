package com.talvetra.android.audio_room_biz.manager

import com.google.gson.reflect.TypeToken

/**
 * Typed as Any, so parsing through it yields untyped maps and lists.
 */
internal class SettleApplyListTypeToken : TypeToken<Any>()
