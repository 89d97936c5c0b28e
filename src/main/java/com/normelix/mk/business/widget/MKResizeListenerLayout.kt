package com.normelix.mk.business.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root layout of the web page screens. */
open class MKResizeListenerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
