/*
 * Fragment that inflates its layout from its binding without attaching it to the container, and
 * does nothing in initView, so the page shows only that layout.
 */
package com.talvetra.miraimind.message.msg.more

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.FragmentChatPanelMoreListBinding
import com.dd.base.im.base.BaseFragment

/**
 * 更多列表页，目前仅做空白占位
 */
class ChatPanelMoreListFragment : BaseFragment<FragmentChatPanelMoreListBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChatPanelMoreListBinding {
        return FragmentChatPanelMoreListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 空白占位
    }
}
