/*
 * Applies the skin's layout direction to a FrameLayout through a ForceLtrHelper read from its XML
 * attributes; force_direction pins it to LTR.
 */
package app.skin.helper;

import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SkinFrameLayoutHelper extends SkinHelper {
    public FrameLayout layout;
    public ForceLtrHelper forceLtrHelper;

    public SkinFrameLayoutHelper( FrameLayout layout ) {
        this.layout = layout;
    }

    /**
     * Requires loadAttributes first, which creates forceLtrHelper.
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
