/*
 * start packs the chat, scene, message id and display values into extras, and init reads them back
 * under the same string keys. init styles the page, looks the message up in MessageDBHelper and
 * shows it as the only row. It closes at once when no stored message matches. The delete button
 * hands that message to MessageChatViewModel. Only the success callback posts
 * DeleteChatMessageEvent and closes the page; a failure just hides the progress dialog.
 */
package com.talvetra.miraimind.message.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.binding2.MergeDeletePreviewBinding
import app.im.bridge.MessageConverterProxy
import app.message.db.MessageDBHelper
import chat.viewmodel.MessageChatViewModel
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.message.event.DeleteChatMessageEvent
import com.talvetra.miraimind.message.msg.MessageItemHelper
import org.greenrobot.eventbus.EventBus

/**
 * Shows one merged bot reply over the chat's background before it is deleted; delete removes it
 * from the server and the database and tells the open chat to drop its row.
 */
class MergeDeletePreviewActivity : BaseActivity<MergeDeletePreviewBinding>() {

    companion object {
        /**
         * This takes an Activity rather than a Context, so no new-task flag is needed.
         */
        fun start(
            context: Activity, chatWith: String, sceneId: String, msgId: String, title: String,
            avatar: String, backgroundUrl: String, backgroundColor: String
        ) {
            context.startActivity(Intent(context, MergeDeletePreviewActivity::class.java).apply {
                putExtra("chat_with", chatWith)
                putExtra("scene_id", sceneId)
                putExtra("msg_id", msgId)
                putExtra("title", title)
                putExtra("avatar", avatar)
                putExtra("background_url", backgroundUrl)
                putExtra("background_color", backgroundColor)
            })
        }
    }

    /**
     * Used only for deleteChatMessage, which reports back through the two callbacks passed below.
     */
    private val chatViewModel by viewModels<MessageChatViewModel>()

    override fun createBinding(inflater: LayoutInflater) = MergeDeletePreviewBinding.inflate(inflater)

    override fun init() {
        // Missing ids become empty strings. An empty chat or message id finds no stored message,
        // so the page closes below.
        val chatWith = intent.getStringExtra("chat_with").orEmpty()
        val sceneId = intent.getStringExtra("scene_id").orEmpty()
        val msgId = intent.getStringExtra("msg_id").orEmpty()
        binding.tvTitle.text = intent.getStringExtra("title")
        val backgroundUrl = intent.getStringExtra("background_url").orEmpty()
        // A background image takes precedence, and the color extra is used only when no image URL
        // was passed.
        if (backgroundUrl.isNotEmpty()) {
            Glide.with(binding.ivBg).load(backgroundUrl).into(binding.ivBg)
        } else {
            // A missing or malformed color string makes parseColor throw. runCatching discards the
            // error, and the default background stays.
            runCatching { binding.root.setBackgroundColor(Color.parseColor(intent.getStringExtra("background_color"))) }
        }
        binding.btnBack.setOnClickListener { finish() }
        // The stored record is found by chat and message id, then converted to a BaseMessage for
        // the item factory.
        val message = MessageDBHelper.findMessage2(chatWith, msgId)?.let { MessageConverterProxy.toBaseMessage(it) }
        if (message == null) {
            // With no stored message there is nothing to preview or delete, so the page closes
            // before the list or delete button is wired.
            finish()
            return
        }
        val adapter = ItemAdapter()
        binding.rvPreview.layoutManager = LinearLayoutManager(this)
        binding.rvPreview.adapter = adapter
        // The list holds exactly this one message's row.
        adapter.addModel(MessageItemHelper.createItem(message))
        binding.btnDelete.setOnClickListener {
            // The progress dialog stays up until one of the two callbacks runs, and each callback
            // dismisses it.
            showProgressDialog()
            chatViewModel.deleteChatMessage(message, {
                dismissProgressDialog()
                // The event carries chatWith, sceneId and msgId so the open chat can find and drop
                // its row. It is posted only on success.
                EventBus.getDefault().post(DeleteChatMessageEvent(chatWith, sceneId, msgId))
                // Closing happens only after a successful delete. On failure the preview stays
                // open so the user can retry.
                finish()
            }, { dismissProgressDialog() })
        }
    }
}
