/*
 * Shows a feed label as a row with an optional icon and the label name, coloring the first match
 * of a search string inside the name. bindData also forces the root row to a given height, sets
 * the text through highlightText, and loads any icon with Glide against the application.
 * highlightText is public here, so callers can apply the same coloring to their own TextView.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedDetailLabel
import app.diagnostics.AppContextHolder
import app.binding2.FeedTagBinding

class FeedTagView : LinearLayout {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var binding: FeedTagBinding? = null


    private fun initView(context: Context?) {
        // With a null context nothing is inflated, binding stays null and every later binding call
        // becomes a no-op.
        context ?: return
        binding = FeedTagBinding.bind(
            LayoutInflater.from(this.context).inflate(R.layout.view_feed_tag, this)
        )
    }

    fun bindData(spanStr:String,bean: FeedDetailLabel,height: Int = 0) {
        // The height is written straight into the root's existing layout params, so a caller that
        // omits it gets a height of 0 pixels.
        binding?.llRoot?.layoutParams = binding?.llRoot?.layoutParams?.also {
            it.height = height
        }
        binding?.tvTag?.text = bean.name
        binding?.tvTag?.let { highlightText(spanStr,it,bean.name) }
        if (TextUtils.isEmpty(bean.icon)) {
            binding?.ivPic?.visibility = View.GONE
        } else {
            binding?.ivPic?.visibility = View.VISIBLE
            binding?.ivPic?.let {
                // Glide is bound to the application rather than this view, so the load is not tied
                // to the view's screen; if no application is held, bindData returns before
                // loading.
                Glide.with( AppContextHolder.getApplication()  ?: return).load(bean.icon)
                    .into(it)
            }
        }
    }
    fun highlightText(searchText:String,targetView:TextView,originalText:String) {
        // Empty search text or no match leaves the name plain. Otherwise only the first
        // case-sensitive occurrence is colored, from indexOf up to indexOf plus the search length.
        if(TextUtils.isEmpty(searchText)||!originalText.contains(searchText)){
            targetView.text = originalText
            return
        }
        val start = originalText.indexOf(searchText)
        val end = start + searchText.length
        val spannableString = SpannableString(originalText)
        spannableString.setSpan(
            FeedTagHighlightSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        targetView.text = spannableString
    }

    class FeedTagHighlightSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Sets only the color; since super is not called, no link underline is drawn.
            ds.color = Color.parseColor("#09C3FF")
        }

        override fun onClick(widget: View) {
        }
    }
}
