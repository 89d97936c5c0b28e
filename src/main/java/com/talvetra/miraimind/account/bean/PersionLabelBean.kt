/*
 * Groups PersionLabel nodes under a title and subtitle, with selectColor and multiple settings.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class PersionLabelBean(
    val title: String,
    val subtitle: String,
    val selectColor: String,
    val multiple: Int,
    val nodes: List<PersionLabel>
) {
    /**
     * Both fields are declared in the body, so equals, hashCode and copy ignore them.
     */
    var clearAllSelect : Boolean = false
    var selectItems: ArrayList<PersionLabel>?= null
}
