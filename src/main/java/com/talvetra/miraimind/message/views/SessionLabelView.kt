/*
 * A label view that inflates its layout when constructed and is filled from a SessionLabelBean
 * through setData. setData loads the icon with Glide, sets the text and its colour, and builds a
 * left-to-right gradient background from the bean's colour strings. Every colour string goes
 * through parseColorOrDefault. Nothing happens when binding is null.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.SessionLabelBean
import app.binding2.SessionLabelBinding
import app.common2.parseColorOrDefault

class SessionLabelView : FrameLayout {
    var binding: SessionLabelBinding? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Every constructor here passes a non-null Context, so the null check only matters for direct
     * calls. Inflating with this as the root attaches the layout's views directly under this view.
     */
    fun initView(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }
        binding = SessionLabelBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.view_session_label, this)
        )
    }

    fun setData(bean: SessionLabelBean){
        binding?.let { binding ->
            Glide.with(binding.ivAvatar).load(bean.icon).into(binding.ivAvatar)
            binding.tvLabel.text = bean.text
            binding.tvLabel.setTextColor(parseColorOrDefault(bean.textColor))
            // A null or empty colour list leaves the container's current background in place. A
            // view given data twice therefore keeps the earlier gradient.
            bean.backgroundColors?.let {
                if(it.isNotEmpty()) {
                    val gradientDrawable = GradientDrawable().apply {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        // Colours are laid out in list order from left to right. For example,
                        // ["#FF0000", "#0000FF"] fades from red on the left to blue on the right.
                        colors = it.map { colorStr ->
                            parseColorOrDefault(colorStr)
                        }.toIntArray()
                        shape = GradientDrawable.RECTANGLE
                    }
                    binding.llContainer.background = gradientDrawable
                }
            }
        }
    }
}
