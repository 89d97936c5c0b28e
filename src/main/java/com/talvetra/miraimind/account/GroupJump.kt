package com.talvetra.miraimind.account

import androidx.annotation.Keep

/**
 * The group pre-check's jump block: what the entrance does after its notice, and the link it opens.
 * The action values are not named anywhere else in the tree; these are read as numbered strings.
 */
@Keep
data class GroupJump(val action: String? = null, val deeplinkUrl: String? = null) {
    companion object {
        const val NORMAL = "0"
        const val INVITE_FRIEND_HALL_SOURCE = "1"
        const val UPGRADE_PROMOTION = "3"
        const val FORCE_INVITE_FRIOND = "4"
        const val FORCE_INVITE_FRIOND_2 = "5"
    }
}
