/*
 * Shows a row of overlapping circular avatars loaded from URLs. setAvatars stores the URLs, works
 * out from the screen width how many fit, and asks Glide for that many bitmaps; each bitmap that
 * arrives is appended and the view redrawn. onDraw paints the bitmaps left to right as bordered
 * circles. When URLs remain hidden, the last visible circle gets a dark overlay and a "+N" count.
 * loadGeneration ties each request to the setAvatars call that made it, so late results from a
 * replaced list are dropped.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.ui.res.UiUtils
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MultiAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val avatarUrls = mutableListOf<String>()
        /**
         * Filled in the order Glide delivers bitmaps, which need not match URL order. A failed
         * load adds nothing, so fewer circles are drawn.
         */
        private val avatarBitmaps = mutableListOf<Bitmap>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // XML属性
    private var borderColor: Int = Color.WHITE
    private var borderWidth: Float = UiUtils.dpToPx(context, 2f).toFloat()
    private var overlapWidth: Float = UiUtils.dpToPx(context, 6F).toFloat()
    private var paddingSize: Float = UiUtils.dpToPx(context, 40F).toFloat()
    private var extraTextColor: Int = Color.WHITE
    private var extraTextSize: Float = UiUtils.dpToPx(context, 12F).toFloat()
    private var extraTextBold: Boolean = true
    private var avatarSize: Float = UiUtils.dpToPx(context, 28F).toFloat() // 头像尺寸，可自定义
    private var overlayColor: Int = Color.parseColor("#66000000") // 半透明覆盖层
    private var showExtraText: Boolean = true
    /**
     * At least 1 after any setAvatars call, even for an empty list.
     */
    private var visibleCount: Int = 1
    private var loadGeneration: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.MultiAvatarView, 0, 0).apply {
            try {
                borderColor = getColor(R.styleable.MultiAvatarView_borderColor, Color.WHITE)
                borderWidth = getDimension(R.styleable.MultiAvatarView_borderWidth, UiUtils.dpToPx(context, 2f).toFloat())
                overlapWidth = getDimension(R.styleable.MultiAvatarView_overlapWidth, UiUtils.dpToPx(context, 6f).toFloat())
                paddingSize = getDimension(R.styleable.MultiAvatarView_paddingSize, UiUtils.dpToPx(context, 40f).toFloat())
                extraTextColor = getColor(R.styleable.MultiAvatarView_extraTextColor, Color.WHITE)
                extraTextSize = getDimension(R.styleable.MultiAvatarView_extraTextSize, UiUtils.dpToPx(context, 12f).toFloat())
                extraTextBold = getBoolean(R.styleable.MultiAvatarView_extraTextBold, true)
                avatarSize = getDimension(R.styleable.MultiAvatarView_avatarSize, UiUtils.dpToPx(context, 28f).toFloat())
                overlayColor = getColor(R.styleable.MultiAvatarView_overlayColor, Color.parseColor("#66000000"))
                showExtraText = getBoolean(R.styleable.MultiAvatarView_showExtraText, true)
            } finally {
                recycle()
            }
        }
    }

    private fun calculateVisibleCount(): Int {
        var visibleCount = 1
        // The first avatar and its two borders are subtracted from screen width minus 40dp before
        // counting, so the first avatar is always counted even when nothing fits.
        var remainingWidth = ResourceUtils.getScreenWidth() - UiUtils.dpToPx(context, 40f).toFloat() - avatarSize - 2 * borderWidth

        for (i in 1 until avatarUrls.size) {
            // Each further avatar costs its size plus one border minus the overlap. With
            // avatarSize 84, border 6 and overlap 18 the step is 72, so from 200px left two more
            // fit (200 → 128 → 56) and the count is 3.
            val nextAvatarWidth = avatarSize + borderWidth - overlapWidth
            if (remainingWidth > nextAvatarWidth) {
                remainingWidth -= nextAvatarWidth
                visibleCount++
            } else {
                break
            }
        }

        return visibleCount
    }

    private fun loadAvatars() {
        val generation = loadGeneration
        avatarUrls.take(visibleCount).forEach { avatarUrl ->
            Glide.with(context)
                .asBitmap()
                .load(avatarUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A bitmap requested before the latest setAvatars call is dropped here
                        // instead of joining the new list.
                        if (generation != loadGeneration) return
                        avatarBitmaps.add(resource)
                        invalidate() // 重新绘制视图
                    }

                    // A no-op: a bitmap already added to avatarBitmaps stays there.
                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
                })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (avatarBitmaps.isEmpty()) return

        var x = 0f

        avatarBitmaps.forEachIndexed { index, bitmap ->

            paint.apply {
                // reset clears the shader left by the previous avatar's fill, so the border is
                // drawn in plain borderColor.
                reset()
                isAntiAlias = true
                color = borderColor
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
            }

            // The radius is half the avatar plus half the stroke, so the stroke lies just outside
            // the image circle.
            canvas.drawCircle(
                x + avatarSize / 2,
                height / 2f,
                avatarSize / 2 + borderWidth / 2,
                paint
            )

            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            // Scales by width only. A 200px-wide bitmap with an 84px avatar gets 0.42 on both
            // axes, and CLAMP repeats the edge pixels if the scaled height falls short.
            val scale = avatarSize / bitmap.width
            matrix.setScale(scale, scale)
            // Moves the scaled bitmap's top-left corner to the avatar's square, which is
            // vertically centred in the view.
            matrix.postTranslate(x, height / 2f - avatarSize / 2)
            shader.setLocalMatrix(matrix)

            paint.apply {
                this.shader = shader
                style = Paint.Style.FILL
            }

            canvas.drawCircle(x + avatarSize / 2, height / 2f, avatarSize / 2, paint)

            // 如果是最后一个头像且未显示全部，添加额外文本和覆盖层
            if (index == visibleCount - 1 && avatarUrls.size > visibleCount && showExtraText) {
                // 绘制覆盖层
                paint.apply {
                    // reset also drops the avatar's bitmap shader; without it, the overlay would
                    // be painted with the image instead of overlayColor.
                    reset()
                    isAntiAlias = true
                    style = Paint.Style.FILL
                    color = overlayColor
                }
                canvas.drawCircle(x + avatarSize / 2, height / 2f, avatarSize / 2, paint)

                // 绘制额外头像数量
                paint.apply {
                    color = extraTextColor
                    textSize = extraTextSize
                    isFakeBoldText = extraTextBold
                }
                // N counts the hidden urls plus the covered one: with 10 urls and 4 visible it
                // shows "+7".
                val extraText = "+${avatarUrls.size - visibleCount + 1}"
                val textWidth = paint.measureText(extraText)
                // Centres the text on the avatar. It is placed horizontally by its measured width
                // and vertically by setting the baseline half of (ascent + descent) below the
                // view's centre line.
                canvas.drawText(
                    extraText,
                    x + (avatarSize - textWidth) / 2,
                    height / 2f - (paint.descent() + paint.ascent()) / 2,
                    paint
                )
            }

            // Each following avatar starts overlapWidth before the previous one ends.
            x += avatarSize - overlapWidth
        }
    }

    fun setAvatars(urls: List<String>) {
        avatarUrls.clear()
        // Requests from an earlier setAvatars call are not cancelled, but their late bitmaps are
        // ignored once the generation changes.
        loadGeneration++
        avatarBitmaps.clear()
        avatarUrls.addAll(urls)
        // Recomputed before loading, because loadAvatars requests only the first visibleCount
        // URLs.
        visibleCount = calculateVisibleCount()
        loadAvatars()
    }
}
