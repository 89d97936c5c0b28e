/*
 * Draws a filled arrow whose three points come from an ArrowState subclass, which also serves as
 * the drawable's ConstantState. Each draw passes the current bounds to the state, which rebuilds
 * its path from computeThickness and computePoints; the Paint then fills that path. getAngle only
 * decides which of the width and height fields is reported as intrinsic width or height, and the
 * point math belongs to the state subclass.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util7.ResourceUtils;

/**
 * <p>描述：绘制箭角 该类为抽象类，抽象的主要方法是盖面Path Desc根据不同的参数生成不同的Path</p>
 */
public abstract class ArrowDrawable extends Drawable {

    public Paint paint;
    public ArrowState state;
    // 根据角度确定外部的宽高
    public int height = ResourceUtils.dpToPx(22.0F); // 默认22dp
    public int width = ResourceUtils.dpToPx(11.0F); // 默认11dp


    /**
     * 构造函数
     */
    public ArrowDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // createState runs inside this base constructor, before any subclass field initializers.
        // The paint keeps its default color until setColor is called.
        state = createState();
    }

    /**
     * 构造函数
     *
     * @param state ArrowState来源
     */
    public ArrowDrawable(ArrowState state) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.state = state;
        // Copies the given state's color into the paint, so a drawable built from an existing
        // state draws in the same color.
        setColor(ArrowState.getColor(state));
    }

    /**
     * 设置颜色
     *
     * @param color 颜色
     * @return ArrowDrawable
     */
    public ArrowDrawable setColor(int color) {
        paint.setColor(color);
        // The color is stored in the state as well, so drawables later built from this state start
        // with it.
        ArrowState.setColor(state, color);
        return this;
    }

    /**
     * 箭头宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 箭头高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public abstract float getAngle();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The path is rebuilt on every draw, so a change of bounds takes effect without any extra
        // call.
        ArrowState.updatePath(state, bounds);
        canvas.save();
        canvas.drawPath(state.path, paint);
        canvas.restore();
    }

    /**
     * 子类需实现该方法，用户创建自己的ArrowState
     *
     * @return Drawable.ConstantState
     */
    public abstract ArrowState createState();

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getIntrinsicHeight() {
        // The angle is truncated, so 180.5 counts as 180. At 0 or 180 the intrinsic height is
        // width (11dp by default) and the intrinsic width is height (22dp); any other angle, such
        // as 90, swaps them.
        int a = (int) getAngle();
        if (a == 0 || a == 180)
            return width;
        else
            return height;
    }

    @Override
    public int getIntrinsicWidth() {
        int a = (int) getAngle();
        if (a == 0 || a == 180)
            return height;
        else
            return width;
    }

    /**
     * Holds the color, the reusable path and the last computed thickness; subclasses supply the
     * three arrow points and the thickness.
     */
    public static abstract class ArrowState extends ConstantState {
        public int color;
        public Path path;
        public float thickness;

        public ArrowState() {
            if (path == null) {
                path = new Path();
            }
        }

        /**
         * 获取颜色
         *
         * @param state state
         * @return color
         */
        public static int getColor(ArrowState state) {
            return state.color;
        }

        /**
         * 设置颜色
         *
         * @param state state
         * @param color color
         * @return color
         */
        public static int setColor(ArrowState state, int color) {
            state.color = color;
            return color;
        }

        /**
         * 更新路径
         *
         * @param state state
         * @param bounds bounds
         */
        public static void updatePath(ArrowState state, Rect bounds) {
            state.buildPath(bounds);
        }

        /**
         * 子类实现获取箭头的坐标，传入bounds计算对应的点坐标
         *
         * @param bounds 完整区域
         * @return 依次为三个点的x、y坐标
         */
        public abstract float[] computePoints(Rect bounds);

        /**
         * 子类实现计算对应的thickness
         *
         * @return thickness
         */
        public abstract float computeThickness();

        /**
         * Build path
         *
         * @param bounds bounds
         */
        public final void buildPath(Rect bounds) {
            // Reset first, so repeated draws replace the outline instead of adding to it.
            path.reset();
            thickness = computeThickness();
            float[] p = computePoints(bounds);
            // p holds x0, y0, x1, y1, x2, y2, and the third point is rounded. With thickness 2 and
            // p2 at (10, 20), the outline goes to (12, 22), curves toward (10, 20), ends at (8,
            // 22) and then runs back to the first point.
            float bottom = p[5] + thickness;
            float right = p[4] + thickness;
            path.moveTo(p[0], p[1]);
            path.lineTo(p[2], p[3]);
            path.lineTo(p[4] + thickness, p[5] + thickness);
            path.cubicTo(right, bottom, p[4], p[5], p[4] - thickness, p[5] + thickness);
            path.lineTo(p[0], p[1]);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

    }

}
