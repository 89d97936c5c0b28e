/*
 * Describes a role by id, name, avatar and gender, with its RoleSelectedVoice.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceRoleBean constructor(val roleId: String, val roleName:String, val avatar:String, val gender: Int, val selectedVoice:RoleSelectedVoice)
