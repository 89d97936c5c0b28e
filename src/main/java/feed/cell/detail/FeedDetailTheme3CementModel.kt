/*
 * Renders one feed source as a tappable card. bindHolder fills the title and description,
 * highlighting the source's inputStr, and recolors the container background. It toggles the GIF,
 * paid icon and count rows, loads the background image, passes the labels to tagContainer, and
 * installs a click handler that opens SingleValriRiaActivity for the source. Theme3Holder keeps
 * the container's layout-defined background, which each bind either reuses or copies and recolors.
 */
package feed.cell.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.binding2.FeedDetailThemeBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedBean
import com.talvetra.miraimind.feed.bean.FeedSource
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import app.analytics.ClickThrottle

class FeedDetailTheme3CementModel(val context: Context,
                                   val feedBean: FeedBean) : CementModel<FeedDetailTheme3CementModel.Theme3Holder>() {

    private val creator = object : ViewHolderCreator<Theme3Holder> {
        override fun create(view: View): Theme3Holder {
            return Theme3Holder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: Theme3Holder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val source: FeedSource = feedBean.source

        //title
        binding.titleText.setHighlightedText(source.name)
        //container
        if (!TextUtils.isEmpty(source.backgroundColor)) {
            // newDrawable().mutate() gives this card its own drawable, so setColor does not change
            // the shared defaultBackground that the else branch and other holders reuse. The cast
            // requires the layout background to be a GradientDrawable.
            val shape = holder.defaultBackground.constantState!!.newDrawable().mutate() as GradientDrawable
            shape.setColor(Color.parseColor(source.backgroundColor))
            binding.containerLayout.background = shape
        } else {
            // Restoring the untinted default stops a recycled holder from keeping the tint of the
            // card it showed before.
            binding.containerLayout.background = holder.defaultBackground
        }
        // Only visibility depends on gifBackgroundUrl; nothing loads the GIF URL here.
        binding.gifImage.visibility = if (TextUtils.isEmpty(feedBean.source.gifBackgroundUrl)) View.GONE else View.VISIBLE
        //paid label icon
        if (feedBean.source.paid != null && feedBean.source.paid == 1 &&
                !TextUtils.isEmpty(feedBean.source.labelIcon)) {
            // The icon shows only when paid equals 1 and labelIcon is non-empty; a null or any
            // other paid value hides it.
            binding.paidImage.visibility = View.VISIBLE
            Glide.with(context).load(feedBean.source.labelIcon).into(binding.paidImage)
        } else {
            binding.paidImage.visibility = View.GONE
        }
        //desc
        binding.contentText.setHighlightedText(source.cardDesc)
        //count
        if (TextUtils.isEmpty(source.connectorNum) && TextUtils.isEmpty(source.msgCountDescr) && TextUtils.isEmpty(source.popularity)) {
            // The row hides only when all three values are empty. Otherwise each sub-layout shows
            // for its own non-empty value, so with only popularity set, just fireLayout is
            // visible.
            binding.countLayout.visibility = View.GONE
        } else {
            binding.countLayout.visibility = View.VISIBLE
            binding.creatorLayout.visibility = if (TextUtils.isEmpty(source.connectorNum)) View.GONE else View.VISIBLE
            binding.descLayout.visibility = if (TextUtils.isEmpty(source.msgCountDescr)) View.GONE else View.VISIBLE
            binding.fireLayout.visibility = if (TextUtils.isEmpty(source.popularity)) View.GONE else View.VISIBLE
            // Texts are assigned even to sub-layouts that were just hidden; an empty value only
            // lands in a gone view.
            binding.creatorText.text = source.connectorNum
            binding.desText.text = source.msgCountDescr
            binding.fireText.text = source.popularity
        }
        //bg
        Glide.with(context).load(source.backgroundUrl).into(binding.bgImage)

        binding.tagContainer.setData(feedBean.source.labelList)
        binding.containerLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click is tracked before the fast-click guard, so taps ClickThrottle rejects
                // are still recorded but open nothing.
                AutoTrackerHelper.onViewClick(v)
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // The extras name the chat target by source.id and tag the entry as "category"
                // with the ROLE_LABEL page.
                Intent(context, SingleValriRiaActivity::class.java).apply {
                    putExtra("chatWith", source.id)
                    putExtra("sceneId", "0")
                    putExtra("source", "category")
                    putExtra("pageSource", ChatSourcePage.ROLE_LABEL.page)
                    context.startActivity(this)
                }
            }
        })
    }


    /**
     * Marks the first occurrence of inputStr in the title with GreenClickSpan. For title "Moon
     * Cat" and inputStr "Cat", pos is 5 and end is 8, so the span covers "Cat". With an empty
     * inputStr or no match, the plain title is set. Whenever inputStr is non-empty, the title must
     * be non-null because of the !!.
     */
    private fun TextView.setHighlightedText(title: String?) {
        if (!TextUtils.isEmpty(feedBean.source.inputStr)) {
            val inputStr = feedBean.source.inputStr
            // pos is -1 when there is no match, but pos and end are only used after contains
            // confirms a match.
            val pos = title!!.indexOf(inputStr)
            val end = pos + inputStr.length
            if (title.contains(inputStr)) {
                val s = SpannableString(title)
                s.setSpan(GreenClickSpan(), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = s
                return
            }
        }
        // Reached when inputStr is empty or absent from the title, so stale spans from a recycled
        // view are replaced.
        this.text = title
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_detail_theme3
    }

    override fun getViewHolderCreator(): ViewHolderCreator<Theme3Holder> {
        return creator
    }


    inner class Theme3Holder(itemView: View) : ItemViewHolder(itemView) {
        val binding = FeedDetailThemeBinding.bind(itemView)
        /**
         * This is read once, when the holder is created and before any bind swaps the background,
         * so it always holds the layout's original drawable.
         */
        val defaultBackground = binding.containerLayout.background
    }

    class GreenClickSpan : ClickableSpan() {
        /**
         * A span tap is only reported to AutoTrackerHelper; it opens nothing.
         */
        override fun onClick(widget: View) {AutoTrackerHelper.onViewClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Because super is not called, the ClickableSpan default of link color plus underline
            // is dropped, leaving only the color change.
            ds.color = Color.GREEN
        }
    }
}
