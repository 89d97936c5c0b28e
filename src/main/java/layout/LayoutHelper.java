/*
 * A single static helper that makes a view measure, lay out and draw again.
 */
package layout;

import android.view.View;

public class LayoutHelper {
    /** Lays the view out again and redraws it. */
    public static void refreshLayout(View view) {
        view.requestLayout();
        view.invalidate();
    }
}
