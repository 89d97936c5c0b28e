/*
 * Builds one chat row for a gift message: a background tinted from the event's colors, and one
 * spannable line made of rank badges, the sender's name, the "sent" text with the gift name, a
 * gift thumbnail and the gift count. bindHolder resets the row, then runs a coroutine on the
 * activity's lifecycle scope. That coroutine fetches the gift detail on the main thread and then
 * calls buildMessageText. The thumbnail arrives later through Glide, and the TextView tag holds
 * the builder of the current bind so that callbacks meant for a recycled view do nothing. Once the
 * image is in place, insertLineBreak measures the line and may move the image onto the next line.
 */
package notify

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.adapter2.ViewHolderCreator
import app.binding2.GiftMsgItemBinding
import app.common2.appDpToPx
import app.common2.createGradientDrawableSpan
import app.common2.createSquareDrawableSpan
import androidx.core.graphics.toColorInt
import app.common2.parseColorOrDefault
import app.live.LiveGiftManager
import app.common2.dpToPx
import app.util7.ResourceUtils
import app.widget.FixedHeightRoundedSpan
import app.widget.FixedWidthSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.GiftDetailBean
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftMsgItemModel(
    val giftQueueRoomMessage: GiftQueueRoomMessage,
    val highlight: Boolean,
    val onDismiss: (() -> Unit)? = null,
) :
    BaseNormalRoomMessageItemModel<GiftMsgItemModel.ViewHolder>(giftQueueRoomMessage, highlight, onDismiss) {

    /**
     * Appends the pieces in a fixed order: rank entries, name, sent text, image slot, count. Every
     * span index depends on the builder's length at the moment each piece is appended.
     */
    private fun buildMessageText(tvContent: TextView) {
        // The text is white when ifValue is exactly "1"; any other value, or missing event data,
        // gives the cyan color.
        val textColor =
            if (giftQueueRoomMessage.eventData?.ifValue == "1") Color.WHITE else Color.parseColor("#74FEFF")
        tvContent.setTextColor(textColor)

        val displayName = giftQueueRoomMessage.eventData?.userName.orEmpty()

        // 步骤2：创建普通字符串
        val contentBuilder = SpannableStringBuilder()
        // The builder is the identity token for this bind. Later checks compare with !==, so a
        // rebind that replaces or clears the tag turns every pending image callback into a no-op.
        tvContent.tag = contentBuilder

        val lp = tvContent.layoutParams as ViewGroup.MarginLayoutParams
        // When rank badges lead the line they supply their own spacing, so the start margin drops
        // from 4dp to 0.
        lp.marginStart = if (!giftQueueRoomMessage.rankInfo.isNullOrEmpty()) 0.dpToPx() else 4.dpToPx()
        tvContent.layoutParams = lp

        // 排名
        giftQueueRoomMessage.rankInfo?.forEachIndexed { index, item ->
            when (item.rank) {
                // Ranks 1 to 3 draw a 52x16dp icon over a gradient with 8dp corners. The object
                // replacement character gives the span exactly one character to cover.
                1 -> {
                    contentBuilder.append("\uFFFC")// 占位字符，确保 DynamicDrawableSpan 能应用
                    val dw = ResourceUtils.getDrawable(R.drawable.ic_top_1)!!
                    val dwidth = 52.dpToPx()
                    val dheight = 16.dpToPx()
                    val radius = 8.dpToPx().toFloat()
                    // A null color list falls back to the single color 0. A malformed color string
                    // throws, which the runCatching in bindHolder catches, so the row keeps the
                    // empty text set there.
                    val colorInts = item.backgroundColors?.map {
                        it.toColorInt()
                    }?.toIntArray() ?: intArrayOf(0)
                    contentBuilder.setSpan(
                        createGradientDrawableSpan(
                            dw,
                            dwidth,
                            dheight,
                            cornerRadius = radius,
                            colors = colorInts
                        ), contentBuilder.length - 1, contentBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Same layout as rank 1, with the second-place icon.
                2 -> {
                    contentBuilder.append("\uFFFC")// 占位字符，确保 DynamicDrawableSpan 能应用
                    val dw = ResourceUtils.getDrawable(R.drawable.ic_top_2)!!
                    val dwidth = 52.dpToPx()
                    val dheight = 16.dpToPx()
                    val radius = 8.dpToPx().toFloat()
                    val colorInts = item.backgroundColors?.map {
                        it.toColorInt()
                    }?.toIntArray() ?: intArrayOf(0)
                    contentBuilder.setSpan(
                        createGradientDrawableSpan(
                            dw,
                            dwidth,
                            dheight,
                            cornerRadius = radius,
                            colors = colorInts
                        ), contentBuilder.length - 1, contentBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Same layout as rank 1, with the third-place icon.
                3 -> {
                    contentBuilder.append("\uFFFC")// 占位字符，确保 DynamicDrawableSpan 能应用
                    val dw = ResourceUtils.getDrawable(R.drawable.ic_top_3)!!
                    val dwidth = 52.dpToPx()
                    val dheight = 16.dpToPx()
                    val radius = 8.dpToPx().toFloat()
                    val colorInts = item.backgroundColors?.map {
                        it.toColorInt()
                    }?.toIntArray() ?: intArrayOf(0)
                    contentBuilder.setSpan(
                        createGradientDrawableSpan(
                            dw,
                            dwidth,
                            dheight,
                            cornerRadius = radius,
                            colors = colorInts
                        ), contentBuilder.length - 1, contentBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                else -> {
                    // Any other rank shows rankText as a rounded pill whose span covers the last
                    // it.length characters. A null rankText adds nothing here.
                    item.rankText?.let {
                        contentBuilder.append(item.rankText)
                        contentBuilder.setSpan(
                            FixedHeightRoundedSpan(
                                Color.parseColor("#29FFFFFF"),
                                Color.WHITE,
                                10f,
                                true,
                                5f,
                                16f,
                                10f,
                                tvContent.context,
                                item.backgroundColors
                            ),
                            contentBuilder.length - it.length,
                            contentBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // A 4-unit fixed-width spacer follows every rank entry, even one whose rankText was
            // null.
            contentBuilder.append(" ")
            contentBuilder.setSpan(
                FixedWidthSpan(4f, tvContent.context),
                contentBuilder.length - 1,
                contentBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //拼接用户名
        val startIndex = contentBuilder.length
        // startIndex was taken before this append, so the name's color span covers exactly the
        // name. An empty name gives a zero-length span.
        contentBuilder.append(displayName)

        //拼接送礼后缀文本
        contentBuilder.append(buildSentText())

        //插入图片
        val dw = giftDetail?.thumbnail
        // A single space reserves the image slot, and the count is appended after it. Example:
        // "Ann sent Rose" has length 13, so the space sits at index 13 and "x3" follows at 14..15.
        if (!dw.isNullOrEmpty()) {
            val imageStartIndex = contentBuilder.length
            contentBuilder.append(" ")
            val size = 18.dpToPx()
            // Glide decodes the thumbnail to an 18dp square, the same size passed to the span.
            val options = RequestOptions().apply {
                override(size, size)
            }
            Glide.with(tvContent.context)
                .load(giftDetail!!.thumbnail)
                .apply(options)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // If the view has been rebound since this load started, the result belongs
                        // to another row and is dropped.
                        if (tvContent.tag !== contentBuilder) {
                            return
                        }
                        // 设置图片大小
                        val imageSpan = createSquareDrawableSpan(
                            size,
                            resource,
                            2.dpToPx(),
                            2.dpToPx(),
                        )
                        // The square span replaces the reserved space, with 2dp of padding on each
                        // side.
                        contentBuilder.setSpan(
                            imageSpan,
                            imageStartIndex,
                            imageStartIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The line-break pass runs after this callback returns, so the tag is
                        // checked again in case the row was rebound in the meantime.
                        tvContent.post {
                            if (tvContent.tag !== contentBuilder) return@post
                            insertLineBreak(contentBuilder, tvContent, imageStartIndex)
                        }
                        // An empty text means bindHolder has reset the row and no new text is set
                        // yet, so nothing is reapplied.
                        if (tvContent.text.isNullOrEmpty()) {
                            return
                        }
                        // Setting the builder again is what makes the newly added image span
                        // visible.
                        tvContent.text = contentBuilder
                    }

                    // No cleanup is done, so a cleared load leaves the slot as a plain space.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })

            //拼接礼物数量文本
            contentBuilder.append("x" + (giftQueueRoomMessage.eventData?.giftCount ?: 0))
        }


        // 设置用户名颜色
        contentBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#B2FFFFFF")),
            startIndex,
            startIndex + displayName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The name, sent text and count show at once; the image span, if any, is added later by
        // the Glide callback.
        tvContent.text = contentBuilder
    }

    /**
     * Uses giftDetail as set by the current bind, so it must run after bindHolder has assigned it.
     */
    fun buildSentText(): String {
        return " ${ResourceUtils.getString(R.string.sent)} ${giftDetail?.giftName}"
    }


    /**
     * Written on the main thread inside bindHolder's coroutine, then read by buildMessageText,
     * buildSentText and the image load.
     */
    private var giftDetail: GiftDetailBean? = null
    override fun bindHolder(holder: ViewHolder) {
        // Reset on every bind because the branch with three or more colors lowers it and holders
        // are reused.
        holder.binding.shapeViewBackground.alpha = 1f
        // No colors gives a flat translucent black. One color is drawn solid. Two colors form a
        // start-to-end gradient. Three or more pass the first three entries as start, end and
        // center. Each entry falls back to translucent black if it cannot be parsed.
        if (giftQueueRoomMessage.eventData?.backgroundColors.isNullOrEmpty()) {
            val startColor = Color.parseColor("#4D000000")
            val endColor = Color.parseColor("#4D000000")
            holder.binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
        } else {
            val startColor =
                parseColorOrDefault(giftQueueRoomMessage.eventData!!.backgroundColors!![0], "#4D000000")
            if (giftQueueRoomMessage.eventData?.backgroundColors?.size == 1) {
                holder.binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, startColor).intoBackground()
            } else if (giftQueueRoomMessage.eventData?.backgroundColors?.size == 2) {
                val endColor =
                    parseColorOrDefault(giftQueueRoomMessage.eventData!!.backgroundColors!![1], "#4D000000")
                holder.binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
            } else {
                val endColor =
                    parseColorOrDefault(giftQueueRoomMessage.eventData!!.backgroundColors!![1], "#4D000000")
                val centerColor =
                    parseColorOrDefault(giftQueueRoomMessage.eventData!!.backgroundColors!![2], "#4D000000")
                holder.binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor, centerColor).intoBackground()
                holder.binding.shapeViewBackground.alpha = 0.9f
            }
        }

        // Clearing both the text and the tag makes any image load from an earlier bind fail its
        // identity check.
        holder.binding.tvNormalText.text = ""
        holder.binding.tvNormalText.tag = null
        ((holder.binding.rootFl.context) as? FragmentActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
            runCatching {
                withContext(Dispatchers.Main) {
                    // A missing giftId is looked up as an empty string.
                    giftDetail = LiveGiftManager.getGiftById(giftQueueRoomMessage.eventData?.giftId ?: "")
                    buildMessageText(holder.binding.tvNormalText)
                }
            }
        }
    }

    /**
     * Layout inflated for this row type and bound by ViewHolder.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_gift_msg
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> =
        object : ViewHolderCreator<ViewHolder> {
            // Each holder binds GiftMsgItemBinding once, on creation.
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }

    class ViewHolder(itemView: View) : BaseNormalRoomMessageItemModel.MessageViewHolder(itemView) {
        val binding = GiftMsgItemBinding.bind(itemView)
    }

    // 插入换行符到指定位置
    private fun insertLineBreak(
        contentBuilder: SpannableStringBuilder, tvContent: TextView, imageStartIndex: Int
    ) {
        // Lays the text out at the row's assumed width and inserts a newline before the image slot
        // when the slot would be the last character of a line. This keeps the image with the count
        // that follows it.
        val textLength = contentBuilder.length
        val contentNotice = contentBuilder
        val paint = tvContent.paint
        // Screen width minus 77, 15 and 2x10 dp, which is 112dp in total. Example: a 360dp-wide
        // screen leaves 248dp.
        val width = (ResourceUtils.getScreenWidth() - appDpToPx(77f) - appDpToPx(15f) - appDpToPx(10f) * 2).toInt()
        val textLayout =
            StaticLayout.Builder.obtain(contentNotice, 0, textLength, paint, width).build()
        // Text that fits on one line is left unchanged.
        if (textLayout.lineCount > 1) {
            for (i in 0 until textLayout.lineCount) {
                val lineEnd = textLayout.getLineEnd(i)
                // Example: a line ends at offset 20 and imageStartIndex is 19, so "\n" goes in at
                // 19 and the image starts the next line. Later lines are still checked against the
                // offsets measured before the insert.
                if (imageStartIndex == lineEnd - 1) {
                    contentNotice.insert(imageStartIndex, "\n")
                    tvContent.text = contentNotice
                }
            }
        }
    }
}
