/*
 * Every key is the shared prefix, a field name and the tip id, so tip 42's text is stored under
 * inspiration_tips_text_42.
 */
package com.talvetra.miraimind.message.views

/** The keys under which a server chat tip's fields are stored, one set per tip id. */
object InspirationTipsHelper {
    private const val PREFIX = "inspiration_tips_"

    fun textKeyOf(id: String) = "${PREFIX}text_$id"
    fun guideKeyOf(id: String) = "${PREFIX}guide_key_$id"
    fun typeKeyOf(id: String) = "${PREFIX}type_$id"
    fun expireKeyOf(id: String) = "${PREFIX}expire_$id"
    fun trackNameKeyOf(id: String) = "${PREFIX}track_name_$id"
    fun trackParamKeyOf(id: String) = "${PREFIX}track_param_$id"
    fun gotoUrlKeyOf(id: String) = "${PREFIX}goto_url_$id"
}
