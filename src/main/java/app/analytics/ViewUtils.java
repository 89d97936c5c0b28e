/*
 * Converts density-independent pixels to pixels through the display metrics, and clips a view to a
 * rounded rectangle through its outline.
 */
package app.analytics;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.util7.ResourceUtils;

public class ViewUtils {
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 and becomes 5.
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        ResourceUtils.getResources2().getDisplayMetrics()
                )
        );
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clipToRoundedOutline(View view, final int radius) {
        if (view == null) {
            return;
        }
        // A null view or a radius of zero or less leaves the view as it was.
        if (radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is requested, so the rounded
                // shape follows later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
