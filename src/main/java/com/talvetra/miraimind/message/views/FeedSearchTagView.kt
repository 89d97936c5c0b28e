/*
 * Shows a feed label as a row with an optional icon and the label name, coloring the first match
 * of a search string inside the name. bindData takes the search text and a FeedDetailLabel, sets
 * the text through highlightText, and loads the icon with Glide only when the label has one. The
 * binding is created once in initView, whichever constructor runs.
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
import app.binding2.FeedSearchTagBinding

class FeedSearchTagView : LinearLayout {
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

    private var binding: FeedSearchTagBinding? = null


    private fun initView(context: Context?) {
        // With a null context nothing is inflated, binding stays null and every later binding call
        // in bindData does nothing.
        context ?: return
        binding = FeedSearchTagBinding.bind(
            LayoutInflater.from(this.context).inflate(R.layout.view_feed_search_tag, this)
        )
    }

    fun bindData(spanStr:String,bean: FeedDetailLabel) {
        binding?.tag?.text = bean.name
        binding?.tag?.let { highlightText(spanStr,it,bean.name) }
        // An empty or null icon sets the picture to GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(bean.icon)) {
            binding?.picture?.visibility = View.GONE
        } else {
            binding?.picture?.visibility = View.VISIBLE
            binding?.picture?.let {
                Glide.with(context).load(bean.icon)
                    .into(it)
            }
        }
    }
    private fun highlightText(searchText:String,targetView:TextView,originalText:String) {
        // Empty search text or no match leaves the name plain. The match is case-sensitive and
        // only the first occurrence is colored; searching "an" in "Banana" gives start 1 and end
        // 3, coloring the characters at indices 1 and 2.
        if(TextUtils.isEmpty(searchText)||!originalText.contains(searchText)){
            targetView.text = originalText
            return
        }
        val start = originalText.indexOf(searchText)
        val end = start + searchText.length
        val spannableString = SpannableString(originalText)
        spannableString.setSpan(
            FeedSearchTagHighlightSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        targetView.text = spannableString
    }

    class FeedSearchTagHighlightSpan : ClickableSpan() {
        /**
         * Only the text color is changed; since super is not called, the usual link underline is
         * not drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#09C3FF")
        }

        override fun onClick(widget: View) {
        }
    }
}
