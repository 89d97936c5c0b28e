/*
 * View that fills its whole area with a linear gradient at a chosen angle. The gradient stops come
 * from up to three colors: start, center and end. Any color equal to 0 counts as unset and is
 * dropped, both when XML attributes are read and when a setter rebuilds the list. onDraw draws
 * nothing unless at least two stops remain, and it places the gradient along the view's diagonal,
 * so every angle covers the whole view.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.example.baselibrary.R

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GradientView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Starts as a single color, so nothing is drawn until attributes or setters supply at least
     * two non-zero colors.
     */
    private var colors = intArrayOf(Color.WHITE)

    private var startColor = 0

    private var centerColor = 0

    private var endColor = 0

    /**
     * Angle in degrees, measured from the positive x axis. Since y grows downward, 90 runs top to
     * bottom.
     */
    private var angle: Int = 0


    constructor(context: Context?) : super(context) {
        loadAttributes(null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs, defStyleAttr)
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.GradientView,
                defStyleAttr, 0
            )
            startColor = typedArray.getColor(R.styleable.GradientView_gradientViewStartColor, 0)
            centerColor = typedArray.getColor(R.styleable.GradientView_gradientViewCenterColor, 0)
            endColor = typedArray.getColor(R.styleable.GradientView_gradientViewEndColor, 0)
            angle = typedArray.getInteger(R.styleable.GradientView_gradientViewAngle, angle)
            val colorsList = ArrayList<Int>()
            // A color value of 0 is treated as missing, so fully transparent black (0) can never
            // be a gradient stop.
            if (startColor != 0) {
                colorsList.add(startColor)
            }
            if (centerColor != 0) {
                colorsList.add(centerColor)
            }
            if (endColor != 0) {
                colorsList.add(endColor)
            }
            // Colors are built here from attributes and rebuilt when the setters below are called.
            colors = colorsList.toIntArray()
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // LinearGradient with a color array needs at least two colors, so drawing is skipped below
        // that.
        if (colors.size < 2) {
            return
        }

        try {
            // 获取绘制区域的宽度
            val rectWidth = width
            val rectHeight = height

            // 将角度转换为弧度
            val radians = Math.toRadians(angle.toDouble()).toFloat()

            // 计算渐变的终点坐标 (从绘制区域中心开始计算)
            val cosX = cos(radians)
            val sinY = sin(radians)

            // 计算渐变对角线长度，以保证渐变覆盖整个控件
            val diagonal = sqrt((rectWidth * rectWidth + rectHeight * rectHeight).toDouble()).toFloat()

            // 计算渐变起点和终点坐标
            val centerX = rectWidth / 2
            val centerY = rectHeight / 2
            val halfDiagonal = diagonal / 2

            // The endpoints sit half a diagonal either side of the center. Example: 300x400 at
            // angle 0 gives a center of (150, 200) and a gradient from x -100 to x 400 at y 200.
            // CLAMP holds the end colors past those points.
            val lgX0 = centerX - halfDiagonal * cosX
            val lgY0 = centerY - halfDiagonal * sinY
            val lgX1 = centerX + halfDiagonal * cosX
            val lgY1 = centerY + halfDiagonal * sinY

            // 创建线性渐变着色器
            val shader = LinearGradient(
                lgX0, lgY0, lgX1, lgY1,
                colors, null,
                Shader.TileMode.CLAMP
            )

            // 设置画笔着色器，绘制矩形
            paint.setShader(shader)
            canvas.drawRect(0F, 0F, rectWidth.toFloat(), rectHeight.toFloat(), paint)
        } catch (e: Exception) {
            // Any failure while building the shader is only printed, and the view is left
            // unpainted for that frame.
            e.printStackTrace()
        }
    }

    /**
     * Only redraws; the color list is unchanged. centerColor has no setter and comes only from
     * XML.
     */
    fun setAngle(angle: Int) {
        this.angle = angle
        invalidate()
    }

    fun setEndColor(color: Int) {
        endColor = color
        rebuildColors()
        invalidate()
    }

    fun setStartColor(color: Int) {
        startColor = color
        rebuildColors()
        invalidate()
    }

    private fun rebuildColors() {
        // Keeps start, center, end order and drops zeros, matching the filtering in
        // loadAttributes.
        colors = intArrayOf(startColor, centerColor, endColor).filter { it != 0 }.toIntArray()
    }

}
