// Stands in for the ShapeView library's (com.hjq.shape, not served) ShapeButton: an AppCompatButton whose background
// its ShapeDrawableBuilder draws.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * XML shape attributes are ignored; the library applies them to this builder at construction.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
