/*
 * Shows two voice lists, one for gender 1 and one for gender 2, as pages of a ViewPager2 with
 * custom tabs, and reports the voice the user confirms. initView runs a fixed sequence: it reads
 * the launch arguments, restores the auto-play checkbox, builds the two list pages, binds clicks
 * and then marks the starting selection. The selected voice lives in this fragment's fields and is
 * replaced through setVoiceParams. Confirming posts a ChooseVoiceEvent with those fields. With the
 * auto-check row shown, confirming then waits for the view model's confirmState to close the
 * activity; without it, the activity closes at once.
 */
package com.talvetra.miraimind.account.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.ChooseVoiceFragmentBinding
import app.chat.util.CommonAudioPlayHelper
import app.fragment.FragmentListAdapter
import app.web.WebUtils
import account.viewmodel.SelectVoiceViewModel
import com.dd.base.im.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ChooseVoiceActivity
import com.talvetra.miraimind.event.ChooseVoiceEvent
import org.greenrobot.eventbus.EventBus
import toast.BaseToast

/**
 * 声音列表 Fragment, 包括男声列表和女声列表
 */
class ChooseVoiceFragment : BaseFragment<ChooseVoiceFragmentBinding>() {
    /**
     * Stays null until initViewModel runs, so every use goes through a safe call.
     */
    private var viewModel: SelectVoiceViewModel? = null
    /**
     * Titles are matched to pages by index, so their order must follow voiceListFragments: index 0
     * is the gender 1 page and index 1 is the gender 2 page.
     */
    private var tabTitles = arrayListOf(
        UiUtils.getString(R.string.male),
        UiUtils.getString(R.string.female)
    )

    private var jumpType = -1
    var voiceId = ""
    private var voiceModel = ""
    private var voiceGender = ""
    /**
     * Starts as a copy of voiceModel in readArguments. Only setVoiceParams can make it differ, and
     * it is the model value sent to confirmVoice.
     */
    private var modelId = ""
    private var voiceText = ""
    private var voiceTagText = ""

    // 首次进入落在哪个table上
    private var tabType = ""

    // 是否展示自动设置音色
    private var autoCheck = true

    private var botId = ""
    /**
     * setupTabs fills this list, and the loops and clearVoiceSelection read it. Calling them
     * before setupTabs finds either no pages or an index out of range.
     */
    private var voiceListFragments = ArrayList<VoiceListFragment>()

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(SelectVoiceViewModel::class.java)
    }

    /**
     * The observer ignores the emitted value, so any confirmState update closes the activity. It
     * is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // 确认结果回调后关闭页面
        viewModel?.confirmState?.observe(viewLifecycleOwner) {
            (activity as? ChooseVoiceActivity)?.finish()
        }
    }

    /**
     * The filter picks the opposite page. For example, filter 2 resets index 0 (the gender 1
     * list), and filter 1 or any other value resets index 1 (the gender 2 list).
     */
    fun clearVoiceSelection(filter: Int) {
        if (filter == 2) {
            voiceListFragments[0].resetVoiceState()
        } else {
            voiceListFragments[1].resetVoiceState()
        }
    }

    /**
     * Replaces the whole current selection at once. These fields are exactly what the OK button
     * posts, and voiceGender is set only here, so it stays "" until this is called.
     */
    fun setVoiceParams(
        voiceId: String,
        voiceText: String,
        voiceModel: String,
        modelId: String,
        voiceTagText: String,
        voiceGender: String
    ) {
        this.voiceId = voiceId
        this.voiceText = voiceText
        this.voiceModel = voiceModel
        this.modelId = modelId
        this.voiceTagText = voiceTagText
        this.voiceGender = voiceGender
    }

    /**
     * Nothing in this class hides the share icon again once this makes it visible.
     */
    fun showShareButton() {
        binding.ivShare.visibility = View.VISIBLE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ChooseVoiceFragmentBinding =
        ChooseVoiceFragmentBinding.inflate(inflater)

    override fun onDestroyView() {
        super.onDestroyView()
        // 退出页面释放播放器
        CommonAudioPlayHelper.release()
    }

    /**
     * The order matters. Arguments must be read before the checkbox row and pages use autoCheck
     * and voiceId, and setupTabs must fill voiceListFragments before syncVoiceSelection walks it.
     */
    override fun initView() {
        readArguments()
        setupAutoCheckView()
        setupTabs()
        bindClickListeners()
        syncVoiceSelection()
    }

    /**
     * With no arguments, the defaults stay in place: autoCheck stays true, tabType stays "" (first
     * page) and the selection stays empty.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            jumpType = bundle.getInt("jump_type", -1)
            voiceId = bundle.getString("VOICE_ID", "")
            voiceModel = bundle.getString("VOICE_MODEL", "")
            voiceText = bundle.getString("VOICE_TEXT", "")
            voiceTagText = bundle.getString("VOICE_TAG_TEXT", "")
            tabType = bundle.getString("TAB_TYPE", "")
            autoCheck = bundle.getBoolean("SHOW_AUTO_CHECK", true)
            botId = bundle.getString("BOT_ID", "")
            modelId = voiceModel
        }
    }

    private fun bindClickListeners() {
        // The player is released and every list is reset before the result is sent. The checkbox
        // value is saved only when the auto-check row is shown.
        binding.tvOk.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            CommonAudioPlayHelper.release()
            // 发送选择声音事件
            EventBus.getDefault()
                .post(ChooseVoiceEvent(voiceId, voiceText, voiceModel, voiceTagText, voiceGender))

            for (voiceListFragment in voiceListFragments) {
                voiceListFragment.resetVoiceState()
            }

            if (autoCheck) {
                KV.putSystemValue("CHOOSE_VOICE_AUTO_CHECK", binding.checkBox.isChecked)
                viewModel?.confirmVoice(voiceId, modelId, botId)
                SensorLogger.logMc(null, if (binding.checkBox.isChecked) "autoplay_on" else "autoplay_off")
            } else {
                // 关闭当前界面
                (activity as? ChooseVoiceActivity)?.finish()
            }
        }

        binding.ivShare.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Opens the voice tip web page with a transparent display. Its base URL comes from
            // WebUtils.getChannelFor for the current context.
            PageRouter.navigateTo(
                mContext,
                PageRouter.buildPageJson(
                    "WKWebController",
                    mapOf(
                        Pair(
                            "url",
                            "${WebUtils.getChannelFor(mContext)}/miraimind/miraimind-mk/voiceTipDialog.html?_bid=1004856&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1"
                        ),
                        "sub" to 0,
                        "showType" to "transparent"
                    )
                )
            )
        }

        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            (activity as? ChooseVoiceActivity)?.finish()
        }

        // The toast appears only when the box is switched on. The stored value is applied in
        // setupAutoCheckView before this listener is attached, so restoring a saved true does not
        // show the toast.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                BaseToast.show(UiUtils.getString(R.string.auto_play_settings_will_apply_to_all_single_character_chats))
            }
        }
    }

    // 确保页面从对话进入的时候未选中状态
    private fun syncVoiceSelection() {
        // Clears every list first, then re-marks the selection only when both the voice id and the
        // model are non-empty. For example, an empty voiceId leaves both pages unselected. Every
        // page gets the same id and model to match against.
        for (voiceListFragment in voiceListFragments) {
            voiceListFragment.resetVoiceState()
        }

        if (!TextUtils.isEmpty(voiceId) && !TextUtils.isEmpty(voiceModel)) {
            for (voiceListFragment in voiceListFragments) {
                voiceListFragment.setSelectedVoice(voiceId, voiceModel)
            }
        }
    }

    /**
     * 初始化自动勾选相关
     */
    private fun setupAutoCheckView() {
        binding.tvTitle.text = UiUtils.getString(R.string.choose_voice)
        binding.autoCheckLl.visibility = if (autoCheck) View.VISIBLE else View.GONE
        // Defaults to false when nothing has been saved yet. A value is saved only by the OK
        // button on the auto-check path.
        val autoCheckValue = KV.getSystemBoolean("CHOOSE_VOICE_AUTO_CHECK", false)
        binding.checkBox.isChecked = autoCheckValue
    }

    /**
     * 初始化横幅 tab 相关
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupTabs() {
        // Each page learns its gender and the preselected voice id only through its arguments
        // Bundle.
        val voiceListFragment1 = VoiceListFragment()
        val bundle1 = Bundle()
        bundle1.putInt("gender", 1)
        bundle1.putString("selectVoiceId", voiceId)
        voiceListFragment1.arguments = bundle1
        voiceListFragments.add(voiceListFragment1)
        val voiceListFragment2 = VoiceListFragment()
        val bundle2 = Bundle()
        bundle2.putInt("gender", 2)
        bundle2.putString("selectVoiceId", voiceId)
        voiceListFragment2.arguments = bundle2
        voiceListFragments.add(voiceListFragment2)

        // 设置ViewPager的适配器
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = FragmentListAdapter(this, voiceListFragments)

        // TabLayoutMediator 管理TabLayout和ViewPager2的联动
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
        }.attach()
        // 适配器更新
        binding.viewPager.adapter?.notifyDataSetChanged()
        // 清空Tab样式
        binding.tabLayout.removeAllTabs()

        // 添加Tab的布局
        tabTitles.forEachIndexed { index, title ->
            val customTab = binding.tabLayout.newTab()
            // Each custom tab holds a regular title and a bold title, and showing one or the other
            // marks it as selected. Tab 0 is added as selected, so it shows the bold title here;
            // the selection listener below is not registered yet to do it.
            val view = View.inflate(activity, com.talvetra.miraimind.R.layout.tablelayout_item_select_voice, null)
            val title1 = view.findViewById<TextView>(R.id.tv_title)!!
            val title2 = view.findViewById<TextView>(R.id.tv_title_bold)!!
            title1.text = title
            title2.text = title
            customTab.customView = view
            if (index == 0) {
                title2.visibility = View.VISIBLE
            } else {
                title1.visibility = View.VISIBLE
            }
            binding.tabLayout.addTab(customTab, index == 0)
        }

        // 监听ViewPager的页面切换事件
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // Switches between the regular and bold titles using INVISIBLE rather than GONE, which
        // keeps the tab layout stable.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val title1: TextView = it.findViewById<TextView>(R.id.tv_title)!!
                    val title2: TextView = it.findViewById<TextView>(R.id.tv_title_bold)!!
                    title1.visibility = View.INVISIBLE
                    title2.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val title1: TextView = it.findViewById<TextView>(R.id.tv_title)!!
                    val title2: TextView = it.findViewById<TextView>(R.id.tv_title_bold)!!
                    title1.visibility = View.VISIBLE
                    title2.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // 激活默认 tab 后需要直接选中
        binding.viewPager.post {
            // The page change is posted so it runs after the pager is attached. "female" opens
            // page 1; any other value, including "", opens page 0.
            binding.viewPager.currentItem = if (tabType == "female") 1 else 0
        }
    }
}
