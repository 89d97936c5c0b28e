/*
 * Describes a label by its text, icon, text colour and a list of background colours, all required.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class SessionLabelBean(
    val backgroundColors: ArrayList<String>,
    val textColor: String,
    val text: String,
    val icon: String
)
