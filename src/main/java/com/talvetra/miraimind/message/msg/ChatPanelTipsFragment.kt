/*
 * Shows the server's suggested replies for one chat, together with a usage counter and a price.
 * initView reads the chat id and type from the arguments, makes each row clickable and triggers
 * the first fetch through refreshTips. The view model pushes two streams: suggestions rebuild the
 * whole list, and tipsLimit fills the counter box. refreshTips can be called again from outside
 * and does nothing while the fragment is not attached.
 */
package com.talvetra.miraimind.message.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.ChatTipsBinding
import chat.viewmodel.ChatSuggestViewModel
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/**
 * The reply tips page of the chat's suggestion panel: lines the server suggests the user could
 * send (chat_type 1 a single chat, 2 a group). A tap sends the line through the parent's sender.
 */
class ChatPanelTipsFragment : BaseFragment<ChatTipsBinding>() {

    /**
     * Scoped to this fragment, so each tips page keeps its own suggestions and limits.
     */
    private val viewModel by viewModels<ChatSuggestViewModel>()
    private val adapter = ItemAdapter()
    private var chatWith = ""
    /**
     * Defaults to 1 when no chat_type argument is given.
     */
    private var chatType = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ChatTipsBinding.inflate(inflater, container, false)

    override fun initView() {
        chatWith = arguments?.getString("chat_with").orEmpty()
        chatType = arguments?.getInt("chat_type", 1) ?: 1
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<ReplyTipsItem.ReplyTipsViewHolder>(ReplyTipsItem.ReplyTipsViewHolder::class.java) {
            // The whole row is the click target, not a child view.
            override fun getClickViews(viewHolder: ReplyTipsItem.ReplyTipsViewHolder): List<View> = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: ReplyTipsItem.ReplyTipsViewHolder, position: Int, rawModel: CementModel<*>) {
                // observeViewModel fills the adapter only with ReplyTipsItem, so this unchecked
                // cast holds.
                val tip = (rawModel as ReplyTipsItem).tip
                // An empty tip is ignored. The text is sent only when the parent fragment
                // implements ChatMessageSender; otherwise the tap does nothing.
                if (tip.isNotEmpty()) (parentFragment as? ChatMessageSender)?.sendTextMessage(tip, "tips", false)
            }
        })
        refreshTips()
    }

    override fun observeViewModel() {
        // The first value of the pair is ignored. A null list clears the rows, because setModels
        // replaces them all with an empty list.
        viewModel.suggestions.observe(this) { (_, list) ->
            adapter.setModels(list.orEmpty().map { ReplyTipsItem(it) })
        }
        viewModel.tipsLimit.observe(this) { (lock, price) ->
            binding.flChatLimit.isVisible = lock != null
            // For example, availableCount 3 with limitCount 10 shows "3/10", and a null lock shows
            // "0/0".
            binding.tvCount.text = "${lock?.availableCount ?: 0}/${lock?.limitCount ?: 0}"
            // A null price shows as "0".
            binding.priceTv.text = (price ?: 0).toString()
        }
    }

    fun refreshTips() {
        // The guard keeps an outside call from fetching while the fragment is not attached.
        if (!isAdded) return
        // The scene id comes from the "key_sceneId" argument and falls back to "0". The third
        // argument is always empty here.
        viewModel.fetchSuggestions(chatWith, arguments?.getString("key_sceneId") ?: "0", "", chatType)
    }
}
