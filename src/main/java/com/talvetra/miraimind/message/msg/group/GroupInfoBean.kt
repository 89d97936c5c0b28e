/*
 * Holds one group's details, with nullable fields defaulting to null, and adds helpers that turn
 * the raw flag and status fields into booleans.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.ShareInfo
import com.talvetra.miraimind.user.UserChatModelSetting

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
data class GroupInfoBean(
    val groupId: String? = null,
    val masterGroupId: String? = null,
    val groupType: Int? = null,
    val groupName: String? = null,
    val intro: String? = null,
    val prologue: String? = null,
    val backgroundImage: String? = null,
    var backgroundColor: String? = null,
    val owner: String? = null,
    val ownerAvatar: String? = null,
    val bandStatus: Int? = null,
    val visitStatus: Int? = null,
    var groupStatus: Int? = null,
    val groupMembers: List<GroupMember>? = null,
    val greetings: List<Greeting>? = null,
    val relationships: List<Relationship>? = null,
    var dataType: GroupInfoDataType = GroupInfoDataType.NET,
    var userChatModeSetting: UserChatModelSetting? = null,
    var hasCreated: String? = null,
    var freeNumInfo: GroupFreeNum? = null,
    var gotoUrl: String? = null,
    var hasLoadMsg: Boolean = true,
    var shareInfo: ShareInfo? = null,
    var safeOffline : Int = 0,
    val inaccessibleToast : String? = null,
    var hideMyAvatar : Int = 0,     // 是否隐藏我的头像
) {
    /**
     * Compares the string flag with "1", so null or any other value gives false.
     */
    fun hasCreated(): Boolean {
        // 1:已创建
        return hasCreated == "1"
    }

    /**
     * dataType defaults to NET, so this is false unless LOCAL is assigned.
     */
    fun isLocal() = dataType == GroupInfoDataType.LOCAL

    /**
     * True only when groupStatus is 4, and null gives false. isSafeOffline below also needs
     * safeOffline to be 1.
     */
    fun isOffline() = groupStatus?.let { it == 4 } ?: false

    // 安全离线模式
    fun isSafeOffline() = safeOffline == 1 && isOffline()
}
