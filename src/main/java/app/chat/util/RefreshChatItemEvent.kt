package app.chat.util

import message.item.BaseMessageItemModel

/**
 * 刷新消息项的UI事件类
 * fromClick 基本是在点击某个item时，需要暂停当前正在播放的语音
 */
data class RefreshChatItemEvent(val item:BaseMessageItemModel<*>,val fromClick:Boolean = false)
