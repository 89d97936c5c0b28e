package com.talvetra.miraimind.message.views

/**
 * Names the stored fields of a server inspiration tip (IM push 4039): one key per field and tip id.
 */
object InspirationTipsHelper {
    fun textKeyOf(id: String) = "inspiration_tips_text_$id"
    fun guideKeyOf(id: String) = "inspiration_tips_guide_key_$id"
    fun typeKeyOf(id: String) = "inspiration_tips_type_$id"
    fun expireKeyOf(id: String) = "inspiration_tips_expire_$id"
    fun trackNameKeyOf(id: String) = "inspiration_tips_track_name_$id"
    fun trackParamKeyOf(id: String) = "inspiration_tips_track_param_$id"
    fun gotoUrlKeyOf(id: String) = "inspiration_tips_goto_url_$id"
}
