/*
 * Reads a per-view force_direction flag from XML attributes once, at construction, and later
 * applies a layout direction to a given view. A forced LTR flag always wins; otherwise the skin
 * manager's RTL setting decides.
 */
package app.skin.helper;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.skinlib.R;

import app.skin.SkinManager;

public class ForceLtrHelper {
    public boolean forceLtr = false;

    public ForceLtrHelper( View view, AttributeSet attrs, int defStyleAttr) {
        // With no attributes, forceLtr stays false and the direction always follows the skin
        // manager.
        if (null != attrs) {
            TypedArray a = null;

            try {
                a = view.getContext().obtainStyledAttributes(
                        attrs, R.styleable.ForceLtrHelper, defStyleAttr, 0
                );
                forceLtr = a.getBoolean(R.styleable.ForceLtrHelper_force_direction, false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    public void applyLayoutDirection(View layout) {
        if( layout == null )
            return;
        if( forceLtr ) {
            layout.setLayoutDirection( View.LAYOUT_DIRECTION_LTR );
        } else {
            if(SkinManager.getInstance().isRtl() ) {
                layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }
}
