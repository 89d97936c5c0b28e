/*
 * Shows one generated image as a cell in a two-column staggered grid. When the holder is created,
 * the cell is given a fixed size worked out from the screen width. On each bind, the cell gets
 * padding by column, shows one of three generation states, fills in its texts and images, and
 * opens the bean's result route when tapped. When numInfo is non-null, the column parity is
 * flipped, because one extra item sits ahead of these cells.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.ImageGeneratedBinding
import app.common2.textOrEmpty
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GenerateImageNumInfo
import com.talvetra.miraimind.account.bean.ImageGeneratedListBean

class GeneratedImageItem(
    val context: Context,
    val bean: ImageGeneratedListBean,
    private var numInfo: GenerateImageNumInfo?,
) : CementModel<GeneratedImageItem.ImageGeneratedHolder>() {
    /**
     * The cell size is set once, when the holder is created. For example, on a 1080 px screen
     * where dpToPx turns 20f, 5f and 10f into 60, 15 and 30, the width is 540 − 60 = 480 and the
     * inner height is 465. The cell height is then 465 × 217 / 163 = 619 (integer division), plus
     * 30, which gives 649.
     */
    private val holderCreator = ViewHolderCreator(
        bindingCreator = { itemView ->
            val width = ResourceUtils.getScreenWidth() / 2 - UiUtils.dpToPx(context, 20f)
            val height = width - UiUtils.dpToPx(context, 5f)
            itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                width,
                height * 217 / 163 + UiUtils.dpToPx(context, 10f)
            )
            ImageGeneratedHolder(itemView)
        }
    )

    override fun getLayoutId(): Int = R.layout.item_my_image_generated

    override fun getViewHolderCreator(): ViewHolderCreator<ImageGeneratedHolder> = holderCreator

    override fun bindHolder(holder: ImageGeneratedHolder) {
        super.bindHolder(holder)
        holder.binding.apply {
            val adapterPosition = holder.adapterPosition
            // With a header item present, the grid columns shift by one position
            val flag = if (numInfo != null) 1 else 0
            // With no header, position 0 takes the left-column padding of 5dp on the right. With a
            // header, position 1 does. A position of −1 (no adapter position) matches neither
            // branch, so the padding is left as it was.
            if (adapterPosition % 2 == flag) {
                root.setPadding(0, 0, UiUtils.dpToPx(context, 5f), UiUtils.dpToPx(context, 10f))
            } else if (adapterPosition % 2 == (flag + 1) % 2) {
                root.setPadding(UiUtils.dpToPx(context, 5f), 0, 0, UiUtils.dpToPx(context, 10f))
            }
            // Status 0 shows the generating indicator, 1 shows the image, and 2 shows the failure
            // icon. Any other value leaves the three views and the cover as they were.
            when (bean.generateStatus) {
                0 -> {
                    ivBg.isGone = true
                    llGenerating.isVisible = true
                    ivGenerateFail.isGone = true
                    viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover)
                }
                1 -> {
                    ivBg.isVisible = true
                    llGenerating.isGone = true
                    ivGenerateFail.isGone = true
                    viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover_empty)
                }
                2 -> {
                    ivBg.isGone = true
                    llGenerating.isGone = true
                    ivGenerateFail.isVisible = true
                    viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover)
                }
            }
            // The retention label is shown only when the source text is non-empty, after
            // textOrEmpty has turned it into a string.
            ipRetention.isVisible = bean.generateSourceText.textOrEmpty().isNotEmpty()
            ipRetention.text = bean.generateSourceText.textOrEmpty()
            tvName.text = bean.title
            tvTime.text = bean.dateTimeString
            ivBg.setData(bean.images)
            root.setOnClickListener {
                // A tap that isFastClick marks as too soon after the last one is dropped and does
                // not navigate.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                RouteBuilderFactory.create(bean.gotoResultAction, holder.binding.root.context).navigate()
            }
            // Marking the holder non-recyclable keeps RecyclerView from reusing this bound view
            // for another position.
            holder.setIsRecyclable(false)
        }
    }

    inner class ImageGeneratedHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ImageGeneratedBinding.bind(itemView)
    }
}
