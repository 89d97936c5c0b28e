/*
 * Applies the skin's layout direction to a LinearLayout through a ForceLtrHelper read from its XML
 * attributes; force_direction pins it to LTR.
 */
package app.skin.helper;

import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinLinearLayoutHelper extends SkinHelper {
    public LinearLayout layout;
    public ForceLtrHelper forceLtrHelper;

    public SkinLinearLayoutHelper( LinearLayout layout ) {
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
