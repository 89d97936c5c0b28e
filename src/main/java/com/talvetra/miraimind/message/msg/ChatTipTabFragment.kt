/*
 * Hosts a two-page suggestion panel, quick replies and reply tips, switched only through a
 * TabLayout whose custom text tabs change color and weight on selection. initView reads the chat
 * target from the arguments and builds both child pages with it. On the next frame it restores the
 * last tab index from KeyValueStore, and onDestroyView writes the current index back under the
 * same key. Send requests and send-enabled changes go to the parent fragment when it implements
 * ChatMessageSender.
 */
package com.talvetra.miraimind.message.msg

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.fragment.FragmentListAdapter
import app.binding2.TabChatTipBinding
import com.dd.base.im.base.BaseFragment
import com.dd.base.theme.ThemeViews
import com.dd.base.weight.BaseTextView
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.R
import prefs.KeyValueStore
import app.ui.res.UiUtils
import app.util3.DensityUtils
import app.util7.ResourceUtils
import chat.viewmodel.ChatInputViewModel

/**
 * 建议面板 tabbed 容器 Fragment
 *
 * tab 结构（硬编码）：
 * - 第 1 页：快捷回复 (quick_reply)  → QuickReplyFragment
 * - 第 2 页：话术提示 (reply_tips_1) → ChatPanelTipsFragment（chat_type=1）
 *
 * 本类不包含页面内容，只负责：
 * 1. 容纳 ViewPager2 + TabLayout
 * 2. 创建并缓存两个子 Fragment
 * 3. 持久化并恢复上次选中的 tab
 * 4. 向父 Fragment 传递发送消息和发送可用状态
 */
class ChatTipTabFragment : BaseFragment<TabChatTipBinding>(), ChatMessageSender {

    /**
     * Set in onFragmentAttached only when a parent fragment exists; otherwise it stays null.
     */
    var listener: ChatInputViewModel? = null

    private var tabTitles: ArrayList<String> = arrayListOf(
        ResourceUtils.getString(R.string.quick_reply),
        ResourceUtils.getString(R.string.reply_tips_1)
    )
    /**
     * Tab positions map directly onto these indices, and refreshTipsPage relies on index 1 being
     * the tips page.
     */
    private var fragments = ArrayList<BaseFragment<*>>()
    /**
     * Chat target from the "chat_with" argument, or an empty string when absent; both child pages
     * receive it.
     */
    private var withs = ""


    companion object {
        const val TAG = "ChatTipTabFragment"
        /**
         * Does nothing unless at least two pages exist and index 1 is a ChatPanelTipsFragment.
         */
        fun refreshTipsPage(target: ChatTipTabFragment) {
            if (target.fragments.isNotEmpty() && target.fragments.size > 1) {
                val fragment = target.fragments[1]
                if (fragment is ChatPanelTipsFragment) {
                    fragment.refreshTips()
                }
            }
        }

        /**
         * The saved index defaults to 0. If no tab exists at that index, getTabAt returns null and
         * no tab is selected.
         */
        fun selectSavedTab(target: ChatTipTabFragment) {
            if (!target.isAdded) return
            val savedTab = KeyValueStore.getInt("LAST_CHAT_TIO_TAB_INDEX", 0)
            target.binding.viewPager.setCurrentItem(savedTab, false)
            target.binding.tabLayout.getTabAt(savedTab)?.select()
        }
    }

    private fun setupPager() {
        // With a limit of 2, both pages stay created next to the current one.
        binding.viewPager.offscreenPageLimit = 2
        // Clearing first keeps a repeated setup from appending a second pair of pages.
        fragments.clear()

        // 页 1：快捷回复
        fragments.add(QuickReplyFragment.newInstance(withs))
        // 页 2：话术提示
        val tipsFragment = ChatPanelTipsFragment()
        tipsFragment.arguments = Bundle().apply {
            putInt("chat_type", 1)
            putString("chat_with", withs)
        }
        fragments.add(tipsFragment)

        binding.viewPager.adapter = FragmentListAdapter(this, fragments)
        // 禁用 ViewPager2 滑动（通过 TabLayout 切换即可）
        binding.viewPager.isUserInputEnabled = false

        // Old tabs are removed so a repeated setup does not duplicate the tab strip.
        binding.tabLayout.removeAllTabs()
        setupTabs()
    }

    private fun setupTabs() {
        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(createTabView(title, index))
            )
        }
        // Tabs are added before this listener, so the auto-selected first tab gets styled only
        // when selectSavedTab selects it again. For index 0 that selection arrives as
        // onTabReselected, which is why reselection applies the same selected style.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // When the fragment is detached, styling is skipped.
                val ctx = context ?: return
                (tab.customView as? TextView)?.apply {
                    setTextColor(ThemeViews.resolveColorAttr(ctx, com.example.baselibrary.R.attr.colorChatTextPrimary))
                    paint.isFakeBoldText = true
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val ctx = context ?: return
                binding.viewPager.setCurrentItem(tab.position, true)
                (tab.customView as? TextView)?.apply {
                    setTextColor(ThemeViews.resolveColorAttr(ctx, com.example.baselibrary.R.attr.colorChatTextPrimary))
                    paint.isFakeBoldText = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val ctx = context ?: return
                (tab.customView as? TextView)?.apply {
                    setTextColor(ThemeViews.resolveColorAttr(ctx, com.example.baselibrary.R.attr.colorChatTextHint))
                    paint.isFakeBoldText = false
                }
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TabChatTipBinding.inflate(inflater)

    override fun initView() {
        withs = arguments?.getString("chat_with") ?: ""
        // withs must be read before setupPager, which passes it to both pages.
        setupPager()
        // 延后到下一帧恢复上次选中的 tab
        binding.viewPager.post { selectSavedTab(this) }
    }

    override fun onFragmentAttached() {
        parentFragment?.let { listener = getViewModel(it, ChatInputViewModel::class.java) }
    }

    override fun onDestroyView() {
        // The index is saved before super, while the binding is still usable.
        KeyValueStore.putInt("LAST_CHAT_TIO_TAB_INDEX", binding.viewPager.currentItem)
        super.onDestroyView()
    }

    /**
     * Posting defers the refresh until queued pager work has run.
     */
    fun refreshTipsLater() {
        binding.viewPager.post { refreshTipsPage(this) }
    }

    /**
     * The index is unused. A new tab starts bold in the hint color until a selection event
     * restyles it.
     */
    fun createTabView(title: String, @Suppress("UNUSED_PARAMETER") index: Int): TextView {
        val tabView = BaseTextView(mContext)
        tabView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabView.text = title
        tabView.gravity = Gravity.CENTER
        // 14sp is converted to pixels so the size is applied with COMPLEX_UNIT_PX.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14f))
        tabView.paint.isFakeBoldText = true
        tabView.setTextColor(ThemeViews.resolveColorAttr(requireContext(), com.example.baselibrary.R.attr.colorChatTextHint))
        tabView.setPadding(
            UiUtils.dpToPx(mContext, 12f), 0,
            UiUtils.dpToPx(mContext, 12f), UiUtils.dpToPx(mContext, 4f)
        )
        return tabView
    }

    /**
     * 发送消息 —— 交给父 Fragment 处理
     */
    override fun sendTextMessage(content: String, origin: String, enableReply: Boolean) {
        (parentFragment as? ChatMessageSender)?.sendTextMessage(content, origin, enableReply)
    }

    /**
     * If the parent does not implement ChatMessageSender, the call is silently dropped.
     */
    override fun setSendEnabled(enabled: Boolean) {
        (parentFragment as? ChatMessageSender)?.setSendEnabled(enabled)
    }
}
