/*
 * A selectable card that shows a MethodData's icon and title and draws a blue-stroked white
 * background when selected. setMethodInfo fills the card and installs a throttled click handler
 * that marks the bean selected. That handler then calls setSelectedState with notification, which
 * stores the type's status string in selectedStatus and passes it to clickListener. The card is
 * deselected only when a caller passes a bean whose selected flag is false; this clears the stroke
 * and empties selectedStatus.
 */
package com.talvetra.miraimind.account.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.analytics.ClickThrottle
import app.binding2.ViewEnhanceMethodBinding
import app.common2.appDpToPx
import com.talvetra.miraimind.R

class EnhanceImageMethodView : FrameLayout {
    private var binding: ViewEnhanceMethodBinding? = null
    /**
     * Status string of the currently selected type, or empty when unselected; it is set only by
     * setSelectedState.
     */
    var selectedStatus = ""
    var clickListener: ((status: String) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        val view = inflate(context, R.layout.view_enhance_method, this)
        binding = ViewEnhanceMethodBinding.bind(view)
    }

    @Keep
    data class MethodData(
        @DrawableRes var defaultIcon: Int = com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
        @DrawableRes var selectedIcon: Int = com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
        var title: String,
        var selected: Boolean = false,
        var type: EnhanceImageEnum = EnhanceImageEnum.HIRES
    )

    /**
     * notifyListener defaults to false so the initial rendering from setMethodInfo does not fire
     * clickListener; only the click handler passes true.
     */
    fun setSelectedState(bean: MethodData, notifyListener: Boolean = false) {
        if (bean.selected) {
            // Selected: white fill with a 3dp blue stroke
            binding?.shapeView?.shapeDrawableBuilder
                ?.setSolidColor(Color.WHITE)
                ?.setStrokeColor(Color.parseColor("#24B0FF"))
                ?.setStrokeSize(3f.appDpToPx().toInt())
                ?.setSolidColor(Color.WHITE)
                ?.intoBackground()
            binding?.icon?.setImageResource(bean.selectedIcon)
            selectedStatus = bean.type.status
            if (notifyListener) {
                clickListener?.invoke(selectedStatus)
            }
        } else {
            binding?.shapeView?.shapeDrawableBuilder
                ?.setSolidColor(Color.WHITE)
                ?.setStrokeSize(0)
                ?.intoBackground()
            binding?.icon?.setImageResource(bean.defaultIcon)
            selectedStatus = ""
        }
    }

    fun setMethodInfo(
        bean: MethodData
    ) {
        binding?.icon?.setImageResource(bean.defaultIcon)
        binding?.title?.text = bean.title
        setSelectedState(bean)
        // A click always selects and never toggles back, because selected is forced to true before
        // rendering.
        setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            bean.selected = true
            setSelectedState(bean, true)
        }
    }

    /**
     * Each type carries the status string reported through selectedStatus and clickListener.
     */
    enum class EnhanceImageEnum(val status: String) {
        HIRES("hiRes"),
        FACE_ENHANCE("faceEnhance"),
        EMOTION("changeEmotion"),
    }
}
