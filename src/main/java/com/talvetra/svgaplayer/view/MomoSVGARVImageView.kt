package com.talvetra.svgaplayer.view

import android.content.Context
import android.util.AttributeSet

/** The SVGA image view used inside list rows (stand-in, see [MomoSVGAImageView]). */
class MomoSVGARVImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MomoSVGAImageView(context, attrs, defStyleAttr)
