/*
 * Shows a single chat's settings as a panel that slides in from the right, inside a full-screen
 * transparent dialog with a dimmed backdrop. newInstance stores the bot id, scene id, chat type
 * and reset prompt text in the arguments, and onCreate reads them back. onViewCreated builds the
 * views, subscribes to the view model's page and switch streams, and then asks for the page for
 * this bot. Page sections become items in two lists. Switch toggles go to the view model and come
 * back through switchLiveData to the host callbacks, while taps and resets end in dismissSidebar.
 * The binding exists only between onCreateView and onDestroyView, so posted and delayed work reads
 * _binding and skips its work when it is null.
 */
package com.talvetra.miraimind.message.msg.single

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.createRoundedBackground
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.bean.ChatSettingItem
import com.talvetra.miraimind.message.bean.ChatSettingPageBean
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.ChatSettingsSidebarBinding
import app.bubble.BubbleManager
import app.chat.util.BgVoicePlayHelper
import app.common2.appDpToPx
import app.common2.setSafeClickListener
import app.lifecycle.FragmentLifecycleDispatcher
import app.util3.DensityUtils
import app.adapter2.ItemAdapter
import chat.viewmodel.ChatSettingsViewModel
import toast.BaseToast
import app.ui.res.StatusBarUtils

/**
 * 单聊右侧设置侧边栏 DialogFragment
 */
class ChatSettingsSidebarFragment : DialogFragment() {

    companion object {
        const val TAG = "ChatSettingsSidebarFragment"

        private const val ARG_BOT_ID = "bot_id"
        private const val ARG_SCENE_ID = "scene_id"
        private const val ARG_CHAT_TYPE = "chat_type"
        private const val ARG_RESET_POPUP_TEXT = "reset_popup_text"

        /**
         * With the defaults, chatType is 1 and resetPopupText is empty; an empty text makes the
         * reset dialog fall back to the Reset_Message string.
         */
        fun newInstance(
            botId: String,
            sceneId: String,
            chatType: Int = 1,
            resetPopupText: String = ""
        ): ChatSettingsSidebarFragment {
            return ChatSettingsSidebarFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOT_ID, botId)
                    putString(ARG_SCENE_ID, sceneId)
                    putInt(ARG_CHAT_TYPE, chatType)
                    putString(ARG_RESET_POPUP_TEXT, resetPopupText)
                }
            }
        }
    }

    private val viewModel: ChatSettingsViewModel by viewModels()

    private var _binding: ChatSettingsSidebarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view use _binding instead.
     */
    private val binding get() = _binding!!

    private var botId: String = ""
    /**
     * "0" matches the fallback in onCreate and is kept when the arguments lack the key.
     */
    private var sceneId: String = "0"
    private var chatType: Int = 1
    private var resetPopupText: String = ""

    private val localSettingsAdapter = ItemAdapter()
    private val globalSettingsAdapter = ItemAdapter()

    /**
     * Fired at the end of both paths through dismissSidebar, so the host receives it on any close,
     * not only after a reset.
     */
    var onResetListener: (() -> Unit)? = null
    var onBgmChangedListener: ((Boolean) -> Unit)? = null // Boolean表示开关状态
    var onBgImageClickListener: (() -> Unit)? = null  // 背景设置点击回调
    var onFontSizeChangedListener: ((Boolean) -> Unit)? = null  // 字号切换回调，true=大字号
    var onHideAvatarChangedListener: ((Boolean) -> Unit)? = null  // 头像展示开关回调，true=隐藏
    var onColorModeSelectedListener: ((ChatSettingItem) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a transparent theme lets the layout draw its own dim view and panel over
        // the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.TransparentTheme)
        arguments?.let {
            botId = it.getString(ARG_BOT_ID, "")
            sceneId = it.getString(ARG_SCENE_ID, "0")
            chatType = it.getInt(ARG_CHAT_TYPE, 1)
            resetPopupText = it.getString(ARG_RESET_POPUP_TEXT, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 埋点：setting_sidebar_show
        SensorLogger.logMc(hashMapOf(), "setting_sidebar_show")

        // 使用带主题的 inflater
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireActivity(), ThemeManager.getCurrentColor())
        )
        _binding = ChatSettingsSidebarBinding.inflate(themedInflater, container, false)
        // 面板宽度 = 根布局宽度 - 55dp
        binding.root.post {
            // Runs after layout because the root width is still 0 before measuring; for example, a
            // 1080px root at 3x density gives 1080 - 165 = 915px for the panel.
            _binding?.panelLayout?.updateLayoutParams<ViewGroup.LayoutParams> {
                width = (_binding?.root?.width ?: return@post) - DensityUtils.dpToPx(55)
            }
        }
        // Top padding equal to the status bar height keeps the panel content below the status bar.
        binding.panelLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0,0)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lifecycle events go to FragmentLifecycleDispatcher before super, in the same way as the
        // other lifecycle overrides below.
        FragmentLifecycleDispatcher.dispatchViewCreated(this, view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
        // Observers are registered before the load request, so the resulting page goes through
        // bindPage.
        viewModel.loadSettingPage(botId)
    }

    private fun setupViews() {
        // ---- RecyclerView ----
        setupRecyclerViews()

        // ---- 遮罩点击关闭 ----
        binding.dimView.setOnClickListener {
            AutoTrackerHelper.trackViewOnClick(it)
            // Tapping the dim area outside the panel closes the sidebar with the exit animation.
            dismissSidebar()
        }

        // ---- 点击面板不关闭 ----
        binding.panelLayout.setOnClickListener {
            // Giving the panel its own click listener makes it consume taps, so they do not fall
            // through to the dim view and close the sidebar.
            AutoTrackerHelper.trackViewOnClick(it)
        }

        // ---- 重置聊天 ----
        binding.resetLayout.setSafeClickListener {
            // A reset text passed to newInstance wins; an empty one falls back to the default
            // resource message.
            val msg = resetPopupText.ifEmpty { UiUtils.getString(R.string.Reset_Message) }
            activity?.let { act ->
                CommonConfirmDialog.show(
                    act.supportFragmentManager,
                    msg,
                    getString(R.string.Reset),
                    getString(R.string.Cancel)
                ) {
                    // The sidebar closes only once resetMessage calls back; the close then fires
                    // onResetListener.
                    viewModel.resetMessage(botId, sceneId, chatType) {
                        dismissSidebar()
                    }
                }
            }
        }

        // ---- 入场动画：面板从右侧滑入 ----
        binding.panelLayout.translationX = appDpToPx(300f)
        // translationX is already set to 300dp, so the panel starts off-screen before the first
        // frame; the slide to 0 is posted and skipped if the view is gone.
        binding.panelLayout.post {
            _binding?.panelLayout?.let { panel ->
                ObjectAnimator.ofFloat(
                    panel,
                    "translationX",
                    appDpToPx(300f),
                    0f
                ).apply {
                    duration = 250
                    start()
                }
            }
        }
        // 遮罩渐显
        binding.dimView.alpha = 0f
        // The dim view fades in over the same 250ms as the panel slide.
        binding.dimView.animate()
            .alpha(1f)
            .setDuration(250)
            .start()
    }

    private fun observeViewModel() {
        viewModel.settingPageLiveData.observe(viewLifecycleOwner) { page ->
            bindPage(page)
        }
        // Each emission is a (tag, isOpen) pair; tags other than the three below are ignored.
        viewModel.switchLiveData.observe(viewLifecycleOwner) { (tag, isOpen) ->
            when (tag) {
                "fontSize" -> {
                    if (isOpen) {
                        BaseToast.showResource(R.string.switched_to_larger_font_size)
                    } else {
                        BaseToast.showResource(R.string.switched_to_normal_font_size)
                    }
                    onFontSizeChangedListener?.invoke(isOpen)
                }
                "hideMyAvatar" -> {
                    onHideAvatarChangedListener?.invoke(isOpen)
                }
                "bgm" -> {
                    if (isOpen) {
                        // 开启
                        onBgmChangedListener?.invoke(true)
                    } else {
                        // 关闭
                        BgVoicePlayHelper.release2()
                        onBgmChangedListener?.invoke(false)
                    }
                }
            }
        }
    }

    private fun bindPage(page: ChatSettingPageBean) {
        // 本次对话设置
        localSettingsAdapter.clearModels()
        // A null currentChatSettings becomes an empty list, which leaves the local section with no
        // items after clearModels.
        val currentItems = page.currentChatSettings?.map { items ->
            ChatSettingSectionItem(
                items,
                { viewModel.toggleSwitch(botId, it) },
                { handleItemClick(it) },
                { anchor, text -> showTip(anchor, text) }
            )
        } ?: emptyList()
        localSettingsAdapter.setModels(currentItems)

        // 通用设置
        if (!page.globalSettings.isNullOrEmpty()) {
            binding.globalSectionLabel.visibility = View.VISIBLE
            binding.globalSettingsList.visibility = View.VISIBLE
            globalSettingsAdapter.clearModels()
            val globalItems = page.globalSettings.map { items ->
                ChatSettingSectionItem(
                    items,
                    { viewModel.toggleSwitch(botId, it) },
                    { handleItemClick(it) },
                    { anchor, text -> showTip(anchor, text) }
                )
            }
            globalSettingsAdapter.setModels(globalItems)
        }

    }

    /**
     * 侧边栏关闭
     */
    fun dismissSidebar() {
        // If the view is already gone there is nothing to animate, so the dialog closes at once
        // and still notifies onResetListener.
        val currentBinding = _binding
        if (currentBinding == null) {
            dismissAllowingStateLoss()
            onResetListener?.invoke()
            return
        }
        val panel = currentBinding.panelLayout
        val dim = currentBinding.dimView
        // The panel slides out over 200ms, the same length as the dim fade, whose end action
        // performs the actual dismissal.
        ObjectAnimator.ofFloat(panel, "translationX", 0f, appDpToPx(300f))
            .apply {
                duration = 200
                start()
            }
        dim.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // The AllowingStateLoss variant lets dismissal proceed even if state has already
                // been saved when the animation ends.
                dismissAllowingStateLoss()
                onResetListener?.invoke()
            }
            .start()
    }

    /**
     * list item 点击事件
     */
    private fun handleItemClick(item: ChatSettingItem) {
        // Color mode items with options are handled first and return early, so dismissSidebar is
        // not called a second time at the end of the method.
        when {
            // 外观模式选择 → 交给回调并关闭侧边栏
            item.isColorModeType() && !item.options.isNullOrEmpty() -> {
                onColorModeSelectedListener?.invoke(item)
                dismissSidebar()
                return
            }
        }
        when {
            // 背景设置 → 交给回调
            item.type == "bgImage" -> {
                onBgImageClickListener?.invoke()
            }
            // Any other item with a non-empty clickGoto routes to that target through PageRouter,
            // if the fragment is still attached to an activity.
            !item.clickGoto.isNullOrEmpty() -> {
                activity?.let { PageRouter.navigateTo(it, item.clickGoto) }
            }
        }
        // Every click that reaches this point closes the sidebar, including items that matched no
        // branch.
        dismissSidebar()
    }

    private fun setupRecyclerViews() {
        binding.currentSettingsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = localSettingsAdapter
        }
        binding.globalSettingsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = globalSettingsAdapter
        }
    }

    /**
     * label 文本转 bubble
     */
    fun showTip(target: View, text: String) {
        val direction = ArrowDirection.DOWN
        val align = ArrowAlign.CENTER
        // In the light theme the bubble gets a vertical spacing of -20dp; in the dark theme the
        // spacing is 0.
        val marginTop = if (ThemeManager.isDark()) 0 else -DensityUtils.dpToPx(20)
        // This 65dp value is passed to BubbleConfig as the width.
        val maxWidth =DensityUtils.dpToPx(65)

        // In the dark theme the bubble view is built in code with white 12sp text and a rounded
        // fill; in the light theme the view is inflated from bubble_shadow_white and the text is
        // set only if tvBubbleText is found.
        val customView: View = if (ThemeManager.isDark()) {
            TextView(context).apply {
                this.text = text
                setTextColor(Color.WHITE)
                textSize = 12f
                val p = appDpToPx(10f).toInt()
                setPadding(p, p, p, p)
                background = createRoundedBackground(
                    Color.parseColor("#2E2D41"),
                    16f
                )
            }
        }else{
            LayoutInflater.from(context).inflate(R.layout.bubble_shadow_white, null).apply {
                findViewById<TextView>(R.id.tvBubbleText)?.text = text
            }
        }

        val config = BubbleConfig(
            id = "chat_setting_pop",
            text = text,
            priority = -10,
            hasShowArrow = true,
            cancelOnTouchOutside = true,
            width = maxWidth,
            arrowDirection = direction,
            arrowAlign = align,
            customView = customView,
            verticalSpacing = marginTop
        )
        // With no context, such as after detaching, no bubble is shown.
        context?.let { ctx -> BubbleManager.showBubble(ctx, target, config) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwarded after super so the dispatcher sees the new hidden state.
        FragmentLifecycleDispatcher.dispatchHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pause is reported to the dispatcher after the framework handles it.
        FragmentLifecycleDispatcher.dispatchPaused(this)
    }

    override fun onResume() {
        super.onResume()
        // Resume is reported to the dispatcher after the framework handles it.
        FragmentLifecycleDispatcher.dispatchResumed(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is passed on to the dispatcher after super stores it.
        FragmentLifecycleDispatcher.dispatchVisibilityChanged(this, isVisibleToUser)
    }
}
