/*
 * Wraps a nullable list of theme tabs, so null and empty stay distinct.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ThemeTabsWrapper(
    val themeTabs: List<ThemeTabBean>?
) : Serializable
