/*
 * Builds one room-list row for a user message. bindHolder first paints the row background, then
 * composes a single spannable string for the text view: an optional admin tag, rank badges, a
 * fixed-width gap, then the message blocks as coloured text and remote icons. Each icon reserves a
 * one-character space marked by a private span object, and Glide later puts a drawable span there,
 * reapplies the text if the view still shows the same string, and may break the line before the
 * icon. updateHighlight switches between a darker flat background and the one from
 * applyBackgroundColors.
 */
package notify

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.NormalUserMsgItemBinding
import app.common2.appDpToPx
import app.common2.createGradientDrawableSpan
import app.common2.createSquareDrawableSpan
import app.common2.orDefault
import app.common2.parseColorOrDefault
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.widget.FixedHeightRoundedSpan
import app.widget.FixedWidthSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.CylaRaEventType
import com.talvetra.miraimind.live.bean.NormalRoomMessage

/**
 * Room list item showing a normal user message
 */
class NormalUserMsgItemModel(
    val normalRoomMessage: NormalRoomMessage,
    private val enableClick: Boolean,
    private val clickAction: (() -> Unit)? = null
) : BaseNormalRoomMessageItemModel<NormalUserMsgItemModel.MessageViewHolder>(
    normalRoomMessage,
    enableClick,
    clickAction
) {

    override fun getLayoutId(): Int = R.layout.item_normal_user_msg

    override fun getViewHolderCreator(): ViewHolderCreator<MessageViewHolder> {
        return HolderFactory()
    }

    /**
     * applyBackgroundColors works on currentHolder, not on the holder passed in, so the background
     * only changes when currentHolder is a MessageViewHolder.
     */
    override fun bindHolder(holder: MessageViewHolder) {
        // Call apply background colors directly
        applyBackgroundColors()
        
        // Set text with span
        holder.binding.tvNormalText.text = ""
        // Clearing the text first matters: an icon callback that runs while the string is still
        // being built sees empty text and skips its own assignment, and setText at the end of
        // buildMessageText shows the span anyway.
        buildMessageText(holder.binding.tvNormalText)
    }

    /**
     * Appends every part to one builder and assigns it once at the end, so each span's index is
     * the builder length at the moment its text was appended.
     */
    private fun buildMessageText(textView: TextView) {
        val builder = SpannableStringBuilder()
        
        // Insert "Admin" text with background if eventType is AdminMsg
        if (normalRoomMessage.cylaRaEventType == CylaRaEventType.ADMIN_MSG) {
            builder.appendAdminTag(textView)
            // The 4-unit gap after the admin tag is added whenever rankInfo is non-null, even if
            // the list is empty.
            if (normalRoomMessage.rankInfo != null) {
                builder.append(" ")
                builder.setSpan(
                    FixedWidthSpan(4f, textView.context),
                    builder.length - 1,
                    builder.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Insert rank badges
        normalRoomMessage.rankInfo?.forEachIndexed { index, rankInfo ->
            // For top 1, 2, 3 use drawable images
            when (rankInfo.rank) {
                // Ranks 1 to 3 get an image badge over a gradient; any other rank is drawn from
                // its rankText.
                1, 2, 3 -> {
                    val drawable = when (rankInfo.rank) {
                        1 -> ResourceUtils.getDrawable(R.drawable.ic_top_1)
                        2 -> ResourceUtils.getDrawable(R.drawable.ic_top_2)
                        else -> ResourceUtils.getDrawable(R.drawable.ic_top_3)
                    }
                    
                    // Use the full width/height for gradient drawables with rounded corners
                    builder.append("\uFFFC")
                    // A top badge is 52×16 dp with 8 dp corners, so its ends are fully rounded.
                    val height = DensityUtils.dpToPx(16)
                    val width = DensityUtils.dpToPx(52)
                    val radius = DensityUtils.dpToPx(8).toFloat()
                    
                    // If backgroundColors is null the gradient is one transparent colour; each
                    // listed colour goes through parseColorOrDefault.
                    builder.setSpan(
                        createGradientDrawableSpan(
                            drawable!!,
                            width,
                            height,
                            cornerRadius = radius,
                            colors = rankInfo.backgroundColors?.map { parseColorOrDefault(it) }?.toIntArray()
                                ?: intArrayOf(Color.TRANSPARENT)
                        ),
                        builder.length - 1,
                        builder.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // For other ranks, build custom text
                else -> {
                    // A badge with a null rankText adds nothing, but the gap after it is still
                    // added.
                    rankInfo.rankText?.let { text ->
                        builder.append(text)
                        builder.setSpan(
                            FixedHeightRoundedSpan(
                                Color.parseColor("#29FFFFFF"),
                                Color.WHITE,
                                10f,
                                true,
                                5f,
                                16f,
                                10f,
                                textView.context,
                                rankInfo.backgroundColors
                            ),
                            builder.length - text.length,
                            builder.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // Add a narrow space between badges
            if (index < (normalRoomMessage.rankInfo?.size).orDefault() - 1) {
                // Gaps go only between badges: with three badges they follow indexes 0 and 1, not
                // 2.
                builder.append(" ")
                builder.setSpan(
                    FixedWidthSpan(4f, textView.context),
                    builder.length - 1,
                    builder.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // This gap is always added, so the message body starts 4 units after the tag or badges, or
        // at the start if there are neither.
        builder.append(" ")
        builder.setSpan(
            FixedWidthSpan(4f, textView.context),
            builder.length - 1,
            builder.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Append the message blocks
        var startIndex = builder.length
        // startIndex tracks the builder's end. A paragraph adds its text length and an icon adds 1
        // for its placeholder space. Blocks of any other type are skipped.
        normalRoomMessage.eventData?.blocks?.forEach { block ->
            when (block.type) {
                "paragraph" -> {
                    val text = block.text
                    // The last COLOR style wins
                    var textColor = Color.WHITE
                    // Styles other than COLOR are ignored. With two COLOR styles the second one
                    // sets the colour.
                    block.styles?.forEach {
                        if (it.style == "COLOR") {
                            val value = it.value ?: "#FFFFFF"
                            // A null value uses white, and white is also the fallback when parsing
                            // fails.
                            textColor = parseColorOrDefault(value, "#FFFFFF")
                        }
                    }

                    builder.append(text)
                    // The colour span covers exactly this paragraph: for example, after a
                    // 5-character paragraph at index 3, it spans indexes 3 to 8.
                    builder.setSpan(
                        ForegroundColorSpan(textColor),
                        startIndex,
                        startIndex + text.length,
                        SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    startIndex += text.length
                }

                "icon" -> {
                    val icon = block.data
                    // An icon with no data or no src adds nothing, and startIndex does not move.
                    if (icon != null && icon.src != null) {
                        builder.append(" ")
                        // A size of zero or less falls back to 18 dp. The size in pixels is used
                        // for both the Glide override and the square span, so the loaded image and
                        // its slot match.
                        val iconSize = if (icon.size > 0) icon.size else 18
                        val sizeInPx = DensityUtils.dpToPx(iconSize)
                        val glideOptions = RequestOptions().override(sizeInPx, sizeInPx)
                        // The placeholder space appended just above is marked, because the Glide
                        // callback can run after startIndex has moved on to later blocks and after
                        // an earlier icon's line break has moved the space. The span must cover it.
                        val placeholder = Any()
                        builder.setSpan(placeholder, startIndex, startIndex + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
                        Glide.with(textView.context).load(icon.src).apply(glideOptions).into(
                            object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    // The placeholder's current start is used, not startIndex,
                                    // which belongs to the loop and has moved on by the time the
                                    // callback runs.
                                    val currentStartIndex = builder.getSpanStart(placeholder)
                                    builder.setSpan(
                                        createSquareDrawableSpan(
                                            sizeInPx,
                                            resource,
                                            DensityUtils.dpToPx(2),
                                            DensityUtils.dpToPx(2)
                                        ),
                                        currentStartIndex,
                                        currentStartIndex + 1,
                                        SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    // Posting waits until the current assignment has taken effect.
                                    // The comparison then skips the break if the view has since
                                    // been rebound to another message.
                                    textView.post {
                                        if (textView.text.toString() == builder.toString()) {
                                            breakLine(builder, textView, builder.getSpanStart(placeholder))
                                        }
                                    }

                                    // When the load finishes before setText at the end of
                                    // buildMessageText, the text is still empty, so nothing is
                                    // assigned here.
                                    if (!textView.text.isNullOrEmpty() &&
                                        textView.text.toString() == builder.toString()
                                    ) {
                                        textView.text = builder
                                    }
                                }

                                // Nothing is cleared when Glide releases the resource, so the
                                // drawable span stays on the builder.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    // Do nothing
                                }

                                private fun breakLine(
                                    builder: SpannableStringBuilder,
                                    textView: TextView,
                                    currentStartIndex: Int
                                ) {
                                    // The wrap width is the screen width minus 107 dp in total (77
                                    // + 15 + 10 + 5).
                                    val width = (
                                            ResourceUtils.getScreenWidth() -
                                                    appDpToPx(77f) -
                                                    appDpToPx(15f) -
                                                    appDpToPx(10f) -
                                                    appDpToPx(5f)
                                            ).toInt()

                                    // The layout measures the whole builder with the view's own
                                    // paint, so line ends match how the view wraps the same text
                                    // at that width.
                                    val staticLayout =
                                        StaticLayout.Builder.obtain(
                                            builder, 0, builder.length, textView.paint, width
                                        ).build()

                                    // A single-line layout needs no break.
                                    if (staticLayout.lineCount > 1) {
                                        for (i in 0 until staticLayout.lineCount) {
                                            val line = currentStartIndex
                                            // A match means the icon's space is the last character
                                            // of line i. The newline goes in before it, so the
                                            // icon starts the next line instead of being cut off
                                            // at the edge.
                                            if (line == staticLayout.getLineEnd(i) - 1) {
                                                builder.insert(line, "\n")
                                                // Reassigning after each insertion updates the view,
                                                // which then shows the builder with the newline.
                                                textView.text = builder
                                            }
                                        }
                                    }
                                }
                            }
                        )
                        // Advances past the single placeholder space, so the next block's spans
                        // start right after the icon.
                        startIndex++
                    }
                }
            }
        }
        // Icons whose loads finish after this point modify the same builder instance and reassign
        // it.
        textView.setText(builder)
    }

    /**
     * Appends the localised admin string with the same rounded pill span used for text rank
     * badges, minus the colour list, and returns the same builder so calls can be chained.
     */
    fun SpannableStringBuilder.appendAdminTag(textView: TextView): SpannableStringBuilder {
        UiUtils.getString(R.string.admin).let { text ->
            this.append(text)
            this.setSpan(
                FixedHeightRoundedSpan(
                    Color.parseColor("#29FFFFFF"),
                    Color.WHITE,
                    10f,
                    true,
                    5f,
                    16f,
                    10f,
                    textView.context
                ),
                this.length - text.length,
                text.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return this
    }

    /**
     * Apply background colors from message eventData
     */
    fun applyBackgroundColors() {
        (currentHolder as? MessageViewHolder)?.apply {
            // The colours come from the message's eventData, not from the rank badges.
            val backgroundColors = normalRoomMessage.eventData?.backgroundColors

            if (backgroundColors != null && backgroundColors.isNotEmpty()) {
                val colors = backgroundColors

                when (colors.size) {
                    // One colour is passed twice, which gives a flat fill.
                    1 -> binding.rootFl.shapeDrawableBuilder.setSolidGradientColors(
                        parseColorOrDefault(colors[0], "#4D000000"),
                        parseColorOrDefault(colors[0], "#4D000000")
                    ).intoBackground()

                    // Two colours make a two-stop gradient. Each falls back on its own to
                    // translucent black if it cannot be parsed.
                    2 -> binding.rootFl.shapeDrawableBuilder.setSolidGradientColors(
                        parseColorOrDefault(colors[0], "#4D000000"),
                        parseColorOrDefault(colors[1], "#4D000000")
                    ).intoBackground()

                    else -> binding.rootFl.shapeDrawableBuilder.setSolidGradientColors(
                        parseColorOrDefault(colors[0], "#4D000000"),
                        parseColorOrDefault(colors[1], "#4D000000"),
                        parseColorOrDefault(colors[2], "#4D000000")
                    ).intoBackground()
                }
            } else {
                // Default background colors when no eventData or backgroundColors available
                binding.rootFl.shapeDrawableBuilder.setSolidGradientColors(
                    Color.parseColor("#4D000000"),
                    Color.parseColor("#4D000000")
                ).intoBackground()
            }
        }
    }

    /**
     * Apply or remove highlight background
     */
    fun updateHighlight(highlight: Boolean) {
        (currentHolder as? MessageViewHolder)?.apply {
            // The highlight is a flat, more opaque black. Turning it off rebuilds the background
            // from eventData instead of restoring a saved one.
            if (highlight) {
                binding.rootFl.shapeDrawableBuilder.setSolidGradientColors(
                    Color.parseColor("#99000000"),
                    Color.parseColor("#99000000")
                ).intoBackground()
            } else {
                // Apply original background
                applyBackgroundColors()
            }
        }
    }

    class MessageViewHolder(itemView: View) :
        BaseNormalRoomMessageItemModel.MessageViewHolder(itemView) {
        /**
         * The view binding is created once per holder, when the holder is made, and reused for
         * every bind.
         */
        val binding = NormalUserMsgItemBinding.bind(itemView)
    }

    class HolderFactory : ViewHolderCreator<MessageViewHolder> {
        /**
         * Builds a new holder for each inflated view. The view is passed straight through, with no
         * other set-up.
         */
        override fun create(itemView: View): MessageViewHolder {
            return MessageViewHolder(itemView)
        }
    }
}
