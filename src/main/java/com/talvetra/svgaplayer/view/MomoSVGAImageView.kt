package com.talvetra.svgaplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for the SVGA player's animated image view: the SVGA renderer is not rebuilt here, so
 * the view stays a plain image view and the play and stop calls draw nothing.
 */
open class MomoSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Plays the SVGA file [assetName] from the assets, [loops] times (-1: until stopped). */
    fun startSVGAAnim(assetName: String, loops: Int) {}

    fun stopAnimCompletely() {}
}
