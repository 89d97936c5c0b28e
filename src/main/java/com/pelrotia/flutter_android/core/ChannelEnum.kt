/*
 * Enumerates four channels, each constant carrying its channel identifier string in type.
 */
package com.pelrotia.flutter_android.core

/**
 * 说明：flutter <-> android
 */
enum class ChannelEnum(val type: String) {
    HTTP("com.miraimind.http"),
    EVENTBUS("com.miraimind.eventbus"),
    UI("com.miraimind.ui"),
    COMMON("com.miraimind.common")
}
