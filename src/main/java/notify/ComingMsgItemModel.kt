/*
 * Builds one chat-list row announcing that a user entered a room: an optional icon loaded with
 * Glide, then a single styled line of rank badges followed by the arrival text. bindHolder clears
 * the text view and hands it to bindText. bindText appends characters to a SpannableStringBuilder
 * and immediately spans the characters it just appended, so each span's range is computed from the
 * builder's current length. The arrival wording comes from arriveText, chosen by the event count.
 */
package notify

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.ComingUserMsgBinding
import app.common2.createGradientDrawableSpan
import androidx.core.graphics.toColorInt
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.widget.FixedHeightRoundedSpan
import app.widget.FixedWidthSpan
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.ComingRoomMessage

class ComingMsgItemModel(
    val comingRoomMessage: ComingRoomMessage,
    private val highlighted: Boolean,
    private val listener: (() -> Unit)? = null
) : BaseNormalRoomMessageItemModel<ComingMsgItemModel.ViewHolder>(comingRoomMessage, highlighted, listener) {
    class ViewHolder(itemView: View) : BaseNormalRoomMessageItemModel.MessageViewHolder(itemView) {
        val binding: ComingUserMsgBinding = ComingUserMsgBinding.bind(itemView)
    }

    override fun bindHolder(holder: ViewHolder) {
        // The icon is visible only when a non-null, non-empty icon URL exists.
        holder.binding.icon.isVisible = comingRoomMessage.eventData?.icon?.isNotEmpty() == true
        Glide.with(holder.binding.icon)
            .load(comingRoomMessage.eventData?.icon)
            .into(holder.binding.icon)

        holder.binding.normalText.text = ""
        bindText(holder.binding.normalText)
    }

    fun bindText(tv: TextView) {
        val name: String = comingRoomMessage.eventData?.userName ?: ""

        val t = SpannableStringBuilder("")

        val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
        // With at least one rank entry the margin is 0dp, otherwise 4dp; an empty rank list counts
        // as no ranks. Reassigning layoutParams applies the change.
        lp.marginStart = if (comingRoomMessage.rankInfo?.isNotEmpty() == true)
            DensityUtils.dpToPx(0)
        else
            DensityUtils.dpToPx(4)
        tv.layoutParams = lp

        val split = " "

        comingRoomMessage.rankInfo?.forEach {
            when (it.rank) {
                // Ranks 1 to 3 append one object replacement character for the trophy span to draw
                // over. Other ranks append their rankText, or nothing when it is null.
                1, 2, 3 -> t.append("\uFFFC")


                else -> it.rankText?.let { it1 -> t.append(it1) }
            }

            // Top three ranks get a trophy drawable, the others a rounded text badge
            if (it.rank == 1 || it.rank == 2 || it.rank == 3) {
                // The !! throws if the drawable lookup returns null.
                val drawable = when (it.rank) {
                    1 -> ResourceUtils.getDrawable(R.drawable.ic_top_1)
                    2 -> ResourceUtils.getDrawable(R.drawable.ic_top_2)
                    else -> ResourceUtils.getDrawable(R.drawable.ic_top_3)
                }!!

                // The span covers only the last character, the placeholder appended above, drawn
                // 52 by 16 dp with an 8 dp corner radius. Each colour string is parsed with
                // toColorInt, and a missing list falls back to transparent.
                t.setSpan(
                    createGradientDrawableSpan(
                        drawable,
                        DensityUtils.dpToPx(52),
                        DensityUtils.dpToPx(16),
                        cornerRadius = DensityUtils.dpToPx(8).toFloat(),
                        colors = it.backgroundColors?.map { it.toColorInt() }?.toIntArray() ?: intArrayOf(Color.TRANSPARENT),
                    ),
                    t.length - 1,
                    t.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                // The range is the last rankText.length characters, exactly the text appended
                // above: for "Lv5" it is length-3 to length. When rankText is null nothing was
                // appended, so no span is set.
                it.rankText?.let { rankText ->
                    t.setSpan(
                        FixedHeightRoundedSpan(
                            Color.parseColor("#29FFFFFF"),
                            -1,
                            10f,
                            true,
                            5f,
                            16f,
                            10f,
                            tv.context,
                            it.backgroundColors,
                        ),
                        t.length - rankText.length,
                        t.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }

            // One space follows every rank entry, and a FixedWidthSpan of width 4f sets its width.
            t.append(split)
            t.setSpan(
                FixedWidthSpan(4f, tv.context),
                t.length - split.length,
                t.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        // Recorded before appending, so the name tint starts where the formatted text begins.
        val nameStart = t.length
        val formattedString = String.format(arriveText, name)


        t.append(formattedString)

        // The tinted range is name.length characters from nameStart, so it matches the name only
        // when the template puts the name first. An empty name gives a zero-length span.
        t.setSpan(
            ForegroundColorSpan(Color.parseColor("#B2FFFFFF")),
            nameStart,
            nameStart + name.length,
            SPAN_INCLUSIVE_EXCLUSIVE,
        )
        tv.text = t
    }

    val arriveText: String
        get() {
            // Counts 1, 2 and 3 select their own strings; null or any other count uses the generic
            // one.
            return when (comingRoomMessage.eventData?.count) {
                1 -> UiUtils.getString(R.string.has_arrived_first)
                2 -> UiUtils.getString(R.string.has_arrived_second)
                3 -> UiUtils.getString(R.string.has_arrived_third)
                else -> UiUtils.getString(R.string.has_arrived)
            }
        }

    override fun getLayoutId(): Int = R.layout.item_coming_user_msg
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return Creator()

    }
      class Creator : ViewHolderCreator<ViewHolder> {

          override fun create(view: View): ViewHolder = ViewHolder(view)

      }

}
