/*
 * Carries an ArrayList of QuickLabelBean labels that may itself be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class WebSelectTagBean(
    val labels: ArrayList<QuickLabelBean>?
)
