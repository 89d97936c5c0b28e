/*
 * Holds a single string setting and is marked @Keep so code shrinking preserves it.
 */
package com.talvetra.miraimind.profile

import androidx.annotation.Keep

@Keep
data class SettingValue(
    val scenario_permission_setting: String,
)
