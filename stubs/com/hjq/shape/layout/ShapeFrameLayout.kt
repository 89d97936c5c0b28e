// Stands in for the ShapeView library's (com.hjq.shape, not served) ShapeFrameLayout: a FrameLayout whose background
// its ShapeDrawableBuilder draws.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * XML shape attributes are ignored; the library applies them to this builder at construction.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
