/*
 * Backs the bot owner's "more" sheet. The caller fills the fields through show, then the sheet
 * talks to a BotinfoMoreViewModel scoped to itself. Every action's result comes back through
 * LiveData. A new session opens the chat and finishes the host activity, a comment or unbind
 * result closes the sheet, and a delete finishes the activity. On the relationship path, the
 * reopen page's answer comes back over EventBus while the view exists and then starts the
 * conversation.
 */
package com.talvetra.miraimind.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.DialogBotOtherMoreBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import chat.webjump.MkPageNavigator
import com.bumptech.glide.Glide
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.dd.base.event.AllEvent
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.message.activity.SingleChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The owner's "more" sheet on a bot page: a new conversation (through the relationship reopen page
 * when the relation level is on, as the visitor's sheet does), the comment-area switch, unbind and
 * delete.
 */
class BotInfoOtherMoreDialog : BaseBottomSheetDialogFragment<DialogBotOtherMoreBinding>() {
    private var botId = ""
    private var originalBotId = ""
    /**
     * Defaults to "0", the unknown state, when show is not given a value.
     */
    private var commentAreaSwitch = "0"
    private var ownerId = ""
    private var avatar = ""
    private var botName = ""
    private var relationLevelSwitch = false
    private var viewModel: BotinfoMoreViewModel? = null

    companion object {
        /** [commentAreaSwitch] is "2" when comments are on, "1" when off, "0" when unknown. */
        fun show(
            fm: FragmentManager, botId: String, originalBotId: String, commentAreaSwitch: String, ownerId: String,
            avatar: String, botName: String = "", relationLevelSwitch: Boolean = false
        ) {
            val dialog = BotInfoOtherMoreDialog()
            dialog.botId = botId
            dialog.originalBotId = originalBotId
            dialog.commentAreaSwitch = commentAreaSwitch
            dialog.ownerId = ownerId
            dialog.avatar = avatar
            dialog.botName = botName
            dialog.relationLevelSwitch = relationLevelSwitch
            dialog.show(fm, "BotInfoOtherMoreDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBotOtherMoreBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only while the view exists, so reopen answers that arrive before or after
        // that are not received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistered before super, which matches the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The reopen page answers with "enabled" "1" when the relationship is kept on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReopenRelationship(event: AllEvent) {
        // AllEvent is a shared bus event, so the name decides whether this sheet acts on it.
        if (event.name != "REOPEN_RELATIONSHIP_CHANGE") return
        // A null message returns early. Gson reads into a raw Map, so JSON strings stay Strings
        // while JSON numbers become Doubles. The "1" check therefore only matches when enabled
        // arrives as a string.
        val params = Gson().fromJson(event.msg ?: return, Map::class.java)
        // Only answers tagged "botInfo", the tag this sheet passes to the reopen page, start a
        // conversation; answers for other pages are ignored.
        if (params["source"] == "botInfo") viewModel?.newConversation(botId, params["enabled"] == "1")
    }

    override fun setupViews() {
        viewModel = getFragmentViewModel(BotinfoMoreViewModel::class.java)
        // A new session id opens the single chat, finishes the bot page's activity and closes the
        // sheet.
        viewModel?.sessionId?.observe(this) {
            SingleChatActivity.startSingleChatWithoutShare(mContext, it)
            activity?.finish()
            dismissSafely()
        }
        viewModel?.updateState?.observe(this) { dismissSafely() }
        viewModel?.unbindState?.observe(this) { dismissSafely() }
        // Deletion finishes the whole activity, which takes the sheet with it.
        viewModel?.deleteState?.observe(this) { activity?.finish() }
        Glide.with(this).load(avatar).into(binding.ivAvatar)
        binding.tvName.text = botName
        // Shows the original bot id when there is one and otherwise the bot id; a bot id of b1
        // with no original id shows "ID：b1".
        binding.tvUid.text = "ID：${originalBotId.ifEmpty { botId }}"
        binding.ivClose.setSafeClickListener { dismissSafely() }
        binding.tvNewConversation.setSafeClickListener {
            // A logged-in user with the relation level on goes through the reopen page, and its
            // answer arrives in onReopenRelationship. Everyone else starts directly with enabled
            // false.
            if (UserManager.getInstance().isUserLogin && relationLevelSwitch) {
                MkPageNavigator.openRelationshipReopen(mContext, "botInfo")
            } else {
                viewModel?.newConversation(botId, false)
            }
        }
        binding.flComment.setSafeClickListener {
            // Sends the opposite state: "2" (on) sends "1", while "1" or "0" sends "2". The field
            // itself is not changed, and the sheet closes on updateState.
            viewModel?.updateComment(botId, if (commentAreaSwitch == "2") "1" else "2")
        }
        // The scenario setting entry is always hidden in this sheet.
        binding.tvScenarioSetting.visibility = View.GONE
        // Both unbind and delete pass "botInfo" as their source tag.
        binding.tvUnBind.setSafeClickListener { viewModel?.unbindBot(botId, ownerId, "botInfo") }
        binding.flDelete.setSafeClickListener { viewModel?.deleteBot(botId, "botInfo") }
    }
}
