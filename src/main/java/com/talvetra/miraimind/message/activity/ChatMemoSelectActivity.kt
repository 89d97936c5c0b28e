/*
 * Lets the user tick messages in a chat's history and turn the ticked ones into a memo. init reads
 * the bot id and scene from the intent, wires the list and its click hook, and requests the first
 * page from MessageChatViewModel. Each page arrives through pagedMessages and is appended, and
 * load-more requests the next page. The ticks are stored on the message objects, so the count and
 * the generate button are recomputed from the adapter after every toggle. Generate sends the
 * ticked ids, and the screen closes once memoState reports a memo.
 */
package com.talvetra.miraimind.message.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.binding2.ChatMemoSelectBinding
import app.chat.message.BaseItem
import app.util7.ResourceUtils
import app.widget.EventObserver
import chat.viewmodel.MessageChatViewModel
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageItemHelper
import eventhook.ClickHook
import message.item.BaseMessageItemModel

/**
 * The "ChatMemoPage" route's screen: the chat's history with a check on each message; generate
 * asks for a memo of the checked ones and closes once it is made.
 */
class ChatMemoSelectActivity : BaseActivity<ChatMemoSelectBinding>() {

    /**
     * The shared source of history pages, hasMore, generateMemo and memoState. It also receives
     * the scene id before any load.
     */
    private val chatViewModel: MessageChatViewModel by viewModels()
    private val messageAdapter = ItemAdapter()
    /**
     * The chat partner id, used by every history request and by generateMemo. It is empty when the
     * intent carries no bot id.
     */
    private var chatWith: String = ""

    override fun createBinding(inflater: LayoutInflater): ChatMemoSelectBinding = ChatMemoSelectBinding.inflate(inflater)

    override fun init() {
        chatWith = intent.getStringExtra(KEY_BOT_ID).orEmpty()
        // The scene id must be set before the first loadCommonHistory below, and it falls back to
        // "0" when the extra is missing.
        chatViewModel.sceneId = intent.getStringExtra(KEY_SCENE_ID) ?: "0"
        // Reverse layout draws adapter position 0 at the bottom, so each page appended by
        // addModels stacks above the ones already shown.
        binding.msgRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        // With no item animator, notifyModelChanged on a toggle redraws the row at once instead of
        // running a change animation.
        binding.msgRecyclerView.itemAnimator = null
        binding.msgRecyclerView.adapter = messageAdapter
        // Only the select view of each row takes clicks. listOfNotNull means a holder without a
        // select view registers none.
        messageAdapter.addEventHook(object : ClickHook<BaseMessageItemModel.BaseViewHolder>(BaseMessageItemModel.BaseViewHolder::class.java) {
            override fun getClickViews(viewHolder: BaseMessageItemModel.BaseViewHolder): List<View>? = listOfNotNull(viewHolder.getSelectView())

            override fun onClick(view: View, viewHolder: BaseMessageItemModel.BaseViewHolder, position: Int, rawModel: CementModel<*>) {
                // Rows whose model is not a BaseMessageItemModel, or whose message is not a
                // BaseItem, are left untouched.
                val message = (rawModel as? BaseMessageItemModel<*>)?.message as? BaseItem ?: return
                // The selection flag lives on the message itself, and selectedMessages reads it
                // back from the adapter. No separate set of ids is kept.
                message.isShareSelected = !message.isShareSelected
                messageAdapter.notifyModelChanged(rawModel)
                updateSelectionCount()
            }
        })
        // Each load-more asks for another PAGE_SIZE messages. The result comes back through the
        // same pagedMessages observer as the first page.
        binding.msgRecyclerView.setOnLoadMoreListener { chatViewModel.loadCommonHistory(chatWith, count = PAGE_SIZE) }
        binding.btnBack.setOnClickListener { finish() }
        binding.llGenerate.setOnClickListener {
            // Throttling stops a quick double tap from sending two memo requests.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val ids = selectedMessages().map { it.id }
            // An empty selection sends nothing. The button is also disabled while the count is 0.
            if (ids.isNotEmpty()) chatViewModel.generateMemo(ids, chatWith)
        }
        // This sets the starting state before any message is loaded: 0 selected, button dimmed and
        // disabled.
        updateSelectionCount()
        chatViewModel.loadCommonHistory(chatWith, count = PAGE_SIZE)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatViewModel.pagedMessages.observe(this, EventObserver<List<BaseMessage>> { messages ->
            binding.msgRecyclerView.setLoadComplete()
            // Every message is marked as a share message with a visible select view before
            // createItems builds its row, so each row shows its check.
            messages.forEach { (it as? BaseItem)?.apply { isShareMsg = true; isShowSelectView = true } }
            messageAdapter.addModels(MessageItemHelper.createItems(messages))
            // hasMore from the view model decides whether the list keeps firing load-more.
            messageAdapter.setHasMore(chatViewModel.hasMore)
        })
        // The screen closes only when success is true and a memo is present. A failed or empty
        // result leaves it open, with the ticks kept.
        chatViewModel.memoState.observe(this) { (memo, success) ->
            if (success && memo != null) finish()
        }
    }

    /**
     * This walks every model in the adapter on each call. With 40 rows loaded and 3 ticked, it
     * returns those 3 messages.
     */
    private fun selectedMessages(): List<BaseMessage> = messageAdapter.models
        .mapNotNull { (it as? BaseMessageItemModel<*>)?.message }
        .filter { (it as? BaseItem)?.isShareSelected == true }

    private fun updateSelectionCount() {
        val count = selectedMessages().size
        // The current count is formatted into the messages_selected string.
        binding.tvSelectMsg.text = ResourceUtils.getString(R.string.messages_selected, count)
        // For example, a count of 0 gives alpha 0.4 and a disabled button, while a count of 2
        // gives full alpha and an enabled button.
        binding.llGenerate.alpha = if (count > 0) 1f else 0.4f
        binding.llGenerate.isEnabled = count > 0
    }

    companion object {
        private const val KEY_BOT_ID = "key_bot_id"
        private const val KEY_SCENE_ID = "key_scene_id"
        private const val KEY_HELLO_TEXT = "key_hello_text"
        /**
         * Number of messages asked for per history request, on the first load and on every
         * load-more.
         */
        private const val PAGE_SIZE = 20

        /**
         * The extras written here are read back under the same keys in init.
         */
        fun start(context: Context, botId: String, sceneId: String, helloText: String) {
            context.startActivity(Intent(context, ChatMemoSelectActivity::class.java).apply {
                putExtra(KEY_BOT_ID, botId)
                putExtra(KEY_SCENE_ID, sceneId)
                putExtra(KEY_HELLO_TEXT, helloText)
                // Starting an activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
