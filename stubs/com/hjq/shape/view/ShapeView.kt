// Stands in for the ShapeView library's (com.hjq.shape, not served) ShapeView: a View whose background
// its ShapeDrawableBuilder draws.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * XML shape attributes are ignored; the library applies them at construction.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
