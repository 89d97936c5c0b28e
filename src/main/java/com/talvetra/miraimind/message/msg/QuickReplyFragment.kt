/*
 * Reads chat_with from the arguments that newInstance sets, asks the view model for the "chat"
 * quick reply list, and redraws the labels and the remaining/total counter each time that list
 * updates.
 */
package com.talvetra.miraimind.message.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.QuickReplyBinding
import chat.viewmodel.ChatQuickReplyViewModel
import com.dd.base.im.base.BaseFragment
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.message.bean.QuickReplyBean

/** The quick reply page of the chat's suggestion panel: the server's ready replies as labels; a tap sends one to the bot. */
class QuickReplyFragment : BaseFragment<QuickReplyBinding>() {

    private val viewModel by viewModels<ChatQuickReplyViewModel>()
    private var chatWith = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QuickReplyBinding.inflate(inflater, container, false)

    override fun initView() {
        // Empty when the fragment was made without newInstance, and every send then carries an
        // empty chat id.
        chatWith = arguments?.getString("chat_with").orEmpty()
        binding.labelView.selectType = LabelsView.SelectType.SINGLE
        // A tap sends the reply and leaves the label unselected.
        binding.labelView.setOnSelectChangeIntercept { _, data, _, _, _ ->
            (data as? QuickReplyBean)?.quickReplyId?.let { viewModel.sendQuickReply(chatWith, it, "0", chatWith) }
            true
        }
        viewModel.loadQuickReplyList("chat")
    }

    override fun observeViewModel() {
        viewModel.quickReplyList.observe(this) { bean ->
            binding.labelView.setLabels(bean?.list) { _, _, item -> item.title.orEmpty() }
            // Missing counts show as 0: a null bean reads "0/0", and remainCount 3 with totalCount
            // 5 reads "3/5".
            binding.tvCount.text = "${bean?.remainCount ?: 0}/${bean?.totalCount ?: 0}"
        }
    }

    companion object {
        /**
         * The only way the chat id reaches the fragment; when the system re-creates the fragment,
         * it gets the id back from the saved arguments.
         */
        fun newInstance(chatWith: String) = QuickReplyFragment().apply {
            arguments = Bundle().apply { putString("chat_with", chatWith) }
        }
    }
}
