package com.talvetra.momo.android.view

import android.content.Context
import android.util.AttributeSet

/**
 * The gift layouts name the circle avatar view under this package; it draws as
 * com.dd.base.weight.CircleImageView does.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.dd.base.weight.CircleImageView(context, attrs, defStyleAttr)
