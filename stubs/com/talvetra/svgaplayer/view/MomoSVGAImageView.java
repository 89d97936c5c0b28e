// Stands in for the SVGA animation player's image view (com.talvetra.svgaplayer, not served): no
// SVGA renderer is here, so an animation asked for is not drawn and the view shows its own image.
package com.talvetra.svgaplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MomoSVGAImageView extends ImageView {
    public MomoSVGAImageView(Context context) {
        super(context);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** An asset's animation, looped the given number of times (-1: for ever); nothing to draw here. */
    public void startSVGAAnim(String assetName, int loops) {
    }

    public void stopAnimCompletely() {
    }
}
