package com.talvetra.miraimind.message.views

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.FeedTagContainerBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedDetailLabel
import app.ui.res.UiUtils

class FeedTagContainerView : LinearLayout {
    private var tagHeight: Int = 0
    private var binding: FeedTagContainerBinding? = null

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(
            context, attrs
        )
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        if (null == context) {
            return
        }
        // Without attributes tagHeight stays 0, so tags get no padding or icon allowance.
        if (null != attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FeedTagView)
            tagHeight = array.getDimensionPixelOffset(R.styleable.FeedTagView_tagHeight, 0)
            array.recycle()
        }
        binding = FeedTagContainerBinding.bind(
            LayoutInflater.from(this.context)
                .inflate(R.layout.view_feed_tag_container, this)
        )
    }


    companion object {
        // Adds tags in order, skipping any tag that no longer fits in the remaining width
        private fun addTags(view: FeedTagContainerView, list: ArrayList<FeedDetailLabel>?) {
            val maxWidth = view.width
            val paint = Paint()
            paint.textSize = 11f
            var lineTotalWidth = 0
            list?.forEachIndexed { index, feedDetailLabel ->
                val textWidth = paint.measureText(feedDetailLabel.name)
                var totalWidth =
                    UiUtils.dpToPx(view.context, textWidth) + view.tagHeight
                if (!TextUtils.isEmpty(feedDetailLabel.icon)) {
                    // An icon adds about one tagHeight (square icon) converted from dp.
                    totalWidth += UiUtils.dpToPx(view.context, view.tagHeight.toFloat())
                }
                // The first tag is always added, even if it is wider than the row.
                if (index == 0) {
                    val tagView = FeedTagView(view.context)
                    tagView.bindData("", feedDetailLabel, view.tagHeight)
                    lineTotalWidth += totalWidth
                    view.binding?.llRoot?.addView(tagView)
                } else {
                    val freeSpace = maxWidth - lineTotalWidth
                    // A tag that doesn't fit is skipped, not wrapped, so a later shorter tag can
                    // still be placed after it.
                    if (freeSpace > totalWidth) {
                        val tagView = FeedTagView(view.context)
                        tagView.bindData("", feedDetailLabel, view.tagHeight)
                        lineTotalWidth += totalWidth
                        view.binding?.llRoot?.addView(tagView)
                    }
                }
            }
        }
    }

    fun setData(list: ArrayList<FeedDetailLabel>?) {
        // Old tags are cleared at once, and again in the post, so a repeated call doesn't stack tag
        // sets while the post is pending.
        binding?.llRoot?.removeAllViews()
        // Deferred until after layout, because the fit check reads the view's width, which is zero
        // before the first measure.
        post {
            binding?.llRoot?.removeAllViews()
            addTags(this, list)
        }
    }


}
