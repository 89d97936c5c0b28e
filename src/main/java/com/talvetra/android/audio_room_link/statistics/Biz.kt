/*
 * Lists statistics categories, and each constant carries a mutable string tag.
 */
package com.talvetra.android.audio_room_link.statistics

enum class Biz(var value:String) {
    IM("cosmos_im"),
    API("cosmos_api"),
    MEDIA("cosmos_media"),
    Common("cosmos_common"),
    Exception("cosmos_exception")
}
