/*
 * Holds the view plus the last width and height passed to updateSize. Both stay 0 until the first
 * call.
 */
package touch;

import android.view.View;

/** Follows the size an activity's root layout is offered, as the layout measures. */
public class ActivityTouchHelper {
    public final View view;
    public int width;
    public int height;

    public ActivityTouchHelper(View view) {
        this.view = view;
    }

    public void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
