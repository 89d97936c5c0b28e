// Stands in for the SVGA player's view for recycler rows (not served): the same stand-in as
// MomoSVGAImageView.
package com.talvetra.svgaplayer.view

import android.content.Context
import android.util.AttributeSet

class MomoSVGARVImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MomoSVGAImageView(context, attrs, defStyleAttr)
