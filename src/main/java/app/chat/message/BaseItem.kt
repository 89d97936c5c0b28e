/*
 * Adds share-mode flags to chat messages. All start false, so a message is neither shareable,
 * selected nor marked until a flag is set.
 */
package app.chat.message

import com.dd.base.im.bean.BaseMessage

/** A chat message that can be shown in share mode: picked for sharing, with a selection mark. */
abstract class BaseItem : BaseMessage() {
    var isShareMsg: Boolean = false
    var isShareSelected: Boolean = false
    var isShowSelectView: Boolean = false
}
