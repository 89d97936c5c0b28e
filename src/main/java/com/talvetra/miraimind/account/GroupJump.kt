/*
 * Both fields may be null and default to null; @Keep stops shrinking from renaming or removing the
 * class, which matters when it is filled by reflection.
 */
package com.talvetra.miraimind.account

import androidx.annotation.Keep

/**
 * The group pre-check's jump block: what the entrance does after its notice, and the link it opens.
 * Each action constant holds its own name.
 */
@Keep
data class GroupJump(val action: String? = null, val deeplinkUrl: String? = null) {
    companion object {
        const val NORMAL = "NORMAL"
        const val INVITE_FRIEND_HALL_SOURCE = "INVITE_FRIEND_HALL_SOURCE"
        const val UPGRADE_PROMOTION = "UPGRADE_PROMOTION"
        const val FORCE_INVITE_FRIOND = "FORCE_INVITE_FRIOND"
        const val FORCE_INVITE_FRIOND_2 = "FORCE_INVITE_FRIOND_2"
    }
}
