/*
 * Nullable role record of avatar, id, name and gender, all defaulting to null.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class RoleInfo(
    val avatar: String? = null,

    val roleId: String? = null,

    val roleName: String? = null,

    val gender: String? = null
) {
}
