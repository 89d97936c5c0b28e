/*
 * Binds a row of ranking entrance tiles, one inflated view per entry in list, placed side by side
 * with equal widths. On every bind the row container is emptied. It is refilled only when list is
 * non-null and non-empty, so a null or empty list leaves the row with no tiles. Each tile gets an
 * optional background color and image, an icon, an intro text, and a throttled tap that routes to
 * that entry's gotoUrl.
 */
package feed.cell

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.weight.FixAspectRatioFrameLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedRankingEntranceBean
import com.talvetra.miraimind.feed.bean.FeedRankingEntranceListBean
import app.binding2.FeedRankEntranceBinding2
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.util7.ResourceUtils

class FeedRankingEntranceCementModel(
    val context: Context,
    private val feedBean: FeedRankingEntranceListBean
) : CementModel<FeedRankingEntranceCementModel.FeedRankingEntranceViewHolder>() {

    inner class FeedRankingEntranceViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: FeedRankEntranceBinding2 = FeedRankEntranceBinding2.bind(itemView)
    }

    override fun getLayoutId() = R.layout.item_feed_rank_entrance

    private val viewHolderCreator =
        object : ViewHolderCreator<FeedRankingEntranceViewHolder> {
            override fun create(view: View): FeedRankingEntranceViewHolder {
                return FeedRankingEntranceViewHolder(view)
            }
        }

    override fun getViewHolderCreator(): ViewHolderCreator<FeedRankingEntranceViewHolder> =
        viewHolderCreator

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: FeedRankingEntranceViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // The row is emptied first so that rebinding a recycled holder does not stack a second set
        // of tiles.
        binding.llRoot.removeAllViews()
        feedBean.list
            ?.takeIf(List<FeedRankingEntranceBean>::isNotEmpty)
            ?.let { list ->
                val inflater = LayoutInflater.from(context)
                // The loop walks indices rather than items so that the position can drive the
                // margin rule. Each click listener captures its own position.
                list.indices.forEach { position ->
                    val entranceItem = inflater.inflate(
                        R.layout.view_feed_rank_entrance,
                        binding.llRoot,
                        false
                    ) as FixAspectRatioFrameLayout
                    // Width 0 with weight 1 splits the row evenly. For example, three tiles on a
                    // 340dp row lose 20dp to the two gaps and get (340 − 20) / 3 ≈ 106.7dp each,
                    // all 60dp tall.
                    val layoutParams = LinearLayout.LayoutParams(
                        0,
                        ResourceUtils.dpToPx(context, 60f),
                        1f
                    )
                    // Only tiles after the first get the 10dp start margin, so the gaps fall
                    // between tiles and not before the first one.
                    if (position > 0) {
                        layoutParams.marginStart = ResourceUtils.dpToPx(context, 10f)
                    }
                    entranceItem.layoutParams = layoutParams

                    // The background color is set only when color is non-empty. Otherwise the tile
                    // keeps the background from its layout.
                    if (!TextUtils.isEmpty(list[position].color)) {
                        entranceItem.setBackgroundColor(
                            Color.parseColor(
                                list[position].color
                            )
                        )
                    }

                    // The inflated layout must contain bgIcon, icon and content, or these !!
                    // lookups throw a NullPointerException.
                    val bgIcon = entranceItem.findViewById<ImageView>(R.id.bgIcon)!!
                    // The background image is skipped when backgroundUrl is null or empty, which
                    // leaves bgIcon as the layout defines it.
                    if (!list[position].backgroundUrl.isNullOrEmpty()) {
                        Glide.with(context)
                            .load(list[position].backgroundUrl)
                            .into(bgIcon)
                    }

                    val icon = entranceItem.findViewById<ImageView>(R.id.icon)!!
                    Glide.with(context)
                        .load(list[position].iconUrl)
                        .into(icon)
                    entranceItem.findViewById<TextView>(R.id.content)!!.text = list[position].intro

                    entranceItem.setOnClickListener {
                        if (ClickThrottle.isFastClick()) {
                            // 点击太快
                            return@setOnClickListener
                        }
                        // A null gotoUrl is handed to the router as an empty string.
                        PageRouter.navigateTo(
                            context,
                            list[position].gotoUrl ?: ""
                        )
                    }
                    // Tiles are appended in list order, so the first entry is drawn leftmost in a
                    // left-to-right layout.
                    binding.llRoot.addView(entranceItem)
                }

            }
    }

}
