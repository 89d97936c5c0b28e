// Stands in for the ShapeView library's (com.hjq.shape, not served) ShapeLinearLayout: a LinearLayout whose background
// its ShapeDrawableBuilder draws.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * XML shape attributes are ignored; the library applies them to this builder at construction.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
