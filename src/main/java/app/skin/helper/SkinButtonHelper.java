/*
 * Keeps a Button's layout and text direction in step with the skin manager's RTL setting; loading
 * attributes reads nothing and only runs refresh.
 */
package app.skin.helper;

import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.skin.SkinManager;

public class SkinButtonHelper extends SkinHelper {
    public Button view;

    public SkinButtonHelper( Button view ) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // Both directions are set together so mirrored layout and text alignment switch as one.
        if (SkinManager.getInstance().isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            view.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        refresh();
    }
}
