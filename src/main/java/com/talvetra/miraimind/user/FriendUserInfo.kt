/*
 * A serializable, mutable holder for one bot or chat-group profile: mostly nullable fields with
 * defaults, plus a few derived checks. Its equals and hashCode use a chosen subset of the fields.
 * Lists in that subset count only by size, and userChatModeSetting only by its chatModeName, so
 * two instances can be equal while their contents differ. hashCode hashes every field that equals
 * compares except voiceId, so equal instances still get the same hash. The remaining members read
 * state without changing it.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.ShareInfo
import com.talvetra.miraimind.account.bean.WorldViewInfo
import com.talvetra.miraimind.message.msg.group.GroupMember
import java.io.Serializable

/**
 * Keep tells code shrinkers not to strip or rename this class or its members, so reflective
 * serializers still find the fields by name.
 */
@Keep
class FriendUserInfo : Serializable {
    var albums: ArrayList<String>? = null
    var aliasName: String? = null
    var avatar: String? = null
    var avatarGoto: String? = null
    var backTrackPopupText: String? = null
    var backgroundDesc: String? = null
    var backgroundPicUrl: String? = null
    var backgroundSoundUrl: String? = null
    var backgroundVideoUrl: String? = null
    /**
     * Non-null with an empty default, unlike most fields; isComplete and originBotId both test it
     * for emptiness.
     */
    var botId: String = ""
    var botName: String? = null
    var botSessionModel: String? = null
    var botType: Int = 0
    var cardDesc: String? = null
    var characterLevel: Int = 0
    var characterLevelIcon: String? = null
    var characterLevelTips: String? = null
    var chatGroupId: String = ""
    var chatGroupIntro: String? = null
    var chatGroupMembers: ArrayList<GroupMember>? = null
    var chatGroupMsgCount: String? = null
    var chatGroupName: String? = null
    var chatGroupTitle: String? = null
    var commentInfo: CommentInfo? = null
    /**
     * Defaults to an empty string, not null; equals uses ==, so "" and null count as different.
     */
    var connectorCnt: String? = ""
    var connectorNum: String? = null
    var creator: CreatorBean? = null
    var customBackgroundPicUrl: String? = null
    var extSetting: ArrayList<ExtSettingInfo>? = null
    var favorite: Int = 0
    var fansCnt: String? = ""
    var generateImageConfig: GenerateImageConfig? = null
    var generateTips: String? = null
    /**
     * Defaults to 1 and inputBoxAllow to 1 below, so a fresh instance is not all zeros.
     */
    var gender: Int = 1
    var gifAvatar: String? = null
    var hasHelloNickname: Boolean = false
    var hasLocal: Boolean = false
    var hasPrologueNickname: Boolean = false
    var helloText: String? = null
    var helloVoice: String? = null
    var helloVoiceTimeLength: Int = 0
    var hideMyAvatar: Int = 0
    var historyRoleInfoList: List<RoleInfo>? = null
    var inaccessibleToast: String? = null
    var inputBoxAllow: Int = 1
    var labelIcon: String? = null
    var labels: List<LabelInfo>? = null
    var logMap: String? = null
    var msgCount: String? = null
    var originChatGroupId: String? = null
    var originalBotId: String? = null
    var paid: String? = null
    var playHelloVoice: Int? = null
    var popularity: String? = null
    var prologueSegments: List<PrologueSegment>? = null
    var relationLevelSwitch: Boolean? = null
    var resetChatPopupText: String? = null
    var roleCount: String? = null
    var roleInfoList: List<RoleInfo>? = null
    var safeOffline: Int = 0
    var samplingADInfo: SamplingADInfo? = null
    var samplingLabels: List<SamplingLabels>? = null
    var scenarioInfo: ScenarioInfo? = null
    var sceneId: Int = 0
    var shareInfo: ShareInfo? = null
    var statusTextProfile: String? = null
    var tags: List<SessionLabelBean>? = null
    var userAvatar: String? = null
    var userChatModeSetting: UserChatModelSetting? = null
    var voiceCallEnable: String? = null
    var voiceId: String? = null
    var voiceType: Int = 0
    var worldViewName: String? = ""
    var backgroundColor: String? = "#ff74afdc"
    var worldviewInfo: WorldViewInfo? = null
    var imageStyleDesc: String? = ""
    /**
     * Defaults to 1; isOffline treats only the value 4 as offline.
     */
    var status: Int = 1
    /**
     * A read-only constant -1, so it is the same on every instance and never changes the result of
     * equals.
     */
    val ratingLevel = -1
    var reportIcon: String = ""
    var allowChat: Boolean = true

    /**
     * Compares field by field, following the subset described in the overview.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        // The javaClass check makes a subclass instance unequal to a plain FriendUserInfo, even
        // when every compared field matches.
        return if (other is FriendUserInfo && this.javaClass == other.javaClass) {
            // labels [a] and [b] compare equal here because only their sizes are checked. A null
            // list and an empty list differ, since null?.size is null and the empty list's size is
            // 0. A null userChatModeSetting equals one whose chatModeName is null. shareInfo,
            // creator and commentInfo use their own equals.
            other.sceneId == this.sceneId && other.avatar == this.avatar && other.voiceId == this.voiceId && other.backgroundPicUrl == this.backgroundPicUrl && other.backgroundVideoUrl == this.backgroundVideoUrl && other.backgroundSoundUrl == this.backgroundSoundUrl && other.backgroundDesc == this.backgroundDesc && other.helloText == this.helloText && other.helloVoice == this.helloVoice && other.helloVoiceTimeLength == this.helloVoiceTimeLength && other.fansCnt == this.fansCnt && other.connectorCnt == this.connectorCnt && other.characterLevel == characterLevel && other.backgroundColor == this.backgroundColor && other.worldViewName == this.worldViewName && other.status == this.status && other.botId == this.botId && other.botName == this.botName && other.chatGroupId == this.chatGroupId && other.originChatGroupId == this.originChatGroupId && other.chatGroupName == this.chatGroupName && other.chatGroupIntro == this.chatGroupIntro && other.chatGroupTitle == this.chatGroupTitle && other.chatGroupMsgCount == this.chatGroupMsgCount && other.logMap == this.logMap && other.gifAvatar == this.gifAvatar && other.shareInfo == this.shareInfo && other.labels?.size == this.labels?.size && other.tags?.size == this.tags?.size && other.albums?.size == this.albums?.size && other.creator == this.creator && other.botType == this.botType && other.gender == this.gender && other.cardDesc == this.cardDesc && other.inputBoxAllow == this.inputBoxAllow && other.hasLocal == this.hasLocal && other.userChatModeSetting?.chatModeName == this.userChatModeSetting?.chatModeName && other.msgCount == this.msgCount && other.popularity == this.popularity && other.voiceType == this.voiceType && other.commentInfo == this.commentInfo && other.imageStyleDesc == this.imageStyleDesc && other.connectorNum == this.connectorNum && other.safeOffline == this.safeOffline && other.inaccessibleToast == this.inaccessibleToast && other.ratingLevel == this.ratingLevel && other.reportIcon == this.reportIcon
        } else {
            false
        }
    }

    fun isOffline(): Boolean = status == 4
    fun isSafeOffline() = safeOffline == 1
    fun isScenario(): Boolean = botSessionModel == "BOT_SCENARIO"
    /**
     * Falls back to botId when originalBotId is null or empty: originalBotId null and botId "b1"
     * gives "b1"; originalBotId "o7" gives "o7".
     */
    fun originBotId(): String {
        val originBotId = originalBotId.orEmpty()
        return if (originBotId.isEmpty()) botId.orEmpty() else originBotId
    }

    /**
     * Builds a new list on every read: current roles first, then history roles. Null lists count
     * as empty, and duplicates are kept.
     */
    val allRoleList: List<RoleInfo>
        get() {
            val list = arrayListOf<RoleInfo>()
            list.addAll(roleInfoList ?: arrayListOf())
            list.addAll(historyRoleInfoList ?: arrayListOf())
            return list
        }

    /**
     * Mixes the listed fields in order through contentHashCode. Lists add only their sizes and
     * userChatModeSetting only its chatModeName, matching equals.
     */
    override fun hashCode(): Int {
        // If computing any element's hash throws, the fallback hashes the current millisecond
        // time, so the result can change from call to call.
        return try {
            // contentHashCode folds the elements as 31 * h + element hash, counting null as 0, so
            // swapping two entries changes the result. The Int fields are boxed, and the hash
            // includes ratingLevel even though it never varies.
            arrayOf(
                sceneId,
                userChatModeSetting?.chatModeName,
                avatar,
                backgroundPicUrl,
                backgroundVideoUrl,
                backgroundSoundUrl,
                backgroundDesc,
                helloText,
                helloVoice,
                helloVoiceTimeLength,
                fansCnt,
                connectorCnt,
                characterLevel,
                backgroundColor,
                worldViewName,
                status,
                botId,
                botName,
                chatGroupId,
                originChatGroupId,
                chatGroupName,
                chatGroupIntro,
                chatGroupTitle,
                chatGroupMsgCount,
                logMap,
                gifAvatar,
                shareInfo,
                labels?.size,
                tags?.size,
                albums?.size,
                creator,
                botType,
                gender,
                cardDesc,
                inputBoxAllow,
                hasLocal,
                msgCount,
                popularity,
                voiceType, commentInfo,
                imageStyleDesc,
                connectorNum,
                safeOffline,
                inaccessibleToast,
                ratingLevel,
                reportIcon
            ).contentHashCode()
        } catch (ex: Exception) {
            System.currentTimeMillis().hashCode()
        }
    }

    fun isComplete(): Boolean {
        // The == true check turns a null backgroundPicUrl into false. For example, botId "b1" with
        // backgroundPicUrl "" gives false, while botId "b1" with "x.png" gives true.
        return botId.isNotEmpty() && backgroundPicUrl?.isNotEmpty() == true
    }
}
