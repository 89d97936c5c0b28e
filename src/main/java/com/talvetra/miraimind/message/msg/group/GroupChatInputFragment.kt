/*
 * Runs the text input bar under a group chat: it sends typed text, tracks the soft keyboard
 * through window insets, and switches between the keyboard, a tips panel and a "more" panel. Three
 * child fragments are added once in setupFragments: tips, more-options, and a member-speak area.
 * setSendEnabled opens or closes tips, and updatePanelVisibility does the same for the more panel;
 * each hides the other container. updateInputUi then sets the shadow, bracket and open-panel
 * buttons, the background colors and the spacer height from the keyboard state and the tips
 * visibility. Any action that needs the greeting to finish first goes through
 * checkGreetingPending, which shows a toast and blocks it while the intro or speaker state is
 * active.
 */
package com.talvetra.miraimind.message.msg.group

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dd.base.im.base.BaseFragment
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatMessageSender
import com.talvetra.miraimind.message.msg.ChatPanelTipsFragment
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreEnum
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreFragment
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreOptions
import app.analytics.ChatSendHelper
import app.analytics.ClickThrottle
import app.common2.appDpToPx
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.binding2.ChatInputBinding2
import app.util7.ResourceUtils
import app.analytics.KeyboardUtils
import toast.BaseToast
import chat.viewmodel.ChatInputViewModel
import kotlin.math.max
import kotlin.math.min

/**
 * 群聊输入框 Fragment
 * 负责键盘检测、面板切换、输入框高度调整、提示面板。
 */
class GroupChatInputFragment : BaseFragment<ChatInputBinding2>(), ChatMessageSender {

    companion object {
        const val TAG = "GroupChatInputFragment"
    }

    /**
     * Scoped to the host activity, so the group info and the intro/speaker state are shared with
     * the other fragments of the same screen.
     */
    private val chatViewModel: GroupChatViewModel by activityViewModels()
    val groupViewModel: ChatInputViewModel by viewModels()
    /**
     * Filled from the "chat_with" argument in initView; it is the group id used for sending and
     * for the child fragments' arguments.
     */
    private var chatWith: String = ""
    /**
     * Falls back to "0" when the "key_sceneId" argument is absent.
     */
    private var sceneId: String = "0"

    /**
     * Solid group color parsed from the group info. It stays -1 until updateGroupBackground parses
     * one successfully.
     */
    private var tipsBackgroundColor: Int = -1
    /**
     * The group color at 90% opacity: (0.9f * 255).toInt() truncates 229.5 to 229. Used behind the
     * edit box while the keyboard is up.
     */
    private var panelBackgroundColor: Int = -1

    /**
     * Looks the message list up by the tag "GroupChatFragment". Nothing happens if it is missing
     * or has another type.
     */
    fun refreshGroupChat() {
        hostActivity?.supportFragmentManager?.findFragmentByTag("GroupChatFragment")
            ?.let { it as? GroupChatFragment }?.scrollToBottom()
    }

    /**
     * Updated on every inset dispatch. Cleared by resetInputState without waiting for the insets,
     * so it can briefly lag the real keyboard state.
     */
    private var keyboardShown = false

    private var keyboardListener: ((isShown: Boolean) -> Unit)? = null

    private var lastTouchTime = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ChatInputBinding2.inflate(inflater, container, false)

    override fun initView() {
        // Must run before setupFragments, because both values are copied into the child fragments'
        // arguments.
        chatWith = arguments?.getString("chat_with").orEmpty()
        sceneId = arguments?.getString("key_sceneId") ?: "0"
        setupInset()
        setupView()
        setupFragments()
    }

    fun setKeyboardListener(keyboardListener: (Boolean) -> Unit) {
        this.keyboardListener = keyboardListener
    }

    private fun setupInset() {
        setupKeyboardListener()

        // Only the ENTER release is consumed. It sends unless the greeting is pending, and the
        // key-down still reaches the EditText because the listener returns false for it.
        binding.etInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (!checkGreetingPending()) {
                    sendInput()
                }

                true
            } else {
                false
            }
        }
    }

    fun setupKeyboardListener() {
        // The callback fires whenever the root's insets change. IME visibility drives both the
        // external listener and the local UI, and the insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isShown = insets.isVisible(WindowInsetsCompat.Type.ime())
            keyboardShown = isShown
            keyboardListener?.invoke(isShown)
            updateInputUi(isShown)
            insets
        }

        // Returning false lets the EditText keep its normal touch handling (focus, cursor
        // placement) after the keyboard is requested on release.
        binding.etInput.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastTouchTime = System.currentTimeMillis()
                MotionEvent.ACTION_UP -> KeyboardUtils.showKeyboard(binding.etInput, context)
            }
            false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()
        // Every group info update recolors the bar.
        chatViewModel.groupInfoLiveData.observe(this) { gp ->
            updateGroupBackground(gp)
        }
        groupViewModel.tipsData.observe(viewLifecycleOwner) { tips ->
            setInputText(tips)
        }
        // Both observers compute the same flag, so the blocking placeholder reflects
        // isIntroOrSpeakerActive whichever LiveData changed last.
        chatViewModel.introEnabledLiveData.observe(viewLifecycleOwner) {
            binding.vGroupBotPlaceHolder.isVisible = chatViewModel.isIntroOrSpeakerActive
        }

        chatViewModel.speakerLiveData.observe(viewLifecycleOwner) {
            binding.vGroupBotPlaceHolder.isVisible = chatViewModel.isIntroOrSpeakerActive
        }
    }

    fun updateGroupBackground(gp: GroupInfoBean) {
        try {
            // An invalid or unparsable color makes toColorInt throw. The outer catch then leaves
            // the previous colors and background untouched.
            tipsBackgroundColor = gp.backgroundColor.stringOrDefault().toColorInt()
            panelBackgroundColor = ColorUtils.setAlphaComponent(tipsBackgroundColor, (0.9f * 255).toInt())
            val shadow = GradientDrawable()
            shadow.shape = GradientDrawable.RECTANGLE
            shadow.orientation = GradientDrawable.Orientation.TOP_BOTTOM

            try {
                // The vertical gradient fades from transparent white at the top to the group color
                // at the bottom, so the message list blends into the input bar.
                val start = "#00ffffff".toColorInt()
                val end = tipsBackgroundColor
                val linColors = intArrayOf(start, end)
                shadow.colors = linColors
            } catch (_: Exception) {
            }

            binding.vShadow.background = shadow
            // While the keyboard is up, updateInputUi keeps this strip transparent, so only the
            // collapsed state gets the solid color here.
            if (!keyboardShown) {
                binding.llayoutEdit.setBackgroundColor(tipsBackgroundColor)
            }
            binding.flayoutPanelContainer.setBackgroundColor(tipsBackgroundColor)
            binding.flayoutTipsContainer.setBackgroundColor(tipsBackgroundColor)
        } catch (_: Exception) {
        }
    }

    /**
     * Puts the chosen tip text in the box, requests the keyboard, and moves the caret to the end
     * so typing continues after the tip.
     */
    private fun setInputText(text: String) {
        binding.etInput.setText(text)
        binding.etInput.setText(text)
        KeyboardUtils.showKeyboard(binding.etInput, context)
        binding.etInput.setSelection(binding.etInput.text.length)
    }

    private fun setupView() {
        binding.etInput.let { et ->
            et.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            et.setSingleLine(false)
            et.setLines(1)
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            val minHeight = 48f.appDpToPx().toInt()
            val maxHeight = 102f.appDpToPx().toInt()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Height is the text layout height plus vertical padding, clamped between 48dp
                    // and 102dp in pixels. At density 2, for example, 260 + 24 = 284px is capped
                    // at 204px, and 50px is raised to 96px. The layout can be null before the
                    // first measure, which the catch swallows.
                    val target = (binding.etInput.layout.height + binding.etInput.paddingTop + binding.etInput.paddingBottom)
                    binding.etInput.setHeight(max(minHeight, min(maxHeight, target)))
                } catch (_: Exception) {
                }
            }
        })

        binding.btnOpenPanel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (checkGreetingPending()) return@setOnClickListener
            // The selected state of the button doubles as the panel-open flag, so a click toggles
            // the panel.
            updatePanelVisibility(!binding.btnOpenPanel.isSelected)
        }
        binding.vGroupBotPlaceHolder.setSafeClickListener {
            // 占位层点击
            BaseToast.show(ResourceUtils.getString(R.string.please_wait_for_the_greeting))
        }
        binding.ivTips.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (checkGreetingPending()) return@setOnClickListener
            // Tips open only when the message list reports existing messages.
            if(!isGroupChatActive()) return@setOnClickListener
            // 切换Tips显示/隐藏
            setSendEnabled(!binding.ivTips.isSelected)
        }

        // Inserts "()" at the caret, or replaces the selected range with "()", and then puts the
        // caret after the first "(" in the whole text. Typing "hi" with the caret at 2 gives
        // "hi()" and a caret at 3, between the brackets.
        binding.ivBracket.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val editText = binding.etInput
            val text = editText.text
            val start = editText.selectionStart
            val end = editText.selectionEnd
            if (start == end) {
                if (TextUtils.isEmpty(text)) {
                    editText.setText("()")
                } else {
                    val sb = SpannableStringBuilder(text)
                    sb.insert(start, "()")
                    editText.setText(sb)
                }
            } else {
                val sb = SpannableStringBuilder(text)
                sb.replace(start, end, "()")
                editText.setText(sb)
            }
            KeyboardUtils.showKeyboard(editText, context)
            val idx = editText.text.indexOf("(") + 1
            editText.setSelection(idx)
        }
    }

    private fun isGroupChatActive(): Boolean {
        val msgFragment = hostActivity?.supportFragmentManager?.findFragmentByTag("GroupChatFragment")
            ?.let { it as? GroupChatFragment }
        // False when the message list fragment cannot be found.
        return msgFragment?.hasMessages() ?: false
    }

    /**
     * Returns true, after showing the wait toast, when the caller must not proceed. Used to gate
     * Enter, the panel button and the tips button.
     */
    fun checkGreetingPending(): Boolean {
        if (chatViewModel.isIntroOrSpeakerActive) {
            BaseToast.show(ResourceUtils.getString(R.string.please_wait_for_the_greeting))
            return true
        }
        return false
    }

    fun sendInput() {
        // Whitespace-only input is ignored, but non-empty text is sent untrimmed.
        if (!TextUtils.isEmpty(binding.etInput.text.trim())) {
            sendTextMessage(binding.etInput.text.toString(), "normal", false)
        }
    }

    fun setupFragments() {
        val transaction = childFragmentManager.beginTransaction()
        val tipsFragment = ChatPanelTipsFragment::class.java
        val args = Bundle()
        args.putString("chat_with", chatWith)
        // The value 2 is passed as chat_type to both panels and as the last argument of
        // createAndSendMessage.
        args.putInt("chat_type", 2)
        // The tag is added here, but setSendEnabled locates this fragment by type rather than by
        // tag.
        transaction.add(R.id.flayout_tips_container, tipsFragment, args, "ChatPanelTipsFragment")
        transaction.commit()
        val childFragment = ChatPanelMoreFragment.create(
            ChatPanelMoreOptions(
                chatWith = chatWith,
                sceneId = sceneId,
                chatType = 2,
            )
        ) {
            // Chosen options with popUpStyle "1" close the tips container. TEXT_SIZE asks the
            // message list to redraw its items.
            if (it.popUpStyle == "1") {
                setSendEnabled(false)
            }
            if(it.type ==  ChatPanelMoreEnum.TEXT_SIZE){
                (hostActivity?.supportFragmentManager?.findFragmentByTag("GroupChatFragment")
                    ?.let { it as? GroupChatFragment })?.refreshMessageItems()
            }
        }
        ChatSendHelper.addPanel(this, childFragment, R.id.flayout_panel_container)
        val groupBotFragment = childFragmentManager.beginTransaction()
        val groupBotContainer = R.id.flGroupBot
        val groupBotFragmentClass = GroupMemberSpeakFragment::class.java
        val groupBotArgs = Bundle()
        groupBotArgs.putString("chat_with", chatWith)
        groupBotFragment.add(groupBotContainer, groupBotFragmentClass, groupBotArgs, "GroupMemberSpeakFragment")
        // Committed allowing state loss, so the add is not rejected if the state has already been
        // saved.
        groupBotFragment.commitAllowingStateLoss()
    }

    /**
     * Collapses everything: the keyboard, tips and more panel. The UI changes run only while
     * attached; keyboardShown is cleared even when detached.
     */
    fun resetInputState() {
        keyboardShown = false
        // 重置输入框状态
        if (isAdded) {
            hideKeyboard()
            setSendEnabled(false)
            updatePanelVisibility(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // 延迟重置输入状态
        binding.root.postDelayed({ resetInputState() }, 100)
    }

    override fun onPause() {
        super.onPause()
        resetInputState()
        // Called explicitly because no inset callback may arrive before pause, and the bar should
        // return to its collapsed look.
        updateInputUi(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opening the panel deselects and hides tips and scrolls the list down. Closing it only hides
     * the panel container. Either way the keyboard is dismissed.
     */
    private fun updatePanelVisibility(show: Boolean) {
        if (show) binding.ivTips.isSelected = false
        binding.btnOpenPanel.isSelected = show
        binding.flayoutPanelContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.flayoutTipsContainer.visibility = View.GONE
            refreshGroupChat()
            updateInputUi(false)
        }
        // 始终隐藏键盘
        hideKeyboard()
    }

    fun updateInputUi(isShow: Boolean) {
        binding.vShadow.isVisible = !isShow
        // Keyboard up shows the bracket button and hides the open-panel button. Keyboard down
        // shows the bracket only while tips are visible, and the open-panel button only while tips
        // are hidden.
        var showBracket = !isShow
        if (showBracket) {
            showBracket = binding.flayoutTipsContainer.visibility == View.VISIBLE
        } else {
            showBracket = true
        }
        binding.ivBracket.isVisible = showBracket
        var showOpenPanel = !isShow
        if (showOpenPanel) {
            showOpenPanel = binding.flayoutTipsContainer.visibility != View.VISIBLE
        } else {
            showOpenPanel = false
        }
        setOpenButtonVisible(showOpenPanel)
        if (isShow) {
            binding.flayoutPanelContainer.visibility = View.GONE
            binding.flayoutTipsContainer.visibility = View.GONE
            binding.btnOpenPanel.isSelected = false
            binding.ivTips.isSelected = false
            binding.llayoutEdit.setBackgroundColor("#00000000".toColorInt())
            if (panelBackgroundColor!=0){
                binding.llayoutEdittext.setBackgroundColor(panelBackgroundColor)
                binding.btnOpenPanelBg.setBackgroundColor(panelBackgroundColor)
            }
            // Without root insets the method stops here, after the colors are set but before the
            // spacer is resized.
            val insets = ViewCompat.getRootWindowInsets(binding.root) ?: return
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val params = binding.panelRoot.layoutParams
            // The spacer fills the keyboard height minus the navigation bar, which the layout
            // presumably already accounts for. An IME of 900px over a 48px nav bar gives 852px.
            params.height = imeHeight - navHeight
            binding.panelRoot.layoutParams = params
            refreshGroupChat()
        } else {
            if (tipsBackgroundColor!=0){
                binding.llayoutEdit.setBackgroundColor(tipsBackgroundColor)
            }
            // A 25% white fill for the edit box and button background when the keyboard is down.
            val Transparent = "#40ffffff".toColorInt()
            binding.llayoutEdittext.setBackgroundColor(Transparent)
            binding.btnOpenPanelBg.setBackgroundColor(Transparent)
            val params = binding.panelRoot.layoutParams
            // A zero height collapses the spacer reserved for the keyboard.
            params.height = 0
            binding.panelRoot.layoutParams = params
        }
    }

    fun setOpenButtonVisible(visible: Boolean) {
        binding.btnOpenPanel.isVisible = visible
    }

    private fun hideKeyboard() {
        if (isAdded) {
            KeyboardUtils.hideKeyboard(binding.etInput)
        }
    }

    /**
     * True if either the more panel or the tips panel is showing.
     */
    fun isPanelOrTipsVisible(): Boolean {
        return binding.flayoutPanelContainer.visibility == View.VISIBLE || binding.flayoutTipsContainer.visibility == View.VISIBLE
    }

    private var tipsShowListener: (() -> Unit)? = null
    fun isKeyboardShown(): Boolean = keyboardShown

    fun setTipsShowListener(tipsShowListener: () -> Unit) {
        this.tipsShowListener = tipsShowListener
    }

    fun setRedDot(redDot: String){
        // Only the exact string "1" shows the dot.
        binding.redView.isVisible = redDot=="1"
    }

    /**
     * Message creation runs in openGroupChat's result callback. The returned pair's first and
     * second values become userText and userTextMsgId for choosing the next speaker. The input is
     * cleared only for typed ("normal") sends that are not inserts. The otherAction branch just
     * hides the keyboard.
     */
    override fun sendTextMessage(content: String, origin: String, isInsert: Boolean) {
        chatViewModel.openGroupChat(
            chatWith, result = {
                val pair = ChatInputViewModel.createAndSendMessage(content, chatWith, sceneId, origin, 2)
                if (origin == "normal" && !isInsert) {
                    binding.etInput.setText("")
                }
                chatViewModel.selectMemberToSpeak(
                    botId = "", groupId = chatWith, userText = pair.first, userTextMsgId = pair.second
                )
            }, otherAction = {
                hideKeyboard()
            })
    }

    /**
     * Despite its name, this shows or hides the tips container. Enabling deselects the panel
     * button, hides the panel, notifies tipsShowListener and reloads the tips. Disabling restores
     * the bracket and open-panel buttons directly instead of through updateInputUi.
     */
    override fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            binding.btnOpenPanel.isSelected = false
        }
        binding.ivTips.isSelected = enabled
        binding.flayoutTipsContainer.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            tipsShowListener?.invoke()
            binding.flayoutPanelContainer.visibility = View.GONE
            refreshGroupChat()
            updateInputUi(false)
            val fragment =
                childFragmentManager.fragments.find { it is ChatPanelTipsFragment } as? ChatPanelTipsFragment
            fragment?.refreshTips()
        } else {
            binding.ivBracket.isVisible = false
            binding.btnOpenPanel.isVisible = true
        }
        hideKeyboard()
    }

    fun getLastMessage(): BaseMessage? {
        val msgFragment = hostActivity?.supportFragmentManager?.findFragmentByTag("GroupChatFragment")
            ?.let { it as? GroupChatFragment }
        // Null when the message list fragment is missing or has no bot message.
        return msgFragment?.findLastBotMessage()
    }

}
