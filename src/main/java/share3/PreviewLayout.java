/*
 * Immutable value holding seven integer layout measures for a preview; equality, hashing and text
 * are all built from all seven fields. copy makes a changed instance, and copy$default fills each
 * argument whose mask bit is set from the source object. The componentN methods and the get
 * accessors both return the fields in constructor order.
 */
package share3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 相关布局信息
 *
 * @param width        布局宽度
 * @param height       布局高度
 * @param bottomMargin 底部距离
 * @param leftMargin   左侧距离
 * @param rightMargin  右侧距离
 * @param cornerRadius 圆角
 * @param maxWidth     最大宽度
 */
public final class PreviewLayout {

    /**
     * All fields are public and final, so an instance never changes after construction.
     */
    public final int width;

    public final int height;

    public final int bottomMargin;

    public final int leftMargin;

    public final int rightMargin;

    public final int cornerRadius;

    public final int maxWidth;

    public PreviewLayout(int width, int height, int bottomMargin, int leftMargin, int rightMargin, int cornerRadius, int maxWidth) {
        this.width = width;
        this.height = height;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.cornerRadius = cornerRadius;
        this.maxWidth = maxWidth;
    }

    /**
     * mask 中置位的参数沿用当前对象的值
     */
    public static PreviewLayout copy$default(PreviewLayout layout, int width, int height, int bottomMargin, int leftMargin, int rightMargin, int cornerRadius, int maxWidth, int mask, Object marker) {
        // Bits map in constructor order: 0x1 width, 0x2 height, 0x4 bottomMargin, 0x8 leftMargin,
        // 0x10 rightMargin, 0x20 cornerRadius, 0x40 maxWidth. With mask 0x3 the result keeps the
        // layout's width and height and takes the other five values from the arguments.
        return layout.copy((mask & 1) != 0 ? layout.width : width, (mask & 2) != 0 ? layout.height : height,
                (mask & 4) != 0 ? layout.bottomMargin : bottomMargin, (mask & 8) != 0 ? layout.leftMargin : leftMargin,
                (mask & 0x10) != 0 ? layout.rightMargin : rightMargin, (mask & 0x20) != 0 ? layout.cornerRadius : cornerRadius,
                (mask & 0x40) != 0 ? layout.maxWidth : maxWidth);
    }

    /**
     * Positional accessors in constructor order: component1 is width and component7 is maxWidth.
     */
    public final int component1() {
        return width;
    }

    public final int component2() {
        return height;
    }

    public final int component3() {
        return bottomMargin;
    }

    public final int component4() {
        return leftMargin;
    }

    public final int component5() {
        return rightMargin;
    }

    public final int component6() {
        return cornerRadius;
    }

    public final int component7() {
        return maxWidth;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final int getLeftMargin() {
        return leftMargin;
    }

    public final int getRightMargin() {
        return rightMargin;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    @NotNull
    public final PreviewLayout copy(int width, int height, int bottomMargin, int leftMargin, int rightMargin, int cornerRadius, int maxWidth) {
        // Always returns a new instance and leaves the receiver unchanged.
        return new PreviewLayout(width, height, bottomMargin, leftMargin, rightMargin, cornerRadius, maxWidth);
    }

    @NotNull
    @Override
    public String toString() {
        // Lists each field as name=value in constructor order.
        return "PreviewLayout(width=" + width + ", height=" + height + ", bottomMargin=" + bottomMargin + ", leftMargin=" + leftMargin + ", rightMargin=" + rightMargin + ", cornerRadius=" + cornerRadius + ", maxWidth=" + maxWidth + ')';
    }

    @Override
    public int hashCode() {
        // Polynomial hash with factor 31 over the fields in constructor order, wrapping on int
        // overflow. Width 1 with every other field 0 gives 31^6, which is 887503681.
        int result = Integer.hashCode(width);
        result = result * 31 + Integer.hashCode(height);
        result = result * 31 + Integer.hashCode(bottomMargin);
        result = result * 31 + Integer.hashCode(leftMargin);
        result = result * 31 + Integer.hashCode(rightMargin);
        result = result * 31 + Integer.hashCode(cornerRadius);
        result = result * 31 + Integer.hashCode(maxWidth);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal only to another PreviewLayout whose seven fields are all identical, which keeps it
        // consistent with hashCode. null fails the instanceof test.
        if (this == other) return true;
        if (!(other instanceof PreviewLayout)) return false;
        PreviewLayout that = (PreviewLayout) other;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (bottomMargin != that.bottomMargin) return false;
        if (leftMargin != that.leftMargin) return false;
        if (rightMargin != that.rightMargin) return false;
        if (cornerRadius != that.cornerRadius) return false;
        if (maxWidth != that.maxWidth) return false;

        return true;
    }

}
