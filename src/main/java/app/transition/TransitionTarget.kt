package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import app.target.DrawableTarget
import o.Suspendable

/**
 * A target that can provide its view and current drawable to a [Transition2].
 */
@Suspendable
interface TransitionTarget : DrawableTarget {

    /** The [View] that displays the image result. */
    val view: View

    /** The drawable currently set on the [view]. */
    val placeholder: Drawable?
}
