/*
 * Renders one room notification message as a row with a colored background and mixed text and
 * icons. bindHolder paints the background from eventData.backgroundColors, then bindText builds a
 * SpannableStringBuilder from the eventData blocks: paragraph blocks become colored text runs, and
 * icon blocks become a space that a Glide load later covers with a square drawable span. Image
 * loads finish after bindText returns and write into the same builder, so their results only reach
 * the TextView while it still shows this builder's text. After an image lands, a posted task may
 * put a line break before the icon.
 */
package notify

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.adapter2.ViewHolderCreator
import app.binding2.ItemNotifyMsgBinding
import app.common2.appDpToPx
import app.common2.createSquareDrawableSpan
import app.common2.parseColorOrDefault
import app.util7.ResourceUtils
import app.common2.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.NormalRoomMessage

/**
 * 通知（img-txt 合成条）
 */
class NotifyMsgItemModel(
    val normalRoomMessage: NormalRoomMessage,
    val clickable: Boolean,
    val onClick: (() -> Unit)? = null
) : BaseNormalRoomMessageItemModel<NotifyMsgItemModel.NotifyMsgViewHolder>(normalRoomMessage, clickable, onClick) {
    /**
     * Holds the view binding for item_notify_msg, created once per inflated row view.
     */
    class NotifyMsgViewHolder(itemView: View) : MessageViewHolder(itemView) {
        val binding: ItemNotifyMsgBinding = ItemNotifyMsgBinding.bind(itemView)
    }

    override fun getLayoutId(): Int = R.layout.item_notify_msg

    override fun bindHolder(holder: NotifyMsgViewHolder) {
        val config = normalRoomMessage.eventData
        val backgroundColors = config?.backgroundColors
        // A null or empty color list falls through to the else branch, which paints a solid
        // "#4D000000" background.
        if (!backgroundColors.isNullOrEmpty()) {
            val defaultColor = "#4D000000"
            val startColor = parseColorOrDefault(backgroundColors[0], defaultColor)
            // The list size picks the gradient: one color gives equal start and end (solid), two
            // give a two-stop gradient, and three or more use only the first three entries. Each
            // entry is parsed with "#4D000000" as the default.
            when (backgroundColors.size) {
                1 -> holder.binding.rootLl.shapeDrawableBuilder
                    .setSolidGradientColors(startColor, startColor)
                    .intoBackground()

                2 -> {
                    val endColor = parseColorOrDefault(backgroundColors[1], defaultColor)
                    holder.binding.rootLl.shapeDrawableBuilder
                        .setSolidGradientColors(startColor, endColor)
                        .intoBackground()
                }

                else -> {
                    val centerColor = parseColorOrDefault(backgroundColors[1], defaultColor)
                    val endColor = parseColorOrDefault(backgroundColors[2], defaultColor)
                    holder.binding.rootLl.shapeDrawableBuilder
                        .setSolidGradientColors(startColor, centerColor, endColor)
                        .intoBackground()
                }
            }
        } else {
            holder.binding.rootLl.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#4D000000"), Color.parseColor("#4D000000"))
                .intoBackground()
        }
        // The view is emptied before rebuilding. Image callbacks from an earlier bind compare
        // tv.text with their own builder, so once a different text is set they stop writing to
        // this view.
        holder.binding.tvNormalText.text = ""
        bindText(holder.binding.tvNormalText)
    }

    private fun bindText(tv: TextView) {
        var contentText = ""
        val sb = SpannableStringBuilder()
        val text = normalRoomMessage.eventData
        if (text != null) {
            // Blocks are appended in list order, and a block whose type is neither "paragraph" nor
            // "icon" adds nothing.
            text.blocks?.forEach {
                if (it.type == "paragraph") {
                    contentText = it.text
                    // White is the default. When several COLOR styles are present, the last one
                    // wins, and a COLOR style with a null value gives white.
                    var color: Int = Color.WHITE
                    val style = it.styles
                    if (style != null) {
                        for (s in style) {
                            if (s.style == "COLOR") {
                                color =
                                    parseColorOrDefault(s.value ?: "#FFFFFF", "#FFFFFF")
                            }
                        }
                    }
                    // The span covers exactly the run just appended. For example, a builder of
                    // length 5 plus "hi" is colored from 5 to 7.
                    val curStart = sb.length
                    sb.append(contentText)
                    sb.setSpan(
                        ForegroundColorSpan(color),
                        curStart, curStart + contentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (it.type == "icon") {
                    // An icon without src appends nothing, not even the space.
                    if (it.data?.src != null) {
                        sb.append(" ")
                        // A missing or non-positive size gives 16 dp, so size 0 loads a 16 dp
                        // square and size 24 a 24 dp square.
                        val sizeInt =
                            if ((it.data?.size ?: 0) > 0) it.data!!.size else 16
                        val size = sizeInt.dp2px()
                        val options: RequestOptions = RequestOptions().override(size, size)
                        // The placeholder space just appended is marked, so its position is
                        // read when the image arrives, after any line break put in before it.
                        val placeholder = Any()
                        sb.setSpan(placeholder, sb.length - 1, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        Glide.with(tv.context)
                            .load(it.data!!.src)
                            .apply(options)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable?>?
                                ) {
                                    // Reads where the placeholder space is now, not where it was
                                    // when appended, because text may have been inserted before it
                                    // since.
                                    val curStart = sb.getSpanStart(placeholder)
                                    sb.setSpan(
                                        createSquareDrawableSpan(
                                            size, resource, 2.dp2px(), 2.dp2px()
                                        ), curStart, curStart + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // 手动换行
                                    tv.post {
                                        // Returns without changes once the view shows a different
                                        // text, for example after the row was rebound to another
                                        // message.
                                        if (tv.text.toString() != sb.toString()) return@post
                                        val curStart = sb.getSpanStart(placeholder)
                                        val textCount = sb.length
                                        // The layout width is the screen width minus 77 + 15 + 20
                                        // dp (112 dp), so a 360 dp wide screen lays the text out
                                        // at 248 dp.
                                        val screenCount = ResourceUtils.getScreenWidth() - 77f.appDpToPx() - 15f.appDpToPx() - 2 * 10f.appDpToPx()
                                        val temp = StaticLayout.Builder.obtain(
                                            sb, 0,
                                            textCount,
                                            tv.paint,
                                            screenCount.toInt()
                                        ).build()
                                        // The whole builder is laid out with the view's paint to
                                        // find where lines end.
                                        if (temp.lineCount > 1) {
                                            for (i in 0 until temp.lineCount) {
                                                // getLineEnd(i) - 1 is the last character of line i.
                                                // When that is the icon's space, the icon would
                                                // close the line, so a newline is inserted before it
                                                // and the icon moves to the start of the next line.
                                                val end = temp.getLineEnd(i) - 1
                                                if (curStart == end) {
                                                    sb.insert(curStart, "\n")
                                                    tv.text = sb
                                                }
                                            }
                                        }
                                    }
                                    // Only writes back when the view already has this message's text.
                                    if (!tv.text.isNullOrEmpty() && tv.text.toString() == sb.toString()) tv.text = sb
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
            }
        }
        // The builder is set at once. Icon spaces show as blanks until their images arrive through
        // the callbacks above.
        tv.text = sb
    }

    /**
     * Supplies the factory that wraps each inflated item_notify_msg view in a NotifyMsgViewHolder.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<NotifyMsgViewHolder> {
        return object : ViewHolderCreator<NotifyMsgViewHolder> {
            override fun create(v: View): NotifyMsgViewHolder {
                return NotifyMsgViewHolder(v)
            }
        }
    }
}
