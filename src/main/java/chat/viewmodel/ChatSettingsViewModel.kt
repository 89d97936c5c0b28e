/*
 * Loads the chat settings page from the repository and lets the user change its switches, colour
 * mode and chat history. Three switches are kept on the device rather than on the server:
 * background music, font size and auto-play voice. Their values are written in toggleSwitch and
 * read back in applySwitchStatus before each page load is posted. Avatar hiding and relation level
 * are sent to the server instead. Every handled switch reports its new state through
 * switchLiveData as a (type, state) pair.
 */
package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.SensorLogger
import app.chat.MessageChatRepository
import app.evaluation.AnalyticsKeys
import app.message.db.MessageDBHelper
import app.storage.KvDelegate
import com.dd.base.im.bean.BaseMessage
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.message.bean.ChatSettingItem
import com.talvetra.miraimind.message.bean.ChatSettingPageBean
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.msg.FlowMessageManager
import com.talvetra.miraimind.message.notification.VisitorMessage
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 会话设置页面的ViewModel
 * 负责：
 * 1. 加载设置页面数据，并根据本地存储恢复开关状态。
 * 2. 处理开关切换、聊天深浅色设置以及重置聊天记录。
 */
class ChatSettingsViewModel : BaseViewModel() {

    private val repository = MessageChatRepository()

    /**
     * These keys are matched against ChatSettingItem.type; character setting, background image,
     * voice and colour mode have no branch in either when block here.
     */
    companion object {
        const val CHARACTER_SETTING_KEY = "characterSetting"  // 角色相关
        const val BG_IMAGE_KEY = "bgImage"  // 聊天背景图相关
        const val RELATION_LEVEL_KEY = "relationLevel" // 关系等级
        const val VOICE_KEY = "voice" // 角色声音
        const val HIDE_MY_AVATAR_KEY = "hideMyAvatar" // 隐藏我的头像
        const val AUTO_PLAY_VOICE_KEY = "autoPlayVoice"  // 自动朗读
        const val BGM_KEY = "bgm"    // 背景音乐
        const val FONT_SIZE_KEY = "fontSize"    // 字体大小
        const val COLOR_MODE_KEY = "colorMode" // 聊天主题色
    }

    // 用户设置页数据
    private val settingPage = MutableLiveData<ChatSettingPageBean>()
    /**
     * This exposes the same mutable object as settingPage, so observers can post to it as well.
     */
    val settingPageLiveData: MutableLiveData<ChatSettingPageBean>
        get() = settingPage

    // 开关切换数据
    val switchLiveData = MutableLiveData<Pair<String, Boolean>>()
    // 深浅色切换数据
    val colorModeLiveData = MutableLiveData<String>()

    /**
     * 加载设置页面
     */
    fun loadSettingPage(botId: String) {
        // Local switch states are applied to the bean before postValue, so observers never see the
        // server's values for those three switches.
        launchApi(block = {
            val settingPageData: ChatSettingPageBean = repository.getSettingPage(botId)
            this.applySwitchStatus(settingPageData)
            settingPage.postValue(settingPageData)
        })
    }

    /**
     * 处理开关状态
     */
    private fun applySwitchStatus(bean: ChatSettingPageBean) {
        // A null settings group adds nothing, so a page with neither group skips the loop.
        val settings = bean.currentChatSettings?.flatten().orEmpty() +
                bean.globalSettings?.flatten().orEmpty()
        for (item in settings) {
            when (item.type) {
                // The stored flag means closed and defaults to true, so the switch shows 0 until
                // music has been turned on once.
                BGM_KEY -> item.switchStatus = if(KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) 0 else 1
                // Defaults to false, so the font switch shows 0 until the user enables it.
                FONT_SIZE_KEY -> item.switchStatus = if(KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 1 else 0
                // This reads the same system key that toggleSwitch writes for auto-play.
                AUTO_PLAY_VOICE_KEY -> item.switchStatus = if(KV.getSystemBoolean("CHOOSE_VOICE_AUTO_CHECK", false)) 1 else 0
            }
        }
    }

    /**
     * 重置聊天记录，完成后在主线程回调
     */
    fun resetMessage(
        chatWith: String,
        sceneId: String,
        chatType: Int = 1,
        collectMessage: (() -> List<BaseMessage>?)? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        val chatType1 = chatType
        launchApi(block = {
            repository.reset(chatWith, sceneId, chatType1)
            VisitorMessage.removeMessage(chatWith)
            if (chatType1 != 1) {
                val findMessageList = MessageDBHelper.findMessageListByIdRange(
                    chatWith,
                    "",
                    Int.MAX_VALUE,
                    sceneId,
                    chatType1
                )
                MessageDBHelper.deleteMessages(
                    chatWith,
                    findMessageList.first.map { it.id },
                    chatType1
                )
            } else {
                FlowMessageManager.removeChatStream(chatWith, true)
                val findChatMsgList = MessageDBHelper.findChatMsgList(
                    chatWith,
                    "",
                    Int.MAX_VALUE,
                    sceneId,
                    chatType1
                )
                MessageDBHelper.deleteMessages(chatWith, findChatMsgList.first.map { it.id }, chatType1)
            }
            collectMessage?.invoke()?.forEach {
                MessageDBHelper.saveMessage(it)
            }

            EventBus.getDefault().post(ReloadChatMessage(chatWith, sceneId))
            withContext(Dispatchers.Main) { onSuccess?.invoke() }
        })
    }

    /**
     * 设置深浅色
     */
    fun setChatColorMode(colorMode: String) {
        launchApi(block = {
            repository.setChatColorMode(colorMode)
            colorModeLiveData.postValue(colorMode)
        })
    }

    /**
     * 切换开关
     * 包括隐藏我的头像、背景音乐、字体大小、关系等级、自动朗读开关
     */
    fun toggleSwitch(botId: String, item: ChatSettingItem) {
        // The state is stored as read; nothing here inverts it.
        val isActive = item.isSwitchOn()
        when (item.type) {
            HIDE_MY_AVATAR_KEY -> {
                // Avatar hiding and relation level update the server first, and the state is
                // posted only after that call returns.
                launchApi(block = {
                    repository.setHideMyAvatar(if (isActive) 1 else 0)
                    switchLiveData.postValue(item.type to isActive)
                })
            }

           BGM_KEY -> {
               // The key stores the negated state to match its closed meaning: isActive true saves
               // false, which applySwitchStatus maps back to 1.
               KvDelegate.getInstance().saveValue("chat_bgm_close",isActive.not())
               SensorLogger.logMc(hashMapOf("status" to if (isActive) "open" else "close"),"bgm_on_off")
               switchLiveData.postValue(item.type to isActive)
           }

            // The font size is stored directly; isActive true saves true, shown as 1 on the next
            // load.
            FONT_SIZE_KEY -> {
                KvDelegate.getInstance().saveValue(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, isActive)
                SensorLogger.logMc(hashMapOf("status" to if (isActive) "open" else "close"),"font_enlarge")
                switchLiveData.postValue(item.type to isActive)
            }

            RELATION_LEVEL_KEY ->{
                launchApi(block = {
                    repository.levelSwitchSet(botId,isActive)
                    switchLiveData.postValue(item.type to isActive)
                })
            }

            AUTO_PLAY_VOICE_KEY ->{
                 // This is the same system key read at page load, so the auto-play state persists.
                 KV.putSystemValue("CHOOSE_VOICE_AUTO_CHECK", isActive)
                 switchLiveData.postValue(item.type to isActive)
            }

            else -> {

            }

        }
    }


}
