/*
 * Inflates its binding into itself, then bindData replaces every suggestion row and makes the view
 * visible. Taps are not handled here but posted on the default EventBus, so any subscriber to
 * InspirationReplyClickEvent or InspirationReplyCloseEvent receives them.
 */
package com.talvetra.miraimind.message.msg.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.InspirationReplyBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.message.bean.ServerChatTipsData
import com.talvetra.miraimind.message.event.InspirationReplyClickEvent
import com.talvetra.miraimind.message.event.InspirationReplyCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * The suggested replies under a bot message: a title, an icon and one row per suggestion. A tap
 * on a suggestion posts its text, the close button posts a close event.
 */
class InspirationReplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = InspirationReplyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivInspirationClose.setOnClickListener {
            // Hides itself before posting, so the view is gone whether or not anything handles the
            // close event.
            hide()
            EventBus.getDefault().post(InspirationReplyCloseEvent())
        }
    }

    fun bindData(tips: ServerChatTipsData) {
        binding.tvInspirationTitle.text = tips.title
        // With an empty icon no load runs, so the ImageView keeps whatever image it already
        // showed.
        if (tips.icon.isNotEmpty()) {
            Glide.with(binding.ivInspirationIcon).load(tips.icon).into(binding.ivInspirationIcon)
        }
        // Old rows are removed first, so binding twice does not append a second set.
        binding.llSuggestionContainer.removeAllViews()
        tips.textList.forEach { text ->
            binding.llSuggestionContainer.addView(TextView(context).apply {
                this.text = text
                // Each row posts the text captured when that row was built.
                setOnClickListener { EventBus.getDefault().post(InspirationReplyClickEvent(text)) }
            })
        }
        visibility = VISIBLE
    }

    /**
     * Counts only suggestion rows, so an empty textList or a reset makes this false.
     */
    fun hasData(): Boolean = binding.llSuggestionContainer.childCount > 0

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /** Clears the suggestions and hides the view. */
    fun reset() {
        binding.llSuggestionContainer.removeAllViews()
        hide()
    }
}
