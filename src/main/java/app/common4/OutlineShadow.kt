/*
 * Shadow values are set first with setShadow, and applyTo then installs them on a view.
 */
package app.common4

import android.view.View

/** A soft shadow drawn under a view's outline. */
interface OutlineShadow {
    fun setShadow(color: Int, offset: FloatSize, radius: Float, alpha: Float)

    fun applyTo(view: View)
}
