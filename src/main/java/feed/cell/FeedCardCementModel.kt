/*
 * Binds one FeedCardBean into a feed card and opens a chat screen when the card is tapped.
 * bindHolder loads the avatar and an optional paid label with Glide, sets the name and
 * description, shows a GIF marker only when gifAvatar is present, and paints a bottom gradient
 * from the bean's color. The holder keeps only the view binding, so every value is set again on
 * each bind. cropBitmap is a separate helper that copies a rectangle out of a bitmap.
 */
package feed.cell

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.analytics.ClickThrottle
import app.binding2.FeedCardBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedCardBean
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import app.util3.StringUtils

class FeedCardCementModel(
    val context: Context,
    private val feedBean: FeedCardBean
) : CementModel<FeedCardCementModel.FeedCardHolder>() {
    private val holderCreator =
        ViewHolderCreator<FeedCardHolder> { v ->
            FeedCardHolder(
                v
            )
        }

    override fun getLayoutId(): Int = R.layout.item_feed_card

    override fun getViewHolderCreator(): ViewHolderCreator<FeedCardHolder> = holderCreator

    override fun bindHolder(holder: FeedCardHolder) {
        super.bindHolder(holder)

        val binding = holder.binding

        //背景图
        Glide.with(context)
            .load(feedBean.avatar)
            .into(binding.ivBg)
        //RR标签
        if (feedBean.paid != null && feedBean.paid == 1 && !StringUtils.isEmpty(feedBean.labelIcon)) {
            binding.ivPaid.visibility = View.VISIBLE
            Glide.with(context)
                .load(feedBean.labelIcon)
                .into(binding.ivPaid)
        } else {
            binding.ivPaid.visibility = View.GONE
        }

        //bot name
        binding.tvTitle.text = feedBean.name

        //bot 描述
        binding.tvContent.text = feedBean.cardDesc

        //gif标签
        binding.ivGif.visibility = if (StringUtils.isEmpty(feedBean.gifAvatar)) View.GONE else View.VISIBLE

        //点击事件
        binding.root.setOnClickListener { view ->
            AutoTrackerHelper.trackViewOnClick(view)
            // Tracking runs before the throttle check, so a fast repeat tap is still tracked but
            // starts nothing.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The chat screen gets the bean id as chatWith, plus fixed scene, source and SEARCH
            // page values.
            val intent = Intent(context, SingleValriRiaActivity::class.java)
            intent.putExtra("chatWith", feedBean.id)
            intent.putExtra("sceneId", "0")
            intent.putExtra("source", "category")
            intent.putExtra("pageSource", ChatSourcePage.SEARCH.page)
            context.startActivity(intent)
        }
        //底部渐变
        var color = Color.parseColor("#0573D9")
        if (!StringUtils.isEmpty(feedBean.backgroundColor)) {
            color = Color.parseColor(feedBean.backgroundColor)
        }
        // The gradient runs from the card color at the bottom to fully transparent 0x00000000 at
        // the top.
        val colors = intArrayOf(color, 0x00000000)
        val bottomToTop = GradientDrawable()
        bottomToTop.gradientType = GradientDrawable.LINEAR_GRADIENT
        bottomToTop.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        bottomToTop.colors = colors
        binding.viewCovers.background = bottomToTop
    }

    inner class FeedCardHolder internal constructor(itemView: View) :
        ItemViewHolder(itemView) {
        val binding: FeedCardBinding = FeedCardBinding.bind(itemView)
    }

    /**
     * Copies a targetWidth by targetHeight region that starts at (left, top) into a new bitmap
     * with the source's config. For example, left 10, top 20 and a 100 by 50 target draw the
     * source rect (10,20)-(110,70) into (0,0)-(100,50). The non-null assertion throws when the
     * source bitmap has no config.
     */
    fun cropBitmap(srcBitmap: Bitmap, left: Int, top: Int, targetWidth: Int, targetHeight: Int): Bitmap? {
        val dstBitmap = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            srcBitmap.config!!
        )

        val canvas = Canvas(dstBitmap)
        canvas.drawBitmap(
            srcBitmap,
            Rect(left, top, left + targetWidth, top + targetHeight),
            Rect(0, 0, targetWidth, targetHeight),
            null
        )
        return dstBitmap
    }
}
