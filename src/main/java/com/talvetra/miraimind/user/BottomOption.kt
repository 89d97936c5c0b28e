/*
 * Describes one bottom option entry: icons, avatar, text, colours, badges, action and unread
 * count. Every field is nullable, so absent values stay null.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class BottomOption(
    val id: String?,
    val leftIcon: String?,
    val leftAvatar: String?,
    val text: String?,
    val rightIcon: String?,
    val topRightIcon: String?,
    val textColor: String?,
    val backgroundColors: List<String?>?,
    val redDot: String?,
    val action: String?,
    val topRightTag: String?,
    val unreadCount: Int?
)
