/*
 * Holds the optional settings passed to the chat more panel and moves them across Parcel
 * boundaries by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. Nullable Int and Boolean fields are written as a presence flag followed by the
 * value, while non-null Booleans are written as 0/1 ints. The mode property sits outside the
 * constructor, so equals, copy and parcelling all leave it out, and it comes back as "chat" after
 * unparcelling.
 */
package com.talvetra.miraimind.message.msg.more

import android.os.Parcel
import android.os.Parcelable
import annotations.ModelAnnotation

@ModelAnnotation
/**
 * 聊天-更多-扩展参数
 */
data class ChatPanelMoreOptions(
    val chatWith: String? = null,          // 当前会话对象

    val sceneId: String? = null,                     // 情景模式
    val bgmUrl: String? = null,                     // 背景音乐
    val bgVideo: String? = null,           // 背景视频
    val bgImage: String? = null,            // 背景图片
    val helloTxt: String? = null,                 // 开场白
    val botName: String? = null,                // 角色名
    val shareUrl: String? = null,            // 分享链接
    val originShareUrl: String? = null, //原始分享链接
    val originShareContent: String? = null, //原始分享内容
    val creatorName: String? = null, //角色创建人的名字
    val chatType: Int? = null, //聊天类型
    val hasScenario: Boolean? = null, //是否有剧情
    val resetChatPopupText: String? = null, //重置聊天弹窗内容
    val hasResetByEvent: Boolean = false,   //是否程序触发重置
    val backgroundColor: String = "",   //背景色
    val hasShowIntro: Boolean = false,//是否已展示介绍

    ) : Parcelable {
    // 所在场景：TYPE_CHAT 或 TYPE_MORE，不参与序列化
    var mode: String = "chat"
        set(value) {
            field = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatWith)
        parcel.writeString(sceneId)
        parcel.writeString(bgmUrl)
        parcel.writeString(bgVideo)
        parcel.writeString(bgImage)
        parcel.writeString(helloTxt)
        parcel.writeString(botName)
        parcel.writeString(shareUrl)
        parcel.writeString(originShareUrl)
        parcel.writeString(originShareContent)
        parcel.writeString(creatorName)
        // For example, chatType 3 writes 1 then 3, while null writes only 0, and the reader then
        // skips the second read when it sees that 0.
        if (chatType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chatType)
        }
        // hasScenario false is written as 1 then 0, so a false value stays distinct from null.
        if (hasScenario == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasScenario) 1 else 0)
        }
        parcel.writeString(resetChatPopupText)
        parcel.writeInt(if (hasResetByEvent) 1 else 0)
        // backgroundColor is non-null, so a value is always written here, and the reader's !!
        // holds for parcels produced by this method.
        parcel.writeString(backgroundColor)
        parcel.writeInt(if (hasShowIntro) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These are the values meant for mode, and TYPE_CHAT equals its default.
         */
        const val TYPE_MORE = "more"
        const val TYPE_CHAT = "chat"
        @JvmField
        val CREATOR: Parcelable.Creator<ChatPanelMoreOptions> = object : Parcelable.Creator<ChatPanelMoreOptions> {
            override fun createFromParcel(parcel: Parcel): ChatPanelMoreOptions {
                // The arguments are positional and follow the constructor order, which matches the
                // write order above, so adding or moving a field needs the same change in both
                // places.
                return ChatPanelMoreOptions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChatPanelMoreOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
