// Stands in for the SVGA player's image view (a renderer of .svga vector animations, not served):
// an ImageView that keeps its static content and plays nothing.
package com.talvetra.svgaplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class MomoSVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Would play the named animation asset (loops < 0: until stopped). */
    fun startSVGAAnim(assetName: String, loops: Int) = Unit

    fun stopAnimCompletely() = Unit
}
