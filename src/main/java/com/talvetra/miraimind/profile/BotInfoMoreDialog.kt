/*
 * Bottom sheet showing a bot's card (background image, name and ID) with actions to copy the ID,
 * edit or report the bot, and start a new conversation. Starting a conversation either goes
 * straight to the view model or, for a logged-in user when relationLevelSwitch is set, first opens
 * a relationship page and waits for a REOPEN_RELATIONSHIP_CHANGE event from the event bus. When
 * the view model's sessionId emits, openChat opens the single chat, dismisses this sheet and
 * finishes the host activity a second later. The sheet is registered on the event bus only between
 * view creation and view destruction.
 */
package com.talvetra.miraimind.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.common2.appDpToPx
import app.common2.dismissSafely
import app.common2.getUserIdOrEmpty
import app.common2.nullToEmpty
import app.common2.setSafeClickListener
import app.common4.ClipboardUtils
import app.evaluation.EvaluationStats
import app.binding2.BotInfoMoreBinding
import chat.webjump.MkPageNavigator
import com.bumptech.glide.Glide
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.dd.base.event.AllEvent
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.user.bean.BotInfoBean
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.BaseToast

class BotInfoMoreDialog(val userInfo: BotInfoBean) :
    BaseBottomSheetDialogFragment<BotInfoMoreBinding>() {

    var viewModel: BotinfoMoreViewModel? = null

    override fun onAttachEnd() {
        viewModel = getFragmentViewModel(BotinfoMoreViewModel::class.java)
    }

    override fun onViewReady() {
        // Every emitted session id opens a chat; the value is asserted non-null.
        viewModel?.sessionId?.observe(this) {
            openChat(it!!)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BotInfoMoreBinding {
        return BotInfoMoreBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun oReopenRelationShipEvent(event: AllEvent) {
        if (event.name == "REOPEN_RELATIONSHIP_CHANGE") {
            val msg = event.msg
            if (msg != null) {
                // Gson parses the message into a map, so enabled counts only when it is the JSON
                // string "1"; a missing key or any other value passes false. For example
                // {"source":"botInfo","enabled":"1"} starts a conversation with true.
                val params = Gson().fromJson<Map<String?, Any?>>(msg, Map::class.java as Type)
                val source = params["source"] as? String
                val enabled = params["enabled"] as? String
                // Only events carrying the source "botInfo", the same string passed to
                // openRelationshipReopen below, are handled here.
                if (source == "botInfo") {
                    binding.root.postDelayed({
                        dismissActivityDialog()
                        viewModel?.newConversation(nullToEmpty(userInfo.botInfoResp?.botId), enabled == "1")
                    }, 300)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here matches the registration in onViewCreated, so the handler, which
        // touches binding, runs only while the view exists.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun setupViews() {
        Glide.with(this).load(userInfo.botInfoResp?.backgroundPicUrl)
            .override(appDpToPx(240f).toInt(), appDpToPx(320f).toInt()).into(binding.ivAvatar)
        binding.tvName.text = userInfo.botInfoResp?.botName
        // The shown ID prefers originalBotId and falls back to botId when that is empty; with
        // originalBotId null and botId "b1" it reads "ID：b1".
        var botId = nullToEmpty(userInfo.botInfoResp?.originalBotId)
        if (botId.isEmpty()) {
            botId = nullToEmpty(userInfo.botInfoResp?.botId)
        }
        binding.tvId.text = "ID：$botId"

        // Admin 巡检单才显示 复制 按钮
        binding.ivCopyBotId.isVisible = AdminPatrolSession.isPatrolAdmin
        // Both the ID text and the icon copy the same ID that is displayed.
        if (AdminPatrolSession.isPatrolAdmin) {
            val botIdRef = botId
            val copyBotId = {
                ClipboardUtils.copyText(botIdRef)
                BaseToast.show(getString(R.string.copy_success))
            }
            binding.tvId.setSafeClickListener {
                copyBotId()
            }
            binding.ivCopyBotId.setSafeClickListener {
                copyBotId()
            }
        }

        binding.ivClose.setOnClickListener {
            // Rapid repeated taps are dropped by ClickThrottle.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            dismissSafely()
        }

        /**
         * 1.自己创建：显示Edit，点击编辑自己创建的角色。
         * 2.别人创建：显示举报，点击 进入举报页面。
         */
        if (getUserIdOrEmpty() == userInfo.creatorResp?.userInfoResp?.userId) {
            binding.tvBtnText.text = getString(R.string.Edit)
        }

        binding.actButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The creator check is repeated at click time with the same comparison that set the
            // Edit label.
            if (getUserIdOrEmpty() == userInfo.creatorResp?.userInfoResp?.userId) {
                CreateCharactersActivity.startEdit(
                    mContext,
                    userInfo.botInfoResp?.botId ?: ""
                )
                dismissSafely()
            } else {
                // The task flag is 1 while an evaluation task is running, otherwise 0.
                MkPageNavigator.openBotFeedback(
                    mContext,
                    userInfo.botInfoResp?.botId ?: "",
                    "",
                    if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0,
                    "",
                    "report",
                    userInfo.botInfoResp?.sceneId.toString(),
                    AdminPatrolSession.ContentType.BOT_CARD.value
                )
            }
        }

        // 新会话按钮点击埋点
        binding.btnNewConversation.setSafeClickListener {
            // Logging uses originBotId(), while the conversation itself is created with botId.
            val botId = userInfo.botInfoResp?.originBotId().orEmpty()

            SensorLogger.logPv(
                mapOf(
                    "bot_id" to botId
                ),
                "conversation_start_click"
            )

            if (UserManager.getInstance().isUserLogin && userInfo.relationLevelSwitch) {
                MkPageNavigator.openRelationshipReopen(mContext, "botInfo")
            } else {
                // Without the relationship step the conversation starts at once with enabled
                // false.
                dismissActivityDialog()
                viewModel?.newConversation(nullToEmpty(userInfo.botInfoResp?.botId), false)
            }
        }
    }


    private fun openChat(botSessionId: String) {
        // The chat is started before the host activity is finished, which happens 1000 ms later on
        // the root view's queue.
        closeActivityDialog()
        SingleChatActivity.startSingleChatWithoutShare(mContext, botSessionId)
        // 延时关闭原有界面
        binding.root.postDelayed({
            // 关闭当前activity
            bhHostActivity?.finish()
        }, 1000)

        dismissSafely()
    }
}
