package draw.effect;

import android.graphics.Canvas;
import android.view.View;

/**
 * 真正的绘制子View的逻辑
 */
public interface ChildDrawer {

    /**
     * 绘制逻辑
     * 
     * @param dir 生效的方向，0 为纵向，1 为横向
     */
    void draw(ViewUtils viewUtils, View child, Canvas canvas, int dir, int position, long drawingTime);
}
