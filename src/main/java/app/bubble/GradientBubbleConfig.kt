package app.bubble

import android.graphics.Color

import com.talvetra.miraimind.R

/**
 * 渐变气泡视图配置类
 */
data class GradientBubbleConfig(
    /**
     * 气泡背景资源 ID
     * 默认是 shape_gradient_bubble_bg
     */
    var backgroundRes: Int = R.drawable.shape_gradient_bubble_bg,

    /**
     * 气泡文本颜色
     * 默认黑色
     */
    val textColor: Int = Color.BLACK,

    /**
     * 气泡文本大小（DP 单位）
     * 默认 14dp
     */
    val textSizeDp: Float = 14f,

    /**
     * 向上箭头资源 ID
     * 默认 ic_gradient_bubble_arrow_up
     */
    val arrowRes: Int = R.drawable.ic_gradient_bubble_arrow_up,

    /**
     * 向下箭头资源 ID
     * 默认 ic_gradient_bubble_arrow_down
     */
    val arrowDownRes: Int = R.drawable.ic_gradient_bubble_arrow_down,

    /**
     * 是否显示关闭按钮
     * 默认显示
     */
    val isShowClose: Boolean = true,
)
