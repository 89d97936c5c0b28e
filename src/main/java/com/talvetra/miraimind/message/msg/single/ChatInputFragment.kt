/*
 * Holds the single chat's edit bar and two panels below it: the tips tabs in
 * flayout_tips_container and the "more" panel in flayout_panel_container, both added once as child
 * fragments. Opening either panel through setSendEnabled or setPanelVisible closes the other one
 * and hides the keyboard. The insets listener closes the "more" panel when the keyboard appears. A
 * send either replaces the message set by startEditingMessage, through the sibling
 * ChatSingleFragment, or goes out as a new normal message.
 */
package com.talvetra.miraimind.message.msg.single

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.binding2.ChatInputBinding
import app.common2.showDialogSafely
import app.chat.message.TextMessage
import chat.viewmodel.ChatInputViewModel
import chat.viewmodel.ChatViewModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatMessageSender
import com.talvetra.miraimind.message.msg.ChatTipTabFragment
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreFragment
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreOptions
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreSecondDialog

/**
 * 单聊输入框：宿主 [ChatComposeFragment] 的 container_input。
 * Text goes out through [ChatInputViewModel.createAndSendMessage]; the tips tabs and the "more"
 * panel are child fragments shown one at a time below the edit bar, as in the group chat's input.
 */
class ChatInputFragment : BaseFragment<ChatInputBinding>(), ChatMessageSender {

    private var chatWith = ""
    private var sceneId = "0"
    /**
     * Written only by the insets listener and reset by resetAfterResume.
     */
    private var keyboardShown = false
    /** The chat's tools' options, filled from the character's info when it arrives (its share link among them). */
    private var panelOptions = ChatPanelMoreOptions()
    private val userViewModel by viewModels<ChatViewModel>({ requireParentFragment() })
    /** The sent message being edited; the next send replaces it. */
    private var editingMessage: TextMessage? = null

    /** "1" shows the red dot on the "more" button. */
    var redDot: String = ""
        set(value) {
            field = value
            binding.redView.isVisible = value == "1"
        }

    val isKeyboardVisible: Boolean get() = keyboardShown

    /**
     * True while either panel is open; the keyboard is not counted.
     */
    val isPanelShown: Boolean
        get() = binding.flayoutPanelContainer.isVisible || binding.flayoutTipsContainer.isVisible

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ChatInputBinding.inflate(inflater, container, false)

    override fun initView() {
        chatWith = arguments?.getString("chat_with").orEmpty()
        sceneId = arguments?.getString("key_sceneId") ?: "0"
        // A first set of options, so the "more" panel can be created before the character's info
        // arrives.
        panelOptions = ChatPanelMoreOptions(chatWith = chatWith, sceneId = sceneId, chatType = 1)
        // Keeps keyboardShown in step with the IME and closes the "more" panel when the keyboard
        // opens. The insets are returned unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            keyboardShown = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (keyboardShown) setPanelVisible(false)
            insets
        }
        // Enter sends on key up and is swallowed on key down; every other key passes through to
        // the text field.
        binding.etInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                sendInput()
                true
            } else {
                keyCode == KeyEvent.KEYCODE_ENTER
            }
        }
        binding.btnOpenPanel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The button's selected state mirrors the panel, so each tap toggles it; ivTips below
            // works the same way for the tips tabs.
            setPanelVisible(!binding.btnOpenPanel.isSelected)
        }
        binding.ivTips.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            setSendEnabled(!binding.ivTips.isSelected)
        }
        binding.ivBracket.setOnClickListener {
            // "()" goes in at the cursor, or replaces the selection, and the cursor lands inside it.
            val editText = binding.etInput
            val sb = SpannableStringBuilder(editText.text)
            // A missing cursor (-1) counts as 0, and the selection end is never taken below the
            // start. For example, "ab" with the cursor at 1 becomes "a()b" with the cursor at 2.
            val start = editText.selectionStart.coerceAtLeast(0)
            sb.replace(start, editText.selectionEnd.coerceAtLeast(start), "()")
            // setText replaces the whole text, so the selection has to be set after it.
            editText.setText(sb)
            editText.setSelection(start + 1)
            KeyboardUtils.showKeyboard(editText, context)
        }
        binding.ivCancelMessageEdit.setOnClickListener { cancelEditing() }
        // More: the panel's second page, as its MORE tool opens it.
        binding.ivChatInputMore.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            activity?.let {
                ChatPanelMoreSecondDialog.create(panelOptions)
                    .showDialogSafely(it.supportFragmentManager, "ChatPanelMoreSecondDialog")
            }
        }
        // Voice: the compose page's call check, which opens the call or the page its answer names.
        binding.flVoiceChat.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Closes the keyboard and both panels before the call check runs.
            collapseInput()
            (parentFragment as? ChatComposeFragment)?.getPageViewModel()?.checkVoiceCall(chatWith)
        }
        // Runs before userInfo is observed. setupFragments skips a second add when the tips
        // fragment already exists, for example after the view is re-created.
        setupFragments()
        userViewModel.userInfo.observe(this) { info ->
            info ?: return@observe
            panelOptions = ChatPanelMoreOptions(chatWith = chatWith, sceneId = sceneId, chatType = 1, botName = info.botName,
                helloTxt = info.helloText, bgImage = info.customBackgroundPicUrl, bgVideo = info.backgroundVideoUrl,
                shareUrl = info.shareInfo?.let { it.content + it.url }, originShareUrl = info.shareInfo?.url,
                originShareContent = info.shareInfo?.content, creatorName = info.creator?.userName)
            (childFragmentManager.findFragmentByTag("ChatPanelMoreFragment") as? ChatPanelMoreFragment)?.takeIf { it.isAdded }?.setOptions(panelOptions)
        }
    }

    private fun setupFragments() {
        // The tips fragment's tag stands for both fragments: once it exists, neither is added
        // again.
        if (childFragmentManager.findFragmentByTag("ChatTipTabFragment") != null) return
        childFragmentManager.beginTransaction()
            .add(R.id.flayout_tips_container, ChatTipTabFragment::class.java, Bundle().apply {
                putString("chat_with", chatWith)
                putInt("chat_type", 1)
            }, "ChatTipTabFragment")
            .add(R.id.flayout_panel_container, ChatPanelMoreFragment.create(panelOptions) { if (it.popUpStyle == "1") setPanelVisible(false) }, "ChatPanelMoreFragment")
            .commitAllowingStateLoss()
    }

    fun sendInput() {
        val text = binding.etInput.text.toString()
        // Whitespace-only text is not sent, but text that passes this check is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) return
        val editing = editingMessage
        if (editing != null) {
            // If no ChatSingleFragment is found, the edit is not sent, but editing is still
            // cancelled.
            chatFragment()?.sendEditedMessage(editing, text)
            cancelEditing()
        } else {
            sendTextMessage(text, "normal", false)
        }
    }

    override fun sendTextMessage(text: String, type: String, isAutoSend: Boolean) {
        ChatInputViewModel.createAndSendMessage(text, chatWith, sceneId, type)
        // Only a normal send typed by the user clears the field; auto-sends and other types leave
        // the text in place.
        if (type == "normal" && !isAutoSend) binding.etInput.setText("")
    }

    /** Shows or hides the tips tabs; they and the "more" panel never show together. */
    override fun setSendEnabled(enable: Boolean) {
        binding.ivTips.isSelected = enable
        binding.flayoutTipsContainer.isVisible = enable
        if (enable) {
            binding.btnOpenPanel.isSelected = false
            binding.flayoutPanelContainer.isVisible = false
            hideKeyboard()
        }
        // The bracket button shows only while the tips tabs are open.
        binding.ivBracket.isVisible = enable
    }

    fun setPanelVisible(visible: Boolean) {
        binding.btnOpenPanel.isSelected = visible
        binding.flayoutPanelContainer.isVisible = visible
        if (visible) {
            // Closing the tips through setSendEnabled(false) also hides the bracket button.
            setSendEnabled(false)
            hideKeyboard()
        }
    }

    fun startEditingMessage(message: TextMessage) {
        editingMessage = message
        binding.llMessageEditBanner.isVisible = true
        binding.etInput.setText(message.text)
        binding.etInput.setSelection(binding.etInput.text.length)
        KeyboardUtils.showKeyboard(binding.etInput, context)
    }

    private fun cancelEditing() {
        // Does nothing when no message is being edited, so the text the user typed is kept.
        if (editingMessage == null) return
        editingMessage = null
        binding.llMessageEditBanner.isVisible = false
        binding.etInput.setText("")
    }

    fun collapseInput() {
        hideKeyboard()
        setPanelVisible(false)
        setSendEnabled(false)
    }

    fun resetInputState() {
        cancelEditing()
        collapseInput()
    }

    fun resetPanels() {
        // Unlike collapseInput, this leaves the keyboard as it is.
        setPanelVisible(false)
        setSendEnabled(false)
    }

    fun resetAfterResume() {
        // Treats the keyboard as closed after resume until the next insets update says otherwise.
        keyboardShown = false
        binding.vShadow.isVisible = true
    }

    private fun hideKeyboard() {
        // Skipped until the binding is initialized.
        if (isBindingInitialized) KeyboardUtils.hideKeyboard(binding.etInput)
    }

    private fun chatFragment(): ChatSingleFragment? =
        parentFragment?.childFragmentManager?.findFragmentByTag("ChatSingleFragment") as? ChatSingleFragment

    override fun onPause() {
        super.onPause()
        // Leaving the page closes the keyboard and the panels, but an edit in progress stays.
        collapseInput()
    }
}
