/*
 * A search-result cell for one feed source. bindHolder highlights the current SearchActivity
 * keyword in the title and description. It also toggles the GIF, paid stroke and icon and the
 * count rows, loads the background, and defers label layout through llTag.post so that llTag has a
 * measured width. Taps go to SourceClickListener, which either routes to the source's clickAction
 * or opens the chat screen with a search log map. getSearchLogMap builds that map, and logs it,
 * only when the host is FeedSearchActivity. expanded only controls the divider line.
 */
package feed.cell.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.analytics.findActivity
import app.binding2.ItemFeedDetailTheme5Binding
import app.common2.stringOrDefault
import app.util.JsonUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.FeedSearchActivity
import com.talvetra.miraimind.feed.bean.FeedBean
import com.talvetra.miraimind.feed.bean.FeedSource
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import com.talvetra.miraimind.message.views.FeedSearchTagView
import com.talvetra.miraimind.search.SearchActivity

class FeedListItem(val context: Context,
                    val feedBean: FeedBean, var expanded: Boolean) : CementModel<FeedListItem.Theme5Holder>() {

    private val creator = object : ViewHolderCreator<Theme5Holder> {
        override fun create(view: View): Theme5Holder {
            return Theme5Holder(view)
        }
    }

    /**
     * Only inside FeedSearchActivity does this log key_word, botid and index as a
     * "search_bot_click" pv and return them as JSON; in any other host it logs nothing and returns
     * "". It is called on each tap that opens the chat screen, so each such tap logs once.
     */
    fun getSearchLogMap(holder: Theme5Holder): String {
        val activity = findActivity(holder.binding.llContainer.context)
        if(activity is FeedSearchActivity){
            // index is the holder's adapter position at click time, converted to a string.
            val map = hashMapOf("key_word" to activity.getKeyword(),"botid" to feedBean.source.id,"index" to holder.getAdapterPosition().toString())
            SensorLogger.logPv(map, "search_bot_click")
            return JsonUtils.toJson(map).stringOrDefault()
        }
        return ""
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: Theme5Holder) {


        super.bindHolder(holder)
        val binding = holder.binding
        val source = feedBean.source

        //标题
        binding.tvTitle.setHighlightedText(source.name)
        //简介
        binding.tvContent.setHighlightedText(source.cardDesc)

        //带圆圈GIF
        binding.ivGif.visibility = if (TextUtils.isEmpty(feedBean.source.gifBackgroundUrl)) View.GONE else View.VISIBLE

        //付费bot出现外边框
        binding.paidBotStroke.visibility = if (source.paid != null && source.paid == 1) View.VISIBLE else View.GONE
        //图标装饰
        if (source.paid != null && source.paid == 1 && !TextUtils.isEmpty(source.labelIcon)) {
            binding.ivPaid.setVisibility(View.VISIBLE)
            Glide.with(context).load(source.labelIcon).into(binding.ivPaid)
        } else {
            binding.ivPaid.setVisibility(View.GONE)
        }
        if (TextUtils.isEmpty(source.connectorNum) && TextUtils.isEmpty(source.msgCountDescr) && TextUtils.isEmpty(source.popularity)) {
            binding.llCountContainer.visibility = View.GONE
        } else {
            binding.llCountContainer.visibility = View.VISIBLE
            //人数统计
            binding.llCreator.visibility = if (TextUtils.isEmpty(source.connectorNum)) View.GONE else View.VISIBLE
            //消息总数
            binding.llDesc.visibility = if (TextUtils.isEmpty(source.msgCountDescr)) View.GONE else View.VISIBLE
            //火力汇总值
            binding.llFire.visibility = if (TextUtils.isEmpty(source.popularity)) View.GONE else View.VISIBLE
            binding.tvCreater.text = source.connectorNum
            binding.tvDes.text = source.msgCountDescr
            binding.tvFire.text = source.popularity
        }
        //背景图图
        Glide.with(context).load(source.backgroundUrl).into(binding.ivBg)
        // Clearing at once stops a recycled holder from showing its previous labels until the
        // posted layout runs.
        binding.llTag.removeAllViews()
        //布局标签
        binding.llTag.post {
            // Clearing again inside the runnable matters when two binds queue two runnables before
            // either runs; each one starts empty, so labels are not added twice.
            binding.llTag.removeAllViews()
            // By the time the post runs, llTag has normally been laid out, so layoutLabels reads a
            // real width instead of 0, which would fit no label.
            layoutLabels(binding, this)
        }
        //跳转
        binding.llContainer.setOnClickListener(SourceClickListener(source, binding, this, holder))


        // The divider is hidden when expanded is true and shown otherwise; it is reset on every
        // bind because holders are reused.
        if (expanded) {
            binding.viewLine.visibility = View.GONE
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
    }

    /**
     * It holds the model and holder so that the search log map and adapter position are read at
     * click time, not at bind time.
     */
    class SourceClickListener(private val source: FeedSource, private val binding: ItemFeedDetailTheme5Binding, private val listItem: FeedListItem,
                              private val holder: Theme5Holder) : View.OnClickListener {

        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            // A non-empty clickAction is routed through PageRouter instead of the chat screen. A
            // null or empty clickAction falls back to SingleValriRiaActivity with search extras.
            if (null != source.clickAction && source.clickAction!!.isNotEmpty()) {
                // The route uses llTag's context, while the chat fallback below starts from the
                // model's constructor context.
                PageRouter.navigateTo(binding.llTag.context, source.clickAction.stringOrDefault())
            } else {

                Intent(listItem.context, SingleValriRiaActivity::class.java).apply {
                    putExtra("chatWith", source.id)
                    putExtra("sceneId", "0")
                    putExtra("source", "search")
                    putExtra("pageSource", ChatSourcePage.SEARCH_RESULT.page)
                    // getSearchLogMap also sends the pv log, so building this extra is what
                    // records the search click.
                    putExtra("searchLogMap", listItem.getSearchLogMap(holder))
                    listItem.context.startActivity(this)
                }
            }
        }
    }



    /**
     * The keyword comes only from a SearchActivity host. Empty or null text clears the view. For
     * text "Star Guide" and keyword "Guide", pos is 5 and end is 10, so BlueClickSpan covers
     * "Guide". An empty or unmatched keyword sets the plain text.
     */
    private fun TextView.setHighlightedText(tv: String?) {

        val activity = findActivity(this.context)
        val keyword = (activity as? SearchActivity)?.keyword.stringOrDefault()
        if (TextUtils.isEmpty(tv)) {
            // The explicit "" matters for recycled views, which would otherwise keep the previous
            // item's text.
            this.text = ""
            return
        }
        tv?.let {
            if (!TextUtils.isEmpty(keyword)) {
                val inputStr = keyword
                val pos = tv.indexOf(inputStr)
                val end = pos + inputStr.length
                if (tv.contains(inputStr)) {
                    val s = SpannableString(tv!!)
                    s.setSpan(BlueClickSpan(), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.text = s
                    return
                }
            }
        }
        tv?.let {
            // tv is non-null here because empty and null inputs already returned above.
            this.text = tv
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_detail_theme5
    }

    override fun getViewHolderCreator(): ViewHolderCreator<Theme5Holder> {
        return creator
    }

    override fun onUnbind(holder: Theme5Holder) {
        super.onUnbind(holder)

    }

    inner class Theme5Holder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Bound once per holder; every bind reuses the same binding.
         */
        val binding = ItemFeedDetailTheme5Binding.bind(itemView)

    }

    class BlueClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // A span tap is only reported to the tracker; navigation comes from the container's
            // click listener.
            AutoTrackerHelper.onViewClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Overriding without super drops the default ClickableSpan underline and link color.
            ds.color = Color.parseColor("#09C3FF")
        }
    }

    companion object {
        /**
         * 布局游走流程
         */
        private fun layoutLabels(binding: ItemFeedDetailTheme5Binding, listItem: FeedListItem) {
            val width = binding.llTag.width
            val textView = Paint()
            textView.textSize = 11f
            var totalLength = 0
            for (label in listItem.feedBean.source.labelList) {
                //判断是否需要换行
                val length = UiUtils.dpToPx(listItem.context, textView.measureText(label.name)) +
                        UiUtils.dpToPx(listItem.context, 21f)
                val total = if (!TextUtils.isEmpty(label.icon)) {
                    length + UiUtils.dpToPx(listItem.context, 20f)
                } else {
                    length
                }
                // totalLength counts only labels already added, so remainWidth shrinks only when a
                // label is placed.
                val remainWidth = width - totalLength
                // only labels that still fit into the remaining width are added
                if (remainWidth > total) {
                    // A skipped label does not end the loop, so a shorter label later in labelList
                    // can still fit after a longer one was dropped.
                    val labelView = FeedSearchTagView(listItem.context)
                    val activity = findActivity(binding.llTag.context)
                    val keyword = (activity as? SearchActivity)?.keyword.stringOrDefault()
                    // The tag view receives the same SearchActivity keyword as the title, so it
                    // can match the highlighting done there.
                    labelView.bindData(keyword, label)
                    totalLength += total
                    binding.llTag.addView(labelView)
                }
            }
        }
    }
}
