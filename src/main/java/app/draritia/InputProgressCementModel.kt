/*
 * Renders an input-count progress bar: a gradient track, a thumb that shows the count and is
 * placed at progress/maxProgress, a thumb colour taken from the gradient at that point, and four
 * stars lit by quarter. Callers set progress, maxProgress and isShowDetail, then rebind or call
 * bindProgress directly. Sizes that depend on layout are applied inside post blocks, because view
 * widths are only known after layout. A count above maxProgress pins the thumb at the end of the
 * bar, switches to a fixed over-limit colour and lights all four stars.
 */
package app.draritia

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemInputProgressBinding
import app.common2.setSafeClickListener
import app.common2.dp
import com.talvetra.miraimind.R
import kotlin.math.min

/**
 * Purpose 进度条组件
 */
class InputProgressCementModel(
    val onDetailClick: () -> Unit
) : CementModel<InputProgressCementModel.InputProgressViewHolder>() {

    /**
     * The count shown in the thumb. It may exceed maxProgress, which bindProgress treats as over
     * the limit.
     */
    var progress = 0
    var isShowDetail: Boolean = false
    /**
     * The denominator of the percentage in bindProgress.
     */
    var maxProgress: Int = 800

    inner class InputProgressViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemInputProgressBinding.bind(itemView)
    }

    /**
     * The three gradient stops are shared by the track and by blendColor, so the thumb colour
     * matches the track beneath it.
     */
    private val colorStart = Color.parseColor("#91E7FF")
    private val colorMiddle = Color.parseColor("#78BEFF")
    private val colorEnd = Color.parseColor("#C37EFF")

    override fun getLayoutId(): Int = R.layout.item_input_progress

    override fun getViewHolderCreator(): ViewHolderCreator<InputProgressViewHolder> =
        object : ViewHolderCreator<InputProgressViewHolder> {
            override fun create(view: View): InputProgressViewHolder {
                return InputProgressViewHolder(view)
            }
        }

    override fun bindHolder(holder: InputProgressViewHolder) {
        super.bindHolder(holder)

        val colors = intArrayOf(colorStart, colorMiddle, colorEnd)
        val gradientDrawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setColors(colors)
        }
        holder.binding.flProgress.background = gradientDrawable

        // After layout, stretches flProgress to flGray's width so the gradient spans the whole
        // track.
        holder.binding.flGray.post {
            val layoutParams = holder.binding.flProgress.layoutParams
            val widthPx = holder.binding.flGray.width
            layoutParams.width = widthPx
            holder.binding.flProgress.layoutParams = layoutParams
        }

        // INVISIBLE, not GONE, keeps the icon's space, so the layout does not shift when the icon
        // is toggled.
        holder.binding.ivDetail.visibility = if (isShowDetail) View.VISIBLE else View.INVISIBLE
        holder.binding.ivDetail.setSafeClickListener {
            onDetailClick()
        }
        bindProgress(holder)
    }

    /**
     * Example: progress 400 with max 800 gives 50%, normalized to 0.5; the thumb colour is then
     * exactly colorMiddle and stars 1–2 are lit. Progress 1000 gives 125%, which is clamped to 1.0
     * for position while the colour switches to the over-limit one.
     */
    fun bindProgress(holder: InputProgressViewHolder) {
        // 计算当前进度百分比
        val percentage = (progress.toFloat() / maxProgress.toFloat()) * 100f
        val percentClamped = min(100f,percentage)
        val progressNormalized = percentClamped / 100f
        holder.binding.tvInputCount.text = progress.toString()
        val bgColor = if (progress > maxProgress) {
            Color.parseColor("#FF3806")
        } else {
            blendColor(colorStart, colorMiddle, colorEnd, progressNormalized)
        }
        holder.binding.flThumb.setBackgroundColor(bgColor)
        // 使用 post 确保布局完成后再动态更新
        holder.binding.flThumbWrapper.post {
            val thumbWrapper = holder.binding.flThumbWrapper
            val barWidth = holder.binding.flGray.width.toFloat() // 进度条总宽度
            val thumbWidth = thumbWrapper.width.toFloat() // 缩略图宽度
            val layoutParams = thumbWrapper.layoutParams as ViewGroup.MarginLayoutParams
            // Puts the thumb's right edge at the progress point, never left of the bar start.
            // Example: a 300 px bar, a 40 px thumb and 0.5 give 150 − 40 = 110 px; at 0.1 the
            // result 30 − 40 is clamped to 0.
            val translationX = maxOf(0f, barWidth * progressNormalized - thumbWidth)
            layoutParams.leftMargin = translationX.toInt()
            thumbWrapper.layoutParams = layoutParams
        }
        // Stars receive the unclamped percentage, so any value over 100 lights all four.
        updateStars(holder,percentage)
        updateThumbWidth(holder)
    }

    /**
     * 计算两种颜色之间的中间颜色
     * @param colorStart 起始颜色
     * @param colorMiddle 中间颜色
     * @param colorEnd 结束颜色
     * @param fraction 插值比例（0.0 到 1.0）
     * @return 中间颜色
     */
    fun blendColor(colorStart: Int, colorMiddle: Int, colorEnd: Int, fraction: Float): Int {
        // Splits the fraction into two halves, each interpolated linearly per channel. Example:
        // 0.25 gives f = 0.5, the midpoint of colorStart and colorMiddle; 1.0 gives colorEnd.
        // Color.rgb makes the result opaque.
        return if (fraction <= 0.5f) {
            // 第一个和第二个颜色之间的插值（fraction 0 到 0.5）
            val f = fraction * 2 // 映射到 0 到 1
            Color.rgb(
                ((Color.red(colorStart) * (1 - f) + Color.red(colorMiddle) * f).toInt()),
                ((Color.green(colorStart) * (1 - f) + Color.green(colorMiddle) * f).toInt()),
                ((Color.blue(colorStart) * (1 - f) + Color.blue(colorMiddle) * f).toInt())
            )
        } else {
            // 第二个和第三个颜色之间的插值（fraction 0.5 到 1）
            val f = (fraction - 0.5f) * 2 // 映射到 0 到 1
            Color.rgb(
                ((Color.red(colorMiddle) * (1 - f) + Color.red(colorEnd) * f).toInt()),
                ((Color.green(colorMiddle) * (1 - f) + Color.green(colorEnd) * f).toInt()),
                ((Color.blue(colorMiddle) * (1 - f) + Color.blue(colorEnd) * f).toInt())
            )
        }
    }

    /**
     * Counts of 1–4 digits get fixed widths of 14, 20, 27 and 34 dp so the thumb grows steadily; 5
     * or more digits wrap content. The height is always 14 dp.
     */
    private fun updateThumbWidth(holder: InputProgressViewHolder) {
        val layoutParams = holder.binding.flThumb.layoutParams
        val progressText = progress.toString()
        val textLength = progressText.length

        // 根据文本长度设置固定宽度
        layoutParams.width = when (textLength) {
            1 -> 14.dp
            2 -> 20.dp
            3 -> 27.dp
            4 -> 34.dp
            else -> ViewGroup.LayoutParams.WRAP_CONTENT // 其他长度使用自适应宽度
        }

        // 高度保持固定
        layoutParams.height = 14.dp

        // 应用新的布局参数
        holder.binding.flThumb.layoutParams = layoutParams
    }

    /**
     * Buckets are 0–25 (inclusive of 25), then up to 50, then up to 75, then above 75, with each
     * bucket lighting one more star. A negative percentage matches no branch, so the star images
     * are left unchanged.
     */
    fun updateStars(holder: InputProgressViewHolder,progress: Float) {
        if (progress in 0f..25f) {
            //显示星星第一个点亮
            holder.binding.ivStart1.setImageResource(R.drawable.ic_input_hilite_star_1)
            holder.binding.ivStart2.setImageResource(R.drawable.ic_input_start_2)
            holder.binding.ivStart3.setImageResource(R.drawable.ic_input_start_3)
            holder.binding.ivStart4.setImageResource(R.drawable.ic_input_start_4)
        } else if (progress > 25f && progress <= 50f) {
            //显示星星第一第二个点亮
            holder.binding.ivStart1.setImageResource(R.drawable.ic_input_hilite_star_1)
            holder.binding.ivStart2.setImageResource(R.drawable.ic_input_hilite_star_2)
            holder.binding.ivStart3.setImageResource(R.drawable.ic_input_start_3)
            holder.binding.ivStart4.setImageResource(R.drawable.ic_input_start_4)
        } else if (progress > 50f && progress <= 75f) {
            //显示星星第一第二第三个点亮
            holder.binding.ivStart1.setImageResource(R.drawable.ic_input_hilite_star_1)
            holder.binding.ivStart2.setImageResource(R.drawable.ic_input_hilite_star_2)
            holder.binding.ivStart3.setImageResource(R.drawable.ic_input_hilite_star_3)
            holder.binding.ivStart4.setImageResource(R.drawable.ic_input_start_4)
        } else if (progress > 75f) {
            //显示星星第一第二第三第四个点亮
            holder.binding.ivStart1.setImageResource(R.drawable.ic_input_hilite_star_1)
            holder.binding.ivStart2.setImageResource(R.drawable.ic_input_hilite_star_2)
            holder.binding.ivStart3.setImageResource(R.drawable.ic_input_hilite_star_3)
            holder.binding.ivStart4.setImageResource(R.drawable.ic_input_hilite_star_4)
        }
    }
}
