/*
 * loadSelectCard fetches the select card through the parent's ChatComposeViewModel. Each card
 * posted there sets the page's input state from showInputBox and is then handed to this fragment's
 * PreviewDialogViewModel. That view model's cardLiveData drives showGroup, which picks one group
 * of the card and lists its questions. A tapped question goes to sendQAndA together with the chat
 * id.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.ChatPreDialogueBinding
import chat.viewmodel.ChatComposeViewModel
import chat.viewmodel.PreviewDialogViewModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import eventhook.ClickHook
import message.item.ChatPreDialogueItem

/**
 * The chat page's preset questions (container_pre_dialog): the bot's select card lists groups of
 * questions; tapping one sends it and its answer, then the question's next group shows. The card's
 * showInputBox tells the page whether the input shows instead.
 */
class ChatDialoguePreFragment : BaseFragment<ChatPreDialogueBinding>() {
    /**
     * Scoped to the parent fragment so that the select card and the input state are shared with
     * the page; requireParentFragment throws if this fragment has no parent.
     */
    private val pageViewModel by viewModels<ChatComposeViewModel>({ requireParentFragment() })
    /**
     * Scoped to this fragment alone.
     */
    private val previewViewModel by viewModels<PreviewDialogViewModel>()
    private val dialogueAdapter = ItemAdapter()
    private var chatWith = ""

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        ChatPreDialogueBinding.inflate(inflater, group, false)

    override fun initView() {
        chatWith = arguments?.getString("chat_with").orEmpty()
        binding.rvDialogue.layoutManager = LinearLayoutManager(context)
        binding.rvDialogue.adapter = dialogueAdapter
        dialogueAdapter.addEventHook(object : ClickHook<ChatPreDialogueItem.ChatPreDialogueHolder>(
            ChatPreDialogueItem.ChatPreDialogueHolder::class.java
        ) {
            override fun getClickViews(viewHolder: ChatPreDialogueItem.ChatPreDialogueHolder): MutableList<View> =
                mutableListOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: ChatPreDialogueItem.ChatPreDialogueHolder, position: Int, rawModel: CementModel<*>) {
                // The cast holds because showGroup puts only ChatPreDialogueItem rows into this
                // adapter.
                previewViewModel.sendQAndA(chatWith, (rawModel as ChatPreDialogueItem).dialogMsg)
            }
        })
        pageViewModel.loadSelectCard(chatWith)
    }

    override fun observeViewModel() {
        pageViewModel.selectCardData.observe(this) { card ->
            pageViewModel.updateEnabled(card.showInputBox)
            previewViewModel.postSelectCard(card)
        }
        previewViewModel.cardLiveData.observe(this) { showGroup(it) }
    }

    /** Shows the card's current group, or its first group before any question was asked. */
    private fun showGroup(card: ChatSelectCardBean?) {
        val groups = card?.preDialogueListV2.orEmpty()
        val groupId = card?.currentGroupId
        // A currentGroupId that matches no group gives null; for example, "g3" against groups "g1"
        // and "g2" hides the list.
        val group = if (groupId == null) groups.firstOrNull() else groups.firstOrNull { it.groupId == groupId }
        dialogueAdapter.setModels(group?.list.orEmpty().map { ChatPreDialogueItem(it) })
        // A null card or an unmatched group hides the whole question area, while a found group
        // with no questions shows the area empty.
        binding.llDialogue.isVisible = group != null
    }
}
