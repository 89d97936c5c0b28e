/*
 * Shows the group's members as a horizontal row taken from the activity-scoped GroupChatViewModel,
 * and redraws it whenever the group info changes. A member tap and the random button both go
 * through speak. speak first asks the parent GroupChatInputFragment whether a greeting is pending
 * and stops if one is. Otherwise it opens the group chat and requests the chosen speaker only
 * inside that call's result callback.
 */
package com.talvetra.miraimind.message.msg.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.GroupMemberSpeakBinding
import app.message.item.GroupMemberSpeakItemModel
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/**
 * The group input's row of members (flGroupBot): a tap asks that member to speak next, the random
 * button lets the server choose one.
 */
class GroupMemberSpeakFragment : BaseFragment<GroupMemberSpeakBinding>() {

    /**
     * Scoped to the activity, so the member list and the speak requests use the activity's single
     * instance.
     */
    private val chatViewModel: GroupChatViewModel by activityViewModels()
    private val adapter = ItemAdapter()
    private var chatWith = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GroupMemberSpeakBinding.inflate(inflater, container, false)

    override fun initView() {
        chatWith = arguments?.getString("chat_with").orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<GroupMemberSpeakItemModel.GroupMemberViewHolder>(
            GroupMemberSpeakItemModel.GroupMemberViewHolder::class.java
        ) {
            // The whole row is the click target.
            override fun onBind(viewHolder: GroupMemberSpeakItemModel.GroupMemberViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: GroupMemberSpeakItemModel.GroupMemberViewHolder, position: Int, rawModel: CementModel<*>) {
                (rawModel as? GroupMemberSpeakItemModel)?.let { speak(it.member.botId.orEmpty()) }
            }
        })
        binding.ivRandomSelect.setOnClickListener { speak("") }
    }

    override fun observeViewModel() {
        chatViewModel.groupInfoLiveData.observe(viewLifecycleOwner) { info ->
            adapter.setModels(info.groupMembers.orEmpty().map { GroupMemberSpeakItemModel(it) })
        }
    }

    /** An empty botId lets the server pick the speaker. */
    private fun speak(botId: String) {
        // Without a GroupChatInputFragment parent the greeting check is skipped and the request
        // goes ahead.
        if ((parentFragment as? GroupChatInputFragment)?.checkGreetingPending() == true) return
        chatViewModel.openGroupChat(chatWith, result = {
            chatViewModel.selectMemberToSpeak(botId = botId, groupId = chatWith)
        })
    }
}
