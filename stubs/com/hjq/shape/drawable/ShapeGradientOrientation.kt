// Stands in for the ShapeView library's (com.hjq.shape, not served) gradient direction.
package com.hjq.shape.drawable

import android.graphics.drawable.GradientDrawable

enum class ShapeGradientOrientation(val value: GradientDrawable.Orientation) {
    LEFT_TO_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
    TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM)
}
