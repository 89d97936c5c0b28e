/*
 * Applies the skin's layout direction to a ConstraintLayout through a ForceLtrHelper built from
 * the layout's XML attributes, so a force_direction flag pins it to LTR.
 */
package app.skin.helper;

import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SkinConstraintLayoutHelper extends SkinHelper {
    public ConstraintLayout layout;
    public ForceLtrHelper forceLtrHelper;

    public SkinConstraintLayoutHelper( ConstraintLayout layout ) {
        this.layout = layout;
    }


    /**
     * Needs loadAttributes to have run first, since only that creates forceLtrHelper.
     */
    @Override
    public void refresh() {
        forceLtrHelper.applyLayoutDirection( layout );
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        forceLtrHelper = new ForceLtrHelper( layout, attrs, defStyleAttr );
        refresh();
    }
}
