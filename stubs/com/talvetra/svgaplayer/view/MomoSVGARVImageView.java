// Stands in for the SVGA player's view for list rows (com.talvetra.svgaplayer, not served): the
// same stand-in as MomoSVGAImageView.
package com.talvetra.svgaplayer.view;

import android.content.Context;
import android.util.AttributeSet;

public class MomoSVGARVImageView extends MomoSVGAImageView {
    public MomoSVGARVImageView(Context context) {
        super(context);
    }

    public MomoSVGARVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
