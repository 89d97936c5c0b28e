/*
 * Holds one selectable option's title, state-dependent color and resource ints, position and
 * selected flag.
 */
package com.talvetra.logic.bean

data class LoginSelectGenderBean(
    // title
    var title: String = "",
    var selectTextColor: String = "",
    var selectResId: Int,
    var unSelectResId: Int,
    var selectBg: Int,
    var position: Int,
    var select: Boolean
)
