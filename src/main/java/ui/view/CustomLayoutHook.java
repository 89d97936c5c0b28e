/*
 * Lets a view hand its layout, drawing and measuring to pluggable code, with measuring returning a
 * size object.
 */
package ui.view;

import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public interface CustomLayoutHook {
    void layout(boolean changed, int l, int t, int r, int b);
    void draw(@NotNull Canvas canvas);
    @NotNull
    BaseChatViewHolder.MeasuredSize onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
