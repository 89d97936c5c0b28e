/*
 * Immutable bundle of a friend's user info with display name and two avatar strings.
 */
package message.item

import com.talvetra.miraimind.user.FriendUserInfo

data class BotProfileSnapshot(
    val profileUserInfo: FriendUserInfo,
    val displayName: String,
    val displayAvatar: String,
    val userAvatarUrl: String,
)
