/*
 * Serves a chat panel: it loads toolbar entries from MessageChatRepository, reports a user,
 * records toolbar exposure, and resets a conversation. Each public method runs its work inside
 * launchApi and returns nothing. Toolbar results reach the UI through toolbarsLiveData, a report
 * through a toast, and a reset through an EventBus ReloadChatMessage. A reset runs in a fixed
 * order: server call, local removal, re-saving of the callback's messages, then the reload event.
 */
package com.talvetra.miraimind.message.msg.more

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import app.common2.textOrEmpty
import app.message.db.MessageDBHelper
import app.util7.ResourceUtils
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.msg.FlowMessageManager
import com.talvetra.miraimind.message.msg.bean.PanelToolbar
import com.talvetra.miraimind.message.msg.bean.PanelToolbarBos
import com.talvetra.miraimind.message.notification.VisitorMessage
import im.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import toast.BaseToast

class ChatPanelViewModel : BaseViewModel() {


    private val repository: MessageChatRepository = MessageChatRepository()

    /**
     * The pair holds the mapped toolbar items and the response's redDot value passed through
     * textOrEmpty.
     */
    val toolbarsLiveData: MutableLiveData<Pair<List<ChatPanelMoreBean>, String>> = MutableLiveData()

    fun getToolbars(botId: String, scene: String, source: String) {
        launchApi {
            val bos = repository.getToolbars(botId, scene, source)
            val toolbarBos = bos.toolbarBos
            val list = ArrayList<ChatPanelMoreBean>()
            toolbarBos.forEach { toolbar: PanelToolbar ->
                val type = when (toolbar.key) {
                    ChatPanelMoreEnum.SHARE.type -> ChatPanelMoreEnum.SHARE
                    ChatPanelMoreEnum.BGM.type -> ChatPanelMoreEnum.BGM
                    ChatPanelMoreEnum.BG_IMAGE.type -> ChatPanelMoreEnum.BG_IMAGE
                    ChatPanelMoreEnum.RESET.type -> ChatPanelMoreEnum.RESET
                    ChatPanelMoreEnum.MORE.type -> ChatPanelMoreEnum.MORE
                    ChatPanelMoreEnum.TEXT_SIZE.type -> ChatPanelMoreEnum.TEXT_SIZE
                    else -> ChatPanelMoreEnum.OTHER
                }
                list.add(
                    ChatPanelMoreBean(
                        title = toolbar.title.textOrEmpty(),
                        icon = toolbar.icon,
                        key = toolbar.key,
                        type = type,
                        showRed = toolbar.redDot == 1,
                        clickGoto = toolbar.clickGoto,
                        openTitle = toolbar.openTitle.textOrEmpty(),
                        closeTitle = toolbar.closeTitle.textOrEmpty(),
                        openIcon = toolbar.openIcon,
                        closeIcon = toolbar.closeIcon,
                        popUpStyle = toolbar.popUpStyle.toString()
                    )
                )
            }
            // postValue can be called from any thread, and the list is published only once the
            // whole loop has finished.
            toolbarsLiveData.postValue(Pair(list, bos.redDot.textOrEmpty()))
        }
    }

    fun report(botId: String, sceneId: String, itemIds: String, reason: String) {
        launchApi {
            repository.reportUser(botId, sceneId, itemIds, reason)
            // The toast appears only after reportUser has returned.
            BaseToast.show(ResourceUtils.getString(R.string.Submitted))
        }
    }

    /**
     * Mode 1 clears the live chat stream and reads the list through findChatMsgList; any other
     * mode reads through findMessageListByIdRange. In both cases the mode is passed on to the
     * server reset and to the delete.
     */
    fun resetMessage(chatWith: String, sceneId: String, mode: Int = 1, call: () -> List<BaseMessage>?) {
        launchApi {
            // The server reset runs before any local removal, so local data is cleared only after
            // this call returns.
            repository.reset(chatWith, sceneId, mode)
            VisitorMessage.removeMessage(chatWith)

            val result = when (mode) {
                1 -> {
                    FlowMessageManager.removeChatStream(chatWith, true)
                    MessageDBHelper.findChatMsgList(chatWith, "", Int.MAX_VALUE, sceneId, mode)
                }
                else -> MessageDBHelper.findMessageListByIdRange(chatWith, "", Int.MAX_VALUE, sceneId, mode)
            }
            // Both lookups pass Int.MAX_VALUE as the count, so every matching message id found is
            // deleted, not just one page.
            MessageDBHelper.deleteMessages(chatWith, result.first.map { it.id }, mode)

            // This runs after the delete, so the callback's messages land in the emptied
            // conversation; a null result saves nothing.
            call.invoke()?.forEach {
                MessageDBHelper.saveMessage(it)
            }
            // The reload event is posted last, so listeners read the database after both the
            // delete and the saves.
            EventBus.getDefault().post(ReloadChatMessage(chatWith, sceneId))
        }
    }

    fun toolbarExposure(scene: String, sessionId: String, toolbarKey: String) {
        launchApi {
            repository.toolbarExposure(scene = scene, sessionId = sessionId, toolbarKey = toolbarKey)
        }
    }

}
